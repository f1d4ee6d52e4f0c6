/*
 * Lets the user pick an ARGB color from a hue strip, a saturation/value square and an alpha seek
 * bar, starting from the preColor extra. onCreate converts that color to HSV and allocates both
 * bitmaps, then draws the strip and the square for the starting hue. The touch and seek listeners
 * receive this activity and work through its fields. The previewOld view keeps the starting color
 * for comparison with preview.
 */
package com.bratevik.aclock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

public class ColorPicker extends Activity {

    ImageView mainView, hueView;
    Bitmap mainBitmap, hueBitmap;
    SeekBar alphaBar;
    View previewView, previewOldView;
    Intent intent;
    int oldColor;
    Button okButton, cancelButton;
    /**
     * These defaults stay only until onCreate overwrites them from the intent.
     */
    int hue = 360, alpha = 255;
    float saturation = 0.0f, brightness = 0.0f;

    /**
     * Fills a 20-pixel-wide strip with one row per hue degree, so row y shows hue y for y from 0
     * to 359; saturation and value stay fixed.
     */
    final void drawHueStrip() {
        float hsv[] = new float[3];
        hsv[1] = 50f;
        hsv[2] = 100f;

        for (hsv[0] = 0; hsv[0] < 360; hsv[0]++) {
            for (int i = 0; i < 20; i++) hueBitmap.setPixel(i, (int) hsv[0], Color.HSVToColor(hsv));
        }
        hueView.setImageBitmap(hueBitmap);
    }

    public void drawSatValuePlane(int hue) {
        float hsv[] = new float[3];
        hsv[0] = hue;
        int i = 0, j = 0;
        // Rows step saturation and columns step value by 0.01. The counters end each loop after
        // 100 steps even if float rounding keeps the value below 1.0, so only the first 100 rows
        // and columns of the 101-pixel bitmap are written. Alpha is applied to every pixel.
        for (hsv[1] = 0; hsv[1] <= 1.0f && i < 100; hsv[1] += 0.01f, i++) {
            for (hsv[2] = 0, j = 0; hsv[2] <= 1.0f && j < 100; hsv[2] += 0.01f, j++)
                mainBitmap.setPixel(j, i, Color.HSVToColor(alpha, hsv));
        }
        mainView.setImageBitmap(mainBitmap);
    }

    /**
     * drawSatValuePlane already draws with the alpha; the hue strip shows it through its image
     * alpha.
     */
    void applyAlpha() {
        hueView.setImageAlpha(alpha);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(R.layout.activity_color_picker);
        mainView = (ImageView) findViewById(R.id.mainView);
        hueView = (ImageView) findViewById(R.id.hue);
        previewView = findViewById(R.id.preview);
        previewOldView = findViewById(R.id.previewOld);
        alphaBar = (SeekBar) findViewById(R.id.alpha);
        if (intent != null) {
            oldColor = intent.getIntExtra("preColor", Color.BLACK);
            previewOldView.setBackgroundColor(oldColor);
            float hsv[] = new float[3];
            Color.colorToHSV(oldColor, hsv);
            // Hue is truncated to whole degrees; for example, 210.7 becomes 210.
            hue = (int) hsv[0];
            saturation = hsv[1];
            brightness = hsv[2];
            alpha = Color.alpha(oldColor);
        }
        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(new ColorPickerOkListener(this));
        cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new ColorPickerCancelListener(this));
        // Both bitmaps must exist before the draw calls below write into them.
        mainBitmap = Bitmap.createBitmap(100 + 1, 100 + 1, Bitmap.Config.ARGB_8888);

        hueBitmap = Bitmap.createBitmap(20, 359 + 1, Bitmap.Config.ARGB_8888);
        drawHueStrip();
        drawSatValuePlane(hue);
        previewView.setBackgroundColor(Color.HSVToColor(alpha, new float[]{hue, saturation, brightness}));
        alphaBar.setProgress(alpha);
        alphaBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));
        hueView.setOnTouchListener(new HueTouchListener(this));
        mainView.setOnTouchListener(new SvTouchListener(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
