package com.dratavan.xchat_android_library.list;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that never scrolls itself, for lists laid out in full inside another view.
 */
public class NoScrollingGridLayoutManager extends GridLayoutManager {

    public NoScrollingGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
