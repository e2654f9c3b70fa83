/*
 * Abstract RecyclerView adapter that hands holder creation to createItemView and binding to
 * bindItemView, casting each holder to the subclass type T before binding.
 */
package com.dratavan.erban.ui.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 需要使用列表的调用下面的API
 */
public abstract class BaseListAdapter<T extends RecyclerView.ViewHolder, B> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<B> items;

    @Override
    public int getItemCount() {
        // A null list counts as an empty adapter rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first three positions get their own view types (0 → 1, 1 → 2, 2 → 3); every
        // later position shares type 4, so position 7 gives 4, and that value reaches
        // createItemView as viewType.
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 2;
        } else if (position == 2) {
            return 3;
        }
        return 4;
    }

    /**
     * 填充view
     */
    public abstract void bindItemView(T baseViewHolder, int position);

    /**
     * 创建view
     */
    public abstract T createItemView(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            throw new IllegalArgumentException("holder is null !!!");
        }
        // The unchecked cast holds because onCreateViewHolder returns holders built by
        // createItemView, which are of type T.
        bindItemView((T) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }
}
