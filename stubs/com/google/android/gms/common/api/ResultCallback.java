// Stand-in for Play services' ResultCallback (Wearable data layer, see README).
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
