package com.bratevik.aclock.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevik.aclock.R;

/**
 * A settings row: a label followed by one control. The key, label, seek bar maximum and default
 * come from the row's XML attributes (R.styleable.ConfigRow).
 */
abstract class ConfigRow extends LinearLayout {
    final String key;
    final int max, def;

    ConfigRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConfigRow);
        key = a.getString(R.styleable.ConfigRow_key);
        max = a.getInt(R.styleable.ConfigRow_max, 100);
        // A boolean default reads as -1 (true) or 0 (false).
        def = a.getInt(R.styleable.ConfigRow_def, 0);
        TextView label = new TextView(context);
        label.setText(a.getString(R.styleable.ConfigRow_label));
        a.recycle();
        setGravity(Gravity.CENTER_VERTICAL);
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Enables or disables the row's control; an inactive row is greyed out.
     */
    public void setActive(boolean active) {
        getChildAt(1).setEnabled(active);
        setAlpha(active ? 1 : 0.4f);
    }
}
