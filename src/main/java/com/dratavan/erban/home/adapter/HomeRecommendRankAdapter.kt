/*
 * Renders rank categories, where each row holds a tab strip of rank periods and a nested vertical
 * list of the selected period's videos. The chosen tab index is stored in the row's
 * HomeRecommendInfo.selectedRankTimeIndex. Rebinding a recycled row therefore restores that tab,
 * its subtitle, its list and its top-2/top-3 markers. Every bind creates a fresh inner adapter and
 * tab data, and the tab listener updates the views of the same holder.
 */
package com.dratavan.erban.home.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.tablayout.CommonTabLayout
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.home.bean.HomeRecommendInfo
import com.dratavan.xchat_android_library.adapters.AbstractBaseAdapter
import tab.TabEntity
import tab.OnTabSelectedAdapter
import com.flyco.tablayout.listener.CustomTabEntity

class HomeRecommendRankAdapter(data: List<HomeRecommendInfo>) : AbstractBaseAdapter<HomeRecommendInfo,
        BaseViewHolder>(R.layout.item_home_recommend_rank_item, data) {

    override fun convert(helper: BaseViewHolder, homeRecommendInfo: HomeRecommendInfo) {
        helper.setText(R.id.tv_title, homeRecommendInfo.categoryName)
        val itemAdapter = HomeRecommendRankItemAdapter()
        val tabLayout: CommonTabLayout = helper.getView(R.id.tab_layout)

        val tabEntities: ArrayList<CustomTabEntity> = ArrayList()
        for (homeRankInfo in homeRecommendInfo.rankList) {
            // Each tab label is just the first character of the rank's name, while the full name
            // goes to the subtitle.
            tabEntities.add(TabEntity(homeRankInfo.name[0].toString()))
        }
        tabLayout.setTabData(tabEntities)
        tabLayout.setOnTabSelectListener(object : OnTabSelectedAdapter() {
            override fun onTabSelect(position: Int) {
                refreshRankTab(helper, homeRecommendInfo, position)
                itemAdapter.setList(homeRecommendInfo.rankList[position].videoList)
                helper.setText(R.id.tv_sub_title, homeRecommendInfo.rankList[position].name)

                // Written back to the model so the choice survives scrolling away and back.
                homeRecommendInfo.selectedRankTimeIndex = position
            }
        })

        tabLayout.currentTab = homeRecommendInfo.selectedRankTimeIndex

        // selectedRankTimeIndex must be a valid index into rankList, because it drives the initial
        // subtitle, list and markers.
        val rankInfo = homeRecommendInfo.rankList[homeRecommendInfo.selectedRankTimeIndex]
        helper.setText(R.id.tv_sub_title, rankInfo.name)
        val recyclerView: RecyclerView = helper.getView(R.id.recycler_time)
        recyclerView.layoutManager = LinearLayoutManager(context)
        itemAdapter.setList(homeRecommendInfo.rankList[homeRecommendInfo.selectedRankTimeIndex].videoList)
        recyclerView.adapter = itemAdapter
        refreshRankTab(helper, homeRecommendInfo, homeRecommendInfo.selectedRankTimeIndex)
    }

    // Hides the top-2/top-3 markers when the selected rank has fewer videos
    private fun refreshRankTab(helper: BaseViewHolder, homeRecommendInfo: HomeRecommendInfo, position: Int) {
        // Example: two videos hide only top3, one video hides both, and three or more show both.
        helper.setGone(R.id.iv_top3, homeRecommendInfo.rankList[position].videoList.size < 3)
        helper.setGone(R.id.iv_top2, homeRecommendInfo.rankList[position].videoList.size < 2)
    }
}
