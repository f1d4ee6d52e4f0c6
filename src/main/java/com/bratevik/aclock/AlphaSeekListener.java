/*
 * Applies a seek bar's progress as the color picker's alpha, then redraws the saturation/value
 * plane, reapplies alpha and refreshes the preview swatch with the resulting color.
 */
package com.bratevik.aclock;

import android.graphics.Color;
import android.widget.SeekBar;

class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ColorPicker picker;

    AlphaSeekListener(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stored first, because the preview color built a few lines below reads picker.alpha.
        picker.alpha = progress;
        picker.drawSatValuePlane(picker.hue);
        picker.applyAlpha();
        picker.previewView.setBackgroundColor(Color.HSVToColor(picker.alpha, new float[]{picker.hue, picker.saturation, picker.brightness}));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
