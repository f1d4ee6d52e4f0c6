// Stand-in for Play services' DataApi.DataItemResult (Wearable data layer, see README): the
// result of a put.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.x;

public class g implements x {
    private final Status status;

    g(Status status) {
        this.status = status;
    }

    public Status a() {
        return status;
    }
}
