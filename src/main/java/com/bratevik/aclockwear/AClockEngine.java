package com.bratevik.aclockwear;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.SurfaceHolder;

import com.bratevik.aclock.AClockApp;
import com.bratevik.aclock.ClockSettings;

import java.util.Calendar;

/**
 * Watch face engine: draws the clock as the widget does, plus the second hand, scaled onto the
 * watch; one frame every AClockWatchFace.frameIntervalMillis while visible.
 */
public class AClockEngine extends CanvasWatchFaceService.Engine {

	/**
	 * The engine now running, so ConfigHelper can hand it new settings; null when none.
	 */
	static AClockEngine current;

	ClockSettings settings;
	private final Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
	private final Canvas clockCanvas = new Canvas(bitmap);
	private final Paint scalePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			invalidate();
			handler.postDelayed(this, AClockWatchFace.frameIntervalMillis);
		}
	};

	AClockEngine(AClockWatchFace service) {
		service.super();
		// The watch's default preferences, where DataListener saves the synced settings.
		settings = new ClockSettings(PreferenceManager.getDefaultSharedPreferences(service));
	}

	@Override
	public void onCreate(SurfaceHolder holder) {
		super.onCreate(holder);
		current = this;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(tick);
		if (current == this)
			current = null;
		super.onDestroy();
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		handler.removeCallbacks(tick);
		if (visible)
			tick.run();
	}

	@Override
	public void onDraw(Canvas canvas, Rect bounds) {
		AClockApp.drawClock(clockCanvas, settings);
		int second = Calendar.getInstance().get(Calendar.SECOND);
		// Counter-clockwise from three o'clock, as drawHand expects.
		double angle = Math.PI / 2 - second * Math.PI / 30;
		AClockApp.drawHand(clockCanvas, settings.secondPaint, angle, "sec", settings);
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(bitmap, null, bounds, scalePaint);
	}
}
