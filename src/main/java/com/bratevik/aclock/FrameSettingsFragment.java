/*
 * Builds the frame settings page from ConfigRow views that each read and write their own
 * preference key. The colour row hands taps to FrameColorClickListener, and the picked colour
 * comes back through onActivityResult. That method stores the colour and repaints the swatch.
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
import com.bratevik.aclock.utils.SwitchConfig;

/**
 * Settings page for the frame around the dial: shown or not, its colour, width and shadow.
 */
public class FrameSettingsFragment extends Fragment {
    /**
     * Taken from the host AClockConfig in onCreateView, so it is null until the view exists.
     */
    SharedPreferences preferences;
    /**
     * One editor kept for the colour result. Each put is applied at once.
     */
    SharedPreferences.Editor editor;
    /**
     * Kept so onActivityResult can repaint the swatch without searching the view tree again.
     */
    ColorConfig frameColor;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is FrameColorClickListener's colour pick.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Red is used only if the result carries no "color" extra.
            int color = data.getIntExtra("color", Color.RED);
            // The colour is saved before the swatch is repainted, so anything reading the
            // preference afterwards sees the new value.
            editor.putInt("frameColor", color).apply();
            frameColor.setColor(color);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frame_settings, container, false);
        // The host activity must be an AClockConfig.
        preferences = ((AClockConfig) getActivity()).prefs;
        editor = preferences.edit();
        // Looked up before the other rows but bound last. It is bound only after the switch and
        // both sliders have loaded their stored values.
        frameColor = (ColorConfig) rootView.findViewById(R.id.frameColor);
        ((SwitchConfig) rootView.findViewById(R.id.frame)).bind(preferences);
        ((SeekbarConfig) rootView.findViewById(R.id.frameSize)).bind(preferences);
        ((SeekbarConfig) rootView.findViewById(R.id.frameShadow)).bind(preferences);
        frameColor.bind(preferences, new FrameColorClickListener(this));
        return rootView;
    }
}
