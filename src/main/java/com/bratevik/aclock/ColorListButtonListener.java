/*
 * Closes the color list. Pressing the choose button with a selection returns that swatch's color
 * as RESULT_OK; anything else returns RESULT_CANCELED.
 */
package com.bratevik.aclock;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ColorListButtonListener implements View.OnClickListener {
    final ColorList list;

    ColorListButtonListener(ColorList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // A selectedIndex of -1 means nothing is selected, so pressing choose with no swatch
        // selected cancels.
        if (v.getId() == R.id.chooseButton && list.selectedIndex != -1) {
            Intent intent = new Intent();
            intent.putExtra("color", ColorSwatchAdapter.colorAt(list.selectedIndex));
            list.setResult(Activity.RESULT_OK, intent);
        } else {
            list.setResult(Activity.RESULT_CANCELED);
        }
        list.finish();
    }
}
