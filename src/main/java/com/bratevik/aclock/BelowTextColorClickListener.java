/*
 * Opens the color list for the text shown below the clock, seeding it with the stored color, or
 * white if none is stored.
 */
package com.bratevik.aclock;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

class BelowTextColorClickListener implements View.OnClickListener {
    final TextConfigFragment fragment;

    BelowTextColorClickListener(TextConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ColorList.class);
        intent.putExtra("preColor", fragment.prefs.getInt("btextColor", Color.WHITE));
        // Started from the fragment, so request code 0 comes back to
        // TextConfigFragment.onActivityResult.
        fragment.startActivityForResult(intent, 0);
    }
}
