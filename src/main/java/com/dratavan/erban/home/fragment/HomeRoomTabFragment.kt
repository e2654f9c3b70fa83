/*
 * Drives a home-page room tab through a presenter and a header of banners, recommended anchors and
 * a tab strip. Nothing loads until the fragment is both initiated and visible, and after that
 * refreshData asks the presenter for data. The banner response builds the banner carousel and,
 * only once, a list of child fragments (a follow tab first, then one per tab entry) that are
 * swapped into a frame. Later refreshes post a TabChangeEvent for the selected tab. The fields
 * currentTab, fragments, hasBanner and hasRefreshed carry state between these callbacks and the
 * app-bar listener.
 */
package com.dratavan.erban.home.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.FragmentHomeRoomTabBinding
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.adapter.BannerAdapter
import com.dratavan.erban.home.adapter.HomeRecommendAnchorAdapter
import com.dratavan.erban.home.adapter.HomeTabTitleAdapter
import com.dratavan.erban.home.presenter.MainFragmentPresenter
import com.dratavan.erban.utils.AppBarStateChangeListener
import com.dratavan.erban.utils.AppBarStateChangeListener.State
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo
import com.dratavan.xchat_android_core.family.bean.HomeTitleInfo
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.home.bean.HomeRecommendAnchorInfo
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.AppBarExpandedEvent
import event.TabChangeEvent
import org.greenrobot.eventbus.ThreadMode
import home.view.HomeFragmentView
import home.view.RoomTabView

// 首页房间标签
@CreatePresenter(MainFragmentPresenter::class)
class HomeRoomTabFragment :
    BaseMvpFragment<HomeFragmentView, MainFragmentPresenter>(),
    HomeFragmentView, RoomTabView {

    /**
     * Set in onCreateView, so any use before the view exists throws.
     */
    private lateinit var binding: FragmentHomeRoomTabBinding

    /**
     * Set by the first refreshData; it gates the first lazy load and the reloads triggered by
     * login.
     */
    private var hasRefreshed = false
    /**
     * Lets setUserVisibleHint tell whether initiate has already set up the views and listeners.
     */
    private var initiated = false
    /**
     * Written by setupBanner and read by the app-bar listener to decide whether the top background
     * shows.
     */
    private var hasBanner = false
    /**
     * Index into both fragments and the tab-title list, which line up because the follow entry
     * sits at 0 in each; the default 1 is the first server tab.
     */
    private var currentTab = 1
    private var recommendAdapter: HomeRecommendAnchorAdapter? = null
    private val tabTitleAdapter by lazy { HomeTabTitleAdapter() }
    private var appBarState: State? = null

    private var bannerAdapter: BannerAdapter? = null

    /**
     * Stays empty until setupTabs runs; once filled it is never rebuilt.
     */
    private var fragments = arrayListOf<Fragment>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeRoomTabBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initiate() {
        mvpPresenter?.youthMode = true

        initiated = true
        if (VoiceApplication.getInstance().isPlainTheme()) {
            binding.backgroundView.setBackgroundResource(com.luck.picture.lib.R.color.app_bg_color)
        } else {
            binding.backgroundView.setBackgroundResource(R.drawable.icon_home_top_gradual_background)
        }

        // Recommended anchors are laid out five per row.
        binding.anchorRecyclerView.layoutManager = GridLayoutManager(context, 5)
        recommendAdapter = HomeRecommendAnchorAdapter()
        binding.anchorRecyclerView.adapter = recommendAdapter
        // A tap starts an asynchronous room lookup; the result comes back in onGetUserRoomSuccess
        // with the same position.
        recommendAdapter!!.setOnItemClickListener { _, _, position ->
            val data = recommendAdapter!!.data[position]
            mvpPresenter?.loadUserRoom(data.uid, data.roomId, position)
            StatisticManager.Instance().onEvent(
                StatisticsProtocol.Event.EVENT_PARTY_RECOMMEND_ANCHOR
            )
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.refreshLayout.setEnableLoadMore(false)
        // The tab strip stays hidden until setupTabs receives a non-empty list.
        binding.recyclerView.visibility = View.GONE
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }

        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // IDLE and repeated states are skipped, so EXPANDED, then IDLE, then EXPANDED
                // posts only one event; IDLE still falls through to hide the background below.
                if (state != State.IDLE && appBarState != state) {
                    // 只有切换状态的时候才发送事件
                    appBarState = state
                    // The flag is true only for EXPANDED; COLLAPSED posts false.
                    EventBus.getDefault().post(AppBarExpandedEvent(state == State.EXPANDED))
                }
                // 有横幅且展开时显示顶部背景
                if (hasBanner && state == State.EXPANDED)
                    binding.backgroundView.visibility = View.VISIBLE
                else
                    binding.backgroundView.visibility = View.GONE
            }
        })

        // A sticky LoginSuccessEvent may be delivered as soon as the fragment registers, but it
        // triggers a reload only if data has already been loaded once.
        EventBus.getDefault().register(this)
        // Covers the case where the fragment is already visible when initiate runs.
        if (userVisibleHint && !hasRefreshed) refreshData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility changes before initiate are only recorded; the load then happens from
        // initiate itself.
        if (!initiated) return
        if (isVisibleToUser && !hasRefreshed) refreshData()
    }

    override fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    override fun onGetHomeBannerSuccess(bean: HomeBannerInfo?) {
        // A null response leaves the current banners and tabs as they are.
        bean ?: return
        val banners = bean.firstPageBannerVos
        setupBanner(banners)
        val tabs = bean.firstPageTabVos
        setupTabs(tabs)
    }

    private fun setupTabs(list: MutableList<HomeTitleInfo>) {
        // Tabs are built once, so later banner responses never change the tab list.
        if(fragments.isNotEmpty()){
            return
        }
        if (CollectionUtils.isEmpty(list)) {
            binding.recyclerView.visibility = View.GONE
            return
        } else {
            binding.recyclerView.visibility = View.VISIBLE
        }

        fragments = arrayListOf()
        // The follow fragment is added first so that it takes index 0.
        RoomFollowFragment.newInstance(true).apply {
            setCallback(this@HomeRoomTabFragment)
        }.also {
            fragments.add(it)
        }

        list.forEach {
            it ?: return@forEach
            RoomTabFragment.newInstance(it.tabId, true).apply {
                setCallback(this@HomeRoomTabFragment)
            }.also { fragment ->
                fragments.add(fragment)
            }
        }

        binding.recyclerView.adapter = tabTitleAdapter
        HomeTitleInfo().apply {
            name = getString(R.string.follow)
        }.also {
            // Inserting the follow title into the caller's list keeps title positions aligned with
            // fragment positions, and the click handler below reads from this same list.
            list.add(0, it)
        }
        tabTitleAdapter.setList(list)
        // A remembered index past the end falls back to 1; for example currentTab 3 with two
        // fragments becomes 1.
        if (currentTab >= fragments.size) currentTab = 1
        switchToTab(currentTab)
        tabTitleAdapter.setOnItemClickListener { _, _, position ->
            currentTab = position
            switchToTab(position)

            // Position 0 returns the inserted follow entry, whose tabId was never set here.
            val info = list[position]
            StatisticManager.Instance().onEvent(
                StatisticsProtocol.Event.EVENT_PARTY_TOP_ROOM_CATEGORY,
                mapOf("tabId" to info?.tabId.toString())
            )
        }
    }

    private fun setupBanner(banners: MutableList<BannerInfo>) {
        // An empty list also clears hasBanner, so the app-bar listener hides the top background.
        if (banners.isEmpty()) {
            hasBanner = false
            binding.rollImage.visibility = View.GONE
            return
        }
        hasBanner = true
        binding.rollImage.visibility = View.VISIBLE
        // Only the first non-empty banner list builds the hint view and adapter; later lists just
        // replace the adapter's banners.
        if (bannerAdapter == null) {

            binding.rollImage.viewPager.pageMargin = this@HomeRoomTabFragment.resources.getDimensionPixelSize(com.chad.library.R.dimen.dp_10)

            // The selected dot is a white 9x4 dp pill and the others are 4x4 dp translucent dots,
            // both with 2 dp corners.
            binding.rollImage.setHintView(object :
                com.jude.rollviewpager.hintview.ColorPointHintView(context, Color.WHITE, ContextCompat.getColor(mContext, R.color.color_66FFFFFF)) {
                // 选中的指示点
                override fun makeFocusDrawable(): Drawable {
                    val drawable = GradientDrawable()
                    drawable.setColor(Color.WHITE)
                    //设置圆角
                    drawable.cornerRadius = com.jude.rollviewpager.Util.dip2px(getContext(), 2F).toFloat()
                    drawable.setSize(
                        com.jude.rollviewpager.Util.dip2px(getContext(), 9F),
                        com.jude.rollviewpager.Util.dip2px(getContext(), 4F)
                    )
                    return drawable
                }

                // 未选中的指示点
                override fun makeNormalDrawable(): Drawable {
                    val drawable = GradientDrawable()
                    drawable.setColor(ContextCompat.getColor(this@HomeRoomTabFragment.mContext, R.color.color_66FFFFFF))
                    drawable.cornerRadius = com.jude.rollviewpager.Util.dip2px(getContext(), 2F).toFloat()
                    drawable.setSize(
                        com.jude.rollviewpager.Util.dip2px(getContext(), 4F),
                        com.jude.rollviewpager.Util.dip2px(getContext(), 4F)
                    )
                    return drawable
                }
            })

            bannerAdapter = BannerAdapter(banners, context, binding.rollImage).apply {
                setBannerType(5)
            }

            binding.rollImage.setAdapter(bannerAdapter)
            binding.rollImage.setAnimationDurtion(500)
        } else {
            bannerAdapter?.setBanners(banners)
        }
    }

    private fun refreshData() {
        hasRefreshed = true
        mvpPresenter?.loadRedBagNotify()
        mvpPresenter?.loadRoomTabRankEntrance()
        mvpPresenter?.loadHomeBanner()

        if (fragments.isEmpty()) return
        // Here an out-of-range index falls back to 0, the follow tab, unlike the fallback to 1 in
        // setupTabs.
        if (currentTab >= fragments.size) currentTab = 0
        val fragment = fragments[currentTab]
        // The list below is refreshed through a TabChangeEvent: 0 for the follow tab, otherwise
        // the tabId of the title at the same index.
        if (fragment is RoomFollowFragment) {
            EventBus.getDefault().post(TabChangeEvent(0))
        } else if (fragment is RoomTabFragment) {
            EventBus.getDefault().post(TabChangeEvent(tabTitleAdapter.data[currentTab].tabId))
        } else{
            // No event is posted in this branch, so the pull-to-refresh spinner is stopped
            // directly.
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun switchToTab(position: Int) {
        if (fragments.isEmpty()) return
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        // replace detaches whatever tab was shown before, but the instance stays in fragments for
        // later reuse.
        transaction.replace(R.id.tab_layout_frame, fragments[position])
        transaction.commit()
        tabTitleAdapter.setSelectedPosition(position)
    }

    override fun onGetRecommendAnchorFail(msg: String) {
        binding.anchorRecyclerView.visibility = View.GONE
    }

    override fun onGetRecommendAnchorSuccess(anchorInfos: List<HomeRecommendAnchorInfo>) {
        // Results that arrive before initiate has created the adapter are dropped.
        val adapter = recommendAdapter ?: return
        if (!CollectionUtils.isEmpty(anchorInfos)) {
            binding.anchorRecyclerView.visibility = View.VISIBLE
        } else {
            binding.anchorRecyclerView.visibility = View.GONE
        }
        adapter.setList(anchorInfos)
    }

    override fun onGetUserRoomSuccess(roomInfo: RoomInfo?, uid: Long, position: Int) {
        // A positive roomId enters by room; otherwise the room is entered by the anchor's uid.
        if (roomInfo != null && roomInfo.roomId > 0)
            AVRoomActivity.enterRoom(mContext, roomInfo.roomId)
        else
            AVRoomActivity.enterRoom(mContext, uid)
        val map = HashMap<String,String>().also {
            // The position is reported 1-based, so the third anchor is recorded as "3".
            it["派对页推荐主播"] = (position+1).toString()
        }
        StatisticManager.Instance().onEvent(
            StatisticsProtocol.Event.EVENT_PARTY_RECOMMEND_ANCHOR, map
        )
    }

    override fun onGetUserRoomFail(msg: String) {
        ToastUtils.show(msg)
    }

    override fun onGetHomeBannerFail(t: Throwable) {
        ToastUtils.show(t.message)
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeRoomTabFragment {
            return HomeRoomTabFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This is paired with the EventBus.getDefault().register(this) call at the end of initiate().
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it touches views through refreshData; before the first load
     * it does nothing, since that load is driven by visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        if (hasRefreshed) {
            refreshData()
        }
    }
}
