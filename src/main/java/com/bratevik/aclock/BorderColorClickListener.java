package com.bratevik.aclock;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

/**
 * Opens the color list for the border color. Request code 1 is checked in
 * WidgetConfigFragment.onActivityResult.
 */
class BorderColorClickListener implements View.OnClickListener {
    final WidgetConfigFragment fragment;

    BorderColorClickListener(WidgetConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ColorList.class);
        // Passes the current border color, or black, the drawn default, if none is stored.
        intent.putExtra("preColor", fragment.prefs.getInt("borderColor", Color.BLACK));
        fragment.startActivityForResult(intent, 1);
    }
}
