/*
 * Generic base for BaseQuickAdapter subclasses that declares the LoadMoreModule, UpFetchModule and
 * DraggableModule interfaces, so every concrete adapter built on it carries all three module
 * types.
 */
package com.dratavan.xchat_android_library.adapters;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.BaseUpFetchModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * <p> 自定义的Adapter
 */

public abstract class AbstractBaseAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH>
        implements LoadMoreModule, UpFetchModule, DraggableModule {
    /**
     * Both constructors pass the item layout, and the optional initial list, straight to
     * BaseQuickAdapter.
     */
    public AbstractBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AbstractBaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }


    /**
     * Each add*Module override only forwards to the interface's default implementation, so the
     * adapter behaves exactly as that default; a subclass that needs its own module setup
     * overrides these.
     */
    @Override
    public BaseDraggableModule addDraggableModule(BaseQuickAdapter baseQuickAdapter) {
        return DraggableModule.super.addDraggableModule(baseQuickAdapter);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
        return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
    }

    @Override
    public BaseUpFetchModule addUpFetchModule(BaseQuickAdapter baseQuickAdapter) {
        return UpFetchModule.super.addUpFetchModule(baseQuickAdapter);
    }

}
