// Stand-in for Play services' wearable Asset (Wearable data layer, see README): a blob carried
// with a data item.
package com.google.android.gms.wearable;

public class Asset {
    final byte[] data;

    private Asset(byte[] data) {
        this.data = data;
    }

    public static Asset createFromBytes(byte[] data) {
        return new Asset(data);
    }
}
