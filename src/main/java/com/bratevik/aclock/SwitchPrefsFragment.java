/*
 * Inflates the preferences page and binds its two switch widgets, format and speak, to the host
 * activity's SharedPreferences.
 */
package com.bratevik.aclock;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevik.aclock.utils.SwitchConfig;

public class SwitchPrefsFragment extends Fragment {

    SwitchConfig formatSwitch, speakSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pref_fragment, container, false);

        // Casts the host activity, so this fragment works only inside AClockConfig.
        SharedPreferences prefs = ((AClockConfig) getActivity()).prefs;

        formatSwitch = (SwitchConfig) rootView.findViewById(R.id.format);
        speakSwitch = (SwitchConfig) rootView.findViewById(R.id.speak);

        formatSwitch.bind(prefs);
        speakSwitch.bind(prefs);

        return rootView;
    }
}
