package com.bratevik.aclock;

import android.view.View;

/**
 * Sends the feedback from the floating button.
 */
class SendClickListener implements View.OnClickListener {
    final Feedback activity;

    SendClickListener(Feedback activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendFeedback();
    }
}
