// Stand-in for Play services' WearableListenerService (Wearable data layer, see README): turns
// each delivered item into a data-changed event.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

public class z extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && u.DATA_CHANGED.equals(intent.getAction())) {
            Uri uri = new Uri.Builder().scheme("wear").path(intent.getStringExtra("path")).build();
            a(new j(new i(new n(uri, new m(intent.getBundleExtra("data"))))));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Data changed. */
    public void a(j events) {
    }
}
