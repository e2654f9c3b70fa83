/*
 * Swipe-refresh container that stops intercepting a gesture once it turns mainly horizontal, so a
 * horizontally scrolling child keeps getting those moves; every other event goes through the
 * normal SwipeRefreshLayout interception.
 */
package com.solnobex.android.asmr.widget;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private boolean intercepting;
    private float downX;
    private float downY;

    private int touchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch slop is read again at each down, and the flag is reset so each gesture
                // starts fresh.
                touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                downY = event.getY();
                downX = event.getX();
                intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (intercepting) {
                    return false;
                }
                float curY = event.getY();
                float curX = event.getX();
                float xV = Math.abs(curX - downX);
                float yV = Math.abs(curY - downY);
                // Down at (0,0) and a move to (30,10) with slop 16: 30 > 16 and 30 > 10, so the
                // flag latches and every later move of this gesture returns false without reaching
                // the superclass.
                if (xV > touchSlop && xV > yV) {
                    intercepting = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepting = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                intercepting = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    protected MySwipeRefreshLayout() {
        super(null);
    }

}
