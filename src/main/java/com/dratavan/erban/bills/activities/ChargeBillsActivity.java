/*
 * Shows the user's charge bill records as a paged, time-grouped list. initData builds the adapter
 * over the billItems list from BillBaseActivity and loads page 1. Each load-more event bumps
 * pageNo and calls loadData. loadData asks BillModel for 50 records and hands a successful result
 * to showChargeBills. showChargeBills turns each time key into one header row (type 1) followed by
 * detail rows (type 2). The title bar's extra action opens ChargeActivity.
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
import com.dratavan.erban.bills.adapter.ChargeBillsAdapter;
import com.dratavan.erban.ui.pay.ChargeActivity;
import com.dratavan.erban.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.ExpendInfo;
import com.dratavan.xchat_android_core.bills.bean.ExpendListInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import account.AccountTypeUtils;
import annotation.LayoutId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@LayoutId(R.layout.activity_bills)
public class ChargeBillsActivity extends BillBaseActivity<ActivityBillsBinding> {

    private TitleBar titleBar;
    private ImageView mIvGotoTop;

    //加载下一页
    private void loadNextPage() {
        // pageNo must be raised before loadData, because loadData reads the field to choose which
        // page to request.
        pageNo++;
        loadData();
    }

    //滚动到顶部
    private void scrollToTop(View view) {
        try {
            // Any exception from the scroll is printed and swallowed, so a tap on the button
            // cannot end the activity.
            recyclerView.smoothScrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // The page size of 50 is the same number showChargeBills uses to decide whether more pages
        // exist. bindToLifecycle ties the request to the activity's lifecycle. A null result with
        // no error falls through every branch and changes nothing.
        BillModel.get().getChargeBills(pageNo, 50, selectedTimeMillis)
                .compose(bindToLifecycle())
                .subscribe((chargeResult, throwable) -> {
                    if (throwable != null) {
                        onLoadError(throwable.getMessage());
                    } else if (null != chargeResult && chargeResult.isSuccess()) {
                        showChargeBills(chargeResult.getData());
                    } else if (null != chargeResult) {
                        onLoadError(chargeResult.getMessage());
                    }
                });
    }

    public void showChargeBills(ExpendListInfo expendListInfo) {
        // The refresh spinner stops for every callback that reaches here, even when the data is
        // null.
        swipeRefreshLayout.setRefreshing(false);
        if (null != expendListInfo) {
            // On page 1 the list is cleared and handed back to the adapter, so a refresh replaces
            // old rows. On later pages only the load-more state is finished.
            if (1 == pageNo) {
                hideStatus();
                billItems.clear();
                adapter.setList(billItems);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            List<Map<String, List<ExpendInfo>>> billList = expendListInfo.getBillList();
            if (!billList.isEmpty()) {
                // beforeSize is taken before this batch is built, so the header check only looks
                // at the last row left by earlier pages. For example, if the previous page ended
                // with rows for key A and this page opens with A, no second header is added and
                // the group carries on.
                int beforeSize = billItems.size();
                List<BillItemEntity> addEntities = new ArrayList<>();
                Map<String, List<ExpendInfo>> item;
                List<ExpendInfo> tempList;
                for (int i = 0; i < billList.size(); i++) {
                    item = billList.get(i);
                    for (String time : item.keySet()) {
                        tempList = item.get(time);
                        // Keys whose list is null or empty are skipped, so a header never appears
                        // without rows under it.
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
                        for (ExpendInfo expendInfo : tempList) {
                            // Each detail row keeps its time key, so the next page can compare
                            // against the last row.
                            BillItemEntity itemEntity = new BillItemEntity(2);
                            itemEntity.mChargeExpendInfo = expendInfo;
                            itemEntity.time = time;
                            addEntities.add(itemEntity);
                        }
                    }
                }
                // The count includes header rows. On page 1, 45 records spread over 3 keys give 48
                // entries, which is under 50, so load-more is switched off.
                if (addEntities.size() < 50 && 1 == pageNo) {
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                }
                // addData appends the new rows after the existing ones.
                adapter.addData(addEntities);
            } else {
                // An empty bill list shows the empty-state view on page 1. On any later page it
                // marks loading as finished.
                if (1 == pageNo) {
                    showNoData(R.drawable.icon_common_failure, AccountTypeUtils.albumName);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // The adapter shares the billItems list, so clearing it in showChargeBills also clears
        // what the adapter shows.
        adapter = new ChargeBillsAdapter(billItems);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        // The bottom layout is added as a footer, which sits after every bill row.
        View mFoot = View.inflate(context, R.layout.layout_bills_bottom, null);
        adapter.addFooterView(mFoot);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The loading state is shown first, and page 1 is then requested with the pageNo set by
        // the base class.
        showLoading();
        loadData();
    }

    @Override
    public void initTitleBar(String title) {
        titleBar = findViewById(com.netease.nim.uikit.R.id.title_bar);
        // The setup inside this block only runs when the title bar view was found.
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setImmersive(false);
            titleBar.setTitleColor(getResources().getColor(R.color.back_font));
            titleBar.setLeftImageResource(R.drawable.arrow_left);
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        titleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        // Adds a text action to the title bar that opens ChargeActivity.
        titleBar.addAction(new TitleBar.TextAction(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e50663b2831ab31568a78285f685dc3c)) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(activity, ChargeActivity.class));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_415b289e41d2148209b5edc87c3c1490));
    }

    @Override
    protected void initView() {
        super.initView();
        // The go-to-top button scrolls the list back to its first row.
        mIvGotoTop = findViewById(R.id.iv_goto_top);
        mIvGotoTop.setOnClickListener(this::scrollToTop);
    }
}
