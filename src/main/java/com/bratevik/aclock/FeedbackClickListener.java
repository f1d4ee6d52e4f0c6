/*
 * Starts the Feedback activity when the About screen's feedback button is tapped.
 */
package com.bratevik.aclock;

import android.content.Intent;
import android.view.View;

/**
 * Opens the feedback screen from the About screen.
 */
class FeedbackClickListener implements View.OnClickListener {
    final AboutActivity activity;

    FeedbackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The About activity is used as the context, so Feedback opens on top of it.
        activity.startActivity(new Intent(activity, Feedback.class));
    }
}
