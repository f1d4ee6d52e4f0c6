// Stand-in for Play services' GoogleApiClient.ConnectionCallbacks (Wearable data layer, see README).
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface s {
    /** Connected. */
    void a(Bundle connectionHint);

    /** Connection suspended. */
    void a(int cause);
}
