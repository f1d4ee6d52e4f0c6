/*
 * Opens ColorList from the hands fragment, passing the saved minHandColor (red when unset) as
 * preColor, under request code 1, which CustomHandsFragment.onActivityResult maps back to the
 * minute hand.
 */
package com.bratevik.aclock;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

class MinHandColorClickListener implements View.OnClickListener {
    final CustomHandsFragment fragment;

    MinHandColorClickListener(CustomHandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ColorList.class);
        intent.putExtra("preColor", fragment.preferences.getInt("minHandColor", Color.RED));
        fragment.startActivityForResult(intent, 1);
    }
}
