// Stand-in for Play services' ResultCallback (Wearable data layer, see README).
package com.google.android.gms.common.api;

public interface y {
    void a(x result);
}
