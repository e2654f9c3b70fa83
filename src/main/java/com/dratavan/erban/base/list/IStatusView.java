package com.dratavan.erban.base.list;

/**
 * Layouts of a list's status rows.
 */
public interface IStatusView {

    int getStartLoadingView();

    int getNetErrorView();

    int getEmptyView();

    int getLoadMoreView();
}
