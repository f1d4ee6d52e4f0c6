/*
 * Tints the help screen background as the user swipes between help pages. While the pager scrolls,
 * each RGB channel is mixed linearly from the current page's dot color toward the next page's.
 * Once a page settles, its dot is highlighted and the background switches to that page's color
 * resource.
 */
package com.bratevik.aclock;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
    final HelpActivity activity;

    HelpPageChangeListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position 3 is the last help page, so dotColors has no next entry to blend toward.
        if (position == 3)
            return;
        // Blend the background between the colors of the current and the next page
        int blendRed = (int) (Color.red(activity.dotColors[position]) * (1 - positionOffset)) + (int) (Color.red(activity.dotColors[position + 1]) * positionOffset);
        int blendGreen = (int) (Color.green(activity.dotColors[position]) * (1 - positionOffset)) + (int) (Color.green(activity.dotColors[position + 1]) * positionOffset);
        int blendBlue = (int) (Color.blue(activity.dotColors[position]) * (1 - positionOffset)) + (int) (Color.blue(activity.dotColors[position + 1]) * positionOffset);
        activity.helpLayout.setBackgroundColor(Color.rgb(blendRed, blendGreen, blendBlue));
    }

    @Override
    public void onPageSelected(int position) {
        activity.highlightDot(position);
        // pageColors holds resource ids that are resolved here, while dotColors above is used
        // directly as color values.
        activity.helpLayout.setBackgroundColor(activity.getResources().getColor(activity.pageColors[position]));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
