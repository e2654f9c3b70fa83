package com.dratavan.xchat_android_library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The constraint layout that the home blocks are built on; their shape (corners and fill) is the
 * background their layout gives them.
 */
public class ShapeConstrainLayout extends ConstraintLayout {

    public ShapeConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
