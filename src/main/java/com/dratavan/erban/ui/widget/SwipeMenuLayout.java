/*
 * Lays its children out in one row and swipes by scrolling its own content with scrollTo, so the
 * scroll offset is the only open or closed state. onInterceptTouchEvent watches each gesture from
 * its down event and claims it once it becomes a mostly horizontal drag past the touch slop.
 * onTouchEvent then moves the offset between 0 and the menu width and snaps it on release; the
 * down, last and swiping fields carry one gesture across both handlers.
 */
package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content, as wide as the row, and whose other children are
 * menu buttons laid to its right, off screen. Swiping the row left slides the buttons in; past half
 * their width it stays open, otherwise it closes again.
 */
public class SwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean swiping;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                // The content is forced to the row's exact width, while menu children measure at
                // their own natural width.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The height is the tallest visible child, fitted to the parent's height spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child starts where the previous one ended, so the menu sits past the right edge
            // until scrolled.
            child.layout(left, 0, left + child.getMeasuredWidth(), getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /**
     * Total width of the visible children after the first. It is 0 when there are none, and then
     * no swipe starts.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // With an 8px slop, a move 20px left and 5px down starts a swipe, but 20px left
                // and 30px down does not, which leaves vertical scrolling to the list. The parent
                // is then kept from intercepting for the rest of the gesture.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && menuWidth() > 0) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset grows by how far the finger moved left since the last event and is
                // clamped to the range 0 to the menu width. With a 200px menu at 190, a further
                // 30px drag stops at 200.
                int scroll = (int) (getScrollX() + lastX - event.getX());
                scrollTo(Math.max(0, Math.min(scroll, menuWidth())), 0);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open past half: with a 200px menu, release at 101 opens to 200 and at 100
                // closes to 0.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                // A tap that never became a swipe and stayed within the slop counts as a click on
                // the row; a cancel never clicks.
                if (!swiping && Math.abs(event.getX() - downX) <= touchSlop && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                swiping = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
