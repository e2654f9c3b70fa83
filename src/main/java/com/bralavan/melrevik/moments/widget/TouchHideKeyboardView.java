/*
 * A ConstraintLayout that hides the soft keyboard whenever it dispatches a touch event and its
 * context is an Activity. The event then goes on to the children as usual.
 */
package com.bralavan.melrevik.moments.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.keyboard.KeyboardUtils;

public class TouchHideKeyboardView extends ConstraintLayout {
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Runs for every dispatched event, including moves and ups, before any child sees it.
        if (getContext() instanceof Activity) {
            KeyboardUtils.hideKeyboard((Activity) getContext());
        }

        return super.dispatchTouchEvent(ev);
    }

    protected TouchHideKeyboardView() {
        super(null);
    }

    public TouchHideKeyboardView(Context context) {
        super(context);
    }

    public TouchHideKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
