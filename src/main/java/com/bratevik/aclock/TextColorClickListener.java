/*
 * Opens ColorList from the markings fragment, passing the saved textColor (red when unset) as
 * preColor, under request code 0, which MarkingsFragment.onActivityResult stores back as
 * textColor.
 */
package com.bratevik.aclock;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

class TextColorClickListener implements View.OnClickListener {
    final MarkingsFragment fragment;

    TextColorClickListener(MarkingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ColorList.class);
        intent.putExtra("preColor", fragment.preferences.getInt("textColor", Color.RED));
        fragment.startActivityForResult(intent, 0);
    }
}
