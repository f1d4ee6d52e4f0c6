package com.bratevik.aclock;

import android.widget.Toast;

import com.google.android.gms.common.api.x;
import com.google.android.gms.common.api.y;
import com.google.android.gms.wearable.g;

/**
 * Handles the result of syncing settings to the wearable: it closes the progress dialog and
 * reports success or failure.
 */
class WearSyncResultCallback implements y {
    final WearSync activity;

    WearSyncResultCallback(WearSync activity) {
        this.activity = activity;
    }

    @Override
    public void a(x result) {
        // Passes the result on to onSyncResult with its specific type.
        onSyncResult((g) result);
    }

    public void onSyncResult(g dataSyncResult) {

        // The dialog is dismissed before the outcome is checked, so it closes on both success and
        // failure.
        activity.progressDialog.dismiss();

        if (dataSyncResult.a().e()) {
            Toast.makeText(activity.getApplicationContext(), "Syncing Successful", Toast.LENGTH_SHORT).show();
            // Only a successful sync closes the activity; after a failure it stays open so the
            // user can try again.
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), "Syncing Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
