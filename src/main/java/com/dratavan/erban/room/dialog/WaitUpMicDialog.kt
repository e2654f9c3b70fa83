/*
 * Shows the current room's mic waiting queue in a bottom sheet and lets the current user join or
 * leave that queue. Opening the dialog resets paging and loads the queue, which fills the list,
 * updates the title counts and sets which queue button is shown. Joining and cancelling send
 * requests through MicQueueModel and flip the buttons through updateQueueButtons when they
 * succeed. Every request is composed with RxHelper.bindContext(context). pageIndex decides whether
 * a load replaces the list or appends to it.
 */
package com.dratavan.erban.room.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.DialogWaitUpMicBinding
import com.dratavan.erban.room.adapter.WaitUpMicAdapter
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.match_room.MatchRoomModel
import com.dratavan.xchat_android_core.room.model.MicQueueModel
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import logging.AppLogger
import java.util.concurrent.atomic.AtomicInteger

class WaitUpMicDialog(context: Context) :
    BottomSheetDialog(context, R.style.ErbanBottomSheetDialogDimFalse) {

    private val binding = DialogWaitUpMicBinding.inflate(layoutInflater)
    private val adapter = WaitUpMicAdapter()

    /**
     * A value of 1 means the next load replaces the list. For example, refresh sets it to 1, a
     * load returns 5 entries, the list is replaced and the value becomes 2, so a later load
     * appends.
     */
    private val pageIndex = AtomicInteger(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // The sheet container is looked up after initView has set the content, and dragging is
        // turned off so the user cannot drag the sheet.
        val bottomSheet = findViewById<FrameLayout>(carbon.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setDraggable(false)
        }
    }

    private fun initView() {
        setContentView(binding.root)
        val window = window
        val params = window?.attributes
        val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(outMetrics)
        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.MATCH_PARENT
        // Both window dimensions are set to MATCH_PARENT, so the dialog window fills the screen
        // whatever the display metrics read above are.
        params?.width = width
        params?.height = height
        window?.attributes = params
        setCanceledOnTouchOutside(true)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.waitInfoList.layoutManager = manager
        binding.waitInfoList.adapter = adapter
        // With load-more disabled, the swipe that normally reloads this list is pull-to-refresh,
        // which restarts at the first page.
        binding.refreshLayout.setEnableLoadMore(false)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.confirmText.setOnClickListener {
            cancelQueuing(AuthModel.get().currentUid)
        }
        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMicQueue()
        }
        binding.applyText.setOnClickListener {
            applyQueue()
        }
    }

    @SuppressLint("CheckResult")
    private fun loadMicQueue() {
        // The room id comes from AvRoomDataManager, and the request passes 1 and 20 on every call.
        MicQueueModel.get().loadMicQueueList(
            AvRoomDataManager.get().roomId, 1, 20
        ).compose(RxHelper.bindContext(context))
            .subscribe { queueInfo, throwable ->
                if (throwable == null) {
                    // The result is only present when the request succeeded
                    val (roomMicQueueInfos, _, manCountMQ, womanCountMQ, _, _, isInMicQueue) = queueInfo!!
                    // The buttons follow the server's isInMicQueue flag, so reopening the dialog
                    // shows the user's real queue state.
                    updateQueueButtons(isInMicQueue)
                    showTitleCounts(manCountMQ, womanCountMQ)
                    // The first page replaces the adapter contents, and any later page is
                    // appended.
                    if (pageIndex.get() == 1) {
                        adapter.setList(roomMicQueueInfos)
                    } else {
                        adapter.addData(roomMicQueueInfos)
                    }
                    // The page advances only when entries came back, so an empty response does not
                    // move past a page.
                    if (!CollectionUtils.isEmpty(roomMicQueueInfos)) {
                        pageIndex.incrementAndGet()
                    }
                }
                // Both indicators are stopped on success and on failure, so a failed request never
                // leaves the list spinning.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // The empty view is chosen from all adapter data, not only this response. A failed
                // reload after earlier data keeps the old list visible.
                if (adapter.data.isEmpty()) {
                    binding.emptyImage.visibility = View.VISIBLE
                    binding.emptyRemindText.visibility = View.VISIBLE
                    binding.waitInfoList.visibility = View.GONE
                } else {
                    binding.emptyImage.visibility = View.GONE
                    binding.emptyRemindText.visibility = View.GONE
                    binding.waitInfoList.visibility = View.VISIBLE
                }
            }
    }

    private fun showTitleCounts(manCountMQ: Int, womanCountMQ: Int) {
        // The title is built as four spans: the man label, then the man count, then the woman
        // label, then the woman count. Labels use white and counts use the count color. For
        // example, counts of 3 and 2 fill the two count strings with 3 and 2.
        binding.titleBgImage.setImageResource(R.drawable.icon_match_room_up_micro_title_bg_count)
        val whiteColor = ContextCompat.getColor(context!!, com.luck.picture.lib.R.color.white)
        val countColor = ContextCompat.getColor(context!!, R.color.color_80ffffff)
        SpanUtils.with(binding.upMicNumText)
            .append(context!!.getString(R.string.wait_up_title_man)).setForegroundColor(whiteColor)
            .append(context!!.getString(R.string.wait_up_title_count, manCountMQ)).setForegroundColor(countColor)
            .append(context!!.getString(R.string.wait_up_title_woman)).setForegroundColor(whiteColor)
            .append(context!!.getString(R.string.wait_up_title_count, womanCountMQ)).setForegroundColor(countColor)
            .create()
    }

    @SuppressLint("CheckResult")
    private fun applyQueue() {
        val uid = AuthModel.get().currentUid
        val date = System.currentTimeMillis()
        // The user's info is read from the chat-room member entry for their uid. If it is missing,
        // the method returns without a toast or a request.
        val userInfo = ChatRoomExtUtil.getUserInfo(AvRoomDataManager.get().getChatRoomMember(uid.toString()))
        if (userInfo == null) return
        // Joining is blocked only when the kick flag is set and the current millisecond time is
        // still before limitUpMicTime. For example, a limit 60000 ms ahead shows the limit toast
        // and stops.
        if (userInfo.isSuperRoleKickStatus && date < userInfo.limitUpMicTime) {//在踢人禁麦时间内
            ToastUtils.show(context!!.getString(R.string.up_mic_limit_tips));
            return
        }
        MicQueueModel.get().applyForQueuing(AvRoomDataManager.get().roomUid, uid)
            .compose(RxHelper.bindContext(context))
            .subscribe({ micQueueInfo ->
                AvRoomDataManager.get().myIsInQueue = true;
                var string: String
                val member: RoomQueueInfo? =
                    AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1);
                // The toast depends on mic position 1. If that position has no chat-room member,
                // the offline text is shown. Otherwise the success tip is shown.
                string = if (member?.mChatRoomMember == null) {
                    context!!.getString(R.string.room_manage_offline)
                } else {
                    context!!.getString(R.string.match_add_queue_success_tips)
                }
                VoiceApplication.getInstance().showToast(string)
                // The gift request is fired and forgotten, and only its errors are logged.
                loadGiftUrl();
                // The buttons switch to the queuing state locally, without reloading the list.
                updateQueueButtons(true);
            }, { throwable -> throwable.printStackTrace();
                ToastUtils.show(throwable.message)})
    }

    @SuppressLint("CheckResult")
    private fun cancelQueuing(uid: Long) {
        MicQueueModel.get().cancelApplyForQueuing(
            AvRoomDataManager.get().roomUid, uid
        ).compose(RxHelper.bindContext(context))
            .subscribe({
                // On success the buttons return to the apply state, and the list itself is not
                // reloaded.
                ToastUtils.show(context!!.getString(R.string.cancel_apply_queuing_success));
                updateQueueButtons(false)
            }, { throwable -> throwable.printStackTrace();
                ToastUtils.show(throwable.message)})
    }

    @SuppressLint("CheckResult")
    private fun loadGiftUrl() {
        // The result value is ignored. Only a failure is printed and logged.
        MatchRoomModel.gift()
            .compose(RxHelper.bindContext(context))
            .subscribe { _, t2 ->
                if (t2 != null) {
                    t2.printStackTrace()
                    AppLogger.info("MatchRoom", "load gift url error: ${t2.message}")
                }
            }
    }

    override fun show() {
        super.show()
        // Loading runs after super.show(), so each opening restarts from the first page.
        refresh()
    }

    fun refresh() {
        pageIndex.set(1)
        loadMicQueue()
    }

    fun updateQueueButtons(isQueuing: Boolean) {
        // A user who is already on the mic sees neither button, whatever isQueuing says. Otherwise
        // queuing shows the cancel control (confirmText) and not queuing shows the apply control.
        if (AvRoomDataManager.get().isOnMic(AuthModel.get().currentUid)) {
            binding.confirmText.visibility = View.GONE
            binding.applyText.visibility = View.GONE
        } else if (isQueuing) {
            binding.confirmText.visibility = View.VISIBLE
            binding.applyText.visibility = View.GONE
        } else {
            binding.confirmText.visibility = View.GONE
            binding.applyText.visibility = View.VISIBLE
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Any refresh or load-more indicator still running is stopped when the sheet closes during
        // a request.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }
}
