/*
 * Ties a Switch to one boolean preference. bind loads the stored state first, then listens, so
 * only later changes are saved and passed on to the optional OnToggleListener.
 */
package com.bratevik.aclock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * A switch row for a boolean preference; each toggle is saved, then the listener, if any, is told.
 */
public class SwitchConfig extends ConfigRow implements CompoundButton.OnCheckedChangeListener {
    final Switch toggle;
    SharedPreferences prefs;
    OnToggleListener listener;

    public SwitchConfig(Context context, AttributeSet attrs) {
        super(context, attrs);
        toggle = new Switch(context);
        addView(toggle);
    }

    public void bind(SharedPreferences prefs) {
        this.prefs = prefs;
        // ConfigRow stores a boolean default as an int, so -1 gives true and 0 gives false.
        toggle.setChecked(prefs.getBoolean(key, def != 0));
        // The listener is attached after setChecked, so restoring the saved state neither saves it
        // again nor reaches the OnToggleListener.
        toggle.setOnCheckedChangeListener(this);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean on) {
        // The preference is written before the listener is told. apply updates the in-memory
        // values at once, so a listener reading the key sees the new state.
        prefs.edit().putBoolean(key, on).apply();
        if (listener != null)
            listener.onToggled(on);
    }
}
