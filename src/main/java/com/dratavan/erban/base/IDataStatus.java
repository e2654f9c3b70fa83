package com.dratavan.erban.base;

import android.view.View;

/**
 * Status pages a host (activity or fragment) shows in its R.id.status_layout container: loading,
 * no data, network error, reload, and the paging footer's loading and error states.
 */
public interface IDataStatus {

    View.OnClickListener getLoadListener();

    View.OnClickListener getLoadMoreListener();

    View.OnClickListener getNoMobileLiveDataListener();

    void showLoading();

    void showLoading(int backgroundRes, int progressBg);

    void showLoading(View view);

    void showLoading(View view, int backgroundRes, int progressBg);

    void showReload();

    void showReload(int backgroundRes, int backgroundColor);

    void showReload(View view, int backgroundRes, int backgroundColor);

    void showNoData();

    void showNoData(CharSequence noDataTips);

    void showNoData(int noDataPic, CharSequence noDataTips);

    void showNoData(View view, int noDataPic, CharSequence noDataTips);

    void showNetworkErr();

    void showNetworkErr(View.OnClickListener retryListener);

    void showNoLogin();

    void showPageError(int count);

    void showPageError(View view, int count);

    void showPageLoading();

    void hideStatus();
}
