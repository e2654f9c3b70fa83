/*
 * Horizontal scroller that reveals a fixed-width right panel and snaps fully open or shut on
 * release. On first measure it takes the second child of its LinearLayout content as the panel,
 * sets the panel to 63 dp and measures again so the new width counts.
 */
package com.dratavan.erban.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import screen.ScreenUtils;

public class SliddingView extends HorizontalScrollView {

    private boolean initialized;
    private int maxOffset;
    private LinearLayout content;
    private View rightPanel;

    public SliddingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!initialized) {
            content = (LinearLayout) getChildAt(0);
            rightPanel = content.getChildAt(1);
            maxOffset = ScreenUtils.dpToPx(getContext(), 63.0);
            rightPanel.getLayoutParams().width = maxOffset;
            initialized = true;
            // Measuring a second time makes the scroll range include the panel's new width.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            int scrollX = getScrollX();
            // Opens if dragged at least halfway: with a 126 px panel, release at 63 px or more
            // opens it. ACTION_UP is consumed, so the default fling never runs.
            if (scrollX >= maxOffset / 2) {
                smoothScrollTo(maxOffset, 0);
            } else {
                smoothScrollTo(0, 0);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
