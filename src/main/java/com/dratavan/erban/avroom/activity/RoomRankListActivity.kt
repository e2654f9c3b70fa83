/*
 * Shows room rank lists as three swipeable tabs, with a top header whose content follows the
 * selected tab. The second tab is fans when the room is in anchor or interactive mode and charm
 * otherwise, and its title is picked by the same flag. `onCreate` builds `fragmentList` and the
 * titles in matching order. Page selections and `RefreshRoomRankEvent` both go through
 * `updateTabForPosition`, which records `currentPosition`. EventBus is registered in `onCreate`
 * and unregistered in `onDestroy`, which also clears `RoomRankDataManager`'s list.
 */
package com.dratavan.erban.avroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityRoomRankListBinding
import com.dratavan.erban.avroom.fragment.OnlineUserFragment
import com.dratavan.erban.avroom.fragment.RoomCharmListFragment
import com.dratavan.erban.avroom.fragment.RoomContributeListFragment
import com.dratavan.erban.avroom.fragment.RoomFansRankListFragment
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.home.adapter.FragmentViewPagerAdapter
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.ui.widget.OnPageSelectedListener
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.RoomRankDataManager
import com.dratavan.xchat_android_core.room.event.SendMsgBtnClickEvent

import event.DismissRoomRankDialogEvent
import event.RefreshRoomRankEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomRankListActivity : BaseActivity() {

    companion object {

        /**
         * The position is the tab index to open, from 0 to 2, and is stored under the "position"
         * key that `onCreate` reads back.
         */
        fun start(context: Context, position: Int) {
            val intent = Intent(context, RoomRankListActivity::class.java)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityRoomRankListBinding

    /**
     * Holds the tab requested by the intent and is applied once the pager is built.
     */
    private var initialPosition = 0

    private val fragmentList = ArrayList<Fragment>()
    /**
     * Set once in `onCreate` and never re-read, so a mode change while the screen is open does not
     * swap the second tab.
     */
    private var isAnchorOrInteractive = false
    /**
     * Remembered so a refresh event can rebuild the header for the tab on screen.
     */
    private var currentPosition = 0

    /**
     * 统一更新Tab显示和背景
     */
    private fun updateTabForPosition(position: Int) {
        currentPosition = position
        // Index 1 holds `RoomFansRankListFragment` only in anchor or interactive mode, so the flag
        // is true only on the fans tab. For example, position 1 in normal mode is the charm tab,
        // and the flag is false.
        val isLastTabAndShowHelp = isAnchorOrInteractive && position == 1

        // The position must be a valid index into `fragmentList`, which holds three entries once
        // `onCreate` has run.
        val fragment = fragmentList[position]
        when (fragment) {
            is RoomContributeListFragment -> {
                binding.viewTopRank.updateRank(fragment.getRankType(), R.drawable.icon_room_riches_rank_bg, isLastTabAndShowHelp)
            }
            is RoomCharmListFragment -> {
                binding.viewTopRank.updateRank(fragment.getRankType(), R.drawable.icon_room_glamour_rank_bg, isLastTabAndShowHelp)
            }
            is RoomFansRankListFragment -> {
                binding.viewTopRank.updateRank("rank_fans", R.drawable.icon_room_fans_rank_background, isLastTabAndShowHelp)
            }
            is OnlineUserFragment -> {
                // The online-user tab has no rank header.
                binding.viewTopRank.hide()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoomRankListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registers before any page is shown, so refresh and dismiss events are received for the
        // whole lifetime of the screen.
        EventBus.getDefault().register(this)
        initialPosition = intent?.getIntExtra("position", 0) ?: 0

        isAnchorOrInteractive = AvRoomDataManager.get().isAnchorMode() || AvRoomDataManager.get().isInteractiveMode()

        // 初始化Tab标题
        val thirdLabel = if (isAnchorOrInteractive) {
            AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_09ac19ac3e16e8325ae6ed51492f30a6)
        } else {
            AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_8bd9484e3720cca011096c8ab720e339)
        }

        // The order must match `fragmentList` so that each title labels the right page.
        val tabTitles = arrayOf(
            AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_66a0b48266676ac8c1f734fda16651cd),
            thirdLabel,
            AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_d0668223c627769fd0d69bd94ecffd4e)
        )

        // 初始化Fragment
        fragmentList.add(RoomContributeListFragment())

        if (isAnchorOrInteractive) {
            fragmentList.add(RoomFansRankListFragment())
        } else {
            fragmentList.add(RoomCharmListFragment())
        }

        fragmentList.add(OnlineUserFragment())

        // 设置ViewPager适配器
        binding.viewPager.adapter = FragmentViewPagerAdapter(supportFragmentManager, fragmentList)
        // Keeps all three pages alive, so switching tabs does not recreate the lists.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        binding.stlRoomRank.setViewPager(binding.viewPager, tabTitles)

        // 设置页面监听
        binding.viewPager.addOnPageChangeListener(object : OnPageSelectedListener() {
            override fun onPageSelected(position: Int) {
                updateTabForPosition(position)
            }
        })

        // Set after the listener is attached, so moving to `initialPosition` is reported to
        // `updateTabForPosition`.
        binding.viewPager.currentItem = initialPosition

        // Tapping the surrounding container closes the screen, so it behaves like a dismissible
        // overlay.
        binding.container.setOnClickListener { finish() }
        binding.imgHelp.setOnClickListener {
            CommonWebViewActivity.start(this, UriProvider.getRoomRankListRules())
        }
    }

    override fun isTitleBarAutoSteep(): Boolean {
        return true
    }

    override fun needSteepStateBar(): Boolean {
        return false
    }

    override fun getStatusBarType(): Int {
        return 3
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cleared on destroy so that rank data is not kept after the screen is gone.
        RoomRankDataManager.get().clearList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendMsgBtnClickEvent(event: SendMsgBtnClickEvent) {
        // Sending a message from the room closes the rank list.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissRoomRankDialogEvent(event: DismissRoomRankDialogEvent?) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshRoomRankEvent(event: RefreshRoomRankEvent) {
        // Reapplies the header for the same tab instead of resetting the selection.
        updateTabForPosition(currentPosition)
    }
}
