/*
 * Wheel adapter over minutes, 1 to 60 by default, whose labels are the base number text followed
 * by a string-resource suffix.
 */
package com.dratavan.erban.room.team_battle.adapter

import com.luck.picture.lib.R
import com.solnobex.android.asmr.app.AppContextHolder
import wheel.RangeWheelAdapter

class MinuteWheelAdapter(
    minValue: Int = 1,
    maxValue: Int = 60
) : RangeWheelAdapter(minValue, maxValue) {

    override fun formatItem(index: Int): String {
        return super.formatItem(index) +
                AppContextHolder.context.getString(R.string.md5_3a17b7352e715d90e4d3ca3b77a29ab0)
    }

    /**
     * Items are the formatted labels, not numbers.
     */
    override fun getItem(position: Int): Any {
        return formatItem(position)
    }
}
