package com.bratevik.aclockwear;

import android.support.wearable.watchface.CanvasWatchFaceService;

import java.util.concurrent.TimeUnit;

/**
 * Watch face service; each engine it creates is a fresh AClockEngine.
 */
public class AClockWatchFace extends CanvasWatchFaceService {

	/**
	 * One second between frames.
	 */
	static final long frameIntervalMillis = TimeUnit.SECONDS.toMillis(1);

	public AClockEngine createEngine() {
		return new AClockEngine(this);
	}

	@Override
	public Engine onCreateEngine() {
		/* return an instance of the Engine class */
		return createEngine();
	}

}
