package com.dratavan.erban.base.list;

/**
 * Fills a header row once its holder is bound.
 */
public interface IHeaderHolderListener {
    void onViewHolder(BaseViewHolder holder);
}
