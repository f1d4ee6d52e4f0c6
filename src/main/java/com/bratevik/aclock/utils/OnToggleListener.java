package com.bratevik.aclock.utils;

/**
 * Told when the user turns a SwitchConfig on or off.
 */
public interface OnToggleListener {
    void onToggled(boolean on);
}
