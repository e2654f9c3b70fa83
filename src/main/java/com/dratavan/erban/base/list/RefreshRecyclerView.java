/*
 * Supplies the status-row layouts and the page size that BaseRecyclerView asks its subclass for,
 * so each page only has to supply data and row binding.
 */
package com.dratavan.erban.base.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnobex.android.asmr.R;

/**
 * The app's paged list view: BaseRecyclerView with the app's status rows (loading, the
 * no-data page, the network error page) and pages of 20.
 */
public class RefreshRecyclerView<E, T, K extends BaseViewHolder> extends BaseRecyclerView<E, T, K> {

    private static final int PAGE_SIZE = 20;

    public RefreshRecyclerView(@NonNull Context context) {
        super(context);
    }

    public RefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IStatusView createStatus() {
        // Returns a new instance on every call. The first-load and load-more rows share one
        // layout, and the empty state uses the same large-icon no-data layout that ReloadFragment
        // fills with its failure icon.
        return new IStatusView() {
            @Override
            public int getStartLoadingView() {
                return R.layout.loading_more_layout;
            }

            @Override
            public int getNetErrorView() {
                return R.layout.fragment_network_error;
            }

            @Override
            public int getEmptyView() {
                return R.layout.fragment_no_data_large_iv;
            }

            @Override
            public int getLoadMoreView() {
                return R.layout.loading_more_layout;
            }
        };
    }

    @Override
    public int getDefalutPageSize() {
        // The page size this subclass gives BaseRecyclerView: 20 items.
        return PAGE_SIZE;
    }
}
