/*
 * Abstract multi-item counterpart of AbstractBaseAdapter: it extends BaseMultiItemQuickAdapter and
 * declares the load-more and up-fetch module interfaces, but not the draggable one.
 */
package com.dratavan.xchat_android_library.adapters;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.BaseUpFetchModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class AbstractBaseMultiItemAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, VH>
        implements LoadMoreModule, UpFetchModule {
    /**
     * 包含多布局ItemType.
     *
     * @param data 数据列表
     */
    public AbstractBaseMultiItemAdapter(List<T> data) {
        super(data);
    }

    /**
     * Starts with no data list; the parent's no-arg constructor runs implicitly.
     */
    public AbstractBaseMultiItemAdapter() {
    }

    /**
     * This binds nothing, so rows stay as inflated unless a subclass overrides convert to fill
     * them for each item type.
     */
    @Override
    protected void convert(VH holder, T item) {

    }


    /**
     * Forwards to the LoadMoreModule default; the next override does the same for UpFetchModule.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
        return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
    }

    @Override
    public BaseUpFetchModule addUpFetchModule(BaseQuickAdapter baseQuickAdapter) {
        return UpFetchModule.super.addUpFetchModule(baseQuickAdapter);
    }
}
