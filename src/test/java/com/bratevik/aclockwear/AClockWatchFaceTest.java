/*
 * Checks under Robolectric that the engine, created from the service as the system would, paints
 * something at the centre of a 320 by 320 bitmap when told to draw.
 */
package com.bratevik.aclockwear;

import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AClockWatchFaceTest {

    @Test
    public void engineDrawsAFrame() {
        AClockWatchFace face = Robolectric.setupService(AClockWatchFace.class);
        AClockEngine engine = (AClockEngine) face.onCreateEngine();
        Bitmap frame = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        engine.onDraw(new Canvas(frame), new Rect(0, 0, 320, 320));
        // A new ARGB_8888 bitmap starts with every pixel 0, so a centre pixel that is not 0 shows
        // that onDraw painted there.
        assertNotEquals(0, frame.getPixel(160, 160));
    }
}
