/*
 * Handles taps in the color grid. The last cell opens the custom picker or a Pro prompt, and any
 * other cell toggles the selection that ColorList keeps in selectedIndex.
 */
package com.bratevik.aclock;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.AdapterView;

class ColorListItemClickListener implements AdapterView.OnItemClickListener {
    final ColorList list;
    final ColorSwatchAdapter adapter;

    ColorListItemClickListener(ColorList list, ColorSwatchAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        // The last cell opens the custom color picker
        if (pos == adapter.getCount() - 1) {
            if (AClockApp.isInstalledFromPlayStore()) {
                Intent colorPicker = new Intent(list.getApplicationContext(), ColorPicker.class);
                // Copies the list's own extras, such as preColor, into the picker intent.
                colorPicker.putExtras(list.getIntent());

                list.pickerOpen = true;
                list.startActivityForResult(colorPicker, 0);
            } else {
                Snackbar.make(list.findViewById(R.id.colorGrid), "Feature requires Pro version", Snackbar.LENGTH_LONG)
                        .setAction("Get Pro", new GetProClickListener(this)).show();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                view.setElevation(20);
            // The selected cell is marked by half alpha and, on Lollipop and up, by raised
            // elevation.
            view.setAlpha(.5f);

            if (list.selectedIndex != -1) {
                parent.getChildAt(list.selectedIndex).setAlpha(1f);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    parent.getChildAt(list.selectedIndex).setElevation(0);
            }

            // Tapping cell 3 twice: the first tap dims it and stores 3; the second dims it,
            // restores child 3 and clears the index to -1.
            list.selectedIndex = list.selectedIndex == pos ? -1 : pos;
        }
    }
}
