/*
 * Concrete single-layout adapter using BaseViewHolder; both constructors forward to
 * AbstractBaseAdapter.
 */
package com.dratavan.xchat_android_library.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BaseRecyclerViewAdapter<T> extends AbstractBaseAdapter<T, BaseViewHolder> {


    public BaseRecyclerViewAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseRecyclerViewAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Binds nothing; subclasses override convert to fill each row from its item.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, T t) {

    }
}
