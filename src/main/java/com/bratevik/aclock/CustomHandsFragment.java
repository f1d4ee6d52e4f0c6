/*
 * Lets the user set the color, width, length and shadow of the hour, minute and second hands.
 * onCreateView takes the preferences of the hosting AClockConfig and binds nine seekbars and three
 * color pickers to them. Each picker gets a listener that starts ColorList under its own request
 * code: 0 for hours, 1 for minutes and 2 for seconds. onActivityResult maps that code back to a
 * preference key, saves the color and repaints that picker, so it depends on the fields that
 * onCreateView fills.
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
import android.widget.LinearLayout;

import com.bratevik.aclock.utils.ColorConfig;
import com.bratevik.aclock.utils.SeekbarConfig;

public class CustomHandsFragment extends Fragment {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ColorConfig minColor;
    ColorConfig hrColor;
    ColorConfig secColor;

    /**
     * Only RESULT_OK is handled, so a canceled pick changes nothing. A missing "color" extra falls
     * back to red, and request codes other than 0, 1 and 2 are ignored. apply() writes the
     * preference asynchronously, while setColor updates the shown swatch at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            int color = data.getIntExtra("color", Color.RED);
            if (requestCode == 0) {
                editor.putInt("hrHandColor", color).apply();
                hrColor.setColor(color);
            } else if (requestCode == 1) {
                editor.putInt("minHandColor", color).apply();
                minColor.setColor(color);
            } else if (requestCode == 2) {
                editor.putInt("secHandColor", color).apply();
                secColor.setColor(color);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.custom_hands, container, false);
        // The hosting activity must be an AClockConfig, or this cast throws.
        preferences = ((AClockConfig) getActivity()).prefs;
        editor = preferences.edit();
        minColor = (ColorConfig) rootView.findViewById(R.id.minColor);
        hrColor = (ColorConfig) rootView.findViewById(R.id.hrColor);
        secColor = (ColorConfig) rootView.findViewById(R.id.secColor);
        SeekbarConfig minWidth = (SeekbarConfig) rootView.findViewById(R.id.minWidth);
        SeekbarConfig hrWidth = (SeekbarConfig) rootView.findViewById(R.id.hrWidth);
        SeekbarConfig secWidth = (SeekbarConfig) rootView.findViewById(R.id.secWidth);
        SeekbarConfig minLength = (SeekbarConfig) rootView.findViewById(R.id.minLength);
        SeekbarConfig hrLength = (SeekbarConfig) rootView.findViewById(R.id.hrLength);
        SeekbarConfig secLength = (SeekbarConfig) rootView.findViewById(R.id.secLength);
        SeekbarConfig minShadow = (SeekbarConfig) rootView.findViewById(R.id.minShadow);
        SeekbarConfig hrShadow = (SeekbarConfig) rootView.findViewById(R.id.hrShadow);
        SeekbarConfig secShadow = (SeekbarConfig) rootView.findViewById(R.id.secShadow);
        minWidth.bind(preferences);
        hrWidth.bind(preferences);
        secWidth.bind(preferences);
        minLength.bind(preferences);
        hrLength.bind(preferences);
        secLength.bind(preferences);
        minShadow.bind(preferences);
        hrShadow.bind(preferences);
        secShadow.bind(preferences);
        // Each listener holds this fragment and calls startActivityForResult on it, so the picked
        // color comes back to onActivityResult here.
        minColor.bind(preferences, new MinHandColorClickListener(this));
        hrColor.bind(preferences, new HrHandColorClickListener(this));
        secColor.bind(preferences, new SecHandColorClickListener(this));
        // The four views from index 8 on are removed only when arguments exist and "wear" is
        // false. With no arguments, or with wear set, they stay in the layout.
        if (getArguments() != null && !getArguments().getBoolean("wear", false)) {
            LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.handsLayout);
            layout.removeViews(8, 4); //Hide the Wear-only settings outside the Wear configuration
        }
        return rootView;
    }
}
