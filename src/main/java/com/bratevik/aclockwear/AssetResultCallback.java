package com.bratevik.aclockwear;

import com.bratevik.aclock.AClockApp;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Saves the fetched background image as the watch's background and redraws the watch face.
 */
class AssetResultCallback implements ResultCallback<DataApi.GetFdForAssetResult> {
	final DataListener listener;

	AssetResultCallback(DataListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(DataApi.GetFdForAssetResult result) {
		try (InputStream in = result.getInputStream();
				FileOutputStream out = new FileOutputStream(AClockApp.backgroundPath)) {
			byte[] buffer = new byte[8192];
			for (int read; (read = in.read(buffer)) != -1; )
				out.write(buffer, 0, read);
		} catch (IOException e) {
			// The old background stays.
			return;
		}
		// The next draw decodes the new file.
		AClockApp.backgroundBitmap = null;
		ConfigHelper.onConfigReceived(listener);
	}
}
