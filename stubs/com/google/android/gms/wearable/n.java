// Stand-in for Play services' DataItem and DataMapItem in one (Wearable data layer, see README).
package com.google.android.gms.wearable;

import android.net.Uri;

public class n {
    private final Uri uri;
    private final m map;

    n(Uri uri, m map) {
        this.uri = uri;
        this.map = map;
    }

    /** The item's data map view: the item itself here. */
    public static n a(n item) {
        return item;
    }

    public m a() {
        return map;
    }

    public Uri b() {
        return uri;
    }
}
