// Stand-in for Play services' DataItem (Wearable data layer, see README).
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataItem {
    private final Uri uri;
    final DataMap map;

    DataItem(Uri uri, DataMap map) {
        this.uri = uri;
        this.map = map;
    }

    public Uri getUri() {
        return uri;
    }
}
