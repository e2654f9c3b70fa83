// Stand-in for com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder of the NetEase IM
// UI kit: the binder of one item type of a BaseMultiItemQuickAdapter; the adapter makes one per type
// (constructor taking the adapter) and calls convert for each item of that type.
package com.netease.nim.uikit.common.ui.recyclerview.holder;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewHolder<T extends RecyclerView.Adapter, V extends RecyclerView.ViewHolder, K> {
    private final T adapter;

    public RecyclerViewHolder(T adapter) {
        this.adapter = adapter;
    }

    public T getAdapter() {
        return adapter;
    }

    public abstract void convert(V holder, K data, int position, boolean isScrolling);
}
