/*
 * Bottom-sheet dialog in which the user picks a condition tab and a timbre card, then asks to join
 * the room's mic queue. setConditionList builds the tabs from the list and loads tab 0's timbre
 * conditions into the card adapter; picking a tab swaps the card list, and the card centred by the
 * gallery layout manager becomes the selected card once scrolling stops. Confirm turns the current
 * tab and centred card into relationMode and timbreId and calls addQueue, which updates room
 * state, shows a toast or a balance dialog, sends statistics and dismisses. The rule text swaps
 * the content for a scroll view, and close either returns from it or dismisses. Confirm does
 * nothing until setConditionList has stored a non-empty list.
 */
package com.dratavan.erban.room.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.DialogCoupleMatchConditionBinding
import com.dratavan.erban.avroom.widget.GalleryLayoutManager
import com.dratavan.erban.avroom.widget.GalleryScaleTransformer
import com.dratavan.erban.room.adapter.RoomHorizontalCardAdapter
import com.dratavan.erban.room.match_room.dialog.BalanceNotEnoughDialog
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.ConditionFilterInfo
import com.dratavan.xchat_android_core.room.match_room.MatchRoomModel
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomGift
import com.dratavan.xchat_android_core.room.model.MicQueueModel
import com.dratavan.xchat_android_core.room.queuing_mic.bean.AddQueueInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadManager
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadProtocol
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import logging.AppLogger
import com.flyco.tablayout.listener.OnTabSelectListener

class CoupleMatchConditionDialog(context: Context) :
    BottomSheetDialog(context, R.style.ErbanBottomSheetDialogDimFalse), View.OnClickListener {
    /**
     * Inflated at construction, so every view exists before show or setConditionList touches it.
     */
    private val binding = DialogCoupleMatchConditionBinding.inflate(layoutInflater)
    private val cardAdapter = RoomHorizontalCardAdapter()
    /**
     * getCurrentPosition on this manager drives both the highlighted card and the timbre sent on
     * confirm, so the two always refer to the same centred card.
     */
    private val layoutManager = GalleryLayoutManager(0)
    /**
     * Stays null until setConditionList receives a non-empty list; entry i belongs to tab i.
     */
    private var conditionList: MutableList<ConditionFilterInfo>? = null

    init {
        setContentView(binding.root)
        val window = window
        val params = window?.attributes
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        display.getRealMetrics(DisplayMetrics())
        // Both dimensions are forced to MATCH_PARENT on the existing window attributes before they
        // are written back.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding.closeImage.setOnClickListener(this)

        binding.confirmText.setOnClickListener(this)

        binding.ruleText.setOnClickListener(this)

        layoutManager.attach(binding.recyclerView, 1)

        layoutManager.setItemTransformer(GalleryScaleTransformer())

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = cardAdapter
        // A tap only scrolls the card towards the centre; the selection itself changes later, when
        // the scroll listener sees the idle state.
        cardAdapter.setOnItemClickListener { adapter, view, position ->
            smoothScrollToItem(
                adapter,
                view,
                position
            )
        }
        binding.tabSwitch.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            // Only the chosen tab gets the highlight background; every other tab has its
            // background cleared with resource 0.
            override fun onTabSelect(position: Int) {
                val tabCount: Int = binding.tabSwitch.tabCount
                for (index in 0 until tabCount) {
                    val tab: TextView = binding.tabSwitch.getTitleView(index)
                    if (index == position) {
                        tab.gravity = Gravity.CENTER
                        tab.setBackgroundResource(R.drawable.icon_room_switch_tab_item_bg)
                    } else {
                        tab.setBackgroundResource(0)
                    }
                }
                // Tabs without a matching list entry leave the cards untouched.
                if (conditionList != null && conditionList!!.size > position) {

                    // Tab index 2 always shows an empty card list, whatever conditions its entry
                    // holds; updateEmptyView then picks the random-match empty image. With three
                    // tabs, choosing the third clears all cards.
                    if (position == 2) {
                        cardAdapter.setList(null)
                    } else {
                        cardAdapter.setList(conditionList?.get(position)?.timbreConditions)
                    }
                    updateEmptyView()
                }
            }
        })

        // The selection refreshes only at SCROLL_STATE_IDLE, so cards passed during a fling are
        // never highlighted.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshCardSelection()
                }
            }
        })
    }

    private fun smoothScrollToItem(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        binding.recyclerView.smoothScrollToPosition(position)
    }

    @SuppressLint("CheckResult")
    private fun addQueue(roomId: Long, uid: Long, relationMode: Int, timbreId: Int) {
        MicQueueModel.get()
            .addQueue(roomId, uid, relationMode, timbreId)
            .compose(RxHelper.bindContext(context))
            .subscribe({ result: AddQueueInfo ->
                val maps = HashMap<String, String>(2)
                if (result.goldEnough) {
                    AvRoomDataManager.get().myIsInQueue = true
                    // If nobody is queued at mic position 1, the toast shows the offline text
                    // instead of the success tip.
                    val leftMicMember =
                        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)
                    val str =
                        if (leftMicMember?.mChatRoomMember == null) context.getString(R.string.room_manage_offline) else context.getString(
                            R.string.match_add_queue_success_tips
                        )
                    VoiceApplication.getInstance().showToast(str)
                    val rightMicMember =
                        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0)
                    // A member counts as present only with a non-null mChatRoomMember whose userId
                    // is above 0. Example: userId 55 at position 1 and no member at position 0
                    // gives "2".
                    if (leftMicMember?.mChatRoomMember != null && leftMicMember.mChatRoomMember!!.userId > 0 && (rightMicMember?.mChatRoomMember == null || rightMicMember.mChatRoomMember!!.userId <= 0)) {
                        maps["type"] = "2"
                    } else {
                        maps["type"] = "1"
                    }
                    loadGiftUrl()
                } else {
                    // consumeType 2 opens the radish balance dialog; any other value opens the
                    // note dialog.
                    if (result.consumeType == 2) {
                        BalanceNotEnoughDialog.createRadishDialog(context).show()
                    } else {
                        BalanceNotEnoughDialog.createNoteDialog(context).show()
                    }
                    maps["type"] = "0"
                }
                // The event name depends only on newUser and is sent on both the success and the
                // low-balance path.
                if (result.newUser) {
                    StatisticManager.Instance()
                        .onEvent(StatisticsProtocol.Event.EVENT_NEW_PAIR_ROOM_UPPER_WHEAT, maps)
                } else {
                    StatisticManager.Instance()
                        .onEvent(StatisticsProtocol.Event.EVENT_OLD_PAIR_ROOM_UPPER_WHEAT, maps)
                }
                // Any response closes the dialog, even when the balance was too low.
                dismiss()
            }, { throwable ->
                throwable.printStackTrace()
                // On failure the error text is shown as a toast and the dialog stays open.
                ToastUtils.show(throwable.message)
            })
    }

    @SuppressLint("CheckResult")
    private fun loadGiftUrl() {
        // Only failures are acted on: they are printed and logged under the "MatchRoom" tag.
        MatchRoomModel.gift().compose(RxHelper.bindContext(context))
            .subscribe { result: List<MatchRoomGift>?, throwable: Throwable? ->
                if (throwable != null) {
                    throwable.printStackTrace()
                    AppLogger.error("MatchRoom", "load gift url error: " + throwable.message)
                }
            }
    }


    /**
    刷新卡片选中状态。
     */
    private fun refreshCardSelection() {
        cardAdapter.setSelectedPosition(layoutManager.getCurrentPosition())
    }

    /**
     * Hides the card list whenever the adapter holds no data. The empty image depends on the
     * current tab: tab 2 gets the random image with no text, and other tabs get the anchor image
     * with text.
     */
    private fun updateEmptyView() {
        if (cardAdapter.data.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyImage.visibility = View.VISIBLE
            if (binding.tabSwitch.getCurrentTab() == 2) {
                binding.emptyImage.setImageResource(R.drawable.icon_match_random_empty_list)
                binding.emptyText.visibility = View.GONE

            } else {
                binding.emptyImage.setImageResource(R.drawable.icon_match_anchor_empty_list)
                binding.emptyText.visibility = View.VISIBLE
            }
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyImage.visibility = View.GONE
            binding.emptyText.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // While the rule view is open, close acts as "back" and restores the condition view.
        if (v == binding.closeImage) {
            if (binding.scrollView.visibility == View.VISIBLE) {
                binding.scrollView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.confirmText.visibility = View.VISIBLE
                binding.tabSwitch.visibility = View.VISIBLE
                binding.titleText.text = context.getString(R.string.select_heartbeats_type)
                updateEmptyView()
            } else {
                dismiss()
            }
        }

        if (v == binding.confirmText) {
            // Ignored until condition data has been set.
            if (CollectionUtils.isEmpty(conditionList)) return
            // When getMicPosition for the current uid returns -1 or higher, a toast is shown and
            // no queue request is sent.
            if (AvRoomDataManager.get().getMicPosition(AuthModel.get().currentUid) >= -1) {
                ToastUtils.show(context.getString(R.string.already_in_mic))
                return
            }
            // Both values stay 0 when the tab has no list entry or no timbre exists at the centred
            // index.
            var relationMode = 0
            var timbreId = 0
            val position = binding.tabSwitch.getCurrentTab()
            if (position >= 0 && conditionList != null && conditionList!!.size > position) {
                val conditionFilterInfo = conditionList!![position]
                if (conditionFilterInfo != null) {
                    relationMode = conditionFilterInfo.relationType
                    val timbreInfos = conditionFilterInfo.timbreConditions
                    // Uses the same position as the highlighted card. Example: on a tab with three
                    // timbres, centred position 2 sends the third timbre's id.
                    val timbreIndex = layoutManager.getCurrentPosition()
                    if (!timbreInfos.isNullOrEmpty() && timbreInfos.size > timbreIndex) {
                        timbreId = timbreInfos[timbreIndex].timbreId
                    } else {
                        timbreId = 0
                    }
                }
            }
            addQueue(
                AvRoomDataManager.get().roomUid,
                AuthModel.get().currentUid,
                relationMode,
                timbreId
            )
            // Only relationMode 7 (logged as "0") and 1 (logged as "1") are uploaded. The upload
            // happens right after the request is sent, whatever its outcome.
            when (relationMode) {
                7 -> {
                    LogUploadManager.onEvent(LogUploadProtocol.Event.ROOM_UPPER_WHEAT, "0")
                }

                1 -> {
                    LogUploadManager.onEvent(LogUploadProtocol.Event.ROOM_UPPER_WHEAT, "1")
                }

                else -> {}
            }
        }

        // Switches to the rule view by hiding the cards, confirm button, tabs and empty state.
        if (v == binding.ruleText) {
            binding.titleText.text = context.getString(R.string.activities_center)
            binding.scrollView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.confirmText.visibility = View.GONE
            binding.tabSwitch.visibility = View.GONE
            binding.emptyImage.visibility = View.GONE
            binding.emptyText.visibility = View.GONE
        }
    }

    /**
     * Every show resets the dialog to the condition view, even if it was closed while the rule
     * view was open.
     */
    override fun show() {
        super.show()
        binding.scrollView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.confirmText.visibility = View.VISIBLE
        binding.tabSwitch.visibility = View.VISIBLE
        binding.titleText.text = context.getString(R.string.select_heartbeats_type)
        updateEmptyView()
    }

    /**
     * An empty list is ignored, so any earlier tabs and cards stay in place. Tab titles come from
     * each entry's roomGenderName.
     */
    fun setConditionList(list: MutableList<ConditionFilterInfo>) {
        if (list?.isEmpty() == true) return
        conditionList = list
        val tabList = Array(list.size) { "" }
        for (i in list?.indices!!) {
            tabList[i] = list?.get(i)!!.roomGenderName
        }
        binding.tabSwitch.setTabData(tabList)
        binding.tabSwitch.setCurrentTab(0)
        // Tab 0's highlight and card list are applied here directly instead of through
        // onTabSelect.
        val tab0: TextView = binding.tabSwitch.getTitleView(0)
        tab0.gravity = Gravity.CENTER
        tab0.setBackgroundResource(R.drawable.icon_room_switch_tab_item_bg)
        cardAdapter.setList(list?.get(0)?.timbreConditions)

        // Posted so the selection is read only after the RecyclerView has handled the new list.
        binding.recyclerView.post { refreshCardSelection() }
        updateEmptyView()
    }
}
