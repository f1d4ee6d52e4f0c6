/*
 * Tests two paths of the watch app under Robolectric. The first rebuilds a saved Intent from a
 * resource parcel and delivers it to DataListener as a started service. It then checks that each
 * sent setting is stored in default shared preferences, that the image is written to the files
 * directory, and that a running engine draws the second hand in the synced colour. The second test
 * counts invalidate calls to show that a visible engine asks for frames over time and stops when
 * it is hidden.
 */
package com.bratevik.aclockwear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataListenerTest {

    /** Takes what the phone app's WearSyncTest synced (the phone's tests run first). */
    @Test
    public void syncFromPhoneReachesRunningFace() throws Exception {
        byte[] bytes = Files.readAllBytes(Paths.get(getClass().getResource("/wearConfig.parcel").toURI()));
        Parcel p = Parcel.obtain();
        p.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data, so it is reset to 0 before
        // the Intent is read back.
        p.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(p);
        AClockEngine engine = (AClockEngine) Robolectric.setupService(AClockWatchFace.class).onCreateEngine();
        // The running face, as the system creates it.
        engine.onCreate(engine.getSurfaceHolder());
        Robolectric.buildService(DataListener.class, sent).create().startCommand(0, 1);
        // Runs everything posted to the main looper, so callbacks queued while the Intent is
        // delivered finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Context app = RuntimeEnvironment.getApplication();
        Map<String, ?> saved = PreferenceManager.getDefaultSharedPreferences(app).getAll();
        Bundle data = sent.getBundleExtra("data");
        // Every setting is saved as sent; the time stamp and the image are not settings.
        data.remove("Test");
        data.remove("BG");
        for (String key : data.keySet())
            assertEquals(key, data.get(key), saved.get(key));
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(app.getFilesDir() + "/BG.png").getPixel(0, 0));

        Bitmap frame = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        int second;
        // Draws again if the second changed during the draw, so the second used below matches the
        // hand that was drawn.
        do {
            second = Calendar.getInstance().get(Calendar.SECOND);
            engine.onDraw(new Canvas(frame), new Rect(0, 0, 500, 500));
        } while (second != Calendar.getInstance().get(Calendar.SECOND));
        // The synced second-hand colour, 150 px out along the current second.
        double angle = Math.PI / 2 - second * Math.PI / 30;
        // Angle 0 points to 3 o'clock. At second 15 the angle is 0, which gives pixel (400, 250).
        // y is subtracted because screen y grows downward.
        assertEquals(Color.BLUE, frame.getPixel((int) (250 + 150 * Math.cos(angle)), (int) (250 - 150 * Math.sin(angle))));
    }

    @Test
    public void visibleFaceAsksAFrameEachSecond() {
        // A one-element array lets the anonymous subclass increment the count from inside
        // invalidate.
        int[] frames = {0};
        AClockEngine engine = new AClockEngine(Robolectric.setupService(AClockWatchFace.class)) {
            @Override
            public void invalidate() {
                frames[0]++;
            }
        };
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(4, frames[0]);
        engine.onVisibilityChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The count stays at 4 after the face is hidden, so no frame is asked for while it is
        // invisible.
        assertEquals(4, frames[0]);
    }
}
