package adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jzxiang.pickerview.adapters.WheelViewAdapter;

import java.util.Locale;

import picker.PickerParams;

/**
 * The numbers min to max of one time-picker wheel, each written with format and followed by the
 * wheel's label; the selected item takes the picker's selector colour, the others its normal one.
 */
public class MarqueeAdapter implements WheelViewAdapter {
    private final Context context;
    private final int min;
    private final int max;
    private final String format;
    private final String label;
    private int normalColor;
    private int selectorColor;

    public MarqueeAdapter(Context context, int min, int max, String format, String label) {
        this.context = context;
        this.min = min;
        this.max = max;
        this.format = format;
        this.label = label;
    }

    /** Takes the wheel text colours of the picker. */
    public void applySettings(PickerParams params) {
        normalColor = params.wheelItemTextNormalColor;
        selectorColor = params.wheelItemTextSelectorColor;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(String.format(Locale.US, format, min + index) + (label == null ? "" : label));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selectorColor, normalColor}));
        return view;
    }
}
