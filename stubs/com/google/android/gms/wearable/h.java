// Stand-in for Play services' DataApi.GetFdForAssetResult (Wearable data layer, see README): the
// result of fetching an asset.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.x;

public class h implements x {
    private final byte[] data;

    h(byte[] data) {
        this.data = data;
    }

    /** The asset's bytes. */
    public byte[] a() {
        return data;
    }
}
