/*
 * Dialog button listener with an empty body, for buttons that need no action.
 */
package com.bratevik.aclock;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
