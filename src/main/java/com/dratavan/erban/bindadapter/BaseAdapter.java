/*
 * Fills each RecyclerView row through data binding: every row's binding receives its item under
 * the variable id brid. onItemViewHolderCreated creates the binding when a holder is made. convert
 * then sets the variable and flushes it, so the row shows the new item at once rather than on the
 * next frame.
 */
package com.dratavan.erban.bindadapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class BaseAdapter<T> extends BaseRecyclerViewAdapter<T> {
    private int brid;
    @Nullable
    private int[] clickIds;

    public BaseAdapter(@LayoutRes int layoutResId, int brid) {
        this(layoutResId, brid, null);
    }

    public BaseAdapter(@LayoutRes int layoutResId, int brid, @Nullable int[] clickIds) {
        super(layoutResId);
        this.clickIds = clickIds;
        this.brid = brid;
    }


    /**
     * executePendingBindings forces the binding to update now, so a recycled row never briefly
     * shows the previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.getBinding().setVariable(brid, item);
        helper.getBinding().executePendingBindings();
    }

    /**
     * convert calls getBinding() on the holder, and binding the item view here at creation is what
     * gives it a binding to return.
     */
    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        //这里必须绑定
        DataBindingUtil.bind(viewHolder.itemView);
    }

}
