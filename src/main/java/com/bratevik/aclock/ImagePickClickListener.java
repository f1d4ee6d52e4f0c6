package com.bratevik.aclock;

import android.content.Intent;
import android.view.View;

/**
 * Asks for an image for the face background; request code 1 matches FaceFragment.
 */
class ImagePickClickListener implements View.OnClickListener {
    final FaceFragment fragment;

    ImagePickClickListener(FaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, 1);
    }
}
