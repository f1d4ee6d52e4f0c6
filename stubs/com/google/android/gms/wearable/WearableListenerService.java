// Stand-in for Play services' WearableListenerService (Wearable data layer, see README): turns
// each delivered item into a data-changed event.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

public class WearableListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && DataApi.ACTION_DATA_CHANGED.equals(intent.getAction())) {
            Uri uri = new Uri.Builder().scheme("wear").path(intent.getStringExtra("path")).build();
            onDataChanged(new DataEventBuffer(new DataEvent(new DataItem(uri, new DataMap(intent.getBundleExtra("data"))))));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onDataChanged(DataEventBuffer events) {
    }
}
