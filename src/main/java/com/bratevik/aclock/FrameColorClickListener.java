/*
 * Opens ColorList from the frame settings fragment, passing the saved frameColor (red when unset)
 * as preColor and asking for a result under request code 0 on the fragment itself.
 */
package com.bratevik.aclock;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

class FrameColorClickListener implements View.OnClickListener {
    final FrameSettingsFragment fragment;

    FrameColorClickListener(FrameSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ColorList.class);
        intent.putExtra("preColor", fragment.preferences.getInt("frameColor", Color.RED));
        fragment.startActivityForResult(intent, 0);
    }
}
