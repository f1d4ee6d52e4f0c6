// Stand-in for Play services' PendingResult (Wearable data layer, see README): hands its result
// to a callback on the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class w {
    private final x result;

    public w(x result) {
        this.result = result;
    }

    public void a(y callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(result));
    }
}
