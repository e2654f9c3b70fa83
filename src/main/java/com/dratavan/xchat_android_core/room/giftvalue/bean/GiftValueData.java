/*
 * Wraps a gift value and a show flag in two LiveData holders, seeded in the constructor with 0 and
 * the room's current show setting. It also keeps the two observers a caller registers, so
 * removeObserver can detach them. Updates only set a new value when it differs, so observers are
 * not called again for a repeat.
 */
package com.dratavan.xchat_android_core.room.giftvalue.bean;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class GiftValueData {
    private Observer<Boolean> showObserver;
    private Observer<Long> valueObserver;

    private MutableLiveData<Long> ldValue = new MutableLiveData<>();
    private MutableLiveData<Boolean> ldShow = new MutableLiveData<>();

    public GiftValueData() {
        // LiveData.setValue must run on the main thread, so the object has to be built there; the
        // same holds for updateValue and updateShow.
        ldValue.setValue(0l);
        ldShow.setValue(AvRoomDataManager.get().isShowGiftValue());

    }

    public void updateValue(long value) {
        if (ldValue == null) {
            ldValue = new MutableLiveData<>();
        }
        // If the holder has no value yet, it is set to 0 and the passed value is dropped; only a
        // later call can store it.
        if (ldValue.getValue() == null) {
            ldValue.setValue(0l);
            return;
        }
        if (value != ldValue.getValue()) {
            ldValue.setValue(value);
        }
    }

    public void updateShow(boolean isShow) {
        if (ldShow == null) {
            ldShow = new MutableLiveData<>();
        }
        if (ldShow.getValue() == null) {
            ldShow.setValue(isShow);
            return;
        }
        if (isShow != ldShow.getValue()) {
            ldShow.setValue(isShow);
        }
    }

    public void removeObserver() {
        if (showObserver != null) {
            ldShow.removeObserver(showObserver);
            showObserver = null;
        }
        if (valueObserver != null) {
            ldValue.removeObserver(valueObserver);
            valueObserver = null;
        }
    }
}
