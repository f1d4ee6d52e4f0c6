/*
 * Keeps the minute-mark distance seekbar active only while the minute-marks switch is on, by
 * passing the new switch state straight to setActive.
 */
package com.bratevik.aclock;

import com.bratevik.aclock.utils.OnToggleListener;

class MinDistToggleListener implements OnToggleListener {
    final MarkingsFragment fragment;

    MinDistToggleListener(MarkingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggled(boolean on) {
        fragment.minDist.setActive(on);
    }
}
