/*
 * Opens the colour list for the dial colour, starting it with the stored one.
 */
package com.bratevik.aclock;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

/**
 * Opens ColorList seeded with the current dial color; request code 0 matches FaceFragment.
 */
class DialColorClickListener implements View.OnClickListener {
    final FaceFragment fragment;

    DialColorClickListener(FaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ColorList.class);
        // Black is the fallback when no dial colour is stored yet.
        intent.putExtra("preColor", fragment.preferences.getInt("dialColor", Color.BLACK));
        fragment.startActivityForResult(intent, 0);
    }
}
