/*
 * RecyclerView whose own touch handling is switched off, so users cannot drag-scroll it directly
 * and touches it does not consume go to its parent.
 */
package com.dratavan.erban.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class InterceptRecyclerView extends RecyclerView{
    public InterceptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
