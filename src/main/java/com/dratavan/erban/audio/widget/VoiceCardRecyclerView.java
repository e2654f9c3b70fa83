package com.dratavan.erban.audio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for the swipeable voice cards: while a finger is on a card the parents may not
 * take the gesture over, so a sideways swipe is not lost to a scrolling page.
 */
public class VoiceCardRecyclerView extends RecyclerView {

    /** The canvas of the last draw pass, for a card swiped by code to be drawn on. */
    private Canvas canvas;

    public VoiceCardRecyclerView(@NonNull Context context) {
        super(context);
    }

    public VoiceCardRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceCardRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        canvas = c;
    }

    public Canvas getCanvas() {
        return canvas;
    }
}
