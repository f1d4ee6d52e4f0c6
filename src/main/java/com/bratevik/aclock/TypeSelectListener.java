package com.bratevik.aclock;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listens to the feedback type spinner; Feedback reads the selected position itself when sending,
 * so nothing needs doing here.
 */
class TypeSelectListener implements AdapterView.OnItemSelectedListener {
    final Feedback activity;

    TypeSelectListener(Feedback activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
