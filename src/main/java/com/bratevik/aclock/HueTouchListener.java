package com.bratevik.aclock;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Maps a vertical touch on the hue bar to a hue in degrees.
 */
class HueTouchListener implements View.OnTouchListener {
    final ColorPicker picker;

    HueTouchListener(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The position is scaled to 0 to 360 and cut to a whole number; for example, y=150
                // on a 300 px bar gives hue 180. A finger above or below the bar keeps its end hue.
                picker.hue = Math.max(0, Math.min(359, (int) (event.getY() * 360 / picker.hueView.getHeight())));
                picker.drawSatValuePlane(picker.hue);
                picker.previewView.setBackgroundColor(Color.HSVToColor(picker.alpha, new float[]{picker.hue, picker.saturation, picker.brightness}));
                break;
        }
        // Returns true to claim the gesture, so later move events keep arriving.
        return true;
    }
}
