/*
 * Hosts the withdraw bill list fragment and the date controls above it. init finds the views, adds
 * the fragment once, seeds a selected date for bill types 0 and 1, prepares a date-picker builder,
 * and then wires the click listeners. Choosing a date with the today button or the picker stores
 * it for the current billType, refreshes the label and posts a DateChangeEvent on EventBus. The
 * top button posts a ScrollToTopEvent, and the list reacts through whatever subscribes to these
 * events.
 */
package com.dratavan.erban.bills.activities;

import android.util.SparseLongArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.ActivityWithdrawBillsBinding;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.erban.bills.fragmemt.WithdrawBillsFragment;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import event.DateChangeEvent;
import event.ScrollToTopEvent;

import annotation.LayoutId;

@LayoutId(R.layout.activity_withdraw_bills)
public class WithdrawBillsActivity extends BaseBindingActivity<ActivityWithdrawBillsBinding>
        implements com.jzxiang.pickerview.listener.OnDateSetListener {

    private FrameLayout fragmentContainer;
    private TextView dateText;
    private ImageView todayButton;
    private ImageView dateSelectorButton;
    private ImageView goTopButton;
    private TimePickerDialog.Builder timePicker;
    private long selectedTime = System.currentTimeMillis();
    /**
     * Holds the last chosen date in millis, keyed by billType; its capacity of 2 matches the two
     * types seeded in initData.
     */
    private SparseLongArray timeByType = new SparseLongArray(2);
    /**
     * billType defaults to 0, so every lookup and every posted event uses type 0 until it is
     * assigned.
     */
    private int billType;

    @Override
    protected int getStatusBarType() {
        return 4;
    }

    @Override
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    @Override
    protected void init() {
        if (needAddMask()) {
            addNightModeMask();
        }
        // Views are found first because initData writes dateText through updateDateText and
        // bindClickListeners uses the buttons.
        initView();
        initData();
        bindClickListeners();
    }

    @Override
    protected boolean isMaskNightMode() {
        return true;
    }

    private void updateDateText() {
        // SparseLongArray.get returns 0 for a missing key, so both types are seeded before the
        // first call to keep the label from showing the epoch.
        dateText.setText(TimeUtils.formatMillis(timeByType.get(billType), "yyyy-MM-dd"));
    }

    private void bindClickListeners() {
        dateSelectorButton.setOnClickListener(this);
        todayButton.setOnClickListener(this);
        goTopButton.setOnClickListener(this);
    }

    private void initData() {
        initTitleBar(getString(R.string.bill_withdraw));
        // The fragment is added only when the container is empty, so a fragment the system
        // restores on recreation is not added a second time.
        if (getSupportFragmentManager().findFragmentById(com.netease.nim.uikit.R.id.fragment_container) == null) {
            WithdrawBillsFragment fragment = new WithdrawBillsFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(com.netease.nim.uikit.R.id.fragment_container, fragment, WithdrawBillsFragment.class.getName())
                    .commit();
        }
        timeByType.put(0, selectedTime);
        timeByType.put(1, selectedTime);
        updateDateText();
        // Only the builder is kept, and a new dialog is built from it on each tap of the date
        // selector.
        this.timePicker = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("日期选择")
                .setThemeColor(getResources().getColor(R.color.line_background))
                .setWheelItemTextNormalColor(getResources().getColor(com.jzxiang.pickerview.R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                .setCallBack(this);
    }

    private void initView() {
        fragmentContainer = findViewById(com.netease.nim.uikit.R.id.fragment_container);
        dateText = findViewById(R.id.tv_date);
        todayButton = findViewById(R.id.iv_today_select);
        dateSelectorButton = findViewById(R.id.tv_selector_date);
        goTopButton = findViewById(R.id.iv_goto_top);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_goto_top) {
            // The event is tagged with billType so that subscribers can tell which list it
            // targets.
            EventBus.getDefault().post(new ScrollToTopEvent(billType));
        } else if (id == R.id.iv_today_select) {
            // Resetting to today follows the same steps as a picked date: store the date for the
            // type, refresh the label, then broadcast it.
            selectedTime = System.currentTimeMillis();
            timeByType.put(billType, selectedTime);
            updateDateText();
            EventBus.getDefault().post(new DateChangeEvent(selectedTime, billType));
        } else if (id == R.id.tv_selector_date) {
            timePicker.build().show(getSupportFragmentManager(), "year_month_day");
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millis) {
        // The picked millis replace both selectedTime and the entry for the current type before
        // the label is updated and the event is posted.
        selectedTime = millis;
        timeByType.put(billType, selectedTime);
        updateDateText();
        EventBus.getDefault().post(new DateChangeEvent(millis, billType));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.timePicker != null) {
            // Clearing the callback drops the builder's reference to this activity once it is
            // destroyed.
            timePicker.setCallBack(null);
            timePicker = null;
        }
    }
}
