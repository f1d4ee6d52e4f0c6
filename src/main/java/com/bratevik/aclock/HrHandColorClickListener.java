/*
 * Opens ColorList from the hands fragment, passing the saved hrHandColor (red when unset) as
 * preColor, under request code 0, which CustomHandsFragment.onActivityResult maps back to the hour
 * hand.
 */
package com.bratevik.aclock;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

class HrHandColorClickListener implements View.OnClickListener {
    final CustomHandsFragment fragment;

    HrHandColorClickListener(CustomHandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ColorList.class);
        intent.putExtra("preColor", fragment.preferences.getInt("hrHandColor", Color.RED));
        fragment.startActivityForResult(intent, 0);
    }
}
