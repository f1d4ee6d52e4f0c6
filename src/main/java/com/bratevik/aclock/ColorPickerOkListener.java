/*
 * Closes the color picker with RESULT_OK and the chosen color in the color extra.
 */
package com.bratevik.aclock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

class ColorPickerOkListener implements View.OnClickListener {
    final ColorPicker picker;

    ColorPickerOkListener(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The color is built from the picker's current alpha, hue, saturation and brightness
        // fields as one ARGB int.
        intent.putExtra("color", Color.HSVToColor(picker.alpha, new float[]{picker.hue, picker.saturation, picker.brightness}));
        picker.setResult(Activity.RESULT_OK, intent);
        picker.finish();
    }
}
