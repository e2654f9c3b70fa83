/*
 * Concrete multi-item adapter that fixes the view holder type to BaseViewHolder so it can be
 * instantiated directly; both constructors only forward to AbstractBaseMultiItemAdapter.
 */
package com.dratavan.xchat_android_library.adapters;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * <p> 支持多布局的adapter
 */
public class BaseMultiItemRecyclerViewAdapter<T extends MultiItemEntity> extends AbstractBaseMultiItemAdapter<T, BaseViewHolder> {

    public BaseMultiItemRecyclerViewAdapter() {
        super();
    }

    public BaseMultiItemRecyclerViewAdapter(List<T> data) {
        super(data);
    }
}
