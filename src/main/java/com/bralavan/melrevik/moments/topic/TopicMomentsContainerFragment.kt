/*
 * Shows the posts of one topic on two MomentsFragment pages in a ViewPager, with a tab strip above
 * it. onInitArguments stores topicId, and initiate then builds both pages from it, so the id has
 * to be read first. The ViewPager listener, the tab listener and selectFirstPage all update
 * currentPageIndex, and a tap on fillView uses that index to scroll the visible page back to the
 * top. The selected tab's title is drawn at 20f and the others at 17f.
 */
package com.bralavan.melrevik.moments.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.FragmentTopicMomentContainerBinding
import com.bralavan.melrevik.moments.moment.fragment.MomentsFragment
import com.dratavan.erban.avroom.adapter.RoomContributeListAdapter
import com.dratavan.erban.base.BaseFragment
import com.dratavan.erban.ui.widget.OnPageSelectedListener
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * 圈子详情的容器
 */
class TopicMomentsContainerFragment : BaseFragment() {

    private lateinit var binding: FragmentTopicMomentContainerBinding

    /**
     * Index of the visible page; a fillView tap reads it to choose which page to scroll.
     */
    private var currentPageIndex = 0

    /**
     * Stays 0 until onInitArguments reads it; both pages receive it as a string.
     */
    private var topicId = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTopicMomentContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initiate() {
        // Titles are paired with pages by index, so this order must match the order of pages
        // below.
        val tabsResId = arrayOf(
            resources.getString(R.string.moments_tab_recommend), resources.getString(R.string.moments_tab_new)
        )
        // The two pages differ only in their first argument, and their order must match the tab
        // titles.
        val pages = listOf(
            MomentsFragment.newInstance(3, topicId.toString()),
            MomentsFragment.newInstance(4, topicId.toString())
        )
        binding.viewPager.adapter = RoomContributeListAdapter(childFragmentManager, pages)
        // Swiping between pages resizes the titles through the same routine that first-page
        // selection uses.
        binding.viewPager.addOnPageChangeListener(object : OnPageSelectedListener() {
            override fun onPageSelected(position: Int) {
                updateTabTextSizes(position, pages)
            }
        })
        binding.tabLayout.setViewPager(binding.viewPager, tabsResId)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Only tab taps set the index here; swipes set it through updateTabTextSizes.
                currentPageIndex = position
                // The "newest" tab is the second one
                if (position == 1) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_TOPIC_CLICK_NEWEST)
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        binding.fillView.setOnClickListener {
            val fragment = pages[currentPageIndex]
            if (fragment is MomentsFragment) {
                fragment.scrollToTop()
            }
        }
        selectFirstPage(pages)
    }

    /**
     * ViewPager does not report onPageSelected when it is already on the requested page, so the
     * title sizes are set directly instead of through the listener.
     */
    private fun selectFirstPage(pages: List<Fragment>) {
        binding.viewPager.setCurrentItem(0, false)
        updateTabTextSizes(0, pages)
    }

    /**
     * Loops over the page count, so there must be one tab title per page; for position 1, title 0
     * gets 17f and title 1 gets 20f.
     */
    private fun updateTabTextSizes(position: Int, tabs: List<Fragment>) {
        currentPageIndex = position
        for (i in 0 until tabs.size) {
            if (i == position) {
                binding.tabLayout.getTitleView(i).setTextSize(20f)
            } else {
                binding.tabLayout.getTitleView(i).setTextSize(17f)
            }
        }
    }

    override fun onInitArguments(bundle: Bundle?) {
        super.onInitArguments(bundle)
        bundle?.let {
            topicId = it.getLong(TOPIC_ID)
        }
    }

    companion object {

        private const val TOPIC_ID = "topic_id"

        /**
         * The id is stored under TOPIC_ID, and onInitArguments reads it back from there.
         */
        fun newInstance(topicId: Long): TopicMomentsContainerFragment {
            return TopicMomentsContainerFragment().apply {
                arguments = Bundle().apply {
                    putLong(TOPIC_ID, topicId)
                }
            }
        }
    }
}
