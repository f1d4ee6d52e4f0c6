// Stand-in for Play services' Wearable entry point (Wearable data layer, see README).
package com.google.android.gms.wearable;

public class Wearable {
    /** The api token for the client builder. */
    public static final Object API = new Object();

    public static final DataApi DataApi = new DataApi();
}
