/*
 * Paged list of gift records for the chosen day. loadData asks the presenter for pages of 50 using
 * page, currentTime and type 1, and the presenter answers through showGiftPage or showPageError.
 * Each response is flattened from per-day maps into date header rows (type 1) and record rows
 * (type 2), which are appended through the adapter. The adapter's load-more hook advances page,
 * while refreshData, the date picker and the today button restart at page 1. A footer view sits
 * below the list.
 */
package com.dratavan.erban.bills.fragmemt;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.bills.adapter.BillBaseAdapter;
import com.dratavan.erban.bills.adapter.GiftRecordAdapter;
import com.dratavan.erban.bills.presenter.GiftOutputPresenter;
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

import app.withdraw.GiftRecordPageView;

import account.AccountTypeUtils;

@CreatePresenter(GiftOutputPresenter.class)
public class GiftOutputFragment extends BaseBillsFragment<GiftRecordPageView, GiftOutputPresenter>
        implements GiftRecordPageView {

    /**
     * Created in initiate; the presenter callbacks assume it already exists.
     */
    private BillBaseAdapter adapter;

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // 50 is the page size, matched by the threshold in showGiftPage.
        getMvpPresenter().loadGiftStarRecord(page, 50, currentTime, (byte) 1);
    }


    @Override
    public void showGiftPage(GiftRecordListInfo giftRecordListInfo) {
        // Stops the swipe spinner on every response; a null response changes nothing else.
        swipeRefreshLayout.setRefreshing(false);
        if (giftRecordListInfo != null) {
            // Page 1 replaces the list, while later pages only finish the load-more state before
            // appending.
            if (page == 1) {
                hideStatus();
                billList.clear();
                adapter.setList(billList);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            List<Map<String, List<GiftRecordInfo>>> datas = giftRecordListInfo.getBillList();
            if (!datas.isEmpty()) {
                List<BillItemEntity> temp = new ArrayList<>();
                // Read once, before any new rows are added. On page 1 it is 0 because the list was
                // just cleared, so every day gets a header.
                int size = billList.size();
                for (int i = 0; i < datas.size(); i++) {
                    Map<String, List<GiftRecordInfo>> giftRecordMap = datas.get(i);
                    for (String time : giftRecordMap.keySet()) {
                        List<GiftRecordInfo> records = giftRecordMap.get(time);
                        if (CollectionUtils.isEmpty(records)) continue;
                        // A date header is skipped only when the day continues from the already loaded list
                        if (size > 0) {
                            // Example: if the loaded list ends with a row for day A and this page
                            // holds days A and B, A's records join without a header and B gets
                            // one.
                            String lastTime = billList.get(size - 1).time;
                            if (!TextUtils.equals(lastTime, time)) {
                                temp.add(new BillItemEntity(1, time));
                            }
                        } else {
                            temp.add(new BillItemEntity(1, time));
                        }
                        for (GiftRecordInfo info : records) {
                            BillItemEntity itemEntity = new BillItemEntity(2);
                            itemEntity.time = time;
                            itemEntity.mGiftRecordInfo = info;
                            temp.add(itemEntity);
                        }
                    }
                }
                // Fewer than 50 rows on page 1 turns load-more off. Header rows count too, so 45
                // records over 5 days make 50 rows and keep it on.
                if (temp.size() < 50 && page == 1) {
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                }
                adapter.addData(temp);
            } else {
                // An empty day list shows the no-data view on page 1 and ends load-more on later
                // pages.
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
    public void showPageError(String error) {
        // A failure on page 1 shows the network error view. Later failures step the page back and
        // mark load-more as failed.
        if (page == 1) {
            showNetworkErr();
        } else {
            // Stepping back makes the next load-more ask for the same page again.
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void initiate() {
        super.initiate();
        adapter = new GiftRecordAdapter(billList, (byte) 1);
        // Load-more goes through loadNextPage, which bumps page before loading.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        View bottomView = View.inflate(getActivity(), R.layout.layout_bills_bottom, null);
        adapter.addFooterView(bottomView);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        recyclerView.addItemDecoration(new HorizontalDecoration(DensityUtils.dpToPx(mContext, 10), true, true));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Loads page 1 once the adapter and layout manager are in place.
        refreshData();
    }

    private void loadNextPage() {
        page++;
        loadData();
    }

    /**
     * Unlike the base version used by swipe-to-refresh, this one also shows the loading view.
     */
    private void refreshData() {
        page = 1;
        showLoading();
        loadData();
    }

    /**
     * Overridden to scroll the list back to its first row; the null check covers calls made before
     * the views are found.
     */
    @Override
    public void hideLoading() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
