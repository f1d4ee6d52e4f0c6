package com.bratevik.aclock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;

/**
 * A colour row: a swatch of the stored colour; tapping it calls the listener given to bind.
 */
public class ColorConfig extends ConfigRow {
    final View swatch;

    public ColorConfig(Context context, AttributeSet attrs) {
        super(context, attrs);
        swatch = new View(context);
        int side = (int) (32 * getResources().getDisplayMetrics().density);
        addView(swatch, new LayoutParams(side, side));
    }

    public void bind(SharedPreferences prefs, View.OnClickListener listener) {
        setColor(prefs.getInt(key, def));
        swatch.setOnClickListener(listener);
    }

    public void setColor(int color) {
        swatch.setBackgroundColor(color);
    }
}
