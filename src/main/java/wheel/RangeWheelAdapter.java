package wheel;

import com.dratavan.xchat_android_library.wheel.view.WheelView;

/**
 * Wheel items for the whole numbers from minValue to maxValue; item 0 is minValue.
 */
public class RangeWheelAdapter implements WheelView.WheelAdapter {

    private final int minValue;
    private final int maxValue;

    public RangeWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        return minValue + index;
    }

    /** The label of an item: its number. */
    public String formatItem(int index) {
        return String.valueOf(minValue + index);
    }

    @Override
    public String getItemText(int index) {
        return formatItem(index);
    }
}
