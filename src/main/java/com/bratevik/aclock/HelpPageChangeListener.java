package com.bratevik.aclock;

import android.graphics.Color;
import android.support.v4.view.du;

class HelpPageChangeListener implements du {
    final HelpActivity activity;

    HelpPageChangeListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        // Page 3 is treated as the last page and has no next color to blend toward.
        if (position == 3)
            return;
        // Blend the background between the colors of the current and the next page
        int blendRed = (int) (Color.red(activity.pageColors[position]) * (1 - positionOffset)) + (int) (Color.red(activity.pageColors[position + 1]) * positionOffset);
        int blendGreen = (int) (Color.green(activity.pageColors[position]) * (1 - positionOffset)) + (int) (Color.green(activity.pageColors[position + 1]) * positionOffset);
        int blendBlue = (int) (Color.blue(activity.pageColors[position]) * (1 - positionOffset)) + (int) (Color.blue(activity.pageColors[position + 1]) * positionOffset);
        activity.backgroundView.setBackgroundColor(Color.rgb(blendRed, blendGreen, blendBlue));
    }

    @Override
    public void a(int position) {
        activity.selectPage(position);
        // Snaps to the page's exact resource color once a page is selected.
        activity.backgroundView.setBackgroundColor(activity.getResources().getColor(activity.pageColorRes[position]));
    }

    @Override
    public void b(int state) {

    }
}
