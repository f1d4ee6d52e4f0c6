// Stand-in for Play services' DataMap (Wearable data layer, see README), kept in a Bundle; an
// asset is kept as its bytes.
package com.google.android.gms.wearable;

import android.os.Bundle;

public class m {
    final Bundle bundle;

    m(Bundle bundle) {
        this.bundle = bundle;
    }

    public void a(String key, long value) {
        bundle.putLong(key, value);
    }

    public void a(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    public void a(String key, int value) {
        bundle.putInt(key, value);
    }

    public void a(String key, Asset value) {
        bundle.putByteArray(key, value.data);
    }

    public boolean b(String key) {
        return bundle.getBoolean(key);
    }

    public boolean b(String key, boolean defaultValue) {
        return bundle.getBoolean(key, defaultValue);
    }

    public int b(String key, int defaultValue) {
        return bundle.getInt(key, defaultValue);
    }

    public int c(String key) {
        return bundle.getInt(key);
    }

    /** The asset, or null when there is none. */
    public Asset d(String key) {
        byte[] data = bundle.getByteArray(key);
        return data == null ? null : Asset.a(data);
    }
}
