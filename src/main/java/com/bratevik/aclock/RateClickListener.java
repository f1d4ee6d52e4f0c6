/*
 * Opens this app's own store listing through a market URI when the About screen's rate button is
 * tapped.
 */
package com.bratevik.aclock;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page from the About screen.
 */
class RateClickListener implements View.OnClickListener {
    final AboutActivity activity;

    RateClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The package name is read at run time, so the link follows whichever build is installed.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
