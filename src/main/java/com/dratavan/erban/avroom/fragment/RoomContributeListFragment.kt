/*
 * Hosts three contribution ranking lists, day, week and total, as tabs whose child fragments swap
 * inside the frame_layout container. The selected tab's key is kept in rankType, and every tab
 * switch posts a RefreshRoomRankEvent. Both initiate and the listener read the lateinit binding,
 * so onCreateView must run first.
 */
package com.dratavan.erban.avroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.luck.picture.lib.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.FragmentRoomContributeBinding
import com.dratavan.erban.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import event.RefreshRoomRankEvent
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 *
 *
 * 贡献榜
 *
 *
 */
class RoomContributeListFragment : BaseFragment() {

    private lateinit var binding: FragmentRoomContributeBinding
    /**
     * Starts as "day_contribute" to match tab 0, which holds the day fragment.
     */
    private var rankType = "day_contribute"

    fun getRankType(): String = rankType

    fun setRankType(rankType: String) {
        this.rankType = rankType
    }

    override fun initiate() {
        // add fragments
        val fragments = ArrayList<Fragment>(3)
        // Each child gets its type through createInstance, and these keys are the ones
        // RoomContributeFragment compares against.
        fragments.add(RoomContributeFragment.createInstance("day_contribute"))
        fragments.add(RoomContributeFragment.createInstance("week_contribute"))
        fragments.add(RoomContributeFragment.createInstance("total_contribute"))
        val titles = arrayOf(
            AppContextHolder.context.getString(R.string.md5_8976ad0087683dae5ae6702ab56810b1),
            AppContextHolder.context.getString(R.string.md5_587759ca35a919d13deb847092107e94),
            AppContextHolder.context.getString(R.string.md5_bf2534862d012aec30411fcf8289d8e7)
        )
        // Titles and fragments are paired by index, so the three titles must stay in the same
        // order as the three fragments.
        binding.tabLayout.setTabData(
            titles,
            this.activity,
            com.solnobex.android.asmr.R.id.frame_layout,
            fragments
        )
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Position 0 gives "day_contribute" and 1 gives "week_contribute". Any other
                // position falls through to "total_contribute".
                setRankType(
                    when (position) {
                        0 -> "day_contribute"
                        1 -> "week_contribute"
                        else -> "total_contribute"
                    }
                )
                // Posted after setRankType, so anything that reads getRankType while handling the
                // event gets the newly selected type.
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
        binding = FragmentRoomContributeBinding.inflate(inflater, container, false)
        return binding.root
    }
}
