/*
 * Opens ColorList from the hands fragment, passing the saved secHandColor (red when unset) as
 * preColor, under request code 2, which CustomHandsFragment.onActivityResult maps back to the
 * second hand.
 */
package com.bratevik.aclock;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

class SecHandColorClickListener implements View.OnClickListener {
    final CustomHandsFragment fragment;

    SecHandColorClickListener(CustomHandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ColorList.class);
        intent.putExtra("preColor", fragment.preferences.getInt("secHandColor", Color.RED));
        fragment.startActivityForResult(intent, 2);
    }
}
