/*
 * Supplies the help pages to the ViewPager, one inflated help_page per index, filled with that
 * index's title, body and image from HelpActivity. The count comes from pageTitles, so pageBodies
 * and pageImages need at least as many entries. Each page's view is also its key object.
 * instantiateItem adds the view and returns it, isViewFromObject compares by identity, and
 * destroyItem removes the view again.
 */
package com.bratevik.aclock;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class HelpPagerAdapter extends PagerAdapter {
    final HelpActivity activity;

    HelpPagerAdapter(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageTitles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = activity.getLayoutInflater().inflate(R.layout.help_page, container, false);
        TextView helpTitle = (TextView) page.findViewById(R.id.helpTitle);
        TextView helpText = (TextView) page.findViewById(R.id.helpText);
        ImageView helpImg = (ImageView) page.findViewById(R.id.helpImg);
        helpTitle.setText(activity.pageTitles[position]);
        helpText.setText(activity.pageBodies[position]);
        helpImg.setImageResource(activity.pageImages[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
