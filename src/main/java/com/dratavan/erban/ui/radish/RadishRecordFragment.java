/*
 * Shows a paged list of radish records grouped under date header rows. The page counter,
 * swipeRefreshLayout, billList and selectedTime come from BaseBillsFragment. initiate reads the
 * record type, builds the adapter over billList and requests page 1, and the adapter's load-more
 * footer calls loadNextPage. The presenter answers with onRecordListLoaded or showMessage, which
 * turn each page's date-keyed maps into header and record rows and set the footer state.
 */
package com.dratavan.erban.ui.radish;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.bills.adapter.BillBaseAdapter;
import com.dratavan.erban.bills.fragmemt.BaseBillsFragment;
import com.dratavan.erban.radish.adapter.RadishRecordAdapter;
import com.dratavan.erban.radish.presenter.RadishRecordFrgPresenter;
import com.dratavan.erban.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.erban.ui.widget.recyclerview.decoration.HorizontalDecoration;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RadishRecordInfo;
import com.dratavan.xchat_android_core.bills.bean.RadishRecordListInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bills.view.RadishRecordView;

@CreatePresenter(RadishRecordFrgPresenter.class)
public class RadishRecordFragment extends BaseBillsFragment<RadishRecordView, RadishRecordFrgPresenter> implements RadishRecordView {

    private BillBaseAdapter recordAdapter;
    /**
     * Used when the arguments carry no "type_radish" value; it is passed both to the adapter and
     * to every request.
     */
    private byte radishType = 2;

    /**
     * A null result only stops the refresh spinner; rows and footer state stay as they were.
     */
    @Override
    public void onRecordListLoaded(RadishRecordListInfo radishRecordListInfo) {
        swipeRefreshLayout.setRefreshing(false);
        if (radishRecordListInfo == null) {
            return;
        }
        // Page 1 empties billList and points the adapter at it, so later pages append instead of
        // replacing.
        if (page == 1) {
            hideStatus();
            billList.clear();
            recordAdapter.setList(billList);
        } else {
            recordAdapter.getLoadMoreModule().loadMoreComplete();
        }
        List<Map<String, List<RadishRecordInfo>>> list = radishRecordListInfo.getBillList();
        if (!list.isEmpty()) {
            // Taken once before the loop, so every key on this page is compared with the last row
            // from earlier pages, not with keys added on this page. If page 2 starts with the key
            // that ended page 1, no second header is added for it.
            int listSize = billList.size();
            List<BillItemEntity> itemEntityList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Map<String, List<RadishRecordInfo>> map = list.get(i);
                for (String key : map.keySet()) {
                    List<RadishRecordInfo> currRecordList = map.get(key);
                    if (CollectionUtils.isEmpty(currRecordList)) {
                        continue;
                    }
                    if (listSize > 0) {
                        String movedDate = billList.get(listSize - 1).time;
                        if (!TextUtils.equals(movedDate, key)) {
                            // Type 1 is a header row holding the key; type 2 rows below store the
                            // key in time so the next page can do this comparison.
                            itemEntityList.add(new BillItemEntity(1, key));
                        }
                    } else {
                        itemEntityList.add(new BillItemEntity(1, key));
                    }
                    for (RadishRecordInfo info : currRecordList) {
                        BillItemEntity entity = new BillItemEntity(2);
                        entity.mRadishRecordInfo = info;
                        entity.time = key;
                        itemEntityList.add(entity);
                    }
                }
            }
            // The count includes header rows and is checked against the page size of 50 used in
            // loadData. For example, 40 records under 3 dates give 43 rows, so load-more is turned
            // off after page 1.
            if (itemEntityList.size() < 50 && page == 1) {
                recordAdapter.getLoadMoreModule().setEnableLoadMore(false);
            }
            recordAdapter.addData(itemEntityList);
        } else {
            if (page == 1) {
                showNoData(R.drawable.icon_common_failure, mContext.getString(R.string.tips_radish_record_empty));
            } else {
                // An empty later page ends paging; true asks the footer to hide its end view.
                recordAdapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // A failure on the first page replaces the list with the network error view. On later
        // pages, the page steps back and the load-more footer is marked as failed.
        if (page == 1) {
            showNetworkErr();
        } else {
            // Stepping back means the retry from the failed footer asks for the same page again.
            page--;
            recordAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadData() {
        // Asks for 50 rows per page, filtered by the selected time and the radish type.
        getMvpPresenter().loadRecords(page, 50, selectedTime, radishType);
    }

    @Override
    public void initiate() {
        super.initiate();
        setDateLayoutColor(ContextCompat.getColor(mContext, com.luck.picture.lib.R.color.app_bg_color));
        Bundle bundle = getArguments();
        if (bundle != null) {
            radishType = bundle.getByte("type_radish", (byte) 2);
        }
        // Built after the type is read, so the adapter sees the argument value and not the
        // default.
        recordAdapter = new RadishRecordAdapter(billList, radishType);
        recordAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new HorizontalDecoration(DensityUtils.dpToPx(mContext, 10.0F), true, true));
        recyclerView.setAdapter(recordAdapter);
        reloadFirstPage();
    }

    /**
     * Stores the type under the key that initiate reads back.
     */
    public static Fragment newInstance(byte radishType) {
        Fragment fragment = new RadishRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putByte("type_radish", radishType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void reloadFirstPage() {
        // Resetting to 1 makes onRecordListLoaded clear the old rows when the answer arrives.
        page = 1;
        showLoading();
        loadData();
    }

    private void loadNextPage() {
        // Advanced before the request; showMessage undoes this if the request fails.
        page++;
        loadData();
    }

}
