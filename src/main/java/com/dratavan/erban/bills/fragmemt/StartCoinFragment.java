/*
 * Shows a paged list of income bill records for one bill type, grouped under date headers.
 * initiate reads the type from the argument that newInstance sets, picks an adapter, wires
 * load-more and starts the first load. loadData asks the presenter for 50 records at a time, and
 * the presenter answers through showIncomeRecords or showIncomeError. The page counter, billList,
 * currentTime and the list and refresh views are inherited from BaseBillsFragment and shared by
 * every step. An optional filter, set with setFilterEnabled, keeps only records that carry one
 * gift name.
 */
package com.dratavan.erban.bills.fragmemt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.bills.adapter.BillAdapter;
import com.dratavan.erban.bills.adapter.BillBaseAdapter;
import com.dratavan.erban.bills.adapter.NoteOutBillAdapter;
import com.dratavan.erban.bills.presenter.StartCoinFrgPresenter;
import com.dratavan.erban.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.erban.ui.widget.recyclerview.decoration.HorizontalDecoration;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import event.ScrollToTopEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import app.withdraw.IncomeListView;

@CreatePresenter(StartCoinFrgPresenter.class)
public class StartCoinFragment extends BaseBillsFragment<IncomeListView, StartCoinFrgPresenter> implements IncomeListView {


    private BillBaseAdapter adapter;
    /**
     * Bill type sent with each request; it stays "1" until initiate reads the argument, and "1" or
     * "4" selects NoteOutBillAdapter while any other value selects BillAdapter.
     */
    private String billType = "1";
    /**
     * Read only while a page is being turned into rows, so a change affects pages loaded
     * afterwards and not rows already shown.
     */
    private boolean filterEnabled = false;


    /**
     * Resetting to page 1 makes showIncomeRecords clear the list instead of appending to it.
     */
    private void refresh() {
        page = 1;
        showLoading();
        loadData();
    }

    /**
     * Called by the adapter's load-more module; showIncomeError undoes the increment if this page
     * fails.
     */
    private void loadNextPage() {
        page++;
        loadData();
    }

    public static Fragment newInstance(String type) {
        Fragment f = new StartCoinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bill_type", type);
        f.setArguments(bundle);
        return f;
    }


    @Override
    public void loadData() {
        // The page size of 50 is also the threshold showIncomeRecords uses to turn load-more off.
        getMvpPresenter().loadBillList(page, 50, currentTime, billType);
    }

    @Override
    public void showIncomeRecords(IncomeListInfo incomeListInfo) {
        swipeRefreshLayout.setRefreshing(false);
        if (incomeListInfo == null) {
            return;
        }

        // The first page replaces all rows; later pages only close the load-more spinner before
        // their rows are appended.
        if (page == 1) {
            hideStatus();
            billList.clear();
            adapter.setList(billList);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        List<Map<String, List<IncomeInfo>>> lists = incomeListInfo.getBillList();
        if (!lists.isEmpty()) {
            // Read once before the loop, so each key is compared with the last row from before
            // this response and not with keys earlier in it: if billList ends under time "X" and
            // the page starts with key "X", those records join that group without a second header.
            int lastEntityPosition = billList.size();
            List<BillItemEntity> data = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                Map<String, List<IncomeInfo>> infoMap = lists.get(i);
                Set<String> keys = infoMap.keySet();
                for (String key : keys) {
                    List<IncomeInfo> incomeInfos = infoMap.get(key);
                    if (CollectionUtils.isEmpty(incomeInfos)) {
                        continue;
                    }
                    // Held back until a record of this key is actually added, so a date whose
                    // records are all filtered out gets no header.
                    BillItemEntity header = null;
                    if (lastEntityPosition > 0) {
                        String lastTime = billList.get(lastEntityPosition - 1).time;
                        if (!TextUtils.equals(lastTime, key)) {
                            header = new BillItemEntity(1, key);
                        }
                    } else {
                        // On an empty list, no header is added when the key falls on the same day
                        // as currentTime.
                        String todayFormat = TimeUtils.formatMillis(currentTime, "yyyy-MM-dd");
                        String format = "";
                        try {
                            // The key is read as epoch millis; a non-numeric key leaves format
                            // empty, which never matches todayFormat, so the header is kept.
                            format = TimeUtils.formatMillis(Long.valueOf(key), "yyyy-MM-dd");
                        } catch (NumberFormatException e) {
                            header = new BillItemEntity(1, key);
                        }
                        if (!TextUtils.equals(todayFormat, format)) { // 空list时
                            header = new BillItemEntity(1, key);
                        }
                    }

                    for (IncomeInfo incomeInfo : incomeInfos) {

                        // 过滤模式下只保留指定礼物的记录
                        if (filterEnabled) {
                            // Compares against a string resource; a record with any other gift
                            // name is skipped.
                            boolean isReceiveGift = TextUtils.equals(AppContextHolder.getContext().getString(R.string.md5_e77836c99a78b447ad38856bdef54301), incomeInfo.getGiftName());
                            if (!isReceiveGift)
                                continue;
                        }

                        if (header != null) {
                            data.add(header);
                            header = null;
                        }

                        BillItemEntity billItemEntity = new BillItemEntity(2);
                        billItemEntity.mGiftInComeInfo = incomeInfo;
                        billItemEntity.time = key;
                        data.add(billItemEntity);
                    }
                }
            }
            adapter.addData(data);
            // The count includes header rows. In filter mode load-more stays on, as filtered
            // records are left out of the count. For example, 48
            // records under 2 dates make 50 rows, so load-more stays on. Later short pages end
            // only when an empty page arrives.
            if (data.size() < 50 && page == 1 && !filterEnabled)
                adapter.getLoadMoreModule().setEnableLoadMore(false);
        } else {
            // An empty first page shows the no-data view; an empty later page marks the end of
            // loading.
            if (page == 1) {
                showNoData(com.solnobex.android.asmr.R.drawable.icon_common_failure,
                        mContext.getString(com.solnobex.android.asmr.R.string.tips_radish_record_empty));
            } else {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }

    }

    @Override
    public void showIncomeError(String error) {
        // A later failure restores page so the next load-more asks for the same page again; a
        // failed page 3 sets page back to 2, and the retry requests 3.
        if (page == 1) {
            showNetworkErr();
        } else {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected boolean getNoDataBgColorNightModeWhite() {
        return true;
    }

    @Override
    public void initiate() {
        super.initiate();
        // Unregistered in onDestroy, so scroll events arrive from here until the fragment is
        // destroyed.
        EventBus.getDefault().register(this);

        setDateLayoutColor(ContextCompat.getColor(mContext, com.solnobex.android.asmr.R.color.color_F8F9FB));
        Bundle arguments = getArguments();
        if (arguments != null) {
            billType = arguments.getString("bill_type", "1");
        }
        if (TextUtils.equals(billType, "1") || TextUtils.equals(billType, "4")) {
            NoteOutBillAdapter noteOutBillAdapter = new NoteOutBillAdapter(billList);
            adapter = noteOutBillAdapter;
            noteOutBillAdapter.setBillType(billType);
        } else {
            BillAdapter billAdapter = new BillAdapter(billList);
            adapter = billAdapter;
            billAdapter.setBillType(billType);
        }


        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);

        View footView = View.inflate(getActivity(), com.solnobex.android.asmr.R.layout.layout_bills_bottom, null);
        adapter.addFooterView(footView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalDecoration(DensityUtils.dpToPx(mContext, 10.0F), true, true));

        recyclerView.setAdapter(adapter);
        refresh();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void smoothSrcollToTopEvent(ScrollToTopEvent event) {
        // Reacts to any ScrollToTopEvent, whatever bill type it carries.
        if (recyclerView != null && event != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Does not reload; the new setting applies from the next page loaded.
     */
    public void setFilterEnabled(boolean enabled) {
        filterEnabled = enabled;
    }

    @Override
    public void hideLoading() {
        // Overridden so the end of a load scrolls the list back to the top.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
