package com.dratavan.erban.base.list;

import androidx.annotation.LayoutRes;

/**
 * A header row of a BaseRecyclerView: its layout and who fills it.
 */
public class Header {

    @LayoutRes
    public final int layoutId;
    public final IHeaderHolderListener listener;

    public Header(@LayoutRes int layoutId, IHeaderHolderListener listener) {
        this.layoutId = layoutId;
        this.listener = listener;
    }
}
