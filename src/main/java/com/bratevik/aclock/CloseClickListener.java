/*
 * Closes the help screen: a click on the view this listener is attached to finishes the
 * HelpActivity it was built with.
 */
package com.bratevik.aclock;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final HelpActivity activity;

    CloseClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
