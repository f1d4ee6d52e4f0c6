/*
 * Configures the clock's widget and its border: info and border-shape spinners, six seek bars and
 * two color choosers, all bound to the host AClockConfig's preferences. The choosers open
 * ColorList under request code 0 for the widget color and 1 for the border color. onActivityResult
 * writes the returned color to wColor or borderColor and updates the matching swatch.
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

public class WidgetConfigFragment extends Fragment {

    SpinnerConfig widgetInfoSpinner, borderShapeSpinner;
    /**
     * Kept in fields so onActivityResult can show the newly picked color.
     */
    ColorConfig widgetColor, borderColor;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    private final static String infoLabels[] = {"None", "Time", "Date", "Day", "Battery"};

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick changes nothing for either request code.
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == 0) {
            // Red is used only when the result has no color extra.
            int color = data.getIntExtra("color", Color.RED);
            prefsEditor.putInt("wColor", color).apply();
            widgetColor.setColor(color);
        } else if (requestCode == 1) {
            int color = data.getIntExtra("color", Color.RED);
            prefsEditor.putInt("borderColor", color).apply();
            borderColor.setColor(color);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final String borderShapes[];

        // Rounded Box is offered only on Lollipop and up, so No frame sits at position 3 there and
        // at position 2 below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            borderShapes = new String[]{"Round", "Box", "Rounded Box", "No frame"};
        } else {
            borderShapes = new String[]{"Round", "Box", "No frame"};
        }
        View rootView = inflater.inflate(R.layout.config_widgets, container, false);

        // prefsEditor is created here and reused by onActivityResult.
        prefs = ((AClockConfig) getActivity()).prefs;
        prefsEditor = prefs.edit();

        widgetInfoSpinner = (SpinnerConfig) rootView.findViewById(R.id.widgetInfo);
        borderShapeSpinner = (SpinnerConfig) rootView.findViewById(R.id.borderShape);

        ((SeekbarConfig) rootView.findViewById(R.id.widget1Angle)).bind(prefs);
        ((SeekbarConfig) rootView.findViewById(R.id.widget1Dist)).bind(prefs);
        ((SeekbarConfig) rootView.findViewById(R.id.widgetWidth)).bind(prefs);
        ((SeekbarConfig) rootView.findViewById(R.id.widgetSize)).bind(prefs);
        ((SeekbarConfig) rootView.findViewById(R.id.widgetShadow)).bind(prefs);
        ((SeekbarConfig) rootView.findViewById(R.id.borderWidth)).bind(prefs);

        widgetColor = (ColorConfig) rootView.findViewById(R.id.widgetColor);
        borderColor = (ColorConfig) rootView.findViewById(R.id.borderColor);

        widgetInfoSpinner.bind(getActivity(), prefs, infoLabels);
        borderShapeSpinner.bind(getActivity(), prefs, borderShapes);
        // Each listener gets this fragment, so its pick comes back to this fragment's
        // onActivityResult.
        widgetColor.bind(prefs, new WidgetColorClickListener(this));
        borderColor.bind(prefs, new BorderColorClickListener(this));

        return rootView;
    }
}
