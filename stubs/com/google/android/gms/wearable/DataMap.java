// Stand-in for Play services' DataMap (Wearable data layer, see README), kept in a Bundle; an
// asset is kept as its bytes.
package com.google.android.gms.wearable;

import android.os.Bundle;

public class DataMap {
    final Bundle bundle;

    DataMap(Bundle bundle) {
        this.bundle = bundle;
    }

    public void putLong(String key, long value) {
        bundle.putLong(key, value);
    }

    public void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        bundle.putInt(key, value);
    }

    public void putAsset(String key, Asset value) {
        bundle.putByteArray(key, value.data);
    }

    public boolean getBoolean(String key) {
        return bundle.getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return bundle.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return bundle.getInt(key, defaultValue);
    }

    public int getInt(String key) {
        return bundle.getInt(key);
    }

    /** The asset, or null when there is none. */
    public Asset getAsset(String key) {
        byte[] data = bundle.getByteArray(key);
        return data == null ? null : Asset.createFromBytes(data);
    }
}
