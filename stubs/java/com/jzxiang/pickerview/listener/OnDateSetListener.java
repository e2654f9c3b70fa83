// Stand-in for jzxiang's TimePickerDialog OnDateSetListener (com.jzxiang.pickerview, not served by any
// registry): receives the time picked, in milliseconds.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
