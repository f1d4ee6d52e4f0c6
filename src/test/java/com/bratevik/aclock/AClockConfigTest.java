/*
 * Checks that a fresh AClockConfig shows a drawn preview, the preview text and the customize list.
 */
package com.bratevik.aclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AClockConfigTest {

    @Test
    public void startShowsPreviewLinesAndCustomizeList() {
        AClockConfig config = Robolectric.buildActivity(AClockConfig.class).setup().get();
        // Lets posted main-thread work, such as drawing the preview, finish before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((BitmapDrawable) ((ImageView) config.findViewById(R.id.preview)).getDrawable()).getBitmap());
        // The -1 limit keeps trailing empty parts, so parts minus one counts the newlines, three
        // here.
        assertEquals(3, ((TextView) config.findViewById(R.id.previewText)).getText().toString().split("\n", -1).length - 1);
        // The customize list has seven entries.
        assertEquals(7, ((ListView) config.findViewById(R.id.list)).getAdapter().getCount());
    }
}
