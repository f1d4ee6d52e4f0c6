// Stand-in for Play services' Result (Wearable data layer, see README).
package com.google.android.gms.common.api;

public interface Result {
}
