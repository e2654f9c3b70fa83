/*
 * Hosts two charm ranking lists, day and week, as tabs whose child fragments swap inside the
 * layout_frame container. The selected tab's key is kept in rankType, and every tab switch posts a
 * RefreshRoomRankEvent. Both initiate and the tab listener use the lateinit binding, so
 * onCreateView must inflate it first.
 */
package com.dratavan.erban.avroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.luck.picture.lib.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.FragmentRoomCharmListBinding
import com.dratavan.erban.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import event.RefreshRoomRankEvent
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 *
 *
 * 魅力榜
 *
 *
 */
class RoomCharmListFragment : BaseFragment() {

    private lateinit var binding: FragmentRoomCharmListBinding
    /**
     * Starts as "day_charm" because tab 0 holds the day fragment, so the value matches the initial
     * tab before any selection.
     */
    private var rankType = "day_charm"

    fun getRankType(): String = rankType

    fun setRankType(rankType: String) {
        this.rankType = rankType
    }

    override fun initiate() {
        // add fragments
        val fragments = ArrayList<Fragment>(2)
        fragments.add(RoomCharmRankingListFragment.newInstance("day_charm"))
        fragments.add(RoomCharmRankingListFragment.newInstance("week_charm"))
        val titles = arrayOf(
            AppContextHolder.context.getString(R.string.md5_8976ad0087683dae5ae6702ab56810b1),
            AppContextHolder.context.getString(R.string.md5_587759ca35a919d13deb847092107e94)
        )
        // Titles and fragments are paired by index, so both arrays must keep the same order and
        // length.
        binding.tabLayout.setTabData(
            titles,
            this.activity,
            com.solnobex.android.asmr.R.id.layout_frame,
            fragments
        )
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Position 0 maps to "day_charm" and any other position maps to "week_charm".
                setRankType(if (position == 0) "day_charm" else "week_charm")
                // The type is stored before the event is posted, so anything that reads
                // getRankType while handling the event sees the new tab.
                EventBus.getDefault().post(RefreshRoomRankEvent())
            }
            override fun onTabReselect(position: Int) {}
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoomCharmListBinding.inflate(inflater, container, false)
        return binding.root
    }
}
