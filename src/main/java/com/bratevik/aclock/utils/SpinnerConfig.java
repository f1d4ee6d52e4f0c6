package com.bratevik.aclock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.bratevik.aclock.IndexCallback;

/**
 * A spinner row; the preference holds the index of the chosen label. The spinner also reports its
 * first selection when it is laid out, so the listener sees the stored index too.
 */
public class SpinnerConfig extends ConfigRow implements AdapterView.OnItemSelectedListener {
    final Spinner spinner;
    SharedPreferences prefs;
    IndexCallback listener;

    public SpinnerConfig(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new Spinner(context);
        addView(spinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void bind(Context context, SharedPreferences prefs, String[] labels) {
        this.prefs = prefs;
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
        spinner.setSelection(prefs.getInt(key, def));
        spinner.setOnItemSelectedListener(this);
    }

    public void setOnIndexSelectedListener(IndexCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        prefs.edit().putInt(key, position).apply();
        if (listener != null)
            listener.onIndexSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
