/*
 * Shows a grid of color swatches with choose and cancel buttons; the grid's click listener
 * receives the adapter so it can map a click to a swatch. Any result from an activity this screen
 * launches goes straight back to its own caller before it closes.
 */
package com.bratevik.aclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

public class ColorList extends Activity {
    GridView colorGrid;
    Button chooseButton, cancelButton;
    /**
     * Starts at -1, before any swatch is picked.
     */
    int selectedIndex = -1;
    /**
     * Set while the custom picker covers this screen; its result still has to come back here.
     */
    boolean pickerOpen = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code and data are forwarded unchanged, so a nested pick reaches this screen's
        // caller; the screen then closes.
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_list);
        colorGrid = (GridView) findViewById(R.id.colorGrid);
        chooseButton = (Button) findViewById(R.id.chooseButton);
        cancelButton = (Button) findViewById(R.id.cancel);
        ColorSwatchAdapter adp = new ColorSwatchAdapter(getApplicationContext());
        colorGrid.setAdapter(adp);
        colorGrid.setOnItemClickListener(new ColorListItemClickListener(this, adp));
        ColorListButtonListener listener = new ColorListButtonListener(this);
        chooseButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!pickerOpen)
            finish();
    }
}
