package com.bratevik.aclockwear;

import android.content.Context;
import android.preference.PreferenceManager;

import com.bratevik.aclock.ClockSettings;

/**
 * Passes newly synced settings to the running watch face.
 */
public class ConfigHelper {

	/**
	 * The running engine, if any, rebuilds its settings from the saved preferences and redraws.
	 */
	public static void onConfigReceived(Context context) {
		AClockEngine engine = AClockEngine.current;
		if (engine != null) {
			engine.settings = new ClockSettings(PreferenceManager.getDefaultSharedPreferences(context));
			engine.invalidate();
		}
	}
}
