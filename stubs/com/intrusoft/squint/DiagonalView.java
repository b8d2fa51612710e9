package com.intrusoft.squint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the Squint library's DiagonalView, which no registry here serves. It is a plain
 * ImageView (so the cover shows uncut) with the one member FancyAboutPage calls.
 */
public class DiagonalView extends ImageView {

    public DiagonalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTintColor(int tintColor) {
        setColorFilter(tintColor);
    }
}
