// Stand-in for jzxiang's OnWheelChangedListener (com.jzxiang.pickerview, not served by any registry): told
// when a WheelView's current item changes.
package com.jzxiang.pickerview.wheel;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
