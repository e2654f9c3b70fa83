/*
 * Holds data-binding adapters that drive a RecyclerView's list and load-more state, plus a
 * SwipeRefreshLayout's refresh listener, from layout attributes. bindRvData expects the
 * RecyclerView to already hold a BaseAdapter. It replaces the list, then sets the load-more state
 * from the error, the newest page and the loading flag.
 */
package com.dratavan.erban.bindadapter;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class RvAdapter {

    @BindingAdapter(requireAll = false, value = {"date", "newData", "isLode", "error", "pageSize", "loadMoreListener"})
    public static <T> void bindRvData(RecyclerView rv, ObservableArrayList<T> datas, ObservableArrayList<?> newData,
                                      boolean isLode,
                                      Throwable throwable, int pageSize,
                                      OnLoadMoreListener loadMoreListener) {
        // The cast requires the RecyclerView's adapter to be a BaseAdapter set before binding
        // runs.
        BaseAdapter adapter = (BaseAdapter) rv.getAdapter();
        if (loadMoreListener != null) {
            adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        }
        // The full list is set before any load-more state, so the rows are current whichever state
        // follows.
        adapter.setNewData(datas);

        // An error takes priority over the other checks and marks load-more as failed.
        if (throwable != null) {
            adapter.getLoadMoreModule().loadMoreFail();
            return;
        }

        // With pageSize 20, a newest page of 15 items ends load-more. An unset pageSize binds as
        // 0, so then only a null newData can end it.
        if (newData == null || newData.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        // The loading state is only completed when isLode is true, and an unset isLode binds as
        // false.
        if (isLode) adapter.getLoadMoreModule().loadMoreComplete();
    }


    @BindingAdapter(requireAll = false, value = {"refreshAction"})
    public static void refresh(SwipeRefreshLayout srl, SwipeRefreshLayout.OnRefreshListener listener) {
        srl.setOnRefreshListener(listener);
    }
}
