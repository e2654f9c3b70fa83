/*
 * Base screen for a paged, date-filtered bill list, whose subclasses implement loadData and read
 * pageNo and selectedTimeMillis. init runs initView, initData and setListeners in that order, so
 * views exist before listeners attach and the picker builder exists before the date selector can
 * open it. Every trigger (retry, pull-to-refresh, a picked date, the today icon) sets pageNo back
 * to 1 before calling loadData. Errors route through onLoadError, which treats the first page
 * differently from later ones.
 */
package com.dratavan.erban.bills.activities;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.erban.bills.adapter.BillBaseAdapter;
import com.dratavan.erban.common.AbsStatusFragment;
import com.dratavan.erban.common.NoDataFragment;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BillBaseActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> implements
        com.jzxiang.pickerview.listener.OnDateSetListener {
    /**
     * Self reference set in init before initData, which passes it to the picker as the date
     * callback.
     */
    protected BillBaseActivity activity;
    protected TimePickerDialog.Builder datePickerDialog;
    /**
     * Page numbers start at 1; every reload trigger resets this value, and onLoadError steps it
     * back after a failed later page.
     */
    protected int pageNo = 1;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    private TextView dateText;
    private ImageView todaySelectView;
    private ImageView dateSelector;

    protected BillBaseAdapter adapter;
    protected List<BillItemEntity> billItems = new ArrayList<>();

    /**
     * Starts at creation time and changes when a date is picked or the today icon is tapped.
     */
    protected long selectedTimeMillis = System.currentTimeMillis();

    /**
     * Called after each reset of pageNo and from every reload trigger.
     */
    protected abstract void loadData();

    /**
     * Reached from the status view's retry click through getLoadListener.
     */
    private void onRetryClick(View view) {
        pageNo = 1;
        showLoading();
        loadData();
    }

    protected void updateDateText(long time) {
        dateText.setText(TimeUtils.formatMillis(time, "yyyy-MM-dd"));
    }

    @Override
    protected void init() {
        // The order matters: initData reads activity, and setListeners uses views found in
        // initView.
        this.activity = this;
        initView();
        initData();
        setListeners();
    }

    protected void setListeners() {
        todaySelectView.setOnClickListener(this);
        dateSelector.setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No showLoading here, so the list stays on screen while the swipe indicator runs.
                pageNo = 1;
                loadData();
            }
        });
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millSeconds) {
        selectedTimeMillis = millSeconds;
        updateDateText(millSeconds);
        pageNo = 1;
        showLoading();
        loadData();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return this::onRetryClick;
    }

    protected void initData() {
        updateDateText(System.currentTimeMillis());
        // Only the builder is kept; each date-selector tap calls build() for a new dialog with the
        // same settings and callback.
        datePickerDialog = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId(getString(R.string.date_picker))
                .setThemeColor(getResources().getColor(R.color.line_background))
                .setWheelItemTextNormalColor(getResources().getColor(com.jzxiang.pickerview.R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                .setCallBack(activity);
    }

    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        dateText = findViewById(R.id.tv_date);
        todaySelectView = findViewById(R.id.iv_today_select);
        dateSelector = findViewById(R.id.tv_selector_date);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_today_select) {
            pageNo = 1;
            selectedTimeMillis = System.currentTimeMillis();
            updateDateText(selectedTimeMillis);
            showLoading();
            loadData();
        } else if (id == R.id.tv_selector_date) {
            datePickerDialog.build().show(getSupportFragmentManager(), "year_month_day");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (datePickerDialog != null) {
            // Dropping the callback keeps the builder from holding the destroyed activity.
            datePickerDialog.setCallBack(null);
            datePickerDialog = null;
        }
    }

    @Override
    public void showNetworkErr() {
        // The swipe spinner is stopped first, otherwise it keeps spinning over the error view.
        swipeRefreshLayout.setRefreshing(false);
        super.showNetworkErr();
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoData(int icon, CharSequence text) {
        if (!checkActivityValid()) {
            return;
        }

        View containerView = findViewById(R.id.status_layout);
        // Only when status_layout exists with a positive id is the no-data fragment placed,
        // replacing the one tagged STATUS_TAG; commitAllowingStateLoss avoids an exception if
        // state has already been saved.
        if (containerView != null && containerView.getId() > 0) {
            AbsStatusFragment fragment = NoDataFragment.newInstance(R.layout.fragment_no_data_large_iv, icon, text);
            fragment.setClickListener(getLoadListener());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(containerView.getId(), fragment, "STATUS_TAG")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void showNoData(CharSequence text) {
        // Uses the common failure icon when no icon is given.
        showNoData(R.drawable.icon_common_failure, text);
    }

    public void onLoadError(String error) {
        // Page 1 failures replace the screen. Later pages step the page back and mark load-more as
        // failed, so the loaded rows stay and a retry asks for the same page.
        if (pageNo == 1) {
            showNetworkErr();
        } else {
            pageNo--;
            // Tells the adapter's load-more module that this page failed, so the footer can offer
            // a retry.
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
