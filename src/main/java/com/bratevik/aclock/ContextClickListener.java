package com.bratevik.aclock;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog button handler that opens the app's store page.
 */
final class ContextClickListener implements DialogInterface.OnClickListener {
    final Context context;

    ContextClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AClockApp.openMarketPage(context);
    }
}
