/*
 * Keeps a text view in step with the room's online count and opens the room rank list when tapped.
 * In automatic mode, the observer is built in init and is attached and detached with the window,
 * so the view only listens while it is on screen. In manual mode no observer exists and both
 * window hooks return early.
 */
package com.dratavan.erban.room.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.solnobex.android.asmr.R
import com.dratavan.erban.avroom.activity.RoomRankListActivity
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomHeaderInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol

/**
 * Shows the online count using numberFormat. By default it follows roomHeaderInfoLiveData while
 * attached. With manualUpdate set, the caller supplies values through setOnlineCount.
 */
@SuppressLint("CheckResult")
class RoomOnlineNumTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var onlineNum = 0
    private var numberFormat: String = context.getString(R.string.number)
    private var manualUpdate = false

    private var headerInfoObserver: Observer<RoomHeaderInfo>? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoomOnlineNumTextView)
        // If the attribute is absent, the format falls back to R.string.number, the same as the
        // field's initial value. It must hold one integer placeholder for String.format.
        numberFormat = array.getString(1)
            ?: context.getString(R.string.number)
        manualUpdate = array.getBoolean(0, false)
        array.recycle()

        if (!manualUpdate) {
            headerInfoObserver = Observer { info -> updateOnlineNum(info) }
        }

        setOnClickListener { v ->
            openRankList(context, v)
        }
    }

    private fun updateOnlineNum(roomHeaderInfo: RoomHeaderInfo) {
        // Skips re-formatting when the count is unchanged. Since onlineNum starts at 0, a first
        // count of 0 keeps the view's existing text.
        if (onlineNum == roomHeaderInfo.onlineNum) {
            return
        }
        onlineNum = roomHeaderInfo.onlineNum
        text = String.format(numberFormat, onlineNum)
    }

    private fun openRankList(context: Context, view: View) {
        // Taps do nothing while the room has no owner.
        if (AvRoomDataManager.get().roomOwner != null) {
            RoomRankListActivity.start(context, 2)
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_LIST_ON_LINE)
        }
    }

    fun setOnlineCount(count: Int) {
        // Formats the given count directly without updating onlineNum, so it never takes part in
        // the duplicate check in updateOnlineNum.
        text = String.format(numberFormat, count)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (manualUpdate) {
            return
        }
        AvRoomDataManager.get().roomData.roomHeaderInfoLiveData.observeForever(
            headerInfoObserver ?: return
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (manualUpdate) {
            return
        }
        AvRoomDataManager.get().roomData.roomHeaderInfoLiveData.removeObserver(
            headerInfoObserver ?: return
        )
    }
}
