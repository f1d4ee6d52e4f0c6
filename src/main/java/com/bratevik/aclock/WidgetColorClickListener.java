/*
 * Opens the color list for the widget color, seeding it with the stored wColor, or red if unset.
 */
package com.bratevik.aclock;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

class WidgetColorClickListener implements View.OnClickListener {
    final WidgetConfigFragment fragment;

    WidgetColorClickListener(WidgetConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ColorList.class);
        intent.putExtra("preColor", fragment.prefs.getInt("wColor", Color.RED));
        // Request code 0 routes the pick to the widget color branch of
        // WidgetConfigFragment.onActivityResult.
        fragment.startActivityForResult(intent, 0);
    }
}
