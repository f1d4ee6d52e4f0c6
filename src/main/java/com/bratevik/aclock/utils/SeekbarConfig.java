/*
 * Ties a SeekBar to one int preference named by the row's XML key. bind loads the stored value,
 * and each later move of the bar writes it back straight away.
 */
package com.bratevik.aclock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar row for an int preference; every change is saved at once.
 */
public class SeekbarConfig extends ConfigRow implements SeekBar.OnSeekBarChangeListener {
    final SeekBar seekBar;
    SharedPreferences prefs;

    public SeekbarConfig(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        // The maximum comes from the row's XML attribute and is 100 when the attribute is not set.
        seekBar.setMax(max);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void bind(SharedPreferences prefs) {
        this.prefs = prefs;
        // The progress is set before this row becomes the listener, so loading the stored value
        // does not write it straight back.
        seekBar.setProgress(prefs.getInt(key, def));
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Called for user drags and for programmatic changes alike. apply updates the in-memory
        // preferences at once and writes to disk later.
        prefs.edit().putInt(key, progress).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
