// Stand-in for Play services' GoogleApiClient (Wearable data layer, see README). Nothing lies
// between the two apps here but startService, so connecting always succeeds.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class q {
    /** The calling app; puts are sent from it. */
    public final Context context;
    /** Puts succeed only while connected. */
    public boolean connected;
    private final s callbacks;

    q(Context context, s callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /** Connects, then tells the callbacks on the main looper; does nothing if connected already. */
    public void b() {
        if (connected)
            return;
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> callbacks.a((Bundle) null));
    }

    /** Disconnects. */
    public void c() {
        connected = false;
    }
}
