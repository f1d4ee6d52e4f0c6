/*
 * Handles the Snackbar action in the Pro prompt by opening the market page from the color list
 * activity.
 */
package com.bratevik.aclock;

import android.view.View;

class GetProClickListener implements View.OnClickListener {
    final ColorListItemClickListener parent;

    GetProClickListener(ColorListItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        AClockApp.openMarketPage(parent.list);
    }
}
