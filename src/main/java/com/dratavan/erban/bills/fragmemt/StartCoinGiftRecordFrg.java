/*
 * Shows a paged list of gift records, grouped under date headers, for the record type given in the
 * "type_radish" argument. initiate builds a GiftRecordAdapter, wires load-more and starts the
 * first load. loadData asks GiftIncomePresenter for 50 records at a time, and the presenter
 * reports back through showGiftPage or showPageError. page, currentTime, billList and the list
 * views are inherited from BaseBillsFragment.
 */
package com.dratavan.erban.bills.fragmemt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.bills.adapter.BillBaseAdapter;
import com.dratavan.erban.bills.adapter.GiftRecordAdapter;
import com.dratavan.erban.bills.presenter.GiftIncomePresenter;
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
import java.util.Set;

import app.withdraw.GiftRecordPageView;

import account.AccountTypeUtils;

@CreatePresenter(GiftIncomePresenter.class)
public class StartCoinGiftRecordFrg extends BaseBillsFragment<GiftRecordPageView, GiftIncomePresenter> implements GiftRecordPageView {
    private BillBaseAdapter adapter;
    /**
     * Record type sent with each request and given to the adapter; 2 unless the argument supplies
     * another byte.
     */
    private byte type = 2;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_gift_income;
    }

    /**
     * Resets to page 1 so showGiftPage replaces the rows instead of appending.
     */
    private void refresh() {
        page = 1;
        showLoading();
        loadData();
    }

    /**
     * showPageError decrements page again if this load fails.
     */
    private void loadNextPage() {
        page++;
        loadData();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        getMvpPresenter().loadGiftStarRecord(page, 50, currentTime, type);
    }


    @Override
    public void initiate() {
        super.initiate();

        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getByte("type_radish", (byte) 2);
        }
        // Built after type is read, so the adapter gets the argument's value.
        adapter = new GiftRecordAdapter(billList,type);


        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);

        View footView = View.inflate(getActivity(), R.layout.layout_bills_bottom, null);
        adapter.addFooterView(footView);

        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        recyclerView.addItemDecoration(new HorizontalDecoration(DensityUtils.dpToPx(mContext, 10.0F), true, true));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refresh();
    }

    @Override
    public void showGiftPage(GiftRecordListInfo giftRecordListInfo) {
        swipeRefreshLayout.setRefreshing(false);
        if (giftRecordListInfo == null) {
            return;
        }

        // The first page clears old rows; later pages close the load-more spinner before
        // appending.
        if (page == 1) {
            hideStatus();
            billList.clear();
            adapter.setList(billList);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        List<Map<String, List<GiftRecordInfo>>> lists = giftRecordListInfo.getBillList();
        if (!lists.isEmpty()) {
            // Fixed before the loop: a key equal to the time of billList's last row gets no new
            // header, and every other key gets one.
            int lastEntityPosition = billList.size();
            List<BillItemEntity> data = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                Map<String, List<GiftRecordInfo>> infoMap = lists.get(i);
                Set<String> keys = infoMap.keySet();
                for (String key : keys) {
                    List<GiftRecordInfo> giftRecordInfos = infoMap.get(key);
                    if (CollectionUtils.isEmpty(giftRecordInfos)) {
                        continue;
                    }
                    if (lastEntityPosition > 0) {
                        String lastTime = billList.get(lastEntityPosition - 1).time;
                        if (!TextUtils.equals(lastTime, key)) {
                            data.add(new BillItemEntity(1, key));
                        }
                    } else {
                        // With no earlier rows, every date that has records starts with a header,
                        // today's included.
                        data.add(new BillItemEntity(1, key));
                    }

                    for (GiftRecordInfo incomeInfo : giftRecordInfos) {
                        BillItemEntity billItemEntity = new BillItemEntity(2);
                        billItemEntity.mGiftRecordInfo = incomeInfo;
                        billItemEntity.time = key;
                        data.add(billItemEntity);
                    }
                }
            }
            // Header rows are counted: a first page of 47 records under 3 dates gives 50 rows and
            // keeps load-more on, while 40 records under 2 dates gives 42 and turns it off.
            if (data.size() < 50 && page == 1)
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.addData(data);
        } else {
            // An empty first page shows the no-data tip; an empty later page ends load-more.
            if (page == 1) {
                showNoData(R.drawable.icon_common_failure, AccountTypeUtils.NO_DATA_TIP);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }

    @Override
    public void showPageError(String error) {
        // A later-page failure restores page so the retry requests that same page again.
        if (page == 1) {
            showNetworkErr();
        } else {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        // Overridden so finishing a load scrolls the list back to the top.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
