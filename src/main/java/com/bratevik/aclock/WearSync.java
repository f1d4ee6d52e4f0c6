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
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.PutDataRequest;

import java.io.ByteArrayOutputStream;

/**
 * Activity that sends the "wear" preferences to the data path "/wearConfig" when the sync button
 * is pressed.
 */
public class WearSync extends android.support.v7.app.AppCompatActivity implements com.google.android.gms.common.api.s,
        com.google.android.gms.common.api.t, View.OnClickListener {
    Button syncButton;
    com.google.android.gms.common.api.q apiClient;
    ProgressDialog progressDialog;
    private boolean connected = false;

    /**
     * Reads the separate "wear" preference file, not the app's main preferences; key names here
     * must match what the receiving side reads.
     */
    private void putSettings(com.google.android.gms.wearable.m builder) {
        SharedPreferences prefs = getSharedPreferences("wear", MODE_PRIVATE);
        // The current time makes every payload differ, so a sync with unchanged settings still
        // carries a new value.
        builder.a("Test", System.currentTimeMillis());
        ClockSettings settings = new ClockSettings(prefs);
        builder.a("imageBG", settings.imageBackground);
        builder.a("minMarks", settings.minuteMarks);
        builder.a("frame", settings.showFrame);
        builder.a("all", settings.showAll);
        builder.a("date", settings.showDate);
        builder.a("24hr", settings.use24Hour);
        builder.a("sqMarks", settings.squareMarks);
        builder.a("markDist", settings.markDistance);
        builder.a("minDist", settings.minuteDistance);
        builder.a("markingStyle", settings.markingStyle);
        builder.a("hrLength", settings.hourHandLength);
        builder.a("minLength", settings.minuteHandLength);
        builder.a("secLength", settings.secondHandLength);
        builder.a("frameSize", prefs.getInt("frameSize", 10));
        builder.a("frameColor", prefs.getInt("frameColor", Color.BLACK));
        builder.a("frameShadow", prefs.getInt("frameShadow", 5));
        builder.a("dialColor", prefs.getInt("dialColor", Color.WHITE));
        builder.a("textColor", prefs.getInt("textColor", Color.WHITE));
        builder.a("textSize", prefs.getInt("textSize", 50));
        builder.a("textWidth", prefs.getInt("textWidth", 5));
        builder.a("textShadow", prefs.getInt("textShadow", 5));
        builder.a("hrWidth", prefs.getInt("hrWidth", 5));
        builder.a("hrShadow", prefs.getInt("hrShadow", 5));
        builder.a("hrHandColor", prefs.getInt("hrHandColor", Color.BLUE));
        builder.a("minWidth", prefs.getInt("minWidth", 5));
        builder.a("minShadow", prefs.getInt("minShadow", 5));
        builder.a("minHandColor", prefs.getInt("minHandColor", Color.RED));
        builder.a("secWidth", prefs.getInt("secWidth", 5));
        builder.a("secShadow", prefs.getInt("secShadow", 5));
        builder.a("secHandColor", prefs.getInt("secHandColor", Color.RED));
        builder.a("wWidth", prefs.getInt("wWidth", 3));
        builder.a("wColor", prefs.getInt("wColor", Color.WHITE));
        builder.a("wSize", prefs.getInt("wSize", 5));
        builder.a("wShadow", prefs.getInt("wShadow", 2));
        builder.a("borderColor", prefs.getInt("borderColor", Color.WHITE));
        builder.a("borderWidth", prefs.getInt("borderWidth", 3));
        builder.a("w1", prefs.getInt("w1", 0));
        builder.a("w1Angle", prefs.getInt("w1Angle", 0));
        builder.a("w1Dist", prefs.getInt("w1Dist", 100));
        builder.a("wBorder", prefs.getInt("wBorder", 0));
        // The background image is added only when imageBackground is set and the image reads.
        if (settings.imageBackground) {
            Asset backgroundAsset = buildBackgroundAsset();
            if (backgroundAsset != null)
                builder.a("BG", backgroundAsset);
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
        return Asset.a(backgroundStream.toByteArray());
    }

    @Override
    public void a(int i) {
        connected = false;
    }

    @Override
    public void a(Bundle bundle) {
        connected = true;
        progressDialog.dismiss();
        com.google.android.gms.wearable.t putDataMapRequest = com.google.android.gms.wearable.t.a("/wearConfig");
        putSettings(putDataMapRequest.a());
        PutDataRequest request = putDataMapRequest.b();
        request.g();
        progressDialog.setMessage("Syncing...");
        progressDialog.show();
        com.google.android.gms.wearable.u.a.a(apiClient, request)
                .a(new WearSyncResultCallback(this));
    }

    @Override
    public void a(ConnectionResult connectionResult) {
        connected = false;
        // Clears the flag, closes the progress dialog and shows the error code from the
        // ConnectionResult.
        progressDialog.dismiss();
        Toast.makeText(this, "Error:" + connectionResult.e(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        progressDialog.setMessage("Connecting...");
        // The progress dialog is not cancelable, so it stays up until a callback dismisses it.
        // Connecting a client that is already connected calls nothing back, so it reconnects.
        if (connected)
            apiClient.c();
        apiClient.b();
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
        apiClient = new com.google.android.gms.common.api.r(this)
                .a(com.google.android.gms.wearable.u.l)
                .a((com.google.android.gms.common.api.s) this)
                .a((com.google.android.gms.common.api.t) this)
                .b();
        syncButton.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Connecting...");
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // apiClient.c() is called only while the flag is set.
        if (connected) {
            apiClient.c();
        }
    }
}
