/*
 * Edit text that clears its own contents when a tap ends over the area of its right compound
 * drawable, but only while setEmpty_content(true) is in effect; setCompoundDrawables records the
 * right drawable that onTouchEvent later uses for the hit test.
 */
package com.solnobex.android.asmr.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {

    int[] location;
    private Drawable      rightDrawable;
    private Rect          bounds;
    private boolean emptyContent;
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        rightDrawable = null;
        bounds = null;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rightDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            bounds = rightDrawable.getBounds();
            int x = (int) event.getX();
            if (location == null) {
                location = new int[2];
                getLocationInWindow(location);
            }
            // The hit zone reaches three drawable widths in from the right edge: with a 600 px
            // wide view and a 40 px drawable, any x above 480 counts.
            if (x > getWidth() - bounds.width()*3) {
                if(emptyContent) {
                    this.setText("");
                    // Rewriting the event to a cancel before the superclass sees it keeps this tap
                    // from being handled as a normal release.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // A null right drawable leaves the previously stored one in place.
        if (right != null) {
            rightDrawable = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setEmpty_content(boolean empty_content) {
        this.emptyContent = empty_content;
    }

    protected MyEditText() {
        super(null);
    }
}
