/*
 * Shows the red-bag bill history as a paged list grouped under date headers. initData builds the
 * adapter over billItems and requests the first page, and each load-more callback bumps pageNo and
 * calls loadData again. The combined result and error callback goes to onBillsResult, which routes
 * to showBills or onLoadError. showBills flattens each page's date-keyed maps into header rows
 * (type 1) and record rows (type 2), clearing the list on page 1 and appending otherwise. pageNo,
 * billItems, adapter and the query time are shared with the base class.
 */
package com.dratavan.erban.bills.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.ActivityBillsBinding;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.bills.adapter.RedBagBillsAdapter;
import com.dratavan.erban.ui.pay.ChargeActivity;
import com.dratavan.erban.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RedBagInfo;
import com.dratavan.xchat_android_core.bills.bean.RedBagListInfo;
import com.dratavan.xchat_android_core.bills.result.RedBagResult;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import annotation.LayoutId;

@LayoutId(R.layout.activity_bills)
public class RedBagBillsActivity extends BillBaseActivity<ActivityBillsBinding> {

    private ImageView goTopView;

    /**
     * Increments pageNo before loading so the request asks for the page after the last one shown;
     * showBills reads the same counter to tell a first page from an appended one.
     */
    private void loadNextPage() {
        pageNo++;
        loadData();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void scrollToTop(View v) {
        try {
            // Any exception thrown by the scroll is caught and only printed.
            recyclerView.smoothScrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // Asks for 50 records of the current page at the selected time, the same 50 that showBills
        // compares against; bindToLifecycle ties the request to the activity lifecycle.
        BillModel.get().getRedBagBills(pageNo, 50, selectedTimeMillis)
                .compose(bindToLifecycle())
                .subscribe(this::onBillsResult);
    }

    private void onBillsResult(RedBagResult result, Throwable e) throws Throwable {
        // An error and an unsuccessful result both go to onLoadError with their message; if both
        // result and e are null, nothing happens and the refresh indicator is left as it was.
        if (e != null) {
            onLoadError(e.getMessage());
        } else if (result != null && result.isSuccess()) {
            showBills(result.getData());
        } else if (result != null) {
            onLoadError(result.getMessage());
        }
    }

    public void showBills(RedBagListInfo listInfo) {
        // The pull-to-refresh spinner stops for any response, even a null list.
        swipeRefreshLayout.setRefreshing(false);
        if (listInfo != null) {
            // Page 1 is a fresh load or refresh, so the old rows are cleared and the emptied list
            // is handed to the adapter; later pages only close the pending load-more.
            if (pageNo == 1) {
                hideStatus();
                billItems.clear();
                adapter.setList(billItems);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            List<Map<String, List<RedBagInfo>>> billList = listInfo.getBillList();
            if (!billList.isEmpty()) {
                // cursor is the row count before this page, so the header check compares each date
                // with the last row already loaded, not with rows built in this pass.
                int cursor = billItems.size();
                List<BillItemEntity> datas = new ArrayList<>();
                Map<String, List<RedBagInfo>> data;
                String key;
                List<RedBagInfo> redBagInfos;
                BillItemEntity billItem;
                for (int i = 0; i < billList.size(); i++) {
                    data = billList.get(i);
                    for (String s : data.keySet()) {
                        key = s;
                        redBagInfos = data.get(key);
                        if (CollectionUtils.isEmpty(redBagInfos)) continue;
                        // Date header, skipped when the date continues the last loaded group
                        if (cursor > 0) {
                            // If the previous page ended with a record under key A and this page
                            // starts with A, no second A header is added; with no earlier rows,
                            // every date gets a header.
                            if (!TextUtils.equals(billItems.get(cursor - 1).time, key)) {
                                datas.add(new BillItemEntity(1, key));
                            }
                        } else {
                            datas.add(new BillItemEntity(1, key));
                        }
                        for (RedBagInfo redBagInfo : redBagInfos) {
                            // Each record row keeps its date key in time so that the next page's
                            // header check can read it from the last row.
                            billItem = new BillItemEntity(2);
                            billItem.mRedBagInfo = redBagInfo;
                            billItem.time = key;
                            datas.add(billItem);
                        }
                    }
                }
                // The count includes header rows: 3 dates with 40 records make 43 rows, under 50,
                // so load-more is turned off, while 2 dates with 48 records make 50 and it stays
                // on.
                if (datas.size() < 50 && pageNo == 1) {
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                }
                adapter.addData(datas);
            } else {
                // An empty first page shows the no-data view; an empty later page ends load-more.
                if (pageNo == 1) {
                    showNoData(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e3f3ff9f45bcccffe03607bfc122ece8));
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

        }
    }

    @Override
    public void initTitleBar(String title) {
        // The title bar comes from the binding, so this method needs mBinding in place.
        mTitleBar = mBinding.titleBar;
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(false);
            mTitleBar.setTitleColor(getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.drawable.icon_user_back_black);
            mTitleBar.setLeftClickListener(this::onBackClicked);
        }
        mTitleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        // The text action opens ChargeActivity on top of this screen.
        mTitleBar.addAction(new TitleBar.TextAction(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e50663b2831ab31568a78285f685dc3c)) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(RedBagBillsActivity.this,ChargeActivity.class));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTitleBar reads mBinding, so it is called only after super.onCreate has run.
        initTitleBar(getString(R.string.bill_red));
    }

    @Override
    protected void initView() {
        super.initView();
        goTopView = findViewById(R.id.iv_goto_top);
        goTopView.setOnClickListener(this::scrollToTop);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is built over billItems, the same list that showBills clears and reads for
        // the header check.
        adapter = new RedBagBillsAdapter(billItems);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        RecyclerViewNoBugLinearLayoutManager manager
                = new RecyclerViewNoBugLinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Shows the loading state and then fetches the first page; showBills hides that status
        // when page 1 arrives.
        showLoading();
        loadData();
    }
}
