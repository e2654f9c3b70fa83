package com.dratavan.erban.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the adapter changing while a layout pass runs: the
 * "Inconsistency detected" IndexOutOfBoundsException RecyclerView throws then is caught and the
 * pass is skipped; the next pass lays the list out again.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Predictive animations replay stale positions, the usual source of the inconsistency.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
