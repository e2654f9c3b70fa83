/*
 * Shows home rankings for videos and their anchors: a tabbed video list with one tab per non-empty
 * period (day, week, month) and a list of anchors with a follow button. The presenter pushes
 * results back through the HomeVideoRankView callbacks, which fill both adapters and show or hide
 * each constraint-layout group. Data is requested once, the first time the fragment becomes
 * visible after initiate, and again on pull-to-refresh or a login event. tabVideoLists and
 * selectedTab are shared by the tab listener, the refresh result and the details button, so tab
 * positions and list indexes must stay aligned.
 */
package com.dratavan.erban.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.FragmentHomeRankVideoLayoutBinding
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.audio.activity.RankDetailsActivity
import com.dratavan.erban.audio.adapter.VideoHotRankingAdapter
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.adapter.HomeAnchorRankAdapter
import com.dratavan.erban.home.presenter.HomePopularityVideoRankPresenter
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent
import com.dratavan.xchat_android_core.home.bean.HomeRankAnchorInfo
import com.dratavan.xchat_android_core.home.bean.HomeVideoRankTypeInfo
import com.dratavan.xchat_android_core.home.bean.Video
import com.dratavan.xchat_android_library.utils.CollectionUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import home.view.HomeVideoRankView

import tab.OnTabSelectedAdapter
import tab.TabEntity

import video.ext.playVideoWithDialog

import java.util.ArrayList

import org.greenrobot.eventbus.ThreadMode

import com.flyco.tablayout.listener.CustomTabEntity

@CreatePresenter(HomePopularityVideoRankPresenter::class)
class HomePopularityVideoRankFragment : BaseMvpFragment<HomeVideoRankView,
        HomePopularityVideoRankPresenter>(), HomeVideoRankView {

    /**
     * Set in onCreateView; every other method reads views through it, so none of them may run
     * before the view is created.
     */
    private lateinit var binding: FragmentHomeRankVideoLayoutBinding
    private lateinit var videoAdapter: VideoHotRankingAdapter
    private lateinit var anchorAdapter: HomeAnchorRankAdapter
    /**
     * One list per non-empty period, in day, week, month order; index i always matches tab
     * position i in tabLayout.
     */
    private val tabVideoLists = ArrayList<List<Video>>()
    /**
     * Index into both tabVideoLists and tabLayout; it survives refreshes so the user's chosen
     * period is kept.
     */
    private var selectedTab = 0
    /**
     * Becomes true on the first visible load and never resets, so later visibility changes do not
     * reload and login events only reload once data has been requested.
     */
    private var dataRequested = false
    /**
     * Lets setUserVisibleHint know the adapters and listeners exist before it triggers a load.
     */
    private var initiated = false

    /**
     * Wires both lists, the tab and more buttons, the refresh layout and the event bus; EventBus
     * registration here is paired with unregister in onDestroyView.
     */
    override fun initiate() {
        initiated = true
        videoAdapter = VideoHotRankingAdapter()
        videoAdapter.enableRankMode()
        binding.audioRecycler.layoutManager = LinearLayoutManager(context)
        binding.audioRecycler.adapter = videoAdapter
        videoAdapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        videoAdapter.setOnItemClickListener { adapter, view, position ->
            onVideoItemClick(adapter, view, position)
        }
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectedAdapter() {
            override fun onTabSelect(position: Int) {
                selectedTab = position
                updateVideoList()
            }

        })
        binding.audioMoreText.setOnClickListener {
            openVideoRankDetails(it)
        }


        anchorAdapter = HomeAnchorRankAdapter()
        anchorAdapter.setVideoMode(true)
        binding.anchorRecycler.layoutManager = LinearLayoutManager(context)
        binding.anchorRecycler.adapter = anchorAdapter
        // Only taps on the follow view are routed to onAttentionClick; taps elsewhere in the row
        // go to the item click listener.
        anchorAdapter.addChildClickViewIds(R.id.tv_attention)
        anchorAdapter.setOnItemChildClickListener { adapter, view, position ->
            onAttentionClick(adapter, view, position)
        }
        anchorAdapter.setOnItemClickListener { adapter, view, position ->
            onAnchorItemClick(adapter, view, position)
        }
        binding.anchorMoreText.setOnClickListener {
            openAnchorRankDetails(it)
        }

        // The group lets the whole video section be hidden or shown with one visibility change.
        binding.videoGroup.setReferencedIds(intArrayOf(R.id.view_audio_background, R.id.tv_title,
                R.id.v_point, R.id.tv_sub_title, R.id.tab_layout, R.id.recycler_audio, R.id.tv_audio_more))
        binding.anchorGroup.setReferencedIds(intArrayOf(R.id.view_anchor_background, R.id.tv_anchor_title,
                R.id.recycler_anchor, R.id.tv_anchor_more))
        // The rankings are a fixed list, so only pull-to-refresh is used.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        EventBus.getDefault().register(this)
    }

    private fun onAnchorItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = anchorAdapter.data[position]
        ActivityNavigator.startUserCenter(context, item.uid)
    }

    private fun onVideoItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = videoAdapter.data[position]
        context?.let { item.playVideoWithDialog(it, dialogManager) }
    }

    /**
     * Rebuilds the tabs from the three periods, skipping empty ones. Example: day empty, week and
     * month filled gives two tabs, tab 0 is week, tab 1 is month; a previous selectedTab of 2
     * becomes 1.
     */
    override fun showVideoRankTypes(info: HomeVideoRankTypeInfo<Video>) {
        binding.refreshLayout.finishRefresh()
        // Cleared first so old periods do not stay when a refresh returns fewer of them.
        tabVideoLists.clear()
        val titles = ArrayList<CustomTabEntity>()
        if (!CollectionUtils.isEmpty(info.day.list)) {
            val video = info.day.list[0]

            // The period label is stored on the first video of the list; updateVideoList reads it
            // back as the subtitle.
            video.tabName = getString(R.string.rank_day)
            tabVideoLists.add(info.day.list)
            titles.add(TabEntity(AppContextHolder.context
                    .getString(com.luck.picture.lib.R.string.md5_3edddd85ac2c5e612fb71dbb89e7d1c5)))
        }
        if (!CollectionUtils.isEmpty(info.week.list)) {
            val video = info.week.list[0]

            video.tabName = getString(R.string.rank_week)
            tabVideoLists.add(info.week.list)
            titles.add(TabEntity(AppContextHolder.context
                    .getString(com.luck.picture.lib.R.string.md5_a657f46f5bb00961adfae80d12e41b3d)))
        }
        if (!CollectionUtils.isEmpty(info.month.list)) {
            val video = info.month.list[0]

            video.tabName = getString(R.string.rank_month)
            tabVideoLists.add(info.month.list)
            titles.add(TabEntity(AppContextHolder.context
                    .getString(com.luck.picture.lib.R.string.md5_e42b99d59954ce6437e66f416850425a)))
        }
        // No non-empty period means no tabs, so the whole video section is hidden and
        // updateVideoList is not called.
        if (CollectionUtils.isEmpty(titles)) {
            binding.videoGroup.visibility = View.GONE
        } else {
            binding.videoGroup.visibility = View.VISIBLE
            binding.tabLayout.setTabData(titles)
            // selectedTab keeps its value from before the refresh, so the same position stays
            // chosen while it still exists; otherwise the last tab is chosen.
            selectedTab = selectedTab.coerceAtMost(tabVideoLists.size - 1)
            binding.tabLayout.setCurrentTab(selectedTab)

            updateVideoList()
        }
    }

    /**
     * Null and empty lists both hide the anchor section; the adapter keeps its old rows in that
     * case.
     */
    override fun showVideoRankAnchors(list: List<HomeRankAnchorInfo>?) {
        val empty = CollectionUtils.isEmpty(list)
        if (!empty) {
            binding.anchorGroup.visibility = View.VISIBLE
            anchorAdapter.setList(list)
        } else {
            binding.anchorGroup.visibility = View.GONE
        }

    }

    /**
     * Also ends the refresh spinner; the video section is hidden only if no earlier load left tab
     * data, so a failed refresh keeps showing the previous rankings.
     */
    override fun showVideoRankNotice(notice: String?) {
        binding.refreshLayout.finishRefresh()
        if (CollectionUtils.isEmpty(tabVideoLists)) {
            binding.videoGroup.visibility = View.GONE
        }
    }

    override fun showVideoRankMessage(message: String?) {
        dialogManager?.dismissDialog()
    }

    /**
     * Updates every row whose uid matches, not just the first, and redraws each one; the progress
     * dialog from onAttentionClick is dismissed here or in showVideoRankMessage.
     */
    override fun updateVideoRankState(uid: Long, isFansLike: Boolean) {
        dialogManager?.dismissDialog()
        if (anchorAdapter.data.size == 0) return
        for (i in anchorAdapter.data.indices) {
            if (anchorAdapter.data[i].uid == uid) {
                anchorAdapter.data[i].isFansLike = isFansLike
                anchorAdapter.notifyItemChanged(i)
            }
        }
    }

    /**
     * Needs a non-empty tabVideoLists and a selectedTab within it; index 0 exists because
     * showVideoRankTypes only adds non-empty lists.
     */
    private fun updateVideoList() {
        binding.subTitleText.setText(tabVideoLists[selectedTab][0].tabName)
        videoAdapter.setList(tabVideoLists[selectedTab])
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeRankVideoLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both rank requests go out together; the refresh spinner is stopped by showVideoRankTypes or
     * showVideoRankNotice.
     */
    private fun loadRankData() {
        mvpPresenter?.loadVideoRanks()
        mvpPresenter?.loadVideoAnchorRanks()
    }

    private fun onRefresh() {
        loadRankData()
    }

    private fun openAnchorRankDetails(view: View) {
        context?.apply {
            RankDetailsActivity.start(this, 4, 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        dialogManager?.dismissDialog()
    }

    private fun openVideoRankDetails(view: View) {
        context?.apply {
            // Passes the currently selected tab position along with the fixed value.
            RankDetailsActivity.start(this, 3, selectedTab)
        }
    }

    /**
     * Sends the row's current follow state to the presenter, which gets the user id and that
     * state.
     */
    private fun onAttentionClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = anchorAdapter.data[position]
        if (view!!.id == R.id.tv_attention) {
            dialogManager?.showProgressDialog(context)
            mvpPresenter?.setUserAttention(item.uid, item.isFansLike)
        }
    }

    /**
     * Sticky, so a login event posted before registration is delivered as soon as initiate
     * registers; it then reloads only if data was already requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        if (dataRequested)
            loadRankData()
    }

    /**
     * Loads the first time the fragment is visible after initiate; both initiated and visibility
     * must be true, whichever arrives last.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (initiated && isVisibleToUser && !dataRequested) {
            dataRequested = true
            loadRankData()
        }
    }
}
