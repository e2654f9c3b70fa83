/*
 * Splits each gesture between dragging and the children. onInterceptTouchEvent watches gestures
 * that land on a child and takes them over once they pass the slop. onTouchEvent moves the view by
 * the finger's travel and decides at the end whether the gesture was a tap. Both share the down
 * point, the start position and the dragging flag.
 */
package com.dratavan.erban.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A floating bar that the user can drag about inside its parent. A touch that moves further than
 * the touch slop drags the layout; a shorter one reaches the children as a click.
 */
public class DragLayout extends ConstraintLayout {

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Uses raw screen coordinates because the layout itself moves under the finger,
                // and its local coordinates would shift with it.
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true here hands the rest of the gesture to onTouchEvent and sends the children
        // a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                // Reached when no child took the down event; claiming it is needed to receive the
                // moves that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Here any move at all counts as a drag, so only a touch with no move events
                // becomes a click.
                dragging = true;
                // The new position is where the view started plus the finger's travel: starting at
                // x 100 and moving 30 gives 130.
                moveTo(startX + event.getRawX() - downRawX, startY + event.getRawY() - downRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Keeps the layout inside its parent's bounds. */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // In a 1000-wide parent, a 200-wide layout keeps x between 0 and 800; a layout wider
            // than its parent is pinned to 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
