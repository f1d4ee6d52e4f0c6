// Stand-in for Play services' DataApi (Wearable data layer, see README). A put starts the watch
// app's listener service with the item; no paired watch needed.
package com.google.android.gms.wearable;

import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class DataApi {
    /** The action a put is delivered with; the watch manifest's DataListener listens for it. */
    public static final String ACTION_DATA_CHANGED = "com.google.android.gms.wearable.DATA_CHANGED";

    /** Sends the item to the watch app; succeeds when its listener service is installed and started. */
    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        Intent intent = new Intent(ACTION_DATA_CHANGED)
                .setComponent(new ComponentName("com.bratevik.aclockwear", "com.bratevik.aclockwear.DataListener"))
                .putExtra("path", request.path)
                .putExtra("data", request.data);
        boolean sent = client.connected && client.context.getPackageManager().resolveService(intent, 0) != null
                && client.context.startService(intent) != null;
        return new PendingResult<>(new DataItemResult(new Status(sent)));
    }

    /** Fetches the asset's bytes. */
    public PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, Asset asset) {
        return new PendingResult<>(new GetFdForAssetResult(asset.data));
    }

    /** The result of a put. */
    public static class DataItemResult implements Result {
        private final Status status;

        DataItemResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }

    /** The result of fetching an asset. */
    public static class GetFdForAssetResult implements Result {
        private final byte[] data;

        GetFdForAssetResult(byte[] data) {
            this.data = data;
        }

        /** The asset's bytes. */
        public InputStream getInputStream() {
            return new ByteArrayInputStream(data);
        }
    }
}
