/*
 * Maps touches on the color plane to brightness along x and saturation along y, then updates the
 * preview swatch.
 */
package com.bratevik.aclock;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class SvTouchListener implements View.OnTouchListener {
    final ColorPicker picker;

    SvTouchListener(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Both are fractions of the view size; for example, x=150 on a 300 px wide plane
                // gives brightness 0.5.
                picker.brightness = event.getX() / picker.mainView.getWidth();
                picker.saturation = event.getY() / picker.mainView.getHeight();
                picker.previewView.setBackgroundColor(Color.HSVToColor(picker.alpha, new float[]{picker.hue, picker.saturation, picker.brightness}));
                break;
        }
        // Returning true on ACTION_DOWN keeps the following ACTION_MOVE events coming to this
        // listener.
        return true;
    }
}
