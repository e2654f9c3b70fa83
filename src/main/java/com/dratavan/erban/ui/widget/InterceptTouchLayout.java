package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <p> 横向滑动时不拦截触摸事件的容器 </p>
 */
public class InterceptTouchLayout extends FrameLayout {

    private int touchSlop;
    private float downY;
    private float downX;
    /**
     * Set once the current gesture is recognised as a horizontal drag. It is reset on DOWN, UP and
     * CANCEL.
     */
    private boolean intercepting;

    public InterceptTouchLayout(@NonNull Context contex, @Nullable AttributeSet attrs) {
        super(contex, attrs);
        touchSlop = ViewConfiguration.get(contex).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the gesture is known to be horizontal, later moves are not re-measured.
                if (intercepting) {
                    return false;
                }
                float moveY = ev.getY();
                float moveX = ev.getX();
                float dx = Math.abs(moveX - downX);
                float dy = Math.abs(moveY - downY);
                // A drag is horizontal when it passes the touch slop and moves more sideways than
                // vertically. For example, with a slop of 8, dx 20 and dy 5 qualify. Returning
                // false leaves the events with the children.
                if (dx > touchSlop && dx > dy) {
                    intercepting = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                intercepting = false;
                break;
            case MotionEvent.ACTION_UP:
                intercepting = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
