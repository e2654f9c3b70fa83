/*
 * Shows chat income records as a paged list grouped by time key, using the shared state from
 * BillBaseActivity. initData wires the adapter and loads page 1. Each load-more event raises
 * pageNo before calling loadData again. showIncomeBills flattens each time key into a header row
 * followed by income rows.
 */
package com.dratavan.erban.bills.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.ActivityBillsBinding;
import com.dratavan.erban.bills.adapter.ChatBillsAdapter;
import com.dratavan.erban.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import annotation.LayoutId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@LayoutId(R.layout.activity_bills)
public class ChatBillsActivity extends BillBaseActivity<ActivityBillsBinding> {

    private ImageView mIvGotoTop;

    //加载下一页
    private void loadNextPage() {
        // The increment comes first because loadData reads pageNo to pick the page.
        pageNo++;
        loadData();
    }

    //滚动到顶部
    private void scrollToTop(View view) {
        try {
            // Scroll failures are printed and ignored.
            recyclerView.smoothScrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // Requests 50 records for pageNo at selectedTimeMillis; the 50 matches the end-of-list
        // check below. An error, or a result that did not succeed, goes to onLoadError. A null
        // result with no error is ignored.
        BillModel.get().getChatBills(pageNo, 50, selectedTimeMillis)
                .compose(bindToLifecycle())
                .subscribe((incomedResult, throwable) -> {
                    if (throwable != null) {
                        onLoadError(throwable.getMessage());
                    } else if (null != incomedResult && incomedResult.isSuccess()) {
                        showIncomeBills(incomedResult.getData());
                    } else if (null != incomedResult) {
                        onLoadError(incomedResult.getMessage());
                    }
                });
    }

    public void showIncomeBills(IncomeListInfo mIncomeListInfo) {
        swipeRefreshLayout.setRefreshing(false);
        if (null != mIncomeListInfo) {
            // Page 1 clears and resets the rows so a refresh replaces them. Other pages only
            // complete the load-more state.
            if (1 == pageNo) {
                hideStatus();
                billItems.clear();
                adapter.setList(billItems);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            List<Map<String, List<IncomeInfo>>> billList = mIncomeListInfo.getBillList();
            if (!billList.isEmpty()) {
                // New headers are compared only with the last row held before this batch, so a
                // group split across two pages keeps a single header.
                int beforeSize = billItems.size();
                List<BillItemEntity> addEntities = new ArrayList<>();
                Map<String, List<IncomeInfo>> item;
                List<IncomeInfo> tempList;
                for (int i = 0; i < billList.size(); i++) {
                    item = billList.get(i);
                    for (String time : item.keySet()) {
                        tempList = item.get(time);
                        // Empty or null lists for a key add neither a header nor any rows.
                        if (CollectionUtils.isEmpty(tempList)) {
                            continue;
                        }
                        if (beforeSize > 0) {
                            if (!TextUtils.equals(billItems.get(beforeSize - 1).time, time)) {
                                addEntities.add(new BillItemEntity(1, time));
                            }
                        } else {
                            addEntities.add(new BillItemEntity(1, time));
                        }
                        for (IncomeInfo incomeInfo : tempList) {
                            BillItemEntity itemEntity = new BillItemEntity(2);
                            // The row holds the income record in mChatInComeInfo and keeps its
                            // time key for comparison on the next page.
                            itemEntity.mChatInComeInfo = incomeInfo;
                            itemEntity.time = time;
                            addEntities.add(itemEntity);
                        }
                    }
                }
                // Header rows count toward the 50, so a first page under 50 entries turns
                // load-more off.
                if (addEntities.size() < 50 && 1 == pageNo) {
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                }
                adapter.addData(addEntities);
            } else {
                if (1 == pageNo) {
                    // With no data, page 1 shows a text message; later pages end loading instead.
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // The adapter is built over the shared billItems list. This screen adds no footer.
        adapter = new ChatBillsAdapter(billItems);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        showLoading();
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.menu_my_auction));
    }

    @Override
    protected void initView() {
        super.initView();
        mIvGotoTop = findViewById(R.id.iv_goto_top);
        mIvGotoTop.setOnClickListener(this::scrollToTop);
    }
}
