/*
 * Shared base for list screens filtered by day. It finds the date bar, list and swipe-refresh
 * views, holds the paging and date state, and calls the subclass's loadData whenever the date or
 * page is reset. The date starts as today in initiate. The today button resets it to today, and a
 * year-month-day dialog lets the user pick another day; both paths set page to 1, show loading and
 * reload. Subclasses read page, currentTime or selectedTime in loadData and fill billList and the
 * RecyclerView themselves. onFindViews has to run before initiate and onSetListener, which use the
 * views it stores.
 */
package com.dratavan.erban.bills.fragmemt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.AbstractMvpPresenter;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import mvp.MvpView;

import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBillsFragment<V extends MvpView, P extends AbstractMvpPresenter<V>>
        extends BaseMvpFragment<V, P> implements View.OnClickListener, OnDateSetListener {

    private TextView dateText;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected TimePickerDialog.Builder datePicker;
    private ImageView todaySelectView;
    private ImageView dateSelectView;
    private View dateLayout;

    /**
     * 1-based page index. Every reset path sets it back to 1, and subclasses treat page 1 as a
     * fresh list rather than an append.
     */
    protected int page = 1;
    /**
     * Day last shown in the date bar, set only through updateDateText.
     */
    protected long selectedTime;
    /**
     * Query day, changed only when the user picks a date or taps the today button; selectedTime is
     * also set by initDatePicker.
     */
    protected long currentTime = System.currentTimeMillis();
    /**
     * Rows built by subclasses, which read its last entry to decide whether a new page needs a
     * date header.
     */
    protected List<BillItemEntity> billList = new ArrayList<>();

    /**
     * Reached from swipe-to-refresh. Unlike the subclasses' own private refreshData methods, it
     * does not call showLoading.
     */
    private void refreshData() {
        page = 1;
        loadData();
    }

    public abstract void loadData();

    /**
     * Keeps selectedTime and the shown text in step. The text shows only the day, while
     * selectedTime keeps the full millisecond value.
     */
    protected void updateDateText(long time) {
        selectedTime = time;
        String t = TimeUtils.formatMillis(time, "yyyy-MM-dd");
        dateText.setText(t);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picked value becomes the query day, and page resets so the list restarts from the
        // first page for that day.
        currentTime = millseconds;
        updateDateText(currentTime);
        page = 1;
        showLoading();
        loadData();
    }

    /**
     * The null check lets this be called before onFindViews has found the date bar.
     */
    protected void setDateLayoutColor(int color) {
        if (dateLayout != null) {
            dateLayout.setBackgroundColor(color);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_gift_income;
    }

    @Override
    public void onFindViews() {
        dateText = mView.findViewById(R.id.tv_date);
        recyclerView = mView.findViewById(R.id.recyclerView);
        swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        todaySelectView = mView.findViewById(R.id.iv_today_select);
        dateSelectView = mView.findViewById(R.id.tv_selector_date);
        dateLayout = mView.findViewById(R.id.rly_date);
    }

    @Override
    public void initiate() {
        initDatePicker();
    }

    @Override
    public void onSetListener() {
        todaySelectView.setOnClickListener(this);
        dateSelectView.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * Only configures the builder, with this fragment as its callback; a new dialog is built from
     * it on each date-button tap.
     */
    protected void initDatePicker() {
        updateDateText(System.currentTimeMillis());
        datePicker = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("日期选择")
                .setThemeColor(getResources().getColor(R.color.line_background))
                .setWheelItemTextNormalColor(getResources().getColor(com.jzxiang.pickerview.R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                .setCallBack(this);
    }

    @Override
    public void onClick(View v) {
        // The today button reloads the current day from page 1; the date button opens a fresh
        // picker dialog.
        switch (v.getId()) {
            case R.id.iv_today_select:
                page = 1;
                currentTime = System.currentTimeMillis();
                updateDateText(currentTime);
                showLoading();
                loadData();
                break;
            case R.id.tv_selector_date:
                datePicker.build().show(getChildFragmentManager(), "year_month_day");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the callback so the builder no longer refers to this fragment once it is
        // destroyed.
        if (datePicker != null) {
            datePicker.setCallBack(null);
            datePicker = null;
        }
    }
}
