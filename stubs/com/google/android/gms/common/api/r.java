// Stand-in for Play services' GoogleApiClient.Builder (Wearable data layer, see README).
package com.google.android.gms.common.api;

import android.content.Context;

public class r {
    private final Context context;
    private s callbacks;

    public r(Context context) {
        this.context = context;
    }

    /** Only the Wearable api exists here, so there is nothing to choose. */
    public r a(Object api) {
        return this;
    }

    public r a(s callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    /** Connecting cannot fail here (see q), so this listener is never called. */
    public r a(t listener) {
        return this;
    }

    public q b() {
        return new q(context, callbacks);
    }
}
