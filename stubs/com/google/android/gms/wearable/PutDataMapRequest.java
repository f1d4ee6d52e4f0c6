// Stand-in for Play services' PutDataMapRequest (Wearable data layer, see README).
package com.google.android.gms.wearable;

import android.os.Bundle;

public class PutDataMapRequest {
    private final String path;
    private final DataMap map = new DataMap(new Bundle());

    private PutDataMapRequest(String path) {
        this.path = path;
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(path);
    }

    /** The data map to fill. */
    public DataMap getDataMap() {
        return map;
    }

    public PutDataRequest asPutDataRequest() {
        return new PutDataRequest(path, map.bundle);
    }
}
