// Stand-in for Play services' DataEvent (Wearable data layer, see README).
package com.google.android.gms.wearable;

public class i {
    private final n item;

    i(n item) {
        this.item = item;
    }

    /** The changed data item. */
    public n b() {
        return item;
    }
}
