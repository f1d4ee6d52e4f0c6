/*
 * Supplies ColorList's grid with one Square per palette entry, then a final "Custom" text cell.
 * Cell positions map straight to palette indexes, and only the position one past the palette is
 * treated differently.
 */
package com.bratevik.aclock;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Swatches for ColorList: one Square per palette colour and a last "Custom" cell that opens the
 * picker. The palette starts with the colours ClockSettings uses as defaults.
 */
class ColorSwatchAdapter extends BaseAdapter {
    /**
     * The order here fixes each cell's position, so colorAt(2) is always the third colour shown.
     * Tests pick colours by these positions.
     */
    private static final int[] palette = {-769226, Color.BLACK, -11751600, Color.WHITE, Color.RED,
            0xFF2196F3, 0xFF9C27B0, 0xFFFFEB3B, 0xFFFF9800, 0xFF9E9E9E, 0xFF795548};
    final Context context;

    ColorSwatchAdapter(Context context) {
        this.context = context;
    }

    static int colorAt(int position) {
        return palette[position];
    }

    @Override
    public int getCount() {
        // One more than the palette for the "Custom" cell. With the 11 colours here that gives 12
        // cells, numbered 0 to 11.
        return palette.length + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only position palette.length (11 here) reaches this branch, and no palette lookup is
        // made for it.
        if (position == palette.length) {
            TextView custom = new TextView(context);
            custom.setText("Custom");
            custom.setGravity(Gravity.CENTER);
            custom.setTextColor(Color.BLACK);
            // A fifth of the grid's width, so a 500-pixel-wide grid gives a cell at least 100
            // pixels tall.
            custom.setMinHeight(parent.getWidth() / 5);
            return custom;
        }
        // convertView is ignored, so each call builds a fresh view.
        Square swatch = new Square(context);
        swatch.setBackgroundColor(palette[position]);
        return swatch;
    }
}
