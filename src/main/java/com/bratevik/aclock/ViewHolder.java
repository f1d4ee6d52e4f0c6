/*
 * Holds the text and image views looked up for one IconTextAdapter row, plus the adapter that made
 * it.
 */
package com.bratevik.aclock;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final IconTextAdapter adapter;
    TextView text;
    ImageView image;

    ViewHolder(IconTextAdapter adapter) {
        this.adapter = adapter;
    }
}
