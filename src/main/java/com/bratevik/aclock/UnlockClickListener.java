package com.bratevik.aclock;

import android.view.View;

/**
 * The About screen's unlock button: opens the store page.
 */
class UnlockClickListener implements View.OnClickListener {
    final AboutActivity activity;

    UnlockClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AClockApp.openMarketPage(activity);
    }
}
