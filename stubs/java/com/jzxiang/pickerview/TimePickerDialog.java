// Stand-in for jzxiang's TimePickerDialog (com.jzxiang.pickerview, not served by any registry): a bottom
// dialog with a toolbar (cancel, title, sure) over wheels for the fields of its Type; "sure" hands the
// picked time in milliseconds to the OnDateSetListener and closes the dialog. Built with the Builder.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.adapters.WheelViewAdapter;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A DialogFragment whose Builder writes straight into the dialog's fields. onCreateView builds a
 * toolbar and one WheelView per calendar field. "Sure" turns the wheels back into milliseconds
 * through pickedMillis. In this stub only ALL, YEAR_MONTH_DAY and HOURS_MINS get wheels.
 * YEAR_MONTH, MONTH_DAY_HOUR_MIN and YEAR, which the enum describes with wheels, leave the wheel
 * row empty here.
 */
public class TimePickerDialog extends DialogFragment {

    /**
     * The year wheel always spans ten years either side of the year of the starting time. This
     * Builder has no way to set a minimum or maximum time.
     */
    private static final int YEARS_AROUND = 10;

    private Type type = Type.ALL;
    private String title = "";
    private int themeColor = 0xFFE60012;
    private int toolBarTextColor = 0xFF333333;
    private int wheelItemTextNormalColor = 0xFF999999;
    private int wheelItemTextSelectorColor = 0xFF404040;
    private long currentMillseconds;
    private OnDateSetListener callBack;

    private final List<Field> fields = new ArrayList<>();

    public static class Builder {

        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setToolBarTextColor(int color) {
            dialog.toolBarTextColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            dialog.wheelItemTextNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            dialog.wheelItemTextSelectorColor = color;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            dialog.callBack = callBack;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }

    /** One wheel: a calendar field and its range. */
    private static final class Field {
        final int calendarField;
        final int min;
        final String unit;
        final WheelView wheel;

        Field(int calendarField, int min, String unit, WheelView wheel) {
            this.calendarField = calendarField;
            this.min = min;
            this.unit = unit;
            this.wheel = wheel;
        }

        int value() {
            return min + wheel.getCurrentItem();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(requireContext());
        toolbar.setBackgroundColor(themeColor);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = toolbarText("取消", Gravity.START | Gravity.CENTER_VERTICAL);
        TextView titleView = toolbarText(title, Gravity.CENTER);
        TextView sure = toolbarText("确定", Gravity.END | Gravity.CENTER_VERTICAL);
        toolbar.addView(cancel, new LinearLayout.LayoutParams(0, dp(48), 1f));
        toolbar.addView(titleView, new LinearLayout.LayoutParams(0, dp(48), 2f));
        toolbar.addView(sure, new LinearLayout.LayoutParams(0, dp(48), 1f));
        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onDateSet(this, pickedMillis());
            }
            dismiss();
        });
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        Calendar now = current();
        fields.clear();
        if (type == Type.ALL || type == Type.YEAR_MONTH_DAY) {
            int year = now.get(Calendar.YEAR);
            addField(wheels, Calendar.YEAR, year - YEARS_AROUND, year + YEARS_AROUND, "年", now);
            addField(wheels, Calendar.MONTH, 0, 11, "月", now);
            addField(wheels, Calendar.DAY_OF_MONTH, 1, 31, "日", now);
        }
        if (type == Type.ALL || type == Type.HOURS_MINS) {
            addField(wheels, Calendar.HOUR_OF_DAY, 0, 23, "时", now);
            addField(wheels, Calendar.MINUTE, 0, 59, "分", now);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private Calendar current() {
        Calendar calendar = Calendar.getInstance();
        if (currentMillseconds > 0) {
            calendar.setTimeInMillis(currentMillseconds);
        }
        return calendar;
    }

    /** The time of the wheels; fields without a wheel keep the current time's values. */
    private long pickedMillis() {
        Calendar calendar = current();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (Field field : fields) {
            if (field.calendarField == Calendar.DAY_OF_MONTH) {
                continue;
            }
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(field.calendarField, field.value());
        }
        for (Field field : fields) {
            if (field.calendarField == Calendar.DAY_OF_MONTH) {
                calendar.set(Calendar.DAY_OF_MONTH,
                        Math.min(field.value(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
        }
        if (fields.size() == 2) {
            // HOURS_MINS: the day is the current one, cleared above only to set the other fields
            calendar.set(Calendar.DAY_OF_MONTH, current().get(Calendar.DAY_OF_MONTH));
        }
        return calendar.getTimeInMillis();
    }

    private void addField(LinearLayout parent, int calendarField, int min, int max, String unit, Calendar now) {
        WheelView wheel = new WheelView(requireContext());
        Field field = new Field(calendarField, min, unit, wheel);
        wheel.setViewAdapter(new NumberAdapter(min, max, unit));
        wheel.setCurrentItem(now.get(calendarField) - min);
        fields.add(field);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    private TextView toolbarText(String text, int gravity) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextColor(toolBarTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(gravity);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(int value) {
        return (int) (value * requireContext().getResources().getDisplayMetrics().density);
    }

    /** Numbers min..max with a unit; the middle (selected) item in the selector colour. */
    private final class NumberAdapter implements WheelViewAdapter {
        private final int min;
        private final int max;
        private final String unit;

        NumberAdapter(int min, int max, String unit) {
            this.min = min;
            this.max = max;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // The WheelView stub never hands back a view to reuse, since it always passes null as
            // convertView, so a new TextView is made for each item on every rebuild.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext()) {
                @Override
                public void setSelected(boolean selected) {
                    super.setSelected(selected);
                    setTextColor(selected ? wheelItemTextSelectorColor : wheelItemTextNormalColor);
                }
            };
            int value = min + index + (unit.equals("月") ? 1 : 0);
            view.setText(String.format(Locale.US, "%02d", value) + unit);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(wheelItemTextNormalColor);
            return view;
        }
    }
}
