/*
 * Wheel adapter over an integer range, 0 to 59 by default, whose items are the base class's
 * formatted value followed by a fixed string resource.
 */
package com.dratavan.erban.room.team_battle.adapter

import com.luck.picture.lib.R
import com.solnobex.android.asmr.app.AppContextHolder
import wheel.RangeWheelAdapter

class NumericWheelAdapter(minValue: Int = 0, maxValue: Int = 59) : RangeWheelAdapter(minValue, maxValue) {
    override fun formatItem(index: Int): String {
        return super.formatItem(index) + AppContextHolder.context.getString(R.string.md5_0c1fec657f7865ded377b43250a015fc)
    }

    /**
     * Returns the suffixed text rather than a raw value, so code reading items gets the same
     * string the wheel displays.
     */
    override fun getItem(index: Int): Any {
        return formatItem(index);
    }
}
