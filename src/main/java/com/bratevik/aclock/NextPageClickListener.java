/*
 * Advances the help pager with a smooth scroll. On the fourth page, index 3, the next index would
 * be 4, so the button finishes HelpActivity instead.
 */
package com.bratevik.aclock;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final HelpActivity activity;

    NextPageClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.pager.getCurrentItem() + 1 == 4) {
            activity.finish();
        } else
            activity.pager.setCurrentItem(activity.pager.getCurrentItem() + 1, true);
    }
}
