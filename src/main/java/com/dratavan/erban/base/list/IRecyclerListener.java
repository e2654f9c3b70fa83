package com.dratavan.erban.base.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * What a BaseRecyclerView asks its page for: layout, adapter, one page of data and the empty
 * state's text and icon.
 */
public interface IRecyclerListener<T, K extends BaseViewHolder> {

    RecyclerView.LayoutManager createLayoutManager();

    CommonAdapter<T, K> createAdapter(Context context);

    Single<List<T>> getSingle(int page, int pageSize);

    String getEmptyTips();

    int getEmptyResId();
}
