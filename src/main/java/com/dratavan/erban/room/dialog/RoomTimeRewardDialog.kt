/*
 * A bottom-sheet dialog for timed room rewards, with three level buttons, a grid of reward items,
 * a row of contributor avatars, and two alternate panels: rules text and a paged contributor list.
 * A caller passes a RoomTimeInfo to bindRoomInfo, which fills the title and grid, sets the level
 * buttons and then fetches the task list whose result renderTimeInfo draws. The caller can call
 * updateTaskButtons again with a fresh countdown. onClick switches between panels, resetPanels
 * returns to the main one on back or dismiss, and the field page is shared by the refresh
 * listener, onClick and loadContributeList.
 */
package com.dratavan.erban.room.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogRoomTimeRewardBinding
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.room.adapter.RoomTaskAvatarAdapter
import com.dratavan.erban.room.adapter.RoomTimeContributeAdapter
import com.dratavan.erban.room.adapter.RoomTimeRewardAdapter
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomTimeInfo
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RoomTimeRewardDialog(context: Context) : AppCompatDialog(context, R.style.ErbanBottomSheetDialog), View.OnClickListener {
    private val binding: DialogRoomTimeRewardBinding = DialogRoomTimeRewardBinding.inflate(layoutInflater)
    private var rewardListener: OnRewardActionListener? = null
    /**
     * Next contributor page to request; set to 1 before a fresh load and advanced only by a
     * successful response in loadContributeList.
     */
    private var page = 1
    private lateinit var rewardAdapter: RoomTimeRewardAdapter
    private lateinit var taskAvatarAdapter: RoomTaskAvatarAdapter
    private lateinit var contributeAdapter: RoomTimeContributeAdapter

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        rewardAdapter = RoomTimeRewardAdapter().also {
            // The reward items are laid out three per row.
            binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
            binding.recyclerView.adapter = it
        }
        taskAvatarAdapter = RoomTaskAvatarAdapter().also {
            binding.avatarList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.avatarList.adapter = it
            // Every avatar except the first gets a negative left offset of 5dp, so the avatars
            // overlap. The first keeps a zero offset so the row starts flush.
            binding.avatarList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position: Int = parent.getChildAdapterPosition(view)
                    if (position != 0) {
                        outRect.set(-DensityUtils.dpToPx(5F), 0, 0,0)
                    }
                }
            })
        }
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // refresh: start again from the first page
            override fun onRefresh(refreshLayout : RefreshLayout) {
                page = 1
                loadContributeList(page)
            }

            // load more: fetch the next page
            override fun onLoadMore(refreshLayout : RefreshLayout) {
                // No increment here, because the last successful load already moved page past the
                // page it fetched. After a failure page is unchanged, so the same page is
                // requested again.
                loadContributeList(page)
            }
        })
        contributeAdapter = RoomTimeContributeAdapter().also {
            // This layout is shown in place of rows when the contributor list is empty.
            it.setEmptyView(R.layout.fragment_no_data_large_iv)
            binding.recyclerViewTask.layoutManager = LinearLayoutManager(context)
            binding.recyclerViewTask.adapter = it
        }
        binding.imgClose.setOnClickListener(this)
        binding.tvRule.setOnClickListener(this)
        binding.tvLevel1.setOnClickListener(this)
        binding.tvLevel2.setOnClickListener(this)
        binding.tvLevel3.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
        binding.tvRuleContent.setOnClickListener(this)
        binding.viewAvatar.setOnClickListener(this)
        // Only taps on the cir_avatar child of a row are reported, and each opens the user center
        // for that row's uid.
        contributeAdapter.addChildClickViewIds(R.id.cir_avatar)
        contributeAdapter.setOnItemChildClickListener { adapter, view, position ->
            ActivityNavigator.startUserCenter(context, contributeAdapter.data[position].uid)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadRoomTimeTasks(roomUid: Long, locationTime: Int) {
        // The result is composed with RxHelper.bindContext(context). On success it goes to
        // renderTimeInfo. On error the trace is printed and the current avatars and texts stay as
        // they were.
        ChatRoomManager.getModel().getRoomTimeTaskList(roomUid)
            .compose(RxHelper.bindContext(context))
            .subscribe(
                { info: RoomTimeInfo ->
                    renderTimeInfo(info)
                },
                { e: Throwable ->
                    e.printStackTrace()
                })
    }


    @SuppressLint("CheckResult")
    private fun loadContributeList(page: Int) {
        // The room uid comes from AvRoomDataManager rather than from the RoomTimeInfo passed to
        // bindRoomInfo. Both callbacks finish refresh and load-more, so the indicator stops
        // whether the request succeeds or fails.
        ChatRoomManager.getModel().getTaskContributeList(AvRoomDataManager.get().roomUid.toLong(), page)
            .compose(RxHelper.bindContext(context))
            .subscribe(
                { info ->
                    binding.smartRefreshLayout.finishRefresh()
                    binding.smartRefreshLayout.finishLoadMore()
                    // Page 1 replaces the list, which clears old rows on refresh or reopen. Later
                    // pages are appended.
                    if (page == 1) {
                        contributeAdapter.setList(info.inRoomContributeVo)
                    } else {
                        contributeAdapter.addData(info.inRoomContributeVo)
                    }
                    // The parameter page shadows the field and is used here. For example, a
                    // successful load of page 1 sets the field to 2, so the next onLoadMore
                    // requests page 2.
                    this.page = (page + 1)
                    // more pages are expected only while a full page of 20 came back
                    binding.smartRefreshLayout.setEnableLoadMore(info.inRoomContributeVo.size == 20)
                },
                { e ->
                    binding.smartRefreshLayout.finishRefresh()
                    binding.smartRefreshLayout.finishLoadMore()
                    e.printStackTrace()
                })
    }

    /**
     * Restores the main panel: the reward header background is back, the rules and contributor
     * panels are hidden, and the rule and close buttons are shown. It also stops any pending
     * refresh or load-more so no indicator is left running.
     */
    private fun resetPanels() {
        binding.viewTop.setBackgroundResource(R.drawable.icon_room_time_reward_top_bg)
        binding.tvRuleContent.visibility = View.GONE
        binding.imgBack.visibility = View.GONE
        binding.tvRule.visibility = View.VISIBLE
        binding.imgClose.visibility = View.VISIBLE
        binding.imgTask.visibility = View.GONE
        binding.smartRefreshLayout.visibility = View.GONE
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
    }

    private fun renderTimeInfo(info: RoomTimeInfo) {
        // Visibility is decided from the adapter data after setList. An empty contributeList hides
        // both the avatar row and the arrow beside it. It also turns a tap on viewAvatar into a
        // no-op, since onClick requires at least one entry.
        taskAvatarAdapter.setList(info.contributeList)
        if (taskAvatarAdapter.data.size == 0) {
            binding.imgRightBack.visibility = View.GONE
            binding.avatarList.visibility = View.GONE
        } else {
            binding.imgRightBack.visibility = View.VISIBLE
            binding.avatarList.visibility = View.VISIBLE
        }
        ImageLoader.loadDefaultCover(binding.imgAvatar, info.avatar)
        // Both values are formatted into string resources, so the wording comes from the resources
        // and only the numbers come from info.
        binding.tvRankTitle.text = context.getString(R.string.current_popularity_value, info.popularity)
        binding.tvRankContent.text = context.getString(R.string.have_received_the_award_today, info.receiveCount)
    }

    override fun dismiss() {
        super.dismiss()
        // Resetting after dismissal means the next show starts on the main panel even if the
        // dialog was closed from the rules or contributor panel.
        resetPanels()
    }

    override fun onClick(view: View?) {
        // These are separate if checks rather than else branches, and each view matches at most
        // one of them.
        if (view == binding.imgClose) dismiss()
        if (view == binding.tvRule) {
            // The rules panel hides close, so imgBack, cancel or an outside touch are the ways out
            // of it.
            binding.viewTop.setBackgroundResource(R.drawable.icon_room_time_rule_top_bg)
            binding.tvRuleContent.visibility = View.VISIBLE
            binding.imgBack.visibility = View.VISIBLE
            binding.tvRule.visibility = View.GONE
            binding.imgClose.visibility = View.GONE
            binding.imgTask.visibility = View.GONE
            binding.smartRefreshLayout.visibility = View.GONE
        }
        if (view == binding.imgBack) {
            resetPanels()
        }
        // The contributor panel opens only when the avatar list has entries, and it reloads from
        // page 1 every time it opens.
        if (view == binding.viewAvatar && taskAvatarAdapter.data.size > 0) {
            binding.tvRuleContent.visibility = View.GONE
            binding.imgBack.visibility = View.VISIBLE
            binding.tvRule.visibility = View.GONE
            binding.imgClose.visibility = View.GONE
            binding.imgTask.visibility = View.VISIBLE
            binding.smartRefreshLayout.visibility = View.VISIBLE
            page = 1
            loadContributeList(page)
        }
        // All three level buttons fire the same callback without saying which level was tapped,
        // and nothing happens when no listener is set.
        if (view == binding.tvLevel1 || view == binding.tvLevel2 || view == binding.tvLevel3) {
            rewardListener?.onRewardButtonClick()
        }
    }

    override fun show() {
        // The window attributes are applied after super.show(), each time the dialog is shown.
        super.show()
        // 1. 设置窗口背景为透明（保留变灰区域）
        val window = getWindow()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 2. 获取窗口参数并配置尺寸和位置
        val params = window?.getAttributes()
        params?.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度撑满屏幕
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度根据内容自适应
        params?.gravity = Gravity.BOTTOM // 对话框底部对齐
        params?.dimAmount = 0.4f // 背景变灰遮罩透明度（0~1，0不灰~1全黑）

        // 3. 应用参数到窗口
        window?.setAttributes(params)
    }

    fun setRewardListener(listener: OnRewardActionListener?) {
        this.rewardListener = listener
    }

    /**
     * locationTaskListPosition picks the current level (0 to 2). Earlier levels show as received
     * with an open gift. The current level shows the receive background when countDown is 0 or
     * less, otherwise selected countdown text. Later levels show their taskList countDownTimeStr
     * when the list is long enough. imgLeft and imgRight mark progress past level 1 and level 2.
     * Example: position 1 with countDown 30 marks level 1 received and shows 30 formatted in
     * tvLevel2. Any other position leaves the buttons unchanged.
     */
    fun updateTaskButtons(info: RoomTimeInfo, countDown: Int) {
        when (info.locationTaskListPosition) {
            0 -> {
                if (countDown <= 0) {
                    binding.tvLevel1.setBackgroundResource(R.drawable.icon_receive_bg)
                    binding.tvLevel1.text = ""
                } else {
                    // The background is cleared so the countdown text is not drawn over the
                    // receive image from an earlier call.
                    binding.tvLevel1.setBackgroundResource(0)
                    binding.tvLevel1.setSelected(true)
                    binding.tvLevel1.text = context.getString(R.string.room_count_down_time, countDown)
                }
                binding.imgLevel1.setImageResource(R.drawable.icon_gift_select)
                binding.imgLeft.setSelected(false)
                binding.imgRight.setSelected(false)
                binding.imgLevel2.setImageResource(R.drawable.icon_gift_un_select)
                binding.tvLevel2.setBackgroundResource(0)
                binding.tvLevel2.setSelected(false)
                // The size checks keep a short taskList from throwing. A missing entry leaves that
                // button's previous text.
                if (info.taskList.size >= 2) {
                    binding.tvLevel2.setText(info.taskList[1].countDownTimeStr)
                }
                binding.imgLevel3.setImageResource(R.drawable.icon_gift_un_select)
                binding.tvLevel3.setBackgroundResource(0)
                binding.tvLevel3.setSelected(false)
                if (info.taskList.size >= 3) {
                    binding.tvLevel3.setText(info.taskList[2].countDownTimeStr)
                }
            }
            1 -> {
                if (countDown <= 0) {
                    binding.tvLevel2.setBackgroundResource(R.drawable.icon_receive_bg)
                    binding.tvLevel2.text = ""
                } else {
                    binding.tvLevel2.setSelected(true)
                    binding.tvLevel2.text = context.getString(R.string.room_count_down_time, countDown)
                }
                binding.imgLevel2.setImageResource(R.drawable.icon_gift_select)
                binding.imgLeft.setSelected(true)
                binding.imgRight.setSelected(false)
                binding.tvLevel1.setBackgroundResource(R.drawable.icon_received_bg)
                binding.imgLevel1.setImageResource(R.drawable.icon_gift_open)
                binding.tvLevel1.setText("")
                binding.imgLevel3.setImageResource(R.drawable.icon_gift_un_select)
                binding.tvLevel3.setBackgroundResource(0)
                binding.tvLevel3.setSelected(false)
                if (info.taskList.size >= 3) {
                    binding.tvLevel3.setText(info.taskList[2].countDownTimeStr)
                }
            }
            2 -> {
                // At the last level, receiveStatus true shows level 3 as received whatever
                // countDown is.
                if (info.taskList[2].receiveStatus) {
                    binding.tvLevel3.setBackgroundResource(R.drawable.icon_received_bg)
                    binding.imgLevel3.setImageResource(R.drawable.icon_gift_open)
                    binding.tvLevel3.setText("")
                } else {
                    if (countDown <= 0) {
                        binding.tvLevel3.setBackgroundResource(R.drawable.icon_receive_bg)
                        binding.tvLevel3.text = ""
                    } else {
                        binding.tvLevel3.setSelected(true)
                        binding.tvLevel3.text = context.getString(R.string.room_count_down_time, countDown)
                    }
                    binding.imgLevel3.setImageResource(R.drawable.icon_gift_select)
                }
                binding.imgLeft.setSelected(true)
                binding.imgRight.setSelected(true)
                binding.tvLevel1.setBackgroundResource(R.drawable.icon_received_bg)
                binding.imgLevel1.setImageResource(R.drawable.icon_gift_open)
                binding.tvLevel1.setText("")
                binding.tvLevel2.setBackgroundResource(R.drawable.icon_received_bg)
                binding.imgLevel2.setImageResource(R.drawable.icon_gift_open)
                binding.tvLevel2.setText("")
            }
        }
    }

    /**
     * locationTime is passed as the starting countdown and truncated by toInt. The task-list
     * request runs last, so the avatar row and popularity texts fill in asynchronously after the
     * rest is drawn.
     */
    fun bindRoomInfo(info: RoomTimeInfo) {
        // Both connectors are cleared first, because updateTaskButtons sets them only for
        // positions 0 to 2.
        binding.imgLeft.isSelected = false
        binding.imgRight.isSelected = false
        binding.tvTitle.text = info.taskDesc
        rewardAdapter.setList(info.locationList)
        updateTaskButtons(info, info.locationTime.toInt())
        loadRoomTimeTasks(info.uid, info.locationTime.toInt())
    }

    /**
     * Implemented by the caller to handle taps on any of the three level buttons.
     */
    interface OnRewardActionListener {
        fun onRewardButtonClick()
    }
}
