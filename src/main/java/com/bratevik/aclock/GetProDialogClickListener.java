package com.bratevik.aclock;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The pro dialog's "Get Pro" button: opens the store page.
 */
final class GetProDialogClickListener implements DialogInterface.OnClickListener {
    final Context context;

    GetProDialogClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AClockApp.openMarketPage(context);
    }
}
