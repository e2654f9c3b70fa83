/*
 * Spreads a fixed horizontal gap between the columns of a GridLayoutManager. It adds no outer
 * margin and no offset for items that span the full row.
 */
package com.dratavan.erban.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecommendThreeNModelDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public RecommendThreeNModelDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // With no layout manager, or with one that is not a grid, the offsets stay as set by
        // super.
        if (parent.getLayoutManager() == null) return;

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int position = parent.getChildAdapterPosition(view);
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            // Column is the span index from the lookup, so full-span items before a cell do not
            // shift it.
            int column = layoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
            // Items spanning the whole row get zero offsets on all sides.
            if (layoutManager.getSpanSizeLookup().getSpanSize(position) == spanCount) {
                outRect.set(0, 0, 0, 0);
            } else {
                applyColumnOffsets(outRect, column, spanCount);
            }
        }

    }

    private void applyColumnOffsets(Rect outRect, int column, int spanCount) {
        // The right share of one column plus the left share of the next add up to spacing. With
        // spacing 30 and spanCount 3, column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // and column 2 gets 20 and 0. Each inner gap is then 30 and the outer edges are 0. Integer
        // division can make a gap a pixel short when spacing is not divisible by spanCount.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing * (spanCount - 1 - column) / spanCount;
    }

}
