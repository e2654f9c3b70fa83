/*
 * Shows three ranking sections on a home screen: two media lists split into day, week and month
 * tabs, and one anchor list whose rows have a follow button. requestRankData asks the presenter
 * for all three lists, and the presenter answers through the view callbacks, which rebuild the
 * stored tab groups and show or hide each section. Tab selections, pull-to-refresh, follow clicks
 * and EventBus events feed back into the same presenter calls. The two tab indices persist across
 * reloads and are clamped to the number of tabs that came back. EventBus is registered at the end
 * of initiate and unregistered in onDestroyView.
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
import com.solnobex.android.asmr.bean.MediaInfo
import com.solnobex.android.asmr.databinding.FragmentHomeRankAudioLayoutBinding
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.audio.activity.RankDetailsActivity
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.adapter.HomeAnchorRankAdapter
import com.dratavan.erban.home.adapter.HomeMediaRankAdapter
import com.dratavan.erban.home.presenter.HomePopularityAudioRankPresenter
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent
import com.dratavan.xchat_android_core.home.bean.HomeAudioRankTypeInfo
import com.dratavan.xchat_android_core.home.bean.HomeRankAnchorInfo
import com.dratavan.xchat_android_library.utils.CollectionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.UpdateHomeRankEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.ThreadMode
import home.view.HomeAudioRankView
import com.flyco.tablayout.listener.CustomTabEntity
import tab.TabEntity
import tab.TabSelectListener

/**
 * 首页人气榜：演播厅、打赏、主播榜单
 */
@CreatePresenter(HomePopularityAudioRankPresenter::class)
class HomePopularityAudioRankFragment : BaseMvpFragment<HomeAudioRankView, HomePopularityAudioRankPresenter>(), HomeAudioRankView {
    /**
     * Both media adapters share one class and differ only in which recycler and list they serve;
     * all three adapters are lateinit and are first assigned in initiate.
     */
    private lateinit var audioAdapter: HomeMediaRankAdapter
    private lateinit var anchorAdapter: HomeAnchorRankAdapter
    private lateinit var rewardAdapter: HomeMediaRankAdapter

    /**
     * Position among the audio tabs actually shown, used both as the index into audioRankGroups
     * and as the tab layout's current tab.
     */
    private var audioTabIndex = 0
    private var rewardTabIndex = 0
    private var currentUid = 0L
    /**
     * One entry per non-empty period, appended in day, week, month order, so every stored list has
     * at least one element and an index can mean a different period when one is missing.
     */
    private val audioRankGroups = ArrayList<List<MediaInfo>>()
    private val rewardRankGroups = ArrayList<List<MediaInfo>>()
    private lateinit var binding: FragmentHomeRankAudioLayoutBinding

    /**
     * 演播厅 排行点击事件
     */
    private fun openAudioRankDetails(view: View) {
        context?.let {
            // Passes a fixed first argument with the selected tab position, which counts only the
            // tabs that were shown.
            RankDetailsActivity.start(it, 0, audioTabIndex)
        }
    }

    /**
     * 打赏 排行点击事件
     */
    private fun openRewardRankDetails(view: View) {
        context?.let {
            RankDetailsActivity.start(it, 1, rewardTabIndex)
        }
    }

    /**
     * 主播点击关注事件回调处理
     */
    private fun onAnchorAttentionClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the row from anchorAdapter directly rather than through the adapter parameter.
        val item = anchorAdapter.data[position]
        when (view.id) {
            R.id.tv_attention -> {
                // The progress dialog stays open until updateAudioRankState or
                // showAudioRankMessage dismisses it.
                dialogManager?.showProgressDialog(context)
                // Sends the row's current follow state along with its uid.
                mvpPresenter?.setUserAttention(item.uid, item.isFansLike)
            }
        }
    }

    /**
     * 主播列表点击事件
     */
    private fun onAnchorItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val audienceRankInfo = anchorAdapter.data[position]
        ActivityNavigator.startUserCenter(context, audienceRankInfo.uid)
    }

    /**
     * 主播排行点击事件
     */
    private fun openAnchorRankDetails(view: View) {
        context?.let {
            // The anchor list has no tabs, so the second argument is always 0 here.
            RankDetailsActivity.start(it, 2, 0)
        }
    }

    /**
     * 刷新加载回调
     */
    private fun onRefreshLoad(it: RefreshLayout) {
        // Pull-to-refresh reloads all three lists, not only the one in view.
        requestRankData()
    }

    private fun showAudioTabs() {
        // Safe to read element 0 because only non-empty lists are stored; that element's tabName
        // was overwritten with the period label, so the subtitle names the selected period.
        binding.subTitleText.setText(audioRankGroups[audioTabIndex][0].tabName)
        audioAdapter.setList(audioRankGroups[audioTabIndex])
    }

    private fun showRewardTabs() {
        binding.rewardSubTitleText.setText(rewardRankGroups[rewardTabIndex][0].tabName)
        rewardAdapter.setList(rewardRankGroups[rewardTabIndex])
    }

    /**
     * Starts three independent loads; each result arrives through its own callback, so the
     * sections can update in any order.
     */
    fun requestRankData() {
        mvpPresenter?.loadMediaRanks()
        mvpPresenter?.loadExceptionalMediaRanks()
        mvpPresenter?.loadAudioAnchorRanks()
    }

    override fun showAnchorRank(list: List<HomeRankAnchorInfo>?) {
        // A null or empty list hides the whole anchor section through its constraint group.
        if (!CollectionUtils.isEmpty(list)) {
            binding.anchorGroup.visibility = View.VISIBLE
            anchorAdapter.setList(list)
        } else {
            binding.anchorGroup.visibility = View.GONE
        }
    }

    override fun showAudioRankError(message: String?) {
        // Hides the reward section only if no reward data was stored before, so an earlier
        // successful list stays visible after a failed reload.
        if (CollectionUtils.isEmpty(rewardRankGroups)) {
            binding.rewardGroup.visibility = View.GONE
        }
    }

    override fun showAudioRankTypes(info: HomeAudioRankTypeInfo) {
        // Only this callback and showAudioRankNotice end the refresh spinner.
        binding.refreshLayout.finishRefresh()
        // Groups and tabs are rebuilt from scratch on every response, so stale periods never
        // remain.
        audioRankGroups.clear()
        val tabs = ArrayList<CustomTabEntity>()
        if (!CollectionUtils.isEmpty(info.day)) {
            // Overwrites the first item's tabName so showAudioTabs can use it as the subtitle.
            info.day[0].tabName = getString(R.string.rank_day)
            audioRankGroups.add(info.day)
            tabs.add(TabEntity(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_3edddd85ac2c5e612fb71dbb89e7d1c5)))
        }
        if (!CollectionUtils.isEmpty(info.week)) {
            info.week[0].tabName = getString(R.string.rank_week)
            audioRankGroups.add(info.week)
            tabs.add(TabEntity(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_a657f46f5bb00961adfae80d12e41b3d)))
        }
        if (!CollectionUtils.isEmpty(info.month)) {
            info.month[0].tabName = getString(R.string.rank_month)
            audioRankGroups.add(info.month)
            tabs.add(TabEntity(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_e42b99d59954ce6437e66f416850425a)))
        }
        if (CollectionUtils.isEmpty(tabs)) {
            binding.audioGroup.visibility = View.GONE
        } else {
            binding.audioGroup.visibility = View.VISIBLE
            binding.tabLayout.setTabData(tabs)
            // Keeps the earlier selection when possible; for example, index 2 with only day and
            // week returned gives size 2, so the index becomes 1. The else branch guarantees at
            // least one group, so the result is never negative.
            audioTabIndex = audioTabIndex.coerceAtMost(audioRankGroups.size - 1)
            // The tab layout must be moved to the clamped index before the list is shown so the
            // tab highlight and the list agree.
            binding.tabLayout.setCurrentTab(audioTabIndex)
            showAudioTabs()
        }
    }

    override fun showMoreAudioRankTypes(info: HomeAudioRankTypeInfo) {
        // Mirrors showAudioRankTypes for the reward section, using rewardRankGroups and
        // rewardTabIndex.
        rewardRankGroups.clear()
        val tabs = ArrayList<CustomTabEntity>()
        if (!CollectionUtils.isEmpty(info.day)) {
            info.day[0].tabName = getString(R.string.rank_day)
            rewardRankGroups.add(info.day)
            tabs.add(TabEntity(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_3edddd85ac2c5e612fb71dbb89e7d1c5)))
        }
        if (!CollectionUtils.isEmpty(info.week)) {
            info.week[0].tabName = getString(R.string.rank_week)
            rewardRankGroups.add(info.week)
            tabs.add(TabEntity(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_a657f46f5bb00961adfae80d12e41b3d)))
        }
        if (!CollectionUtils.isEmpty(info.month)) {
            info.month[0].tabName = getString(R.string.rank_month)
            rewardRankGroups.add(info.month)
            tabs.add(TabEntity(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_e42b99d59954ce6437e66f416850425a)))
        }
        if (CollectionUtils.isEmpty(tabs)) {
            binding.rewardGroup.visibility = View.GONE
        } else {
            binding.rewardGroup.visibility = View.VISIBLE
            binding.rewardTabLayout.setTabData(tabs)
            // Same clamping as the audio section; for example, a stored index of 1 with only one
            // reward group returned becomes 0.
            rewardTabIndex = rewardTabIndex.coerceAtMost(rewardRankGroups.size - 1)
            binding.rewardTabLayout.setCurrentTab(rewardTabIndex)
            showRewardTabs()
        }
    }

    override fun showAudioRankMessage(message: String?) {
        // Closes the progress dialog opened by a follow click when the presenter reports a message
        // instead of a state change.
        dialogManager?.dismissDialog()
    }

    override fun initiate() {
        audioAdapter = HomeMediaRankAdapter()
        binding.audioRecycler.layoutManager = LinearLayoutManager(context)
        binding.audioRecycler.adapter = audioAdapter
        binding.tabLayout.setOnTabSelectListener(object : TabSelectListener {
            override fun onTabSelect(position: Int) {
                // Stores the position before showAudioTabs so later reloads and the details screen
                // reuse this selection.
                audioTabIndex = position
                showAudioTabs()
            }
        })
        binding.audioMoreText.setOnClickListener { openAudioRankDetails(it) }

        rewardAdapter = HomeMediaRankAdapter()
        binding.rewardRecycler.layoutManager = LinearLayoutManager(context)
        binding.rewardRecycler.adapter = rewardAdapter
        binding.rewardTabLayout.setOnTabSelectListener(object : TabSelectListener {
            override fun onTabSelect(position: Int) {
                rewardTabIndex = position
                showRewardTabs()
            }
        })
        binding.rewardMoreText.setOnClickListener { openRewardRankDetails(it) }

        anchorAdapter = HomeAnchorRankAdapter()
        binding.anchorRecycler.layoutManager = LinearLayoutManager(context)
        binding.anchorRecycler.adapter = anchorAdapter
        // The child-click listener below fires only for view ids registered here, so follow taps
        // reach onAnchorAttentionClick while taps elsewhere on the row go to the item-click
        // listener.
        anchorAdapter.addChildClickViewIds(R.id.tv_attention)
        anchorAdapter.setOnItemChildClickListener { adapter, view, position ->
            //主播关注信息
            onAnchorAttentionClick(adapter, view, position)
        }
        anchorAdapter.setOnItemClickListener { adapter, view, position ->
            //主播列表点击事件
            onAnchorItemClick(adapter, view, position)
        }
        binding.anchorMoreText.setOnClickListener { openAnchorRankDetails(it) }

        // Each constraint group ties the listed views together, so a single visibility change on
        // the group shows or hides the whole section.
        binding.audioGroup.setReferencedIds(intArrayOf(
                R.id.view_audio_background,
                R.id.tv_title,
                R.id.v_point,
                R.id.tv_sub_title,
                R.id.tab_layout,
                R.id.recycler_audio,
                R.id.tv_audio_more))
        binding.rewardGroup.setReferencedIds(intArrayOf(
                R.id.view_reward_background,
                R.id.tv_reward_title,
                R.id.v_reward_point,
                R.id.tv_sub_title_reward,
                R.id.tab_layout_reward,
                R.id.recycler_reward,
                R.id.tv_reward_more))
        binding.anchorGroup.setReferencedIds(intArrayOf(
                R.id.view_anchor_background,
                R.id.tv_anchor_title,
                R.id.recycler_anchor,
                R.id.tv_anchor_more))
        // Only pull-to-refresh is enabled; the lists are never paged.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { onRefreshLoad(it) }
        // This uid is the baseline for onLoginSuccessEvent, which updates it when the account changes.
        currentUid = AuthModel.get().currentUid
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this)
    }

    override fun updateAudioRankState(uid: Long, fansLike: Boolean) {
        // Dismisses the dialog even when no row matches.
        dialogManager?.dismissDialog()
        if (anchorAdapter.data.size == 0) {
            return
        }
        val count = anchorAdapter.data.size
        for (i in 0 until count) {
            val item = anchorAdapter.data[i]
            // Updates every row with this uid, not just the first, and notifies each changed row
            // individually so only those rows rebind.
            if (item.uid == uid) {
                item.isFansLike = fansLike
                anchorAdapter.notifyItemChanged(i)
            }
        }
    }

    override fun showAudioRankNotice(message: String?) {
        binding.refreshLayout.finishRefresh()
        if (CollectionUtils.isEmpty(audioRankGroups)) {
            binding.audioGroup.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and is first assigned here; any earlier access to it would throw.
        binding = FragmentHomeRankAudioLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here keeps events from reaching a destroyed view; a recreated view
        // registers again in initiate.
        EventBus.getDefault().unregister(this)
        // Closes any progress dialog still open from a follow click so it does not outlive the
        // view.
        dialogManager?.dismissDialog()
    }

    /**
     * 登录成功回调，仅在账号变化时刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Refreshes only when the uid differs from the last one seen.
        val uid = AuthModel.get().currentUid
        // Because the subscription is sticky, the last login event arrives right after register,
        // and since currentUid was set just before, that first delivery triggers no reload when
        // the account is unchanged.
        if (currentUid != uid) {
            currentUid = uid
            requestRankData()
        }
    }

    /**
     * 榜单更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateHomeRankEvent(event: UpdateHomeRankEvent) {
        // Not sticky, so only events posted while the view is registered cause a reload.
        requestRankData()
    }
}
