/*
 * Exercises the home screen widget, the tap-to-speak service and the daydream, which share
 * AClockApp's bitmap and preferences. Widget updates go through UpdaterService: code queues a
 * start with the update action, and update() runs that start and reports whether the clock image
 * was redrawn. An alarm at the next whole minute and the time broadcasts queue further starts.
 * Disabling the widget cancels the alarm, and a later time-changed broadcast then queues nothing.
 */
package com.bratevik.aclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.policy.PhoneWindow;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * JUnit makes a new instance for each test, so these fields bind to that test's application.
     */
    AClockApp app = (AClockApp) RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager wm = shadowOf(AppWidgetManager.getInstance(app));
    ShadowAlarmManager am = shadowOf((AlarmManager) app.getSystemService("alarm"));
    /**
     * Reference intent; filterEquals compares action, data, type, class and categories but not
     * extras.
     */
    Intent update = new Intent(app, UpdaterService.class).setAction("com.bratevik.aclock.UPDATE");

    /** Runs the UpdaterService start the code asked for; true when it drew the widget anew. */
    boolean update(View v) {
        Intent i = shadowOf(app).getNextStartedService();
        assertTrue(i.filterEquals(update));
        // Clearing the shared bitmap to transparent first means drawn() passes only if this
        // service run painted it again.
        if (app.bitmap != null) app.bitmap.eraseColor(0);
        // Runs one start with id 1; the service must stop itself once it has drawn.
        assertTrue(shadowOf(Robolectric.buildService(UpdaterService.class, i).create().startCommand(0, 1).get()).isStoppedBySelf());
        return drawn((ImageView) v.findViewById(R.id.clock));
    }

    static boolean drawn(ImageView img) {
        Bitmap b = ((BitmapDrawable) img.getDrawable()).getBitmap();
        // >>> 24 takes the alpha byte: the centre must be fully opaque and the corner fully
        // transparent.
        return b.getPixel(250, 250) >>> 24 == 255 && b.getPixel(0, 0) == 0;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void widgetDrawsTapsAndRefreshes() {
        // Removed in a process that was started after it was placed: nothing registered yet.
        new AClock().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        AClockApp.prefs.edit().putInt("l1", 1).putInt("l2", 2).putInt("l3", 3).putInt("btextColor", 0xFF0000FF).putInt("btextSize", 31).commit();
        int id = wm.createWidget(AClock.class, R.layout.aclock);
        View v = wm.getViewFor(id);
        // now and after bracket the update, so the alarm time can be bounded.
        long now = System.currentTimeMillis();
        assertTrue(update(v));
        long after = System.currentTimeMillis();
        TextView text = v.findViewById(R.id.text);
        assertTrue(text.getText().toString().matches("1?\\d:\\d\\d [AP]M\n\\d+-\\d+-\\d{4}\n\\w+day"));
        assertEquals(0xFF0000FF, text.getCurrentTextColor());
        assertEquals(31f, text.getTextSize(), 0);
        v.findViewById(R.id.clock).performClick();
        assertEquals(AClockConfig.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = am.getNextScheduledAlarm();
        long at = alarm.triggerAtTime;
        // The alarm falls on a whole minute, later than the update began and at most a minute
        // after it ended; e.g. an update at 90 500 ms schedules 120 000.
        assertTrue(at % 60000 == 0 && at > now && at <= after + 60000);
        assertTrue(shadowOf(alarm.operation).getSavedIntent().filterEquals(update));

        // A time zone change queues one immediate update.
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        idle();
        assertTrue(update(v));
        // Two ticks leave a single queued start: update pops it and the queue is then empty.
        for (int tick = 0; tick < 2; tick++) {
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            idle();
        }
        assertTrue(update(v));
        assertNull(shadowOf(app).getNextStartedService());

        // Disabling through the widget's own provider cancels the alarm and leaves time broadcasts
        // with nothing to start.
        wm.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertNull(am.getNextScheduledAlarm());
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void tapSpeaksTimeAndStops() {
        // The offset makes local time 15:05. now + (54 300 000 - now mod 86 400 000) lands 54 300
        // 000 ms into the day, which is 15 h 5 min.
        TimeZone.setDefault(new SimpleTimeZone((int) (54300000 - System.currentTimeMillis() % 86400000), "T"));
        AClockApp.prefs.edit().putBoolean("speak", true).commit();
        View v = wm.getViewFor(wm.createWidget(AClock.class, R.layout.aclock));
        // The widget is drawn first so the clock has its tap action; with speak on, the tap starts
        // SpeakService instead of the settings screen.
        update(v);
        v.findViewById(R.id.clock).performClick();
        Intent tap = shadowOf(app).getNextStartedService();
        assertEquals(SpeakService.class.getName(), tap.getComponent().getClassName());
        // Each pass starts a new service from the tap and must end with stopSelf. The first pass
        // speaks in 12-hour form; 24hr is then set, so the second speaks in 24-hour form. The
        // third reports an engine error, so nothing is spoken and a toast is shown.
        for (String said : new String[]{"3 5 P.M.", "15 5 hours", null}) {
            SpeakService s = Robolectric.buildService(SpeakService.class, tap).create().startCommand(0, 1).get();
            TextToSpeech tts = s.tts;
            s.onInit(said == null ? TextToSpeech.ERROR : TextToSpeech.SUCCESS);
            idle();
            assertEquals(said, shadowOf(tts).getLastSpokenText());
            assertTrue(shadowOf(s).isStoppedBySelf());
            AClockApp.prefs.edit().putBoolean("24hr", true).commit();
        }
        assertEquals("Text to Speech engine initialisation failed.", ShadowToast.getTextOfLatestToast());
        // Tapped again before the first engine is done: that one is shut down.
        ServiceController<SpeakService> again = Robolectric.buildService(SpeakService.class, tap).create().startCommand(0, 1);
        TextToSpeech first = again.get().tts;
        // A second start replaces the engine; the one kept in first must be shut down.
        again.startCommand(0, 2);
        assertTrue(shadowOf(first).isShutdown());
    }

    @Test
    public void daydreamRedrawsEachMinuteUntilStopped() {
        AClockApp.prefs.edit().putInt("l1", 1).putInt("l2", 2).putInt("l3", 3).commit();
        AClockDream dream = Robolectric.buildService(AClockDream.class).create().get();
        // The built service has no window, so one is made, tied to its window manager, put into
        // the dream's mWindow field and attached, giving the dream's view lookups a decor view.
        PhoneWindow window = new PhoneWindow(dream);
        WindowManager manager = (WindowManager) dream.getSystemService("window");
        window.setWindowManager(manager, null, null);
        ReflectionHelpers.setField(dream, "mWindow", window);
        manager.addView(window.getDecorView(), window.getAttributes());
        dream.onAttachedToWindow();
        dream.onDreamingStarted();
        idle();
        ImageView img = dream.findViewById(R.id.dreamImg);
        assertTrue(drawn(img));
        // One line each for l1 to l3 set above.
        assertEquals(3, ((TextView) dream.findViewById(R.id.dreamTxt)).getText().toString().split("\n").length);
        Bitmap bitmap = dream.dreamBitmap;
        // Cleared to transparent, so the check after a minute of fake time proves a redraw
        // happened.
        bitmap.eraseColor(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(drawn(img));
        dream.onDreamingStopped();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // Stopping the dream releases its bitmap; the check waits two minutes of fake time so any
        // pending minute callback has also run.
        assertTrue(bitmap.isRecycled());
    }
}
