/*
 * Rebuilds the config screen's clock preview whenever any preference changes: it makes fresh
 * settings, redraws the bitmap and rewrites the three info lines beneath it.
 */
package com.bratevik.aclock;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;

class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final AClockConfig config;

    PrefsChangeListener(AClockConfig config) {
        this.config = config;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A new ClockSettings is needed because it reads preferences only when constructed.
        config.clockSettings = new ClockSettings(prefs);

        AClockApp.drawClock(config.clockCanvas, config.clockSettings);

        // Wear mode also draws the second hand, passing 0 as its value.
        if (config.wearMode)
            AClockApp.drawHand(config.clockCanvas, config.clockSettings.secondPaint, 0, "sec", config.clockSettings);

        config.previewView.setImageBitmap(config.clockBitmap);

        // Cleared before appending, so each change yields exactly three lines, each ending in a
        // newline.
        config.previewText = "";
        for (int i = 1; i <= 3; i++)
            config.previewText += AClockApp.formatInfoLine("l" + i, config.clockSettings) + "\n";

        config.previewTextView.setTextColor(config.prefs.getInt("btextColor", Color.WHITE));
        config.previewTextView.setText(config.previewText);
        config.previewTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.clockSettings.bottomTextSize);
    }
}
