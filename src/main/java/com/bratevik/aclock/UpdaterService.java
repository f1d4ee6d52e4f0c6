/*
 * Redraws every home-screen clock widget, then reschedules itself. An alarm delivers the UPDATE
 * action built by createUpdateIntent. onStartCommand then has the app redraw the clock bitmap and
 * pushes it, with three info lines, into each widget's RemoteViews, along with what a tap does. It
 * then arms the next alarm for the start of the next minute and stops. Other actions skip the
 * redraw but still reschedule.
 */
package com.bratevik.aclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.TypedValue;
import android.widget.RemoteViews;

public class UpdaterService extends Service {
    AClockApp app;
    Context context;
    ClockSettings settings;

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT gives an equal PendingIntent on every call, so an
     * alarm set with it replaces the pending one instead of adding another.
     */
    private static PendingIntent createUpdateIntent(Context context) {
        Intent intentUpdate = new Intent(context, UpdaterService.class);
        intentUpdate.setAction("com.bratevik.aclock.UPDATE");
        return PendingIntent.getService(context, 0, intentUpdate, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = ((AClockApp) getApplicationContext());
        context = getApplicationContext();
        settings = new ClockSettings(AClockApp.prefs);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ((intent.getAction().equals("com.bratevik.aclock.UPDATE"))) {
            ComponentName widget = new ComponentName(context.getPackageName(), AClock.class.getName());
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            int[] ids = manager.getAppWidgetIds(widget);
            for (int id : ids) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.aclock);
                if (app == null)
                    app = ((AClockApp) context.getApplicationContext());
                app.redraw(settings);
                views.setImageViewBitmap(R.id.clock, app.bitmap);
                views.setTextColor(R.id.text, settings.bottomTextColor);
                views.setTextViewText(R.id.text, app.infoLines[0] + "\n" + app.infoLines[1] + "\n" + app.infoLines[2]);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    views.setTextViewTextSize(R.id.text, TypedValue.COMPLEX_UNIT_PX, settings.bottomTextSize);
                PendingIntent pendingIntent;
                // With "speak" off, a tap on the clock opens AClockConfig. With it on, a tap
                // starts SpeakService instead.
                if (!AClockApp.prefs.getBoolean("speak", false)) {
                    Intent appIntent = new Intent(context, AClockConfig.class);
                    pendingIntent = PendingIntent.getActivity(context, 0, appIntent, 0);
                } else {
                    Intent speakIntent = new Intent(context, SpeakService.class);
                    pendingIntent = PendingIntent.getService(context, 0, speakIntent, 0);
                }
                views.setOnClickPendingIntent(R.id.clock, pendingIntent);
                manager.updateAppWidget(id, views);
            }
        }
        // Schedule the next update at the start of the next minute
        AlarmManager alarmManager = (AlarmManager) (context.getSystemService(ALARM_SERVICE));
        long timeToRefresh = System.currentTimeMillis() + 60 * 1000;
        // Rounds down to a whole minute. At now = 125,000 ms, timeToRefresh is 185,000 and
        // nextMinute is 180,000, the start of the following minute.
        long nextMinute = timeToRefresh - timeToRefresh % (60 * 1000);
        // From Android M on, setExactAndAllowWhileIdle also fires in Doze. From KitKat on,
        // setExact keeps the time exact where plain set may be deferred. Before KitKat, set is
        // already exact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, nextMinute, createUpdateIntent(context));
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            alarmManager.setExact(AlarmManager.RTC, nextMinute, createUpdateIntent(context));
        else
            alarmManager.set(AlarmManager.RTC, nextMinute, createUpdateIntent(context));
        // Each start does one update and then stops. The alarm, not a running service, drives the
        // next redraw.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
