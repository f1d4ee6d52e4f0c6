/*
 * An ImageView that passes its width spec for both width and height, so both dimensions are
 * measured under the same constraint.
 */
package com.bratevik.aclock;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Square extends ImageView {

    public Square(Context context) {
        super(context);
    }

    public Square(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Square(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument View constructor exists only from API 21, so this constructor must not be
     * called on older devices.
     */
    @TargetApi(21)
    public Square(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is used for both dimensions so the view stays square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
