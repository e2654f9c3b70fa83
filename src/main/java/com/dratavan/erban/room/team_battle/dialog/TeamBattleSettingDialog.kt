/*
 * Bottom-sheet dialog where a room user sets up a team battle by choosing a duration and either a
 * preset or a custom punishment, then starts it. onCreate builds the views and click handlers.
 * onAttachedToWindow fills the mic-seat list, loads punishments, subscribes to room events and
 * sets a default duration. onDetachedFromWindow ends that room-event subscription. durationSeconds
 * is shared by the time picker, the duration label and the start request, and the start button
 * refuses to send while it is zero.
 */
package com.dratavan.erban.room.team_battle.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.DialogTeamBattleSettingBinding
import com.dratavan.erban.ext.toList
import com.dratavan.erban.room.dialog.SetTimeDialog
import com.dratavan.erban.room.team_battle.adapter.MicroViewDisplayAdapter
import com.dratavan.erban.room.team_battle.adapter.PunishmentAdapter
import com.dratavan.erban.ui.widget.recyclerview.decoration.SpacingDecoration
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.room.giftvalue.GiftValueModel
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.DensityUtils
import screen.ScreenUtils
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import scheduler.SchedulerProvider

/**
 * 创建战队弹窗
 */
class TeamBattleSettingDialog(context: Context) : BottomSheetDialog(context, R.style.bottom_sheet_dialog), SetTimeDialog.OnTimeSetListener {

    /**
     * Inflated at construction so onCreate can pass its root to setContentView and every other
     * method can reach the views.
     */
    private val binding = DialogTeamBattleSettingBinding.inflate(layoutInflater)
    /**
     * Holds the room-event subscription made in onAttachedToWindow so onDetachedFromWindow can
     * dispose it.
     */
    private var disposable: Disposable? = null
    // 上下坐队员麦位显示
    private val microViewAdapter = MicroViewDisplayAdapter()
    //时间弹框
    private var timeDialog: SetTimeDialog? = null
    // 持续时间
    private var durationSeconds = 0
    // 惩罚信息列表
    private val punishmentAdapter = PunishmentAdapter()
    // 文本框输入文本监听
    private val textWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        // Attached to the custom punishment field in onCreate, so each edit refreshes the
        // character counter.
        override fun afterTextChanged(editable: Editable) {
            super.afterTextChanged(editable)
            updateTextCount()
        }
    }

    /**
     * 处理房间事件
     */
    private fun handleRoomEvent(roomEvent: RoomEvent?) {
        // Null events are ignored. Being kicked out or blacklisted closes the dialog.
        if (roomEvent == null) return
        when (roomEvent.event) {
            RoomEvent.KICK_OUT_ROOM -> {
                dismiss()
            }
            RoomEvent.ADD_BLACK_LIST -> {
                dismiss()
            }
            RoomEvent.MIC_QUEUE_STATE_CHANGE -> {
                // Redraws only the adapter item at the event's mic position instead of reloading
                // the whole list.
                microViewAdapter.notifyItemChanged(roomEvent.micPosition)
            }
            RoomEvent.ROOM_MANAGER_REMOVE -> {
                // Closes the dialog only when the account in the manager-removal event passes
                // AvRoomDataManager's isOwner check.
                if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                    dismiss()
                }
            }
        }
    }

    // 显示时间弹框
    private fun showTimePicker() {
        // A picker that is still showing is dismissed and replaced, so only one is open at a time.
        if (null != timeDialog && timeDialog!!.isShowing) {
            timeDialog!!.dismiss()
            timeDialog = null
        }
        // Splits the stored value back into the two picker fields. Example: 360 gives 360 / 60 = 6
        // and 360 % 60 = 0, the reverse of applyDuration's h * 60 + m.
        val durationHours = durationSeconds / 60
        val durationMinutes = durationSeconds % 60
        timeDialog = SetTimeDialog(context, durationHours, durationMinutes)
        timeDialog?.setListener(this)
        timeDialog?.show()
    }

    override fun onTimeSet(h: Int, m: Int) {
        applyDuration(h, m)
    }

    /**
     * 设置持续时间
     */
    private fun applyDuration(h: Int, m: Int) {
        // Rebuilds the stored value from zero, and a zero part adds nothing to the label. Example:
        // h=1, m=30 stores 90. h=0, m=0 stores 0 and shows an empty label, which the start button
        // then rejects.
        durationSeconds = 0
        var str = ""
        if (h > 0) {
            durationSeconds += h * 60
            str += h.toString() + AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_3a17b7352e715d90e4d3ca3b77a29ab0)
        }
        if (m > 0) {
            durationSeconds += m
            str += m.toString() + AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_0c1fec657f7865ded377b43250a015fc)
        }
        binding.tvDuration.setText(str)
    }

    /**
     * 构建开启PK接口
     */
    private fun buildStartRequest(): Single<String> {
        val punishmentId = punishmentAdapter.selectedPunishmentId
        val punishmentCustom = binding.etCustomPunishment.text.toString()
        // A selected preset (id above 0) takes priority. Otherwise the field's text is sent as the
        // punishment content, even when it is empty.
        return if (punishmentId > 0) {
            TeamBattleModel.start(fightTime = durationSeconds, punishmentId = punishmentId)
        } else {
            TeamBattleModel.start(fightTime = durationSeconds, punishmentContent = punishmentCustom)
        }
    }

    /**
     * 刷新文本数目
     */
    private fun updateTextCount() {
        // Shows the field's current length against a fixed limit of 10.
        binding.tvTextCount.setText(context.getString(
            R.string.text_count,
            binding.etCustomPunishment.text?.length.toString(),
            10.toString()
        ))
    }

    /**
     * Each time the dialog is attached, it also resets the duration to applyDuration(6, 0), so
     * durationSeconds becomes 360 and replaces any earlier pick.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 麦位显示
        microViewAdapter.bindToRecyclerView(binding.recyclerView)
        // Loads the mic map as it is when the dialog is attached. After that, only the per-item
        // refreshes in handleRoomEvent update it.
        microViewAdapter.setList(AvRoomDataManager.get().mMicQueueMemberMap.toList())
        // 惩罚措施
        loadPunishmentList()
        // 房间事件
        this.disposable = ChatRoomEventNotice.getInstance().getChatRoomEventObservable()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(
                { event -> handleRoomEvent(event) },
                { e -> e.printStackTrace() }
            )
        // 时间
        applyDuration(6,0)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        // Sets the peek height to the screen height minus 92dp, so the sheet opens almost fully
        // expanded.
        findViewById<FrameLayout>(carbon.R.id.design_bottom_sheet)?.also {
            val behavior = BottomSheetBehavior.from(it)
            behavior.setPeekHeight(ScreenUtils.getScreenHeight(context) - DensityUtils.dpToPx(92f), true)
        }
        val window = window
        window?.also {
            // Makes the window fill the screen. ADJUST_PAN moves the content when the keyboard
            // opens for the custom punishment field.
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = params
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        // 惩罚菜单广场
        binding.rvPunishment.adapter = punishmentAdapter
        val itemDecoration = SpacingDecoration(
                DensityUtils.dpToPx(11f),
                DensityUtils.dpToPx(7f),
                false
            )
        binding.rvPunishment.addItemDecoration(itemDecoration)
        // Shows the punishments in three columns, spaced by the decoration added above.
        binding.rvPunishment.layoutManager = GridLayoutManager(context, 3)
        // Marks the tapped item as selected. buildStartRequest later reads that selection as
        // selectedPunishmentId.
        punishmentAdapter.setOnItemClickListener{ _, _, position ->
            punishmentAdapter.setSelectedPosition(position)
        }
        // 自定义惩罚文本框
        updateTextCount()
        binding.etCustomPunishment.addTextChangedListener(textWatcher)
        // 设置持续时间
        binding.layoutDuration.setOnClickListener {
            showTimePicker()
        }
        // 开始战队
        binding.tvStart.setOnClickListener {
            // 没有设置持续时间
            if (durationSeconds == 0) {
                // A zero duration blocks the start request and shows a toast instead.
                VoiceApplication.getInstance().showToast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_5df380eaa9b8fa0e240fd32cf33355b8))
                return@setOnClickListener
            }
            // 礼物值是关闭的
            val isShowGiftValue: Boolean = AvRoomDataManager.get().isShowGiftValue()
            val observable: Single<String>
            // When gift values are hidden, gift values are switched on first. buildStartRequest
            // runs inside flatMap only after that succeeds, so a failure in either step reaches
            // the same error handler.
            if (!isShowGiftValue) {
                // 开启显示
                observable = GiftValueModel.get().openGiftValue(!isShowGiftValue)
                    .flatMap { buildStartRequest() }
            } else {
                // 直接请求接口
                observable = buildStartRequest()
            }
            // On success the dialog closes. On failure the throwable's message is shown as a
            // toast.
            observable.compose(RxHelper.bindContext(context))
                .subscribe(
                    { dismiss() },
                    { e ->
                        e.printStackTrace()
                        VoiceApplication.getInstance().showToast(e.message)
                    }
                )
        }
    }

    /**
     * 惩罚列表
     */
    @SuppressLint("CheckResult")
    private fun loadPunishmentList() {
        // The result is split into the preset list for the grid and the last custom punishment
        // text for its label. Errors are only printed.
        TeamBattleModel.punishmentList()
            .compose(RxHelper.bindContext(context))
            .subscribe(
                { (punishmentInfoList, lastCustomPunishment) ->
                    punishmentAdapter.setList(punishmentInfoList)
                    binding.tvLastPunishment.setText(lastCustomPunishment)
                },
                { e -> e.printStackTrace() }
            )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes only if a subscription exists and is still active. The one-off requests here go
        // through RxHelper.bindContext and are not tracked by this field.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }
}
