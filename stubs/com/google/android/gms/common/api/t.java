// Stand-in for Play services' GoogleApiClient.OnConnectionFailedListener (Wearable data layer,
// see README).
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface t {
    void a(ConnectionResult result);
}
