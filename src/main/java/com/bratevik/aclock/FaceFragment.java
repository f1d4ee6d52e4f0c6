package com.bratevik.aclock;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevik.aclock.utils.ColorConfig;
import com.bratevik.aclock.utils.SpinnerConfig;
import com.bratevik.aclock.utils.SwitchConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Settings page for the dial: its colour, transparency, shape, kind of dial and background image.
 */
public class FaceFragment extends Fragment {
    /**
     * Indexes match faceShape 0 to 2 in AClockApp.drawFace.
     */
    private static final String[] faceShapes = {"Round", "Square", "Rounded square"};
    /**
     * Indexes match special 0 to 2 in AClockApp.drawAlternateClock.
     */
    private static final String[] dials = {"Normal", "Anticlockwise", "24 hour"};
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ColorConfig dialColor;
    /**
     * Active only once this mode's image file exists, so that no draw or sync reads a missing one.
     */
    SwitchConfig imageBG;
    /**
     * BG_Wear.png in wear mode, else BG.png; set again on saving, since the picker stops
     * AClockConfig, whose onStop points AClockApp.backgroundPath back at BG.png.
     */
    String imagePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        // Request code 0 is DialColorClickListener's colour pick, 1 is ImagePickClickListener's
        // image, saved 500x500 where the clock reads its background.
        if (requestCode == 0) {
            int color = data.getIntExtra("color", Color.BLACK);
            editor.putInt("dialColor", color).apply();
            dialColor.setColor(color);
        } else if (requestCode == 1) {
            try {
                InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                Bitmap image = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), 500, 500, true);
                in.close();
                AClockApp.backgroundPath = imagePath;
                FileOutputStream out = new FileOutputStream(imagePath);
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                AClockApp.backgroundBitmap = null;
                imageBG.setActive(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.face_settings, container, false);
        // The host activity must be an AClockConfig.
        preferences = ((AClockConfig) getActivity()).prefs;
        editor = preferences.edit();
        // The watch's image is kept apart from the widget's.
        boolean wear = getArguments() != null && getArguments().getBoolean("wear", false);
        AClockApp.backgroundPath = imagePath = getActivity().getFilesDir().getPath() + (wear ? "/BG_Wear.png" : "/BG.png");
        AClockApp.backgroundBitmap = null;
        dialColor = (ColorConfig) rootView.findViewById(R.id.dialColor);
        dialColor.bind(preferences, new DialColorClickListener(this));
        ((SwitchConfig) rootView.findViewById(R.id.transparent)).bind(preferences);
        imageBG = (SwitchConfig) rootView.findViewById(R.id.imageBG);
        imageBG.bind(preferences);
        imageBG.setActive(new File(imagePath).exists());
        ((SpinnerConfig) rootView.findViewById(R.id.faceShape)).bind(getActivity(), preferences, faceShapes);
        ((SpinnerConfig) rootView.findViewById(R.id.special)).bind(getActivity(), preferences, dials);
        rootView.findViewById(R.id.pickImage).setOnClickListener(new ImagePickClickListener(this));
        return rootView;
    }
}
