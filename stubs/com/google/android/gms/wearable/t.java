// Stand-in for Play services' PutDataMapRequest (Wearable data layer, see README).
package com.google.android.gms.wearable;

import android.os.Bundle;

public class t {
    private final String path;
    private final m map = new m(new Bundle());

    private t(String path) {
        this.path = path;
    }

    public static t a(String path) {
        return new t(path);
    }

    /** The data map to fill. */
    public m a() {
        return map;
    }

    public PutDataRequest b() {
        return new PutDataRequest(path, map.bundle);
    }
}
