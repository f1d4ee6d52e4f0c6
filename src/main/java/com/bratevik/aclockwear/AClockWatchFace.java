package com.bratevik.aclockwear;

import android.service.wallpaper.WallpaperService;
import android.support.wearable.watchface.i;

import java.util.concurrent.TimeUnit;

/**
 * Watch face service; every engine entry point returns a fresh AClockEngine.
 */
public class AClockWatchFace extends android.support.wearable.watchface.a {

	/**
	 * One second between frames.
	 */
	static final long frameIntervalMillis = TimeUnit.SECONDS.toMillis(1);

	@Override
	public android.support.wearable.watchface.b a() {
		return createEngine();
	}

	/**
	 * Shared by all three engine factories so they stay in step.
	 */
	public AClockEngine createEngine() {
		return new AClockEngine(this);
	}

	@Override
	public i b() {
		return createEngine();
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		/* return an instance of the Engine class */
		return createEngine();
	}

}
