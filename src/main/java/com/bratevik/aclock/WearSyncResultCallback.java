/*
 * Handles the result of the wear data sync: it hides WearSync's progress dialog, shows a success
 * or failure toast, and closes the activity only on success.
 */
package com.bratevik.aclock;

import android.widget.Toast;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;

class WearSyncResultCallback implements ResultCallback<DataApi.DataItemResult> {
    final WearSync activity;

    WearSyncResultCallback(WearSync activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DataApi.DataItemResult result) {
        onSyncResult(result);
    }

    public void onSyncResult(DataApi.DataItemResult dataSyncResult) {

        // Dismissed first in both outcomes; on failure the activity stays open without the dialog.
        activity.progressDialog.dismiss();

        if (dataSyncResult.getStatus().isSuccess()) {
            Toast.makeText(activity.getApplicationContext(), "Syncing Successful", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), "Syncing Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
