/*
 * Saves the format code at the chosen spinner index as dFormat; index n of dateExamples and of
 * dateFormatCodes describe the same format.
 */
package com.bratevik.aclock;

class DateFormatListener implements IndexCallback {
    final TextConfigFragment fragment;

    DateFormatListener(TextConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int id) {
        fragment.prefs.edit().putString("dFormat", TextConfigFragment.dateFormatCodes[id]).apply();
    }
}
