package com.bratevik.aclock;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * The home-screen widget. UpdaterService draws every placed instance and sets the next minute's
 * alarm, so each update only starts it.
 */
public class AClock extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent update = new Intent(context, UpdaterService.class);
        update.setAction("com.bratevik.aclock.UPDATE");
        context.startService(update);
    }

    @Override
    public void onEnabled(Context context) {
        ((AClockApp) context.getApplicationContext()).registerTickReceiver();
    }

    @Override
    public void onDisabled(Context context) {
        // The last widget is gone: stop the alarms and receivers and drop the shared bitmap.
        AClockApp.cancelUpdates(context);
        ((AClockApp) context.getApplicationContext()).releaseCanvas();
    }
}
