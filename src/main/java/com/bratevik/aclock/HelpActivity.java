/*
 * Shows a four-page help walkthrough in a ViewPager, with a row of dots marking the current page
 * and a background color per page. Titles, bodies, colors and images are parallel arrays indexed
 * by page position, so all of them must keep the same length. onCreate sets up the first page, and
 * the next, skip and page-change listeners each receive this activity.
 */
package com.bratevik.aclock;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HelpActivity extends android.support.v7.app.AppCompatActivity {

    ViewPager pager;
    private TextView dotsView;
    View helpLayout;
    String[] pageTitles = new String[]{"Widget", "Daydream", "Watchface", "What's new (v2.0)"};
    String[] pageBodies = new String[]{"Open widget drawer.\nFind A-Clock and hold and place it in the desktop.\n" +
            "Resize as required.", "Open Settings > Display > Daydream.\n" + "Choose A-Clock and configure when to daydream."
            , "Open A-Clock app.\nClick the watch icon.\n" +
            "Customize.\nClick sync icon to get the watchface on the wear.\n",
            "\u2022Enhanced UI.\n\u2022Improved Nav drawer.\n\u2022Added help section.\n\u2022Bug fixes."};
    int[] pageColors = new int[]{R.color.materialRed, R.color.materialBlue, R.color.materialGreen, R.color.materialPurple};
    /**
     * Literal ARGB colors, one per page position.
     */
    int[] dotColors = new int[]{0xFFF44336, 0xFF2196F3, 0xFF4CAF50, 0xFF9C27B0};
    int[] pageImages = new int[]{R.drawable.help_widget, R.drawable.help_daydream, R.drawable.help_watchface, 0};

    /**
     * Builds four bullet characters and colors only the one at position white; a position outside
     * 0 to 3 makes setSpan throw.
     */
    void highlightDot(int position) {
        SpannableStringBuilder dotsSpan = new SpannableStringBuilder("\u2022\u2022\u2022\u2022");
        dotsSpan.setSpan(new ForegroundColorSpan(Color.WHITE), position, position + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        dotsView.setText(dotsSpan, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new HelpPagerAdapter(this));
        dotsView = (TextView) findViewById(R.id.dots);
        helpLayout = findViewById(R.id.helpLayout);
        Button next = (Button) findViewById(R.id.helpNext);
        Button skip = (Button) findViewById(R.id.helpSkip);
        // Shows the first page's dot and background before any page change happens.
        highlightDot(0);
        helpLayout.setBackgroundColor(getResources().getColor(pageColors[0]));
        next.setOnClickListener(new NextPageClickListener(this));
        skip.setOnClickListener(new CloseClickListener(this));

        pager.addOnPageChangeListener(new HelpPageChangeListener(this));
    }
}
