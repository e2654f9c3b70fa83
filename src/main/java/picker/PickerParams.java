package picker;

import com.jzxiang.pickerview.data.Type;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import pickertime.TimeHolder;

/**
 * What the room's time picker dialog shows: which wheels (type), the texts of its toolbar, the
 * time it opens on, the wheel text colours and the label after each wheel's number. The builder
 * of TimePickerDialog fills it; TimePickerWheelHelper and its adapters read it.
 */
public class PickerParams {
    public Type type = Type.ALL;
    /** The theme colour the caller picked for the picker. */
    public int mode;
    public String title;
    public String cancelText = BasicConfig.INSTANCE.getAppContext().getString(R.string.cancel);
    public String sureText = BasicConfig.INSTANCE.getAppContext().getString(R.string.sure);
    public TimeHolder initialTime = new TimeHolder(System.currentTimeMillis());
    public int wheelItemTextNormalColor;
    public int wheelItemTextSelectorColor;
    public boolean cyclic;
    public String yearLabel = "";
    public String monthLabel = "";
    public String dayLabel = "";
    public String hourLabel = "";
    public String minuteLabel = "";
}
