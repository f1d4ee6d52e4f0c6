/*
 * Shows the top-level customize menu as a list of icons and labels. onAttach requires the host
 * activity to implement IndexCallback and keeps it as listener. onCreateView picks one of two
 * pairs of parallel title and icon arrays and hands item clicks to an ItemClickForwarder built on
 * this fragment. The Wear configuration gets six entries, and every other case gets a seventh,
 * "Below Clock".
 */
package com.bratevik.aclock;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class CustomizeListFragment extends Fragment {
    /**
     * Titles and icons pair by index, so each array must keep the same length and order as its
     * partner.
     */
    public static final String[] titlesWithBelowClock = {"Frame", "Face", "Markings", "Hands", "In-clock widgets", "Preferences", "Below Clock"};
    public static final int[] iconsWithBelowClock = {R.drawable.frame, R.drawable.face, R.drawable.marks, R.drawable.hands, R.drawable.widget, R.drawable.config, R.drawable.widget};
    public static final String[] titles = {"Frame", "Face", "Markings", "Hands", "In-clock widgets", "Preferences"};
    public static final int[] icons = {R.drawable.frame, R.drawable.face, R.drawable.marks, R.drawable.hands, R.drawable.widget, R.drawable.config};
    IndexCallback listener = null;
    ListView listView;
    IconTextAdapter adapter;
    View rootView;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that lacks IndexCallback fails here, at attach time, with a message naming the
        // activity.
        try {
            listener = (IndexCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IndexCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_customize, container, false);
        listView = (ListView) rootView.findViewById(R.id.list);
        // Missing arguments and a false "wear" flag both lead to the seven-entry list.
        if (getArguments() != null) {
            if (getArguments().getBoolean("wear", false)) {
                adapter = new IconTextAdapter(getActivity(), icons, titles);
            } else {
                adapter = new IconTextAdapter(getActivity(), iconsWithBelowClock, titlesWithBelowClock);
            }
        } else {
            adapter = new IconTextAdapter(getActivity(), iconsWithBelowClock, titlesWithBelowClock);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickForwarder(this));
        return rootView;
    }
}
