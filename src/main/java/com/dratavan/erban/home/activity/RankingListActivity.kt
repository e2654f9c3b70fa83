/*
 * Shows a pull-to-refresh list of ranking sections, with one row for each ranking category that
 * has entries. initView sets up the RecyclerView with RankingListAdapter over rankItems and starts
 * a refresh whose listener calls the presenter's loadRankList. showRankList or onLoadFailed then
 * ends that refresh. start opens the screen from any Context.
 */
package com.dratavan.erban.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityRankingListBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.adapter.RankingListAdapter
import com.dratavan.erban.home.presenter.RankingListPresenter
import com.dratavan.xchat_android_core.home.bean.HomeAllRank
import com.dratavan.xchat_android_core.home.bean.RankingListMultiInfo
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourRankInfo
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import home.view.RankingListView

@CreatePresenter(RankingListPresenter::class)
class RankingListActivity : BaseMvpActivity<RankingListView, RankingListPresenter>(), RankingListView {
    private lateinit var binding: ActivityRankingListBinding
    private lateinit var mRankingListAdapter: RankingListAdapter
    /**
     * Shared with the adapter and rebuilt in place on each successful load.
     */
    private var rankItems: MutableList<RankingListMultiInfo<List<RoomRankHalfHourRankInfo>>?> = ArrayList()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RankingListActivity::class.java))
        }
    }

    private fun initView() {
        mRankingListAdapter = RankingListAdapter(rankItems)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mRankingListAdapter
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Gives every item, including the first, a 16dp top gap and no side or bottom
                // offset.
                outRect.set(0, DensityUtils.dpToPx(16f), 0, 0)
            }
        })
        // Only pull-to-refresh is used, so there is no paging.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.autoRefresh()
        binding.refreshLayout.setOnRefreshListener {
            mvpPresenter.loadRankList()
        }
    }

    /**
     * Ends the refresh on failure as well, so the spinner does not stay up.
     */
    override fun onLoadFailed(msg: String) {
        ToastUtils.show(msg)
        binding.refreshLayout.finishRefresh()
    }

    override fun showRankList(rankInfos: HomeAllRank) {
        binding.refreshLayout.finishRefresh()
        // Cleared first so that a refresh replaces the rows instead of appending duplicates.
        rankItems.clear()
        if (!CollectionUtils.isEmpty(rankInfos.notable)) {
            // The integer is the row type handed to RankingListMultiInfo, but rows appear in the
            // order of these checks, not by that number. For example, if only dayRich and lover
            // have entries, rankItems becomes [type 2, type 3] and the empty categories get no
            // row.
            rankItems.add(RankingListMultiInfo(8, rankInfos.notable))
        }
        if (!CollectionUtils.isEmpty(rankInfos.dayRich)) {
            rankItems.add(RankingListMultiInfo(2, rankInfos.dayRich))
        }
        if (!CollectionUtils.isEmpty(rankInfos.dayGlamour)) {
            rankItems.add(RankingListMultiInfo(1, rankInfos.dayGlamour))
        }
        if (!CollectionUtils.isEmpty(rankInfos.sweetness)) {
            rankItems.add(RankingListMultiInfo(4, rankInfos.sweetness))
        }
        if (!CollectionUtils.isEmpty(rankInfos.lover)) {
            rankItems.add(RankingListMultiInfo(3, rankInfos.lover))
        }
        if (!CollectionUtils.isEmpty(rankInfos.master)) {
            rankItems.add(RankingListMultiInfo(5, rankInfos.master))
        }
        if (!CollectionUtils.isEmpty(rankInfos.sister)) {
            rankItems.add(RankingListMultiInfo(6, rankInfos.sister))
        }
        if (!CollectionUtils.isEmpty(rankInfos.friend)) {
            rankItems.add(RankingListMultiInfo(7, rankInfos.friend))
        }
        if (!CollectionUtils.isEmpty(rankInfos.confidant)) {
            rankItems.add(RankingListMultiInfo(9, rankInfos.confidant))
        }
        mRankingListAdapter.setList(rankItems)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRankingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title bar is set before initView starts the first refresh.
        initTitleBar(getString(R.string.more_rank_list))
        initView()
    }
}
