package com.bratevik.aclock;

class MarkStyleSelectionListener implements IndexCallback {
    final MarkingsFragment fragment;

    MarkStyleSelectionListener(MarkingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int index) {
        // Index 3 is "No markings", which makes the other marking settings inactive
        boolean isSelected = true;
        // Any index other than 3 leaves the controls active.
        if (index == 3)
            isSelected = false;
        fragment.textColor.setActive(isSelected);
        fragment.textSize.setActive(isSelected);
        fragment.textShadow.setActive(isSelected);
        fragment.markDist.setActive(isSelected);
        // Minute-mark distance also needs minute marks on, as MinDistToggleListener keeps it.
        fragment.minDist.setActive(isSelected && fragment.preferences.getBoolean("minMarks", false));
        fragment.textWidth.setActive(isSelected);
        fragment.all.setActive(isSelected);
        fragment.minMark.setActive(isSelected);
        fragment.sqAlign.setActive(isSelected);
    }
}
