/*
 * Closes the color picker activity, reporting RESULT_CANCELED to whatever started it, with no
 * result Intent attached.
 */
package com.bratevik.aclock;

import android.app.Activity;
import android.view.View;

class ColorPickerCancelListener implements View.OnClickListener {
    final ColorPicker picker;

    ColorPickerCancelListener(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.setResult(Activity.RESULT_CANCELED);
        picker.finish();
    }
}
