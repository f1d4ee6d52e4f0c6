/*
 * Sends the watch-face configuration to a paired Wear device on request. A tap on the sync button
 * connects the GoogleApiClient, or reconnects it, under a non-cancelable progress dialog.
 * onConnected packs the "wear" preferences, plus a background image when enabled, into an urgent
 * data item at /wearConfig. It then hands the put result to a WearSyncResultCallback.
 * onConnectionFailed reports the error code instead. The connected flag follows the connection
 * callbacks and decides whether onClick and onStop disconnect.
 */
package com.bratevik.aclock;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.io.ByteArrayOutputStream;

public class WearSync extends android.support.v7.app.AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {
    Button syncButton;
    GoogleApiClient apiClient;
    ProgressDialog progressDialog;
    private boolean connected = false;

    /**
     * Reads the "wear" preferences file. Flags, distances, style and hand lengths go through
     * ClockSettings, and the rest are read directly with the defaults given here, which apply when
     * a key was never saved. The key strings are what the receiving side must look up.
     */
    private void putSettings(DataMap builder) {
        SharedPreferences prefs = getSharedPreferences("wear", MODE_PRIVATE);
        // A fresh timestamp makes each data map differ from the last one, so the data layer sees a
        // change even when no setting changed.
        builder.putLong("Test", System.currentTimeMillis());
        ClockSettings settings = new ClockSettings(prefs);
        builder.putBoolean("imageBG", settings.imageBackground);
        builder.putBoolean("minMarks", settings.minuteMarks);
        builder.putBoolean("frame", settings.showFrame);
        builder.putBoolean("all", settings.showAll);
        builder.putBoolean("date", settings.showDate);
        builder.putBoolean("24hr", settings.use24Hour);
        builder.putBoolean("sqMarks", settings.squareMarks);
        builder.putInt("markDist", settings.markDistance);
        builder.putInt("minDist", settings.minuteDistance);
        builder.putInt("markingStyle", settings.markingStyle);
        builder.putInt("hrLength", settings.hourHandLength);
        builder.putInt("minLength", settings.minuteHandLength);
        builder.putInt("secLength", settings.secondHandLength);
        // Example defaults: with nothing saved, the watch gets frameSize 10, frameColor black and
        // frameShadow 5.
        builder.putInt("frameSize", prefs.getInt("frameSize", 10));
        builder.putInt("frameColor", prefs.getInt("frameColor", Color.BLACK));
        builder.putInt("frameShadow", prefs.getInt("frameShadow", 5));
        builder.putInt("dialColor", prefs.getInt("dialColor", Color.WHITE));
        builder.putInt("textColor", prefs.getInt("textColor", Color.WHITE));
        builder.putInt("textSize", prefs.getInt("textSize", 50));
        builder.putInt("textWidth", prefs.getInt("textWidth", 5));
        builder.putInt("textShadow", prefs.getInt("textShadow", 5));
        builder.putInt("hrWidth", prefs.getInt("hrWidth", 5));
        builder.putInt("hrShadow", prefs.getInt("hrShadow", 5));
        builder.putInt("hrHandColor", prefs.getInt("hrHandColor", Color.BLUE));
        builder.putInt("minWidth", prefs.getInt("minWidth", 5));
        builder.putInt("minShadow", prefs.getInt("minShadow", 5));
        builder.putInt("minHandColor", prefs.getInt("minHandColor", Color.RED));
        builder.putInt("secWidth", prefs.getInt("secWidth", 5));
        builder.putInt("secShadow", prefs.getInt("secShadow", 5));
        builder.putInt("secHandColor", prefs.getInt("secHandColor", Color.RED));
        builder.putInt("wWidth", prefs.getInt("wWidth", 3));
        builder.putInt("wColor", prefs.getInt("wColor", Color.WHITE));
        builder.putInt("wSize", prefs.getInt("wSize", 5));
        builder.putInt("wShadow", prefs.getInt("wShadow", 2));
        builder.putInt("borderColor", prefs.getInt("borderColor", Color.WHITE));
        builder.putInt("borderWidth", prefs.getInt("borderWidth", 3));
        builder.putInt("w1", prefs.getInt("w1", 0));
        builder.putInt("w1Angle", prefs.getInt("w1Angle", 0));
        builder.putInt("w1Dist", prefs.getInt("w1Dist", 100));
        builder.putInt("wBorder", prefs.getInt("wBorder", 0));
        // The background image is added only when imageBackground is set and the image reads.
        if (settings.imageBackground) {
            Asset backgroundAsset = buildBackgroundAsset();
            if (backgroundAsset != null)
                builder.putAsset("BG", backgroundAsset);
        }
    }

    /**
     * Loads BG_Wear.png from the app files directory and re-encodes it as PNG; PNG is lossless, so
     * the quality argument 0 has no effect. Null when the file is missing or can't be decoded.
     */
    private Asset buildBackgroundAsset() {
        Bitmap background = BitmapFactory.decodeFile(getFilesDir().getPath() + "/BG_Wear.png");
        if (background == null)
            return null;
        ByteArrayOutputStream backgroundStream = new ByteArrayOutputStream();
        background.compress(Bitmap.CompressFormat.PNG, 0, backgroundStream);
        return Asset.createFromBytes(backgroundStream.toByteArray());
    }

    /**
     * A suspended connection clears the flag, so the next onClick connects without disconnecting
     * first.
     */
    @Override
    public void onConnectionSuspended(int i) {
        connected = false;
    }

    @Override
    public void onConnected(Bundle bundle) {
        connected = true;
        // The dialog is dismissed and shown again so its message can change from "Connecting..."
        // to "Syncing...".
        progressDialog.dismiss();
        // Every sync writes to the same path, /wearConfig, so each put replaces the earlier
        // configuration item at that path.
        PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/wearConfig");
        putSettings(putDataMapRequest.getDataMap());
        PutDataRequest request = putDataMapRequest.asPutDataRequest();
        // setUrgent asks the data layer to send the item right away instead of batching it.
        request.setUrgent();
        progressDialog.setMessage("Syncing...");
        progressDialog.show();
        Wearable.DataApi.putDataItem(apiClient, request)
                .setResultCallback(new WearSyncResultCallback(this));
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        connected = false;
        // Clears the flag, closes the progress dialog and shows the error code from the
        // ConnectionResult.
        progressDialog.dismiss();
        Toast.makeText(this, "Error:" + connectionResult.getErrorCode(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        progressDialog.setMessage("Connecting...");
        // The progress dialog is not cancelable, so it stays up until a callback dismisses it.
        // Connecting a client that is already connected calls nothing back, so it reconnects.
        if (connected)
            apiClient.disconnect();
        apiClient.connect();
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wear_sync);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        syncButton = (Button) findViewById(R.id.syncButton);
        // The client is built once, with the Wearable API and this activity handling both
        // connection callbacks. It is not connected here; onClick connects it.
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        syncButton.setOnClickListener(this);
        // One dialog is configured once and reused for both the connecting and the syncing
        // messages.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Connecting...");
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // apiClient.disconnect() is called only while the flag is set.
        if (connected) {
            apiClient.disconnect();
        }
    }
}
