package com.bratevik.aclock;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Redraws the settings preview whenever any preference changes.
 */
class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final AClockConfig config;

    PrefsChangeListener(AClockConfig config) {
        this.config = config;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Reads all settings again no matter which key changed.
        config.settings = new ClockSettings(prefs);

        // The clock is drawn first and the second hand on top of it; the bitmap is pushed to the
        // view only after both are drawn.
        AClockApp.drawClock(config.canvas, config.settings);

        if (config.showSeconds)
            AClockApp.drawHand(config.canvas, config.settings.secondPaint, 0, "sec", config.settings);

        config.clockView.setImageBitmap(config.clockBitmap);

        // Builds the three info lines from keys l1 to l3, each followed by a newline.
        config.infoText = "";
        for (int i = 1; i <= 3; i++)
            config.infoText += AClockApp.formatInfoLine("l" + i, config.settings) + "\n";

        config.infoView.setTextColor(config.prefs.getInt("btextColor", Color.WHITE));
        config.infoView.setText(config.infoText);
        config.infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.settings.bottomTextSize);
    }
}
