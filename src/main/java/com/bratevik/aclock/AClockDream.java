/*
 * Runs the clock as a full-screen, non-interactive daydream. onDreamingStarted builds a 500x500
 * bitmap and the settings from the default preferences, then posts DreamRedrawTask to a Handler.
 * onDreamingStopped removes that task and frees the bitmap.
 */
package com.bratevik.aclock;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.dreams.DreamService;
import android.widget.ImageView;
import android.widget.TextView;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class AClockDream extends DreamService {

    Bitmap dreamBitmap;
    Canvas dreamCanvas;
    ImageView dreamImage;
    TextView dreamText;
    Runnable updater;
    Handler handler;
    String text = "";

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The dream does not handle touches, so any input ends it.
        setInteractive(false);
        setFullscreen(true);
        setContentView(R.layout.dream_layout);
    }

    @Override
    public void onDreamingStarted() {
        super.onDreamingStarted();
        dreamImage = (ImageView) findViewById(R.id.dreamImg);
        dreamText = (TextView) findViewById(R.id.dreamTxt);
        dreamBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        dreamCanvas = new Canvas(dreamBitmap);
        ClockSettings dreamSettings;
        SharedPreferences dreamPrefs =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        dreamSettings = new ClockSettings(dreamPrefs);
        updater = new DreamRedrawTask(this, dreamSettings);
        handler = new Handler();
        handler.post(updater);
    }

    @Override
    public void onDreamingStopped() {
        super.onDreamingStopped();
        // Null checks cover a stop that arrives with no matching start; removing the callback
        // before dropping the handler stops pending redraws from being posted.
        if (dreamBitmap != null) dreamBitmap.recycle();
        dreamBitmap = null;
        dreamCanvas = null;
        if (handler != null) {
            handler.removeCallbacks(updater);
            handler = null;
        }
        updater = null;

    }

}
