package com.bratevik.aclock;

import android.support.v4.view.bo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Page count comes from titles; texts and images must be at least as long.
 */
class HelpPagerAdapter extends bo {
    final HelpActivity activity;

    HelpPagerAdapter(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public int a() {
        return activity.titles.length;
    }

    @Override
    public boolean a(View view, Object object) {
        // The page view itself serves as the key object.
        return view == object;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        View page = activity.getLayoutInflater().inflate(R.layout.help_page, container, false);
        TextView helpTitle = (TextView) page.findViewById(R.id.helpTitle);
        TextView helpText = (TextView) page.findViewById(R.id.helpText);
        ImageView helpImg = (ImageView) page.findViewById(R.id.helpImg);
        helpTitle.setText(activity.titles[position]);
        helpText.setText(activity.texts[position]);
        helpImg.setImageResource(activity.images[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
