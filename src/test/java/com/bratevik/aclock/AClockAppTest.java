/*
 * Robolectric tests for AClockApp's static text formatting and clock drawing. The tests set the
 * shared static calendar and prefs directly, then read results through formatInfo, formatInfoLine
 * and drawClock.
 */
package com.bratevik.aclock;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AClockAppTest {

    /**
     * Builds a fresh ClockSettings on each call, so preference changes made between asserts are
     * picked up.
     */
    static String info(int p, boolean first) {
        return AClockApp.formatInfo(p, first, new ClockSettings(AClockApp.prefs));
    }

    /**
     * Sends a sticky battery broadcast with level 45 of scale 50, which formatInfo reports as 90
     * percent. Only the charging status changes between calls.
     */
    static void battery(int status) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    @Test
    public void formatInfoSlots() {
        // Midnight plus five minutes on a Tuesday, so the 12-hour slot gives "12:05 AM" rather
        // than "0:05".
        AClockApp.calendar = new GregorianCalendar(2024, Calendar.MARCH, 5, 0, 5);
        assertEquals("12:05 AM", info(1, false));
        AClockApp.calendar.set(Calendar.HOUR_OF_DAY, 13);
        assertEquals("1:05 PM", info(1, false));
        // From here on the 24-hour setting is on, so 13:05 stays 13:05 and midnight shows as 0:05.
        AClockApp.prefs.edit().putBoolean("24hr", true).commit();
        assertEquals("13:05", info(1, false));
        AClockApp.calendar.set(Calendar.HOUR_OF_DAY, 0);
        assertEquals("0:05", info(1, false));
        // Slot 2 is the day of month. With the short form, slot 3 gives the abbreviated weekday.
        assertEquals("5", info(2, true));
        assertEquals("Tuesday", info(3, false));
        assertEquals("Tue", info(3, true));
        battery(BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("90% Charging", info(4, false));
        assertEquals("90%+", info(4, true));
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("90%", info(4, false));
        // Slot 0 yields an empty string.
        assertEquals("", info(0, false));
    }

    @Test
    public void imageBackgroundWithoutImageKeepsThePlainDial() {
        SettingsTest.pro();
        AClockApp.backgroundBitmap = null;
        // Zero hand lengths keep the hands off the probed pixel. The image background is switched
        // on while no background bitmap is cached.
        AClockApp.prefs.edit().putBoolean("imageBG", true).putInt("hrLength", 0).putInt("minLength", 0).commit();
        Bitmap face = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        AClockApp.drawClock(new Canvas(face), new ClockSettings(AClockApp.prefs));
        // Point (250,150) lies above the centre. The fixed colour asserted here means the dial was
        // drawn without any image.
        assertEquals(0xFF424242, face.getPixel(250, 150));
    }

    @Test
    public void datePatternLetters() {
        AClockApp.calendar = new GregorianCalendar(2024, Calendar.MARCH, 5);
        // Both lines use slot 2. With no dFormat stored, the l1 line uses the default
        // day-month-year pattern.
        AClockApp.prefs.edit().putInt("l1", 2).putInt("w1", 2).commit();
        ClockSettings settings = new ClockSettings(AClockApp.prefs);
        assertEquals("5-3-2024", AClockApp.formatInfoLine("l1", settings));
        AClockApp.prefs.edit().putString("dFormat", "d/m/y w W n N!").commit();
        // Traced from this case: d, m and y give the numeric date, w and W give the short and full
        // month, and n and N give the short and full weekday. Other characters such as "/", spaces
        // and "!" are copied as they are.
        assertEquals("5/3/2024 Mar March Tue Tuesday!", AClockApp.formatInfoLine("l1", settings));
        // The w1 line with slot 2 ignores dFormat and gives only the day of month.
        assertEquals("5", AClockApp.formatInfoLine("w1", settings));
    }
}
