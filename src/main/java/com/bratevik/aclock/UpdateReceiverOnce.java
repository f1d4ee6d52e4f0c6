/*
 * Starts UpdaterService with the UPDATE action on the first broadcast it receives, then stops
 * receiving.
 */
package com.bratevik.aclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateReceiverOnce extends BroadcastReceiver {
    final AClockApp app;

    public UpdateReceiverOnce(AClockApp app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent alarmIntent) {
        Intent i = new Intent(context, UpdaterService.class);
        i.setAction("com.bratevik.aclock.UPDATE");
        context.startService(i);
        // Fires once, then unregisters itself
        app.tickReceiverRegistered = false;
        context.unregisterReceiver(this);
    }
}
