package com.bratevik.aclockwear;

import com.bratevik.aclock.AClockApp;
import com.google.android.gms.common.api.x;
import com.google.android.gms.common.api.y;
import com.google.android.gms.wearable.h;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the fetched background image as the watch's background and redraws the watch face.
 */
class AssetResultCallback implements y {
	final DataListener listener;

	AssetResultCallback(DataListener listener) {
		this.listener = listener;
	}

	@Override
	public void a(x result) {
		try (FileOutputStream out = new FileOutputStream(AClockApp.backgroundPath)) {
			out.write(((h) result).a());
		} catch (IOException e) {
			// The old background stays.
			return;
		}
		// The next draw decodes the new file.
		AClockApp.backgroundBitmap = null;
		ConfigHelper.onConfigReceived(listener);
	}
}
