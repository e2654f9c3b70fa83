/*
 * Holds one seat's countdown display as LiveData: remaining milliseconds in valueData and a
 * visibility flag in showData, initialised to 0 and false. Lombok generates the accessors,
 * including the setter used to store valueObserver.
 */
package com.dratavan.xchat_android_core.room.count_down_timer.bean;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import lombok.Data;

/**
 * <p> 麦上用户倒计时视图 </p>
 *
 */
@Data
public class MicTimerData {

    public static final long SECOND = 1000L;
    private static final String TAG = "MicTimerData";
    private Observer<Long> valueObserver;
    private MutableLiveData<Long> valueData;
    private MutableLiveData<Boolean> showData;

    public MicTimerData() {
        this.valueData = new MutableLiveData<>();
        this.showData = new MutableLiveData<>();

        this.valueData.setValue(0L); // 初始化
        this.showData.setValue(false);
    }

    /**
     * 更新倒计时数值
     */
    public void updateValue(long value) {
        if (valueData == null) {
            this.valueData = new MutableLiveData<>();
        }

        // If valueData has no value yet, including right after being recreated above, it is set to
        // 0 and the passed value is dropped.
        if (valueData.getValue() == null) {
            valueData.setValue(0L); // 初始化
            return;
        }

        // Zero and negative values clamp to 0, so -500 shows 0. LiveData.setValue must run on the
        // main thread.
        if (value > 0) {
            this.valueData.setValue(value);
        } else {
            this.valueData.setValue(0L);
        }
    }

    public void removeObserver() {
        // Only the observer held in valueObserver is detached; any other observers stay attached.
        if (valueObserver != null) {
            valueData.removeObserver(valueObserver);
            valueObserver = null;
        }
    }

}
