/*
 * Feeds a banner of entrance text cells and runs one countdown for the entry at position 1, whose
 * text must be a target time in epoch milliseconds. The adapter holds a single CountDownTimer and
 * remembers the TextView it writes to. Starting a new countdown cancels the old one, and binding
 * any other position into the counting view cancels it, so one timer never writes into a recycled
 * cell.
 */
package com.dratavan.erban.ui.im.adapter

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.solnobex.android.asmr.R
import com.youth.banner.adapter.BannerAdapter

import logging.AppLogger

/**
 *  恋人头部入口广告
 */
class DayLoverEntranceAdapter(private val context: Context, private val entries: MutableList<String?>) :
    BannerAdapter<String, DayLoverEntranceAdapter.ItemHolder>(entries) {
    /**
     * The only live timer; shared by every cell, replaced on each start and cleared by release.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * The view the last countdown writes into; release does not clear it.
     */
    private var countDownView: TextView? = null
    private fun startCountDown(time: Long, tvTime: TextView) {
        val nowTime = System.currentTimeMillis()
        // Remaining milliseconds until the target time, e.g. a target 90 000 ms from now gives a
        // 90 s countdown.
        val diff = time - nowTime
        // Cancel the earlier timer first so two timers never tick at once.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        countDownTimer = object : CountDownTimer(diff, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, e.g. 89 500 ms becomes 89 before formatting.
                val mTime = TimeUtil.secToTime((millisUntilFinished / 1000).toInt())
                tvTime.text = mTime
            }

            override fun onFinish() {
                AppLogger.info("startCountDown", "onFinish")
            }
        }
        countDownView = tvTime
        countDownTimer?.start()
    }

    override fun onBindView(holder: ItemHolder?, data: String?, position: Int, size: Int) {
        if ( data != null && holder != null) {
            holder.entranceView.text = data
            if (position == 1) {
                // The text is parsed as a Long, so position 1 must hold a numeric time or this
                // throws.
                startCountDown(data.toLong(), holder.entranceView)
            } else if (countDownView === holder.entranceView) {
                release()
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val content = LayoutInflater.from(context).inflate(R.layout.item_day_lover_entrance, parent, false)
        return ItemHolder(content)
    }

    /**
     * Cancels and drops the timer; a later bind at position 1 starts a new one.
     */
    fun release() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val entranceView: TextView

        init {
            entranceView =  itemView.findViewById(R.id.tvEntrance)
        }
    }
}
