/*
 * Checks the settings screen's wear mode and the WearSync activity that sends the wear settings to
 * a watch. Wear mode is toggled from the settings menu and stores its values in the "wear"
 * preferences. The sync reads them, plus an optional face image from the files directory, and
 * delivers them as a started service intent carrying a path and a data bundle. installWatchApp
 * registers a service with the data-changed filter so delivery has a target; until then the sync
 * fails, and the button can be tried again.
 */
package com.bratevik.aclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class WearSyncTest {
    /** The watch app's listener, as its manifest declares it. */
    static void installWatchApp() {
        // Matches the component and filter the watch app declares; addServiceIfNotPresent keeps a
        // second call from adding a duplicate.
        ComponentName listener = new ComponentName("com.bratevik.aclockwear", "com.bratevik.aclockwear.DataListener");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addServiceIfNotPresent(listener);
        pm.addIntentFilterForService(listener, new IntentFilter("com.google.android.gms.wearable.DATA_CHANGED"));
    }

    @Test
    @Config(shadows = HelpFeedbackAboutTest.UpRecorder.class)
    public void wearModeSyncsToWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AClockConfig> c = Robolectric.buildActivity(AClockConfig.class, new Intent(app, AClockConfig.class)).setup();
        // The first start's help.
        shadowOf(c.get()).getNextStartedActivity();
        // Switches the same activity into wear mode; the toolbar then shows Sync, and the toggle
        // offers the way back to widget settings.
        shadowOf(c.get()).clickMenuItem(R.id.configToggle);
        shadowOf(Looper.getMainLooper()).idle();
        AClockConfig wear = c.get();
        Menu menu = ((Toolbar) wear.findViewById(R.id.toolbar2)).getMenu();
        assertTrue(menu.findItem(R.id.sync).isVisible());
        assertEquals("Configure Widget", menu.findItem(R.id.configToggle).getTitle());
        // The preview's second hand points at three o'clock.
        Bitmap preview = ((BitmapDrawable) ((ImageView) wear.findViewById(R.id.preview)).getDrawable()).getBitmap();
        assertEquals(Color.RED, preview.getPixel(350, 250));
        ListView list = (ListView) wear.findViewById(R.id.list);
        // Wear mode lists six sections, against seven in widget mode. Position 3 opens the hands
        // section with twelve rows, including the second-hand colour.
        assertEquals(6, list.getAdapter().getCount());
        list.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, ((ViewGroup) wear.findViewById(R.id.handsLayout)).getChildCount());
        ((ViewGroup) wear.findViewById(R.id.secColor)).getChildAt(1).performClick();
        shadowOf(wear).receiveResult(shadowOf(wear).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("color", Color.BLUE));
        assertEquals(Color.BLUE, app.getSharedPreferences("wear", 0).getInt("secHandColor", 0));

        // A face image, as the Face section saves it in wear mode.
        app.getSharedPreferences("wear", 0).edit().putBoolean("imageBG", true).commit();
        // An 8 by 8 PNG under the file name the sync reads; the quality argument of 0 has no
        // effect for PNG.
        Bitmap bg = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bg.eraseColor(Color.GREEN);
        bg.compress(Bitmap.CompressFormat.PNG, 0, new FileOutputStream(app.getFilesDir() + "/BG_Wear.png"));

        installWatchApp();
        shadowOf(wear).clickMenuItem(R.id.sync);
        // The Sync item's intent builds WearSync, whose up arrow must lead back to the running
        // settings screen.
        WearSync sync = Robolectric.buildActivity(WearSync.class, shadowOf(wear).getNextStartedActivity()).setup().get();
        HelpFeedbackAboutTest.upReturnsToRunningSettings(sync);
        sync.findViewById(R.id.syncButton).performClick();
        // Idling lets the sync finish; success shows a toast and finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Syncing Successful", ShadowToast.getTextOfLatestToast());
        assertTrue(sync.isFinishing());
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("/wearConfig", sent.getStringExtra("path"));
        // The colour picked above reaches the watch in the data bundle under the same key.
        assertEquals(Color.BLUE, sent.getBundleExtra("data").getInt("secHandColor"));
        // What reached the watch app, for its DataListenerTest (run after this one).
        Parcel p = Parcel.obtain();
        sent.writeToParcel(p, 0);
        // getResource("/") is the test classpath root directory, so the file lands where the later
        // test can load it as a resource.
        Files.write(Paths.get(getClass().getResource("/").toURI()).resolve("wearConfig.parcel"), p.marshall());

        // Toggling back to widget mode hides Sync again.
        shadowOf(wear).clickMenuItem(R.id.configToggle);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((Toolbar) c.get().findViewById(R.id.toolbar2)).getMenu().findItem(R.id.sync).isVisible());
    }

    @Test
    public void failedSyncCanBeTriedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // Image background on, but no image saved: the sync goes without one.
        app.getSharedPreferences("wear", 0).edit().putBoolean("imageBG", true).commit();
        WearSync sync = Robolectric.buildActivity(WearSync.class).setup().get();
        View button = sync.findViewById(R.id.syncButton);
        // The watch app isn't there yet.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Syncing Failed", ShadowToast.getTextOfLatestToast());
        // A failed sync still closes the progress dialog.
        assertFalse(sync.progressDialog.isShowing());
        installWatchApp();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sync.progressDialog.isShowing());
        assertEquals("Syncing Successful", ShadowToast.getTextOfLatestToast());
        Intent sent = shadowOf(app).getNextStartedService();
        assertTrue(sent.getBundleExtra("data").getBoolean("imageBG"));
        // With no image file, the bundle keeps imageBG true but has no BG key.
        assertFalse(sent.getBundleExtra("data").containsKey("BG"));

        // Play services answers that it can't connect.
        sync = Robolectric.buildActivity(WearSync.class).setup().get();
        sync.findViewById(R.id.syncButton).performClick();
        // Without idling, the dialog stays up while the connection is pending. Calling
        // onConnectionFailed directly closes it and shows the error code in a toast.
        assertTrue(sync.progressDialog.isShowing());
        sync.onConnectionFailed(new ConnectionResult(17));
        assertFalse(sync.progressDialog.isShowing());
        assertEquals("Error:17", ShadowToast.getTextOfLatestToast());
    }
}
