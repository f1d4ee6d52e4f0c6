/*
 * Drives the colour and image flows end to end. AClockConfig opens a settings section, a row
 * starts ColorList, ColorPicker or the image chooser, and each result is passed back by hand
 * through the Robolectric shadows. The test then checks the stored preference, the row and the
 * preview bitmap. Fields a, c and request carry state between helpers, so start must come before
 * tapFrameColor or back.
 */
package com.bratevik.aclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ColorChoiceTest {
    /**
     * The config activity of the latest start call. Reassigned on each start.
     */
    AClockConfig a;
    ActivityController<AClockConfig> c;
    ActivityController<ColorList> listing;
    /**
     * request is the last intent started for a result, and back() answers it. launch is reused, so
     * setting its action chooses wear or phone mode for the next start.
     */
    Intent request, launch = new Intent();
    SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void start(int section) {
        // frameColor is set to blue before launch so the colour list's preColor can be checked.
        p.edit().putInt("app_version", 4).putInt("frameColor", Color.BLUE).commit();
        c = Robolectric.buildActivity(AClockConfig.class, launch).setup();
        a = c.get();
        idle();
        ((ListView) a.findViewById(R.id.list)).performItemClick(null, section, 0);
        idle();
    }

    /** Taps the Frame section's colour row and opens the swatch grid it asks for. */
    ColorList tapFrameColor() {
        ((ViewGroup) a.findViewById(R.id.frameColor)).getChildAt(1).performClick();
        request = shadowOf(a).getNextStartedActivityForResult().intent;
        listing = Robolectric.buildActivity(ColorList.class, request).setup();
        return listing.get();
    }

    /** Hands a closed screen's result back to the fragment that asked for it. */
    void back(Activity done) {
        // The screen must have finished itself before its result is delivered.
        assertTrue(done.isFinishing());
        // Answers the saved request on the config activity, which routes the result to the
        // fragment that asked.
        shadowOf(a).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    void tap(ColorList list, int cell) {
        GridView grid = (GridView) list.findViewById(R.id.colorGrid);
        // The view, position and id are all the cell index, matching ColorSwatchAdapter's
        // getItemId.
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        idle();
    }

    int frameColor() {
        // Reads the swatch colour painted by ColorConfig.setColor.
        return ((ColorDrawable) ((ViewGroup) a.findViewById(R.id.frameColor)).getChildAt(1).getBackground()).getColor();
    }

    int pixel(int x, int y) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.preview)).getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void swatchComesBackToRowAndKey() {
        start(0);
        ColorList list = tapFrameColor();
        assertEquals(Color.BLUE, list.getIntent().getIntExtra("preColor", 0));
        tap(list, 2);
        list.findViewById(R.id.chooseButton).performClick();
        back(list);
        // The expected colour is read from the adapter, not written out here.
        int chosen = ColorSwatchAdapter.colorAt(2);
        assertEquals(chosen, p.getInt("frameColor", 0));
        assertEquals(chosen, frameColor());
        // The preview is redrawn with the new frame colour at this point.
        assertEquals(chosen, pixel(250, 17));
        // Three ways to leave without a change: 0 presses Cancel, 1 presses Choose with nothing
        // tapped, and 2 taps cell 5 twice, then presses Choose.
        for (int cancel = 0; cancel < 3; cancel++) {
            list = tapFrameColor();
            if (cancel == 2) {
                tap(list, 5);
                tap(list, 5);
            }
            list.findViewById(cancel == 0 ? R.id.cancel : R.id.chooseButton).performClick();
            back(list);
            assertEquals(chosen, p.getInt("frameColor", 0));
            assertEquals(chosen, frameColor());
        }
        list = tapFrameColor();
        // Cell 11 is the "Custom" cell. Without pro it shows a snackbar whose action opens the
        // store listing below.
        tap(list, 11);
        list.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals("market://details?id=com.bratevik.aclockkey", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void customPickerSetsPreviewAndReturnsItsColour() {
        // With pro the Custom cell opens ColorPicker instead of the snackbar.
        SettingsTest.pro();
        start(0);
        ColorList list = tapFrameColor();
        tap(list, 11);
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ColorPicker.class.getName(), pick.getComponent().getClassName());
        // The picker covers the list, which stays to take its result.
        listing.pause().stop();
        assertFalse(list.isFinishing());
        ColorPicker picker = Robolectric.buildActivity(ColorPicker.class, pick).setup().get();
        // Touching the centre of the hue strip and of the plane gives hue 180 (half of 360) with
        // saturation and brightness both 0.5.
        touch(picker.hueView);
        touch(picker.mainView);
        // The alpha slider's value is used directly as alpha, so 128 is the colour's alpha byte.
        picker.alphaBar.setProgress(128);
        int expected = Color.HSVToColor(128, new float[]{180, .5f, .5f});
        assertEquals(expected, ((ColorDrawable) picker.previewView.getBackground()).getColor());
        picker.okButton.performClick();
        assertTrue(picker.isFinishing());
        // The picker's result goes to ColorList first, which then finishes with it, and back()
        // passes it on to the config.
        shadowOf(list).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        back(list);
        assertEquals(expected, p.getInt("frameColor", 0));
    }

    @Test
    public void faceImageIsSavedAndDrawnInsideTheFaceWithPro() throws Exception {
        // No hands over the probed pixel, in the phone's settings and the wear ones.
        for (SharedPreferences prefs : new SharedPreferences[]{p, RuntimeEnvironment.getApplication().getSharedPreferences("wear", 0)})
            prefs.edit().putInt("hrLength", 0).putInt("minLength", 0).commit();
        // The chosen image comes from this cache file, which is rewritten each pass.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        Bitmap image = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        for (String bg : new String[]{"BG_Wear.png", "BG.png"}) {
            // Only "BG_Wear.png" is longer than six characters. That pass is the watch one,
            // painted green, and the phone pass is painted blue.
            image.eraseColor(bg.length() > 6 ? Color.GREEN : Color.BLUE);
            image.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
            launch.setAction(bg.length() > 6 ? "com.bratevik.aclock.CONFIG_WEAR" : null);
            // Section 1 opens the face settings page.
            start(1);
            // No image yet: the switch can't be turned on.
            assertFalse(((ViewGroup) a.findViewById(R.id.imageBG)).getChildAt(1).isEnabled());
            a.findViewById(R.id.pickImage).performClick();
            request = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
            assertEquals("image/*", request.getType());
            // The activity is stopped while the chooser is up and restarted before the result
            // arrives, as on a device.
            c.pause().stop().restart();
            shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            c.resume();
            assertTrue(new File(a.getFilesDir(), bg).exists());
            // Saving the file enables the switch.
            assertTrue(((ViewGroup) a.findViewById(R.id.imageBG)).getChildAt(1).isEnabled());
        }
        // The phone pass ran last, so a here is the phone config showing the blue image.
        View imageBG = ((ViewGroup) a.findViewById(R.id.imageBG)).getChildAt(1);
        imageBG.performClick();
        // Without pro the tap leaves the preview on the dial colour.
        assertEquals(Color.BLACK, pixel(250, 150));
        SettingsTest.pro();
        imageBG.performClick();
        imageBG.performClick();
        // With pro the centre shows the blue phone image.
        assertEquals(Color.BLUE, pixel(250, 150));
        // The corner outside the round face stays fully transparent.
        assertEquals(0, pixel(5, 5));
        // The wear preview then draws the watch's own image, not the phone's cached one.
        launch.setAction("com.bratevik.aclock.CONFIG_WEAR");
        // A new wear-mode config, whose preview must use BG_Wear.png.
        start(1);
        ((ViewGroup) a.findViewById(R.id.imageBG)).getChildAt(1).performClick();
        // Green means the watch's own image was drawn, not the phone's blue one.
        assertEquals(Color.GREEN, pixel(250, 150));
    }

    /** Touches the middle of a view. */
    static void touch(View v) {
        // Only ACTION_DOWN is sent, at the view's centre, which is enough for the picker to take a
        // value.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }
}
