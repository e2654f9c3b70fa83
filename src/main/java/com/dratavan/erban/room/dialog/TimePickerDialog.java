/*
 * Bottom-sheet date and time picker created through Builder. Builder collects the PickerParams,
 * the starting time and week mode, and the private create factory hands them to the dialog.
 * onCreate binds the views and runs setupViews, which colors the toolbar for night or day mode and
 * builds the wheels through TimePickerWheelHelper. In week mode, the dialog also shows the Monday
 * and Sunday around the selected day and updates them whenever a wheel changes. Tapping the
 * confirm text builds the time from the wheels and passes it, together with the week bounds, to
 * the listener.
 */
package com.dratavan.erban.room.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jzxiang.pickerview.data.Type;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import picker.PickerParams;
import pickertime.TimeHolder;

import java.util.Calendar;

public class TimePickerDialog extends BottomSheetDialog {

    /**
     * These views are looked up by hand only in week mode and stay null otherwise. That is why
     * updateWeekLabels returns early when weekMode is false.
     */
    RelativeLayout weekGroup;
    TextView tvWeekFirstDay;
    TextView tvWeekLastDay;
    PickerParams params;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    View toolbar;
    @BindView(R.id.tv_cancel)
    TextView cancel;
    @BindView(R.id.tv_sure)
    TextView sure;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_container)
    View container;
    private Unbinder unbinder;
    private long selectedMillis;

    private boolean weekMode;
    private String weekFirstDay;
    private String weekLastDay;

    private TimePickerWheelHelper pickerView;
    /**
     * Starting time given to the builder. setupViews replaces a value of zero or less with the
     * current time.
     */
    private long initialMillis;

    private OnTimeSelectListener listener;

    public TimePickerDialog(Context context) {
        super(context, R.style.Dialog_NoTitle);
    }

    private void setupViews() {
        cancel.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_999999));
        sure.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.appColor));
        title.setTextColor(ContextCompat.getColor(getContext(), VoiceApplication.getInstance().isNightMode() ? com.luck.picture.lib.R.color.white : R.color.color_1a1a1a));

        if (weekMode) {
            weekGroup = findViewById(R.id.rl_week_group);
            tvWeekFirstDay = findViewById(R.id.tv_week_first_day);
            tvWeekLastDay = findViewById(R.id.tv_week_last_day);
            weekGroup.setVisibility(View.VISIBLE);
        }


        title.setText(params.title);

        cancel.setText(params.cancelText);
        sure.setText(params.sureText);
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(),
                VoiceApplication.getInstance().isNightMode() ? R.color.color_1a1a1a :
                        com.luck.picture.lib.R.color.white));

        // params must already hold the builder's values at this point, and create sets them before
        // the dialog can be shown.
        pickerView = new TimePickerWheelHelper(container, params);

        Calendar selectCalendar = Calendar.getInstance();
        if (initialMillis <= 0) {
            initialMillis = System.currentTimeMillis();
        }
        selectCalendar.setTimeInMillis(initialMillis);
        updateWeekLabels(selectCalendar);

        // The wheel listener writes into this separate calendar, not into selectCalendar. Only its
        // year, month and day change; its other fields keep the values they had when it was
        // created.
        final Calendar finalSelectCalendar = Calendar.getInstance();
        pickerView.setOnChangeListener(() -> updateDateFromPicker(finalSelectCalendar));

    }

    private void setParams(PickerParams params, long mills, boolean weekMode) {
        this.params = params;
        this.initialMillis = mills;
        this.weekMode = weekMode;
    }

    private void updateDateFromPicker(Calendar selCalendar) {
        int year = pickerView.getYear();
        int month = pickerView.getMonth();
        int day = pickerView.getDay();
        selCalendar.set(Calendar.YEAR, year);
        // The wheels report months from 1 to 12, while Calendar counts from 0, so wheel month 3
        // becomes Calendar.MARCH, which is 2.
        selCalendar.set(Calendar.MONTH, month - 1);
        selCalendar.set(Calendar.DAY_OF_MONTH, day);
        updateWeekLabels(selCalendar);
    }

    private static TimePickerDialog create(Context context, PickerParams params, long mills, boolean weekMode) {
        TimePickerDialog dialog = new TimePickerDialog(context);
        dialog.setParams(params, mills, weekMode);
        return dialog;
    }

    private void updateWeekLabels(Calendar calendar) {
        if (!weekMode) {
            return;
        }
        // The week runs from Monday to Sunday; a Sunday belongs to the week before it
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Example: a Wednesday has DAY_OF_WEEK 4, so 4 - 2 = 2 days are subtracted. A Sunday has
        // 1, so 7 - 1 = 6 days are subtracted, landing on the Monday before. The last day is the
        // first day plus six days. Only the date is formatted, so the time of day carried along
        // has no effect.
        long weekFirstMillis;
        if (day == 1) {
            weekFirstMillis = calendar.getTimeInMillis() - (7 - day) * 24 * 3600 * 1000L;
        } else {
            weekFirstMillis = calendar.getTimeInMillis() - (day - 2) * 24 * 3600 * 1000L;
        }
        weekFirstDay = TimeUtils.formatMillis(weekFirstMillis, "yyyy-MM-dd");
        String weekLastDay = TimeUtils.formatMillis(weekFirstMillis + 6 * 24 * 3600 * 1000L, "yyyy-MM-dd");
        tvWeekFirstDay.setText(weekFirstDay);
        this.weekLastDay = weekLastDay;
        tvWeekLastDay.setText(weekLastDay);
    }


    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * clear() first resets seconds and milliseconds to zero, so the result falls exactly on the
     * chosen minute. weekFirstDay and weekLastDay are still null when week mode is off.
     */
    void confirm() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, pickerView.getYear());
        calendar.set(Calendar.MONTH, pickerView.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, pickerView.getDay());
        calendar.set(Calendar.HOUR_OF_DAY, pickerView.getHour());
        calendar.set(Calendar.MINUTE, pickerView.getMinute());
        selectedMillis = calendar.getTimeInMillis();
        if (listener != null) {
            listener.onTimeSelected(selectedMillis, weekFirstDay, weekLastDay);
        }

        dismiss();
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            confirm();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_time_picker);
        unbinder = ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setupViews();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }


    /**
     * When the dialog is shown again after onStop has unbound the views, this binds them again. On
     * the first start, unbinder is already set by onCreate, so nothing happens.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (unbinder == null) unbinder = ButterKnife.bind(this);
    }

    /**
     * Unbinding sets the bound view fields to null, so code that uses cancel, sure, title, toolbar
     * or container must not run before the next onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
    }

    public static class Builder {

        PickerParams params = new PickerParams();

        long millis;

        boolean weekMode;

        public TimePickerDialog build(Context context) {
            return create(context, params, millis, weekMode);
        }

        /**
         * Stores the time in two places: as millis for the dialog itself, and as a TimeHolder
         * inside params.
         */
        public Builder setInitialMillis(long millis) {
            this.millis = millis;
            params.initialTime = new TimeHolder(millis);
            return this;
        }

        public Builder setMode(int mode) {
            params.mode = mode;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setPickerType(Type type) {
            params.type = type;
            return this;
        }

        public Builder setMinYear(int minYear) {
            params.wheelItemTextNormalColor = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            params.wheelItemTextSelectorColor = maxYear;
            return this;
        }

        /**
         * Turns on the Monday-to-Sunday labels and the week bounds that are passed to the
         * listener.
         */
        public Builder setWeekMode(boolean weekMode) {
            this.weekMode = weekMode;
            return this;
        }
    }

    /**
     * Called on confirm with the chosen time in milliseconds and, in week mode, the week's first
     * and last days as yyyy-MM-dd text.
     */
    public interface OnTimeSelectListener {
        void onTimeSelected(long mills, String weekFirstDay, String weekLastDay);
    }
}
