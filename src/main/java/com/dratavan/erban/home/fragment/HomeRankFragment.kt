/*
 * Hosts the audio and video rank fragments as two pages of a ViewPager kept in step with a
 * two-position slide switch and with the selected state of the audio and video tab views. Swiping
 * the pager moves the switch and the tab states; tapping the switch moves the pager. The first
 * time the fragment is visible after initiate it posts one RankRefreshEvent on the default
 * EventBus.
 */
package com.dratavan.erban.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.solnobex.android.asmr.databinding.FragmentHomeRankBinding
import com.dratavan.erban.base.BaseFragment
import com.dratavan.erban.home.adapter.NewHomeFragmentPagerAdapter
import com.dratavan.erban.ui.widget.OnPageSelectedListener

import event.RankRefreshEvent

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList

import com.flyco.tablayout.listener.OnTabSelectListener

class HomeRankFragment : BaseFragment() {

    companion object

    private lateinit var binding: FragmentHomeRankBinding
    /**
     * Makes sure RankRefreshEvent is posted at most once per fragment instance.
     */
    private var rankEventSent = false
    private var initiated=false
    override fun initiate() {
        initiated=true
        val fragmentList = ArrayList<Fragment>(2)
        fragmentList.add(HomePopularityAudioRankFragment())
        fragmentList.add(HomePopularityVideoRankFragment())
        val adapter = NewHomeFragmentPagerAdapter(childFragmentManager, fragmentList)
        binding.viewPager.adapter = adapter
        // A limit equal to the page count keeps both child fragments alive when switching pages.
        binding.viewPager.offscreenPageLimit=fragmentList.size
        // Two null entries give the switch two positions without titles.
        binding.slideSwitch.setTabData(arrayOfNulls(2))
        binding.viewPager.addOnPageChangeListener(object : OnPageSelectedListener() {

            override fun onPageSelected(position: Int) {
                binding.slideSwitch.setCurrentTab(position)
                updateTabSelection(position)
            }

        })
        binding.slideSwitch.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position

            }

        })
        // ViewPager does not report its first page through onPageSelected, so page 0 and the audio
        // tab are set directly.
        binding.viewPager.currentItem = 0
        updateTabSelection(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeRankBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Marks the audio or video tab as selected for the given page
     */
    fun updateTabSelection(index: Int) {
        if (index == 0) {
            binding.audioTab.isSelected = true
            binding.videoTab.isSelected = false
        } else {
            binding.audioTab.isSelected = false
            binding.videoTab.isSelected = true
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Posts only when the view is set up and the fragment is visible, and only once.
        if(initiated&&isVisibleToUser&&!rankEventSent) {
            rankEventSent=true
            EventBus.getDefault().post(RankRefreshEvent())
        }
    }

    /**
     * Switches the pager to the given page once the view binding exists
     */
    fun switchTab(index: Int) {
        if (::binding.isInitialized) {
            binding.viewPager.currentItem = index
        }
    }

}
