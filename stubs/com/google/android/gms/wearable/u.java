// Stand-in for Play services' Wearable entry point and its DataApi (Wearable data layer, see
// README). A put starts the watch app's listener service with the item; no paired watch needed.
package com.google.android.gms.wearable;

import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.w;

public class u {
    /** The action a put is delivered with; the watch manifest's DataListener listens for it. */
    static final String DATA_CHANGED = "com.google.android.gms.wearable.DATA_CHANGED";

    /** The api token for the client builder. */
    public static final Object l = new Object();

    /** The data api: served by this class itself. */
    public static final u a = new u();

    /** Sends the item to the watch app; succeeds when its listener service is installed and started. */
    public w a(q client, PutDataRequest request) {
        Intent intent = new Intent(DATA_CHANGED)
                .setComponent(new ComponentName("com.bratevik.aclockwear", "com.bratevik.aclockwear.DataListener"))
                .putExtra("path", request.path)
                .putExtra("data", request.data);
        boolean sent = client.connected && client.context.getPackageManager().resolveService(intent, 0) != null
                && client.context.startService(intent) != null;
        return new w(new g(new Status(sent)));
    }

    /** Fetches the asset's bytes. */
    public w a(q client, Asset asset) {
        return new w(new h(asset.data));
    }
}
