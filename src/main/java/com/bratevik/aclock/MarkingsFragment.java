/*
 * Edits how the dial's markings look: style, text color, size, shadow, width, distances and three
 * switches. onCreateView binds every control to the preferences of the host AClockConfig. It then
 * wires two listeners: picking a style sets which of the other controls are active, and the
 * minute-marks switch sets whether the minute-distance seekbar is active. The text color picker
 * starts ColorList under request code 0, and onActivityResult stores the picked color as textColor
 * and repaints the swatch. The controls are package-visible fields so that those listeners can
 * reach them.
 */
package com.bratevik.aclock;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevik.aclock.utils.ColorConfig;
import com.bratevik.aclock.utils.SeekbarConfig;
import com.bratevik.aclock.utils.SpinnerConfig;
import com.bratevik.aclock.utils.SwitchConfig;

public class MarkingsFragment extends Fragment {
    /**
     * Spinner entries by index. MarkStyleSelectionListener treats index 3, "No markings", as
     * switching the other settings off, so this order must stay.
     */
    private static final String[] markingStyles = {"Numbers", "Roman numbers", "Dots", "No markings"};
    SwitchConfig all;
    SwitchConfig minMark;
    SwitchConfig sqAlign;
    SpinnerConfig markStyle;
    ColorConfig textColor;
    SeekbarConfig textSize;
    SeekbarConfig textShadow;
    SeekbarConfig markDist;
    SeekbarConfig minDist;
    SeekbarConfig textWidth;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the only one started here. A canceled pick or any other code leaves
        // the color unchanged, and a missing extra falls back to red.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            int color = data.getIntExtra("color", Color.RED);
            editor.putInt("textColor", color).apply();
            textColor.setColor(color);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.custom_markings, container, false);
        preferences = ((AClockConfig) getActivity()).prefs;
        editor = preferences.edit();
        textSize = (SeekbarConfig) rootView.findViewById(R.id.textSize);
        textShadow = (SeekbarConfig) rootView.findViewById(R.id.textShadow);
        markDist = (SeekbarConfig) rootView.findViewById(R.id.markDist);
        minDist = (SeekbarConfig) rootView.findViewById(R.id.minDist);
        textWidth = (SeekbarConfig) rootView.findViewById(R.id.textWidth);
        markStyle = (SpinnerConfig) rootView.findViewById(R.id.markStyle);
        textColor = (ColorConfig) rootView.findViewById(R.id.textColor);
        all = (SwitchConfig) rootView.findViewById(R.id.all);
        minMark = (SwitchConfig) rootView.findViewById(R.id.minMark);
        sqAlign = (SwitchConfig) rootView.findViewById(R.id.sqAlign);
        textSize.bind(preferences);
        textShadow.bind(preferences);
        markDist.bind(preferences);
        minDist.bind(preferences);
        textWidth.bind(preferences);
        all.bind(preferences);
        minMark.bind(preferences);
        sqAlign.bind(preferences);
        markStyle.bind(getActivity(), preferences, markingStyles);
        textColor.bind(preferences, new TextColorClickListener(this));
        // Listeners are attached only after every control is bound, because they call setActive on
        // the fields assigned above.
        markStyle.setOnIndexSelectedListener(new MarkStyleSelectionListener(this));
        minMark.setOnToggleListener(new MinDistToggleListener(this));
        return rootView;
    }
}
