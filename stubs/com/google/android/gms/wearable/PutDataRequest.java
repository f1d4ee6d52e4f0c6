// Stand-in for Play services' PutDataRequest (Wearable data layer, see README): a data item to put.
package com.google.android.gms.wearable;

import android.os.Bundle;

public class PutDataRequest {
    final String path;
    final Bundle data;

    PutDataRequest(String path, Bundle data) {
        this.path = path;
        this.data = data;
    }

    /** Marks it urgent; every put is delivered at once here, so this changes nothing. */
    public PutDataRequest setUrgent() {
        return this;
    }
}
