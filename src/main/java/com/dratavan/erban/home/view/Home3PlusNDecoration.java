/*
 * Adds horizontal spacing around items in a grid list backed by HomeFragmentAdapter, reading each
 * item's divider value either as its column or as a special mode. Vertical offsets are always
 * zero, and lists with another layout manager or adapter get no offsets from this decoration.
 */
package com.dratavan.erban.home.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.home.adapter.HomeFragmentAdapter;
import com.dratavan.xchat_android_core.home.bean.HomeItem;

/**
 * 三加n小模型间距分割器（3+n模型）
 */
public class Home3PlusNDecoration extends RecyclerView.ItemDecoration {

    private int spacing;    // 元素间间隔padding

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) layoutManager;
        if (!(parent.getAdapter() instanceof HomeFragmentAdapter)) {
            return;
        }
        HomeFragmentAdapter adapter = (HomeFragmentAdapter) parent.getAdapter();
        final int pos = parent.getChildAdapterPosition(view);
        // Positions outside the adapter data, such as the -1 a view gets while it is being
        // removed, get zero offsets.
        if (pos < 0 || pos >= adapter.getData().size()) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Column -3 gives no gap, other negatives give a full gap on both sides, and zero or more
        // use the even-split grid rule: with spacing 30 and 3 spans, columns 0, 1 and 2 get
        // left/right 30/10, 20/20 and 10/30.
        int column = ((HomeItem) adapter.getData().get(pos)).getDividerDesc();
        int left;
        int right;
        if (column == -3) {  // 0个间距
            left = 0;
            right = 0;
        } else if (column >= 0) {
            left = this.spacing - column * this.spacing / grid.getSpanCount();
            right = this.spacing * (column + 1) / grid.getSpanCount();
        } else {
            left = this.spacing;
            right = this.spacing;
        }
        outRect.set(left, 0, right, 0);
    }
}
