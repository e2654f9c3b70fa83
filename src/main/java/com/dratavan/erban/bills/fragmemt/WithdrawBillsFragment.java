/*
 * Shows the user's withdrawal bills as a paged list grouped under date headers, fetching them
 * straight from BillModel instead of through a presenter. requestBills asks for 50 records for the
 * current page and dateMillis, and handleResult routes the reply to showIncome or showError. A
 * DateChangeEvent of type 0 changes dateMillis and reloads from page 1, and a ScrollToTopEvent of
 * bill type 0 scrolls up. Swipe-to-refresh and the status views' click listener also reload page
 * 1. page is shared by all these paths, and showIncome and showError read it to tell a first load
 * from load-more.
 */
package com.dratavan.erban.bills.fragmemt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.FragmentXrexylerviewBinding;
import com.dratavan.erban.base.BaseBindingFragment;
import com.dratavan.erban.bills.adapter.WithdrawBillsAdapter;
import com.dratavan.erban.common.NoDataFragment;
import com.dratavan.erban.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.erban.ui.widget.recyclerview.decoration.HorizontalDecoration;
import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;
import com.dratavan.xchat_android_core.bills.result.IncomedResult;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import annotation.LayoutId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import event.DateChangeEvent;
import event.ScrollToTopEvent;

import org.greenrobot.eventbus.ThreadMode;

import account.AccountTypeUtils;

/**
 * 提现账单
 */

@LayoutId(R.layout.fragment_xrexylerview)
public class WithdrawBillsFragment extends BaseBindingFragment<FragmentXrexylerviewBinding> {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private WithdrawBillsAdapter adapter;
    /**
     * Rows given to the adapter; showIncome clears it on page 1 and reads its last row to decide
     * whether to add a header.
     */
    private List<BillItemEntity> items = new ArrayList<>();
    /**
     * Set in onCreate; initiate uses it for the layout manager and dp conversion, so it relies on
     * onCreate having run.
     */
    private Context context;
    protected int page = 1;
    /**
     * Day the bills are requested for: the current time until a DateChangeEvent replaces it.
     */
    protected long dateMillis = System.currentTimeMillis();

    private void loadNextPage() {
        page++;
        requestBills();
    }

    /**
     * Receives either the response or the error. A thrown error and an unsuccessful response both
     * go to showError with their message; a null response with no error changes nothing.
     */
    private void handleResult(IncomedResult data, Throwable throwable) throws Throwable {
        if (throwable != null) {
            showError(throwable.getMessage());
        } else if (data != null && data.isSuccess()) {
            IncomeListInfo info = data.getData();
            showIncome(info);
        } else if (data != null) {
            showError(data.getMessage());
        }
    }

    /**
     * Swipe-to-refresh path; it shows no loading view, because the swipe spinner is already
     * visible.
     */
    private void refresh() {
        page = 1;
        requestBills();
    }

    @SuppressLint("CheckResult")
    private void requestBills() {
        // bindToLifecycle ties the subscription to the fragment's lifecycle; handleResult gets
        // both outcomes.
        BillModel.get().getWithdrawBills(page, 50, dateMillis)
                .compose(bindToLifecycle())
                .subscribe(this::handleResult);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Also given to the no-data page built in showNoData; reloads page 1 and shows the loading
        // view.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                showLoading();
                requestBills();
            }
        };
    }

    @Override
    protected boolean getNoDataBgColorNightModeWhite() {
        return true;
    }

    @Override
    public void initiate() {
        adapter = new WithdrawBillsAdapter(items);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        View footView = View.inflate(getActivity(), R.layout.layout_bills_bottom, null);
        adapter.addFooterView(footView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        recyclerView.addItemDecoration(new HorizontalDecoration(DensityUtils.dpToPx(context, 10.0F), true, true));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // First load; page is still 1 from its initializer.
        showLoading();
        requestBills();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateInfoEvent(DateChangeEvent event) {
        // Only date changes of type 0 apply here; the list restarts at page 1 for the new date.
        if (event != null && event.type == 0) {
            dateMillis = event.time;
            page = 1;
            showLoading();
            requestBills();
        }
    }

    @Override
    public void onFindViews() {
        recyclerView = mBinding.recyclerView;
        refreshLayout = mBinding.swipeRefresh;
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from onStart to onStop, so date and scroll events sent while the fragment is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopEvent(ScrollToTopEvent event) {
        // Bill type 0 only; any exception from the scroll is caught and printed.
        if (event != null && event.getBillType() == 0) {
            try {
                recyclerView.smoothScrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoData(View rootView, int state, CharSequence message) {
        // Puts a NoDataFragment with the large-image layout, the dark-mode flag and this
        // fragment's reload listener into status_layout; nothing happens if the activity check
        // fails, rootView is null or the container is missing.
        if (!checkActivityValid()) {
            return;
        }
        if (rootView == null) {
            return;
        }
        View statusLayout = rootView.findViewById(R.id.status_layout);
        if (statusLayout != null && statusLayout.getId() > 0) {
            NoDataFragment fragment = NoDataFragment.newInstance(R.layout.fragment_no_data_large_iv, state, message);
            fragment.setDarkMode(getNoDataBgColorNightModeWhite());
            fragment.setClickListener(getLoadListener());
            // commitAllowingStateLoss lets the swap go through even after state is saved, where
            // commit would throw.
            getChildFragmentManager().beginTransaction().replace(statusLayout.getId(), fragment, "STATUS_TAG").commitAllowingStateLoss();
        }
    }

    //接口数据处理
    public void showIncome(IncomeListInfo incomeListInfo) {
        refreshLayout.setRefreshing(false);
        if (incomeListInfo == null) {
            return;
        }

        // Page 1 replaces all rows; other pages close the load-more spinner before appending.
        if (page == 1) {
            hideStatus();
            items.clear();
            adapter.setList(items);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        List<Map<String, List<IncomeInfo>>> lists = incomeListInfo.getBillList();
        if (!lists.isEmpty()) {
            // Read once before the loop: a key equal to the time of the last row already shown
            // continues that group without a header, as when one date's records are split across a
            // page boundary.
            int lastEntityPosition = items.size();
            List<BillItemEntity> data = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                Map<String, List<IncomeInfo>> infoMap = lists.get(i);
                Set<String> keys = infoMap.keySet();
                for (String key : keys) {
                    List<IncomeInfo> incomeInfos = infoMap.get(key);
                    if (CollectionUtils.isEmpty(incomeInfos)) {
                        continue;
                    }
                    if (lastEntityPosition > 0) {
                        String lastTime = items.get(lastEntityPosition - 1).time;
                        if (!TextUtils.equals(lastTime, key)) {
                            data.add(new BillItemEntity(1, key));
                        }
                    } else {
                        data.add(new BillItemEntity(1, key));
                    }

                    for (IncomeInfo incomeInfo : incomeInfos) {
                        BillItemEntity billItemEntity = new BillItemEntity(2);
                        billItemEntity.mWithdrawInfo = incomeInfo;
                        billItemEntity.time = key;
                        data.add(billItemEntity);
                    }
                }
            }
            // Header rows are counted: 45 records under 3 dates on page 1 make 48 rows, below 50,
            // so load-more is turned off; later pages stop only on an empty reply.
            if (data.size() < 50 && page == 1)
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.addData(data);
        } else {
            if (page == 1) {
                showNoData(R.drawable.icon_common_failure, AccountTypeUtils.NO_DATA_TIP);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }

    public void showError(String error) {
        refreshLayout.setRefreshing(false);
        // On later pages, page is decremented so the retry asks for the same page; a failed page 2
        // goes back to 1, and the next load-more requests 2 again.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
