package com.bratevik.aclock;

import android.view.View;

/**
 * Opens the app's store page from the About screen.
 */
class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AClockApp.openMarketPage(activity);
    }
}
