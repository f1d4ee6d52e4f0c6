/*
 * Starts UpdaterService with the UPDATE action on every broadcast it receives, and it does not
 * unregister itself.
 */
package com.bratevik.aclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateReceiver extends BroadcastReceiver {
    final AClockApp app;

    public UpdateReceiver(AClockApp app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent alarmIntent) {
        Intent i = new Intent(context, UpdaterService.class);
        // This is the same action UpdateReceiverOnce uses.
        i.setAction("com.bratevik.aclock.UPDATE");
        context.startService(i);
    }
}
