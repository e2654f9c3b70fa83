/*
 * Paged list of gift records shaped like GiftOutputFragment's. The record type comes from the
 * "type_radish" argument (default 2), and queries use selectedTime rather than currentTime.
 * loadData asks the presenter for pages of 50. showGiftRecords turns each day's records into a
 * date header row followed by record rows and appends them, and showError handles failures.
 * initiate builds the adapter with the type, hooks load-more to loadNextPage and loads page 1 with
 * the loading view shown.
 */
package com.dratavan.erban.bills.fragmemt;

import android.os.Bundle;
import android.text.TextUtils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.bills.adapter.BillBaseAdapter;
import com.dratavan.erban.bills.adapter.GiftRecordAdapter;
import com.dratavan.erban.bills.presenter.RadishGiftPresenter;
import com.dratavan.erban.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.erban.ui.widget.recyclerview.decoration.HorizontalDecoration;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.GiftRecordInfo;
import com.dratavan.xchat_android_core.bills.bean.GiftRecordListInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.withdraw.GiftRecordListView;

import account.AccountTypeUtils;

@CreatePresenter(RadishGiftPresenter.class)
public class RadishGiftFragment extends BaseBillsFragment<GiftRecordListView, RadishGiftPresenter>
        implements GiftRecordListView {

    private BillBaseAdapter adapter;
    /**
     * Used both for the adapter and for every query.
     */
    private byte radishType = 2;

    @Override
    public void initiate() {
        super.initiate();
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Read in initiate, so the arguments must be set before it runs.
            radishType = bundle.getByte("type_radish", (byte) 2);
        }
        // Built after radishType is read so the adapter gets the argument's value.
        adapter = new GiftRecordAdapter(billList, radishType);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        recyclerView.addItemDecoration(new HorizontalDecoration(DensityUtils.dpToPx(mContext, 10), true, true));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshData();
    }


    private void loadNextPage() {
        page++;
        loadData();
    }

    private void refreshData() {
        page = 1;
        showLoading();
        loadData();
    }

    @Override
    public void loadData() {
        // selectedTime is set by updateDateText, which initDatePicker calls with the current time
        // during super.initiate, so it holds today by the first load.
        getMvpPresenter().loadRadishRecord(page, 50, selectedTime, radishType);
    }

    @Override
    public void showGiftRecords(GiftRecordListInfo giftRecordListInfo) {
        // Stops the swipe spinner first; a null response leaves everything else as it was.
        swipeRefreshLayout.setRefreshing(false);
        if (giftRecordListInfo != null) {
            if (page == 1) {
                hideStatus();
                billList.clear();
                adapter.setList(billList);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            List<Map<String, List<GiftRecordInfo>>> billListInfo = giftRecordListInfo.getBillList();
            if (!billListInfo.isEmpty()) {
                // Captured before this page's rows are added. On page 1 it is 0 because the list
                // was just cleared, so every day gets a header.
                int size = billList.size();
                List<BillItemEntity> moreList = new ArrayList<>();
                for (int i = 0; i < billListInfo.size(); i++) {
                    Map<String, List<GiftRecordInfo>> map = billListInfo.get(i);
                    for (String time : map.keySet()) {
                        List<GiftRecordInfo> list = map.get(time);
                        if (CollectionUtils.isEmpty(list)) continue;
                        // A date header is skipped only when the day continues from the already loaded list
                        if (size > 0) {
                            String lastTime = billList.get(size - 1).time;
                            if (!TextUtils.equals(lastTime, time)) {
                                moreList.add(new BillItemEntity(1, time));
                            }
                        } else {
                            moreList.add(new BillItemEntity(1, time));
                        }
                        for (GiftRecordInfo info : list) {
                            BillItemEntity itemEntity = new BillItemEntity(2);
                            itemEntity.mGiftRecordInfo = info;
                            itemEntity.time = time;
                            moreList.add(itemEntity);
                        }
                    }
                }
                // Example: 30 records over 2 days give 32 rows on page 1, which is under 50, so
                // load-more is turned off.
                if (moreList.size() < 50 && page == 1) {
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                }
                adapter.addData(moreList);
            } else {
                // An empty result shows the no-data view on the first page and ends paging on
                // later ones.
                if (page == 1) {
                    showNoData(R.drawable.icon_common_failure,
                            AccountTypeUtils.NO_DATA_TIP);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    public void showError(String error) {
        // A failure on page 1 shows the network error view. Later failures step the page back and
        // flag load-more as failed.
        if (page == 1) {
            showNetworkErr();
        } else {
            // Rolling the page back means a retried load-more asks for the same page.
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        // The null check allows a call before the views are found.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
