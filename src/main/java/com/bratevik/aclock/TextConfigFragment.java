/*
 * Configures the text shown beneath the clock: three info-line spinners, a date format spinner,
 * the text color and, on Jelly Bean and up, the text size. onCreateView binds each widget to the
 * host AClockConfig's preferences. Choosing the color launches ColorList through
 * BelowTextColorClickListener, and onActivityResult stores the returned color and updates the
 * swatch.
 */
package com.bratevik.aclock;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevik.aclock.utils.ColorConfig;
import com.bratevik.aclock.utils.SeekbarConfig;
import com.bratevik.aclock.utils.SpinnerConfig;

public class TextConfigFragment extends Fragment {

    /**
     * Shared by all three line spinners.
     */
    private static final String infoLabels[] = {"None", "Time", "Date", "Day", "Battery level"};

    /**
     * Sample renderings for the date spinner: 18 entries in the same order as dateFormatCodes.
     */
    private static final String dateExamples[] = {
            "31-12-2000", "Sun 31-12-2000",
            "12-31-2000", "Sun 12-31-2000",
            "2000-12-31", "Sun 2000-12-31",
            "31-12", "Sunday 31-12", "Sun 31-12",
            "12-31", "Sunday 12-31", "Sun 12-31",
            "Dec 31 2000", "Sun Dec 31 2000",
            "31 Dec 2000", "Sun 31 Dec 2000",
            "December 31", "31 December"};

    /**
     * Package-visible so DateFormatListener can map the spinner index to a code; it must keep the
     * same length and order as dateExamples.
     */
    static final String dateFormatCodes[] = {
            "d-m-y", "n d-m-y",
            "m-d-y", "n m-d-y",
            "y-m-d", "n y-m-d",
            "d-m", "N d-m", "n d-m",
            "m-d", "N m-d", "n m-d",
            "w d y", "n w d y",
            "d w y", "n d w y",
            "W d", "d W"};

    SpinnerConfig line1Spinner, line2Spinner, line3Spinner, dateFormatSpinner;

    ColorConfig textColorConfig;
    SeekbarConfig textSizeSeekbar;

    SharedPreferences prefs;
    /**
     * Created once in onCreateView and reused by onActivityResult.
     */
    SharedPreferences.Editor prefsEditor;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the text color picker started from BelowTextColorClickListener; a
        // cancelled pick leaves the color unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // White is used only if the result lacks a color extra.
            int color = data.getIntExtra("color", Color.WHITE);
            prefsEditor.putInt("btextColor", color).apply();
            textColorConfig.setColor(color);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.config_text, container, false);

        line1Spinner = (SpinnerConfig) rootView.findViewById(R.id.l1);
        line2Spinner = (SpinnerConfig) rootView.findViewById(R.id.l2);
        line3Spinner = (SpinnerConfig) rootView.findViewById(R.id.l3);

        dateFormatSpinner = (SpinnerConfig) rootView.findViewById(R.id.dformat);
        textColorConfig = (ColorConfig) rootView.findViewById(R.id.btextColor);

        // prefs and prefsEditor are assigned here, before the binds below and before
        // onActivityResult can use the editor.
        prefs = ((AClockConfig) getActivity()).prefs;
        prefsEditor = prefs.edit();

        line1Spinner.bind(getActivity(), prefs, infoLabels);
        line2Spinner.bind(getActivity(), prefs, infoLabels);
        line3Spinner.bind(getActivity(), prefs, infoLabels);
        dateFormatSpinner.bind(getActivity(), prefs, dateExamples);

        textColorConfig.bind(prefs, new BelowTextColorClickListener(this));

        // Below Jelly Bean the size seek bar is left unbound and textSizeSeekbar stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textSizeSeekbar = (SeekbarConfig) rootView.findViewById(R.id.btextSize);
            textSizeSeekbar.bind(prefs);
        }

        // Adds the write of the chosen format code under dFormat through DateFormatListener.
        dateFormatSpinner.setOnIndexSelectedListener(new DateFormatListener(this));

        return rootView;
    }


}
