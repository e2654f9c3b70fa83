/*
 * Shows a pull-to-refresh, load-more feed of moments in a RecyclerView and keeps its rows in step
 * with MomentPresenter, which answers through the MomentListView callbacks (moments, confessions,
 * topics, day-love info, deletions, comments, follows). When squareType is 1 it also adds a header
 * with a blind-box animation, a rotating avatar carousel and a scrolling notice wall, each driven
 * by its own Rx interval that only does work while the fragment is resumed. One shared ExoPlayer,
 * shown through a single VideoPlayer view, plays muted and looped the local video of whichever row
 * is on screen once scrolling stops, and it is stopped on pause, on hide and when no video row is
 * visible. Taps on a row's child views record that row's dynamicId in currentDynamicId, and the
 * later comment and gift callbacks use that id to find the row they update. EventBus events,
 * registered in onCreateView and unregistered in onDestroyView, trigger refreshes, deletions and
 * follow-state changes from other screens.
 */
package com.bralavan.melrevik.moments.moment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import boxanim.BlindBoxAnimator
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.FragmentMomentsBinding
import com.solnobex.android.asmr.databinding.LayoutMomentHeadAnimatorBinding
import com.solnobex.android.asmr.utils.CommentInputPanel
import com.trello.rxlifecycle4.android.FragmentEvent
import com.bralavan.melrevik.core.moments.bean.Comment
import com.bralavan.melrevik.core.moments.bean.ConfessionBean
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.MomentGiftSend
import com.bralavan.melrevik.core.moments.bean.MomentListResult
import com.bralavan.melrevik.core.moments.bean.MomentTopGift
import com.bralavan.melrevik.core.moments.bean.Topic
import com.bralavan.melrevik.moments.dialog.DynamicGiftDialog
import com.bralavan.melrevik.moments.moment.adapter.MomentAdapter
import com.bralavan.melrevik.moments.moment.adapter.MomentNoticeWallAdapter
import com.bralavan.melrevik.moments.moment.presenter.MomentPresenter
import com.bralavan.melrevik.moments.preview.VideoPreviewActivity
import com.bralavan.melrevik.moments.sendgift.activity.SendGiftRankListActivity
import com.bralavan.melrevik.moments.topic.AttentionMomentTopicView
import com.bralavan.melrevik.moments.topic.RecommendMomentTopicView
import com.bralavan.melrevik.moments.widget.MomentLocalVideoLayout
import com.bralavan.melrevik.moments.widget.VideoPlayer
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.box.activity.BlindBoxMatchActivity
import com.dratavan.erban.box.activity.BlindBoxMatchShopActivity
import com.dratavan.erban.box.bean.DayLoveInfo
import com.dratavan.erban.home.dialog.LoopAvatarAdapter
import com.dratavan.erban.home.widget.coverflow.CoverFlowLayoutManger
import com.dratavan.erban.horn.activity.RelationShipHornActivity
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.audio.bean.CommentInfo
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent
import com.dratavan.xchat_android_core.room.event.DayLoveMatchSuccessEvent
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo
import com.dratavan.xchat_android_core.utils.ActivityUtil
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import moment.event.DynamicPublishEvent
import moment.event.UnReadCountEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import momentevent.MomentDeleteEvent
import momentevent.MomentListRefreshEvent
import momentevent.MomentScrollEvent
import moments.MomentListView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.dialog.DialogButton
import praise.PraiseEvent
import runner.AsyncRunner

@CreatePresenter(MomentPresenter::class)
class MomentsFragment : BaseMvpFragment<MomentListView, MomentPresenter>(), MomentListView,
    CommentInputPanel.CommentSendListener, DynamicGiftDialog.GiftSendListener {
    //礼物弹框
    private val giftDialog: DynamicGiftDialog by lazy { DynamicGiftDialog(requireContext()) }

    /**
     * Inflated in onCreateView, so any use before that point, such as in scrollToTop, must check
     * isInitialized first.
     */
    private lateinit var binding: FragmentMomentsBinding

    //广场动态列表适配器
    private lateinit var adapter: MomentAdapter
    /**
     * The dynamicId of the last row whose child view was tapped; onCommentAdded, onGiftSent and
     * sendCommentReply act on this row, so the tap must come before those callbacks.
     */
    private var currentDynamicId = 0L

    //表白数据
    private var confessionList: MutableList<MomentBean>? = null

    /**
     * Created in initiate and moved between rows: playLocalVideo attaches it to the chosen row's
     * MomentLocalVideoLayout and stopVideoPlayback takes it off again.
     */
    private lateinit var mVideoPlayer: VideoPlayer
    /**
     * The row layout that currently holds mVideoPlayer, kept so stopVideoPlayback can detach the
     * player from the right parent.
     */
    private var localVideoLayout: MomentLocalVideoLayout? = null

    /**
     * Last dy that onScrolled acted on; its sign is compared with each new dy so that a scroll
     * event goes out only when the direction changes.
     */
    private var lastScrollDy = 0
    /**
     * Set as soon as the list leaves the idle state and cleared once it is idle again; video start
     * is skipped while it is true.
     */
    private var scrolling = false

    //正在播放视频的动态id
    private var playingDynamicId = 0L

    //盲盒头部数据
    private val mHeadAnimatorBinding: LayoutMomentHeadAnimatorBinding by lazy {
        LayoutMomentHeadAnimatorBinding.inflate(
            LayoutInflater.from(requireContext())
        )
    }
    /**
     * Feeds the cover-flow avatar list in the header's right card; startHorizontalLoop flips its
     * items.
     */
    private val mLoopAvatarAdapter: LoopAvatarAdapter by lazy { LoopAvatarAdapter() }
    /**
     * Each of these three loops is disposed before it is restarted and again in onDestroyView, and
     * is also bound to DESTROY_VIEW.
     */
    private var horizontalLoopDisposable: Disposable? = null
    private var verticalLoopDisposable: Disposable? = null
    private var boxLoopDisposable: Disposable? = null
    private val mMomentNoticeWallAdapter: MomentNoticeWallAdapter by lazy { MomentNoticeWallAdapter() }
    private val mInterpolator: LinearInterpolator by lazy { LinearInterpolator() }
    /**
     * Set in onResume and cleared in onPause; the header loops keep ticking but skip their work
     * while it is false.
     */
    private var resumed = false

    //是否为盲盒主播
    private var anchorFlag = false
    /**
     * A row counts as visible only when its video layout's top edge in window pixels is at least 1
     * and below this value, which is the display height minus 100dp; with a 2000px display and
     * 100dp equal to 300px the limit is 1700.
     */
    private val maxVisibleY: Int = ScreenUtil.getDisplayHeight() - DensityUtils.dpToPx(100f)
    /**
     * Total unread count from the last UnReadCountEvent; a MomentListRefreshEvent only scrolls and
     * refreshes while it is above zero.
     */
    private var unReadCount = 0
    private lateinit var commentInputPanel: CommentInputPanel

    /**
     * Read from the "square_type" argument. Type 1 gets the blind-box header and the confession
     * row, and type 0 reloads when a new moment is published.
     */
    private var squareType = 1
    private var topicId = ""

    //插入表白的位置
    private val confessionInsertPosition = 2

    // 推荐话题
    private val mRecommendMomentTopicView: RecommendMomentTopicView by lazy {
        RecommendMomentTopicView(
            requireContext()
        )
    }

    //关注话题
    private val mAttentionMomentTopicView: AttentionMomentTopicView by lazy {
        AttentionMomentTopicView(
            requireContext()
        )
    }

    //视频播放器
    private val exoPlayer: ExoPlayer by lazy {
        // Playback reads through a CacheDataSource backed by the cache that VideoPreviewActivity
        // exposes, with a DefaultDataSource for anything not yet cached.
        val dataSourceFactory =
            CacheDataSource.Factory()
                .setCache(VideoPreviewActivity.getCache())
                .setUpstreamDataSourceFactory(DefaultDataSource.Factory(requireContext()))
        ExoPlayer
            .Builder(requireContext())
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()
    }

    companion object {
        /**
         * The argument keys written here must match the ones initiate reads; topicId defaults to
         * empty.
         */
        fun newInstance(type: Int, topicId: String = ""): MomentsFragment {
            val fragment = MomentsFragment()
            val bundle = Bundle().apply {
                putInt("square_type", type)
                putString("topic_id", topicId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs once the view exists: it reads the arguments, builds the adapter and header, sets up
     * the player and the listeners, and then makes the first feed request, but only if the user is
     * logged in.
     */
    override fun initiate() {
        arguments?.apply {
            squareType = getInt("square_type", 1)
            topicId = getString("topic_id", "")
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = MomentAdapter()
        adapter.setTabType(squareType)
        binding.recyclerView.adapter = adapter

        //评论弹框
        commentInputPanel = CommentInputPanel(context)
        commentInputPanel.setSendListener(this)

        // The header is built only for type 1, so the day-love and confession callbacks have
        // nothing on screen to fill in the other tabs.
        if (squareType == 1) {
            //盲盒头部
            mHeadAnimatorBinding.roundImgLeft.setOnClickListener(this::onBlindBoxClick)
            mHeadAnimatorBinding.roundImgRight.setOnClickListener(this::onBossFlopClick)
            mHeadAnimatorBinding.viewWallBackground.setOnClickListener(this::onHornClick)
            // The avatar carousel is moved only by startHorizontalLoop, so touch is turned off
            // here.
            mHeadAnimatorBinding.rvRightAvatar.setTouchEnabled(false)
            mHeadAnimatorBinding.rvRightAvatar.prepareLayout()
            mHeadAnimatorBinding.rvRightAvatar.intervalRatio = 0.6f
            mHeadAnimatorBinding.rvRightAvatar.adapter = mLoopAvatarAdapter
            mHeadAnimatorBinding.ryNotice.layoutManager = LinearLayoutManager(context)
            val linearSnapHelper =
                LinearSnapHelper() // 让RecyclerView有类似ViewPager的效果。
            linearSnapHelper.attachToRecyclerView(mHeadAnimatorBinding.ryNotice)
            mHeadAnimatorBinding.ryNotice.adapter = mMomentNoticeWallAdapter
            val emptyView: View =
                LayoutInflater.from(activity)
                    .inflate(R.layout.layout_empty_notice_text, null)
            emptyView.findViewById<AppCompatTextView>(R.id.tv_publish).setOnClickListener(this::onHornPublishClick)
            mMomentNoticeWallAdapter.setEmptyView(emptyView)
            // These ids are gathered into one Group so that showDayLove can show or hide the whole
            // blind-box header in a single visibility change.
            mHeadAnimatorBinding.group.referencedIds = intArrayOf(
                R.id.rv_right_avatar,
                R.id.tv_right_number,
                R.id.playing_progress,
                R.id.tv_left_title,
                R.id.cl_box,
                R.id.tv_left_match,
                R.id.view_right_title,
                R.id.view_left_title,
                R.id.round_img_right,
                R.id.round_img_left,
            )
            adapter.addHeaderView(mHeadAnimatorBinding.root)
        }

        // 1: 单曲循环
        exoPlayer.setRepeatMode(1)
        // Feed videos always play muted.
        exoPlayer.setVolume(0f)
        mVideoPlayer = VideoPlayer(requireContext())

        exoPlayer.addListener(object : Player.Listener {
            // The first rendered frame is the point where the spinner is hidden and the player
            // view, kept transparent by playLocalVideo until now, is made opaque.
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                exoPlayer.setRepeatMode(1)
                mVideoPlayer.progressBarView.visibility = View.GONE
                mVideoPlayer.playView.alpha = 1f
            }

            // On a playback error the id is cleared, so a later scroll can try the same row again,
            // and the player is detached.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                playingDynamicId = 0L
                // 0: 不循环
                exoPlayer.setRepeatMode(0)
                stopVideoPlayback()
            }
        })

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the change from scrolling to idle is handled. The first visible adapter
                // position is turned into a data index by taking off the header count and clamping
                // at 0; for example, one header and first visible position 0 gives max(0, -1) = 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrolling) {
                        scrolling = false
                        val layoutManager =
                            binding.recyclerView
                                .layoutManager
                                    as LinearLayoutManager
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        // RecyclerView reports NO_POSITION (-1) when no row is laid out, so there
                        // is nothing to check.
                        if (firstVisibleItemPosition < 0) {
                            return
                        }
                        playVisibleVideoAt(maxOf(0, firstVisibleItemPosition - adapter.headerLayoutCount))
                    }
                } else {
                    scrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A run of scroll deltas in the same direction is ignored. With lastScrollDy 5, a
                // dy of 3 returns here, while a dy of -4 is stored and may post
                // MomentScrollEvent(true). A dy of 0 stores 0, which lets the next delta in either
                // direction through.
                if ((lastScrollDy > 0 && dy > 0) || (lastScrollDy < 0 && dy < 0)) {
                    return
                }
                lastScrollDy = dy

                val layoutManager =
                    binding.recyclerView
                        .layoutManager
                            as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // The event is posted only past the first row and only if something subscribes to
                // MomentScrollEvent; its flag is true when scrolling toward the top.
                if (firstVisibleItemPosition > 0 && EventBus.getDefault().hasSubscriberForEvent(
                        MomentScrollEvent::class.java
                    )
                ) {
                    EventBus.getDefault().post(MomentScrollEvent(dy < 0))
                }
            }
        })
        //事件监听
        adapter.addChildClickViewIds(
            R.id.iv_more,
            R.id.ll_gift,
            R.id.tv_attention,
            R.id.moment_gift_top_avatar_view,
            R.id.ll_comment
        )
        // Every handled child tap first records the row's dynamicId, so the comment panel and the
        // gift dialog opened from here later update that row.
        adapter.setOnItemChildClickListener { adapter, view, i ->
            val item = adapter.getItem(i) as MomentBean? ?: return@setOnItemChildClickListener
            currentDynamicId = item.dynamicId
            when (view.id) {
                R.id.iv_more -> {
                    // The menu holds one entry: a report entry for other users' moments, or a
                    // delete entry for the user's own.
                    val btnList =
                        ArrayList<DialogButton>()
                    if (!UserModel.get().isMyself(item.uid)) {
                        btnList.add(
                            DialogButton(
                                AppContextHolder.context.getString(
                                    com.luck.picture.lib.R.string.md5_bff74409a0b370361a03e4c48ce3a3ca
                                )
                            ) { openUserCard(item) })
                    }
                    if (UserModel.get().isMyself(item.uid)) {
                        btnList.add(
                            DialogButton(
                                AppContextHolder.context.getString(
                                    com.luck.picture.lib.R.string.md5_2f4aaddde33c9b93c36fd2503f3d122b
                                )
                            ) {
                                onDeleteMenuClick(i)
                            })
                    }
                    dialogManager?.showCommonPopupDialog(
                        btnList,
                        AppContextHolder.context.getString(
                            com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c
                        )
                    )
                }

                R.id.ll_gift -> {
                    //送礼弹框
                    giftDialog.show()
                    // The recipient is set after show(); this fragment becomes the listener so
                    // that onGiftSent can update the row afterwards.
                    giftDialog.setData(item.nick, item.uid, item.avatar, item.dynamicId)
                    giftDialog.setGiftSendListener(this@MomentsFragment)
                }

                R.id.tv_attention -> {
                    // An already-followed author opens a private chat; otherwise the presenter
                    // follows them and onFollowed marks the rows.
                    if (item.isFansLike) {
                        NimP2PMessageActivity.start(mContext, item.uid.toString())
                    } else {
                        //点赞用户
                        mvpPresenter?.attentionUser(item)
                    }
                }

                R.id.moment_gift_top_avatar_view -> {
                    //送礼排行
                    SendGiftRankListActivity.start(requireContext(), item.dynamicId)
                }

                R.id.ll_comment -> {
                    //评论
                    commentInputPanel.show()
                }
            }
        }
        //下拉刷新监听
        binding.refreshLayout.setOnRefreshListener {
            mvpPresenter?.refreshFeed(squareType, topicId)
        }
        //上拉加载监听
        binding.refreshLayout.setOnLoadMoreListener { mvpPresenter?.loadData(squareType, topicId, false) }
        // Without a login the first load is skipped; onLoginSuccessEvent makes the request later.
        if (!AuthModel.get().isLogin) {
            AbsNimLog.e("应用尚未登录，暂时不获取动态关注列表")
            return
        }
        mvpPresenter?.refreshFeed(squareType, topicId)
    }

    //点赞用户回调
    override fun onFollowed(uid: Long) {
        // One user can own several rows, so every row by that uid is marked, and the whole list is
        // redrawn afterwards.
        adapter.data.forEach {
            if (it.uid == uid) {
                it.isFansLike = true
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Keeps the confession list for later full loads, and puts it into the rows already shown at
     * index 2 only when there are more than two rows and that slot is not already a confession
     * holder, so repeated calls do not add it twice.
     */
    override fun showMoments(confessionList: MutableList<MomentBean>) {
        this.confessionList = confessionList
        if (squareType == 1
            && adapter.data.size > confessionInsertPosition
            && adapter.data[confessionInsertPosition].confessionList == null
        ) {
            val item = MomentBean()
            item.confessionList = this.confessionList
            adapter.addData(confessionInsertPosition, item)
        }
    }

    //更新表白
    override fun showConfessions(confessionList: List<ConfessionBean>) {
        mMomentNoticeWallAdapter.setList(confessionList)
        startVerticalLoop(confessionList)
    }

    override fun showUnreadCount(unRead: Int) {
        updateLoadingState()
    }

    //更新广场动态列表
    override fun onMomentsLoaded(result: MomentListResult, type: Int, refresh: Boolean) {
        // Only a load-more for a type other than 1 appends. Every type 1 result and every refresh
        // replaces the list.
        if (type != 1 && !refresh) {
            if (result.dynamicList.isNotEmpty()) {
                adapter.addData(result.dynamicList)
            }
        } else {
            // A confession holder row goes in at index 2 when the result has at least two rows;
            // with exactly two rows, index 2 is the end of the list, so it is appended.
            if (squareType == 1
                && confessionList != null && result.dynamicList.size > 1
            ) {
                val confession = MomentBean()
                confession.confessionList = confessionList
                result.dynamicList.add(confessionInsertPosition, confession)
            }
            adapter.setList(result.dynamicList)
            // The 250 ms delay gives the RecyclerView time to lay out the new rows, so that
            // getViewByPosition can find their video layouts.
            binding.recyclerView.postDelayed({ playVisibleAfterLayout() }, 250)
        }

        updateLoadingState()
    }

    //删除动态成功回调
    override fun onMomentDeleted(position: Int, dynamicId: Long) {
        toast(
            AppContextHolder.context.getString(
                com.luck.picture.lib.R.string.md5_0007d170de017dafc266aa03926d7f00
            )
        )
        // The row is removed only if the index is still in range and still holds the same
        // dynamicId, because the list may have been refreshed while the delete request was
        // running.
        if (position < adapter.data.size && dynamicId == (adapter.getItem(position) as MomentBean).dynamicId) {
            adapter.removeAt(position)
        }
    }

    //视频播放
    private fun playVisibleAfterLayout() {
        // Skipped while the user is scrolling, since the idle callback will make the check then;
        // otherwise any current video is stopped and checking starts from the first data row.
        if (scrolling || !ActivityUtil.isActivityAlive(context)) return
        playingDynamicId = 0L
        stopVideoPlayback()
        playVisibleVideoAt(0)
    }

    // 依次检查当前位置和下一条的本地视频是否在可见区域内，可见则播放
    private fun playVisibleVideoAt(position: Int) {
        // Positions are data indexes, which leave out headers; the header count is added back only
        // when asking the adapter for a view.
        if (position >= adapter.data.size) {
            return
        }
        var isVisibleAt = false
        val item = adapter.data[position]
        if (item.isLocalVideo()
            && item.dynamicResList.isNotEmpty()
            && item.dynamicResList[0].resUrl.isNotEmpty()
        ) {
            val viewByPosition = adapter.getViewByPosition(
                adapter.headerLayoutCount + position, R.id.local_video_layout
            ) ?: return
            val localTop = IntArray(2)
            viewByPosition.getLocationInWindow(localTop)
            if (localTop[1] >= 1 && localTop[1] < maxVisibleY) {
                isVisibleAt = true
                // A visible row that is already playing is left running rather than restarted.
                if (playingDynamicId != item.dynamicId) {
                    playingDynamicId = item.dynamicId
                    item.dynamicResList[0].let {
                        playLocalVideo(
                            viewByPosition,
                            it.resUrl
                        )
                    }
                }
            }
        }
        if (!isVisibleAt) {
            val nextPosition = position + 1
            if (nextPosition >= adapter.data.size) {
                return
            }
            val nextItem = adapter.data[nextPosition]
            if (nextItem.isLocalVideo()
                && nextItem.dynamicResList.isNotEmpty()
                && nextItem.dynamicResList[0].resUrl.isNotEmpty()
            ) {
                val viewByPosition = adapter.getViewByPosition(
                    nextPosition + adapter.headerLayoutCount, R.id.local_video_layout
                ) ?: return
                val localTop = IntArray(2)
                viewByPosition.getLocationInWindow(localTop)
                isVisibleAt = localTop[1] >= 1 && localTop[1] < maxVisibleY
                if (isVisibleAt) {
                    if (playingDynamicId != nextItem.dynamicId) {
                        playingDynamicId = nextItem.dynamicId
                        nextItem.dynamicResList[0].let {
                            playLocalVideo(
                                viewByPosition,
                                it.resUrl
                            )
                        }
                    }
                }
            }
        }
        // Reached when neither row is visible, or when the first row is not a playable video and
        // the second is missing or not visible.
        if (!isVisibleAt) {
            playingDynamicId = 0L
            stopVideoPlayback()
        }
    }

    /**
     * Playback is restarted from scratch on each call, and nothing starts while the user is still
     * scrolling. If the player view is still attached to a parent after the stop, this call only
     * detaches it and plays nothing.
     */
    private fun playLocalVideo(localVideoLayout: View, result: String) {
        stopVideoPlayback()
        if (scrolling) return
        if (this::mVideoPlayer.isInitialized && mVideoPlayer.parent != null) {
            (mVideoPlayer.parent as ViewGroup).removeView(mVideoPlayer)
            return
        }
        this.localVideoLayout = localVideoLayout as MomentLocalVideoLayout
        // The player view takes the cover's size, or 0 if the layout gives none, so the video
        // covers the thumbnail exactly.
        val width = this.localVideoLayout?.getCoverWidth() ?: 0
        val height = this.localVideoLayout?.getCoverHeight() ?: 0
        this.localVideoLayout?.addView(mVideoPlayer, ViewGroup.LayoutParams(width, height))
        // The view stays transparent with a spinner showing until onRenderedFirstFrame makes it
        // opaque.
        mVideoPlayer.playView.alpha = 0f
        mVideoPlayer.playView.player = exoPlayer
        mVideoPlayer.progressBarView.visibility = View.VISIBLE
        val mediaItem: MediaItem = MediaItem.fromUri(result)
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        exoPlayer.play()
    }

    private fun stopVideoPlayback() {
        // Does nothing once the activity is gone or before mVideoPlayer exists; errors from stop
        // or removeView are printed and not passed on.
        if (ActivityUtil.isActivityAlive(context) && this::mVideoPlayer.isInitialized) {
            try {
                exoPlayer.stop()
                localVideoLayout?.removeView(mVideoPlayer)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Type 2 is for recommended topics and type 0 for followed topics. A non-empty list sets the
     * topic view as the header only when no header exists yet, and an empty list removes every
     * header.
     */
    override fun showTopics(list: MutableList<Topic>, type: Int) {
        //推荐话题
        if (type == 2) {
            if (list.isNotEmpty()) {
                mRecommendMomentTopicView.setData(list)
                if (!adapter.hasHeaderLayout()) {
                    adapter.setHeaderView(mRecommendMomentTopicView)
                }
            } else {
                adapter.removeAllHeaderView()
            }
        }
        //关注话题
        if (type == 0) {
            if (list.isNotEmpty()) {
                mAttentionMomentTopicView.setData(list)
                if (!adapter.hasHeaderLayout()) {
                    adapter.setHeaderView(mAttentionMomentTopicView)
                }

            } else {
                adapter.removeAllHeaderView()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMomentsBinding.inflate(inflater, container, false)
        // The registration here is undone in onDestroyView, so events only arrive while the view
        // exists.
        EventBus.getDefault().register(this)
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentListRefreshEvent(event: MomentListRefreshEvent) {
        // Only an outstanding unread count makes this event jump to the top (the header's position
        // when there is one) and start a refresh.
        if (unReadCount > 0) {
            binding.recyclerView.scrollToPosition(
                if (adapter.hasHeaderLayout()) adapter.headerViewPosition else 0
            )
            binding.refreshLayout.autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnReadCount(event: UnReadCountEvent) {
        unReadCount = event.total
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDayLoveMatchSuccessEvent(event: DayLoveMatchSuccessEvent) {
        if (squareType == 1) {
            mvpPresenter?.loadDayLoveInfo()
        }
    }

    override fun showDayLove(info: DayLoveInfo?) {
        // The header group is shown only when both sides of the info are present; otherwise it is
        // hidden.
        if (info != null && info.rightVO != null && info.leftVO != null) {
            mHeadAnimatorBinding.group.visibility = View.VISIBLE
            // Decides whether a tap on the left card opens the match screen or the shop.
            anchorFlag = info.anchorFlag
            ImageLoader.loadDefaultCover(
                mHeadAnimatorBinding.roundImgLeft,
                info.leftVO.coverLink
            )
            ImageLoader.loadDefaultCover(
                mHeadAnimatorBinding.roundImgRight,
                info.rightVO.coverLink
            )
            mHeadAnimatorBinding.tvRightNumber.text = info.rightVO.copywriting
            val data: List<String>? = info.rightVO.avatars
            mLoopAvatarAdapter.setList(data)
            startHorizontalLoop(data)
            // The anchor list is handed on as is, and the box loop rotates it in place.
            startBoxLoopAnimator(info.leftVO.anchorList)
        } else {
            mHeadAnimatorBinding.group.visibility = View.GONE
        }
    }

    override fun showRecommendRooms(userRecommendRoomInfo: UserRecommendRoomInfo) {
        // Closes the progress dialog that onBossFlopClick opened; a room is entered only when the
        // id is positive.
        dialogManager?.dismissDialog()
        if (userRecommendRoomInfo != null && userRecommendRoomInfo.roomId > 0L) {
            context?.let {
                AVRoomActivity.enterRoom(it, userRecommendRoomInfo.roomId)
            }
        }
    }

    override fun showMessage(message: String?) {
        // Also closes the onBossFlopClick progress dialog when the request ends with a message
        // instead of a room.
        dialogManager?.dismissDialog()
        ToastUtils.show(message)
    }

    private fun startHorizontalLoop(list: List<String>?) {
        disposeLoop(horizontalLoopDisposable)
        val scrollX: Int =
            resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_25)
        // One step is scrolled at once, whatever the list size; the timed loop starts only when
        // there are more than three avatars.
        mHeadAnimatorBinding.rvRightAvatar.smoothScrollBy(scrollX, 0)
        list?.apply {
            if (size > 3) {
                mLoopAvatarAdapter.startFlipAt(0)
                val layoutManger: CoverFlowLayoutManger =
                    mHeadAnimatorBinding.rvRightAvatar.coverFlowLayout
                // The first tick comes after 3 seconds and later ticks every 5 seconds. Each tick
                // scrolls one step over 950 ms and, 1000 ms later, flips the item that was at the
                // center before the scroll.
                horizontalLoopDisposable = Observable.interval(3, 5, TimeUnit.SECONDS)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            if (resumed) {
                                val centerPosition = layoutManger.centerPosition
                                mHeadAnimatorBinding.rvRightAvatar.smoothScrollBy(
                                    scrollX,
                                    0,
                                    mInterpolator,
                                    950
                                )
                                mHeadAnimatorBinding.rvRightAvatar.postDelayed({
                                    mLoopAvatarAdapter.startFlipAt(centerPosition)
                                }, 1000)
                            }
                        }
                    ) { error: Throwable -> error.printStackTrace() }
            }
        }

    }

    /**
     * Runs only when there are more than three notices. Ticks come every 2 seconds: odd ticks
     * smooth-scroll the notice list one step, and even ticks, starting with tick 0, move the first
     * notice to the end of the adapter so the list keeps cycling.
     */
    private fun startVerticalLoop(list: List<ConfessionBean>?) {
        disposeLoop(verticalLoopDisposable)
        if (list != null && list.size > 3) {
            val scrollY =
                resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_32)
            verticalLoopDisposable = Observable.interval(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { aLong: Long ->
                        if (resumed) {
                            if (aLong % 2 == 1L) {
                                mHeadAnimatorBinding.ryNotice.smoothScrollBy(
                                    0,
                                    scrollY,
                                    mInterpolator,
                                    750
                                )
                            } else {
                                val item = mMomentNoticeWallAdapter.data[0]
                                mMomentNoticeWallAdapter.removeAt(0)
                                mMomentNoticeWallAdapter.addData(item)
                            }
                        }
                    }
                ) { error: Throwable -> error.printStackTrace() }
        }
    }

    /**
     * Only the given reference is disposed; the field still holds it, and the isDisposed check
     * makes a second call harmless.
     */
    private fun disposeLoop(loopDisposable: Disposable?) {
        if (loopDisposable != null && !loopDisposable.isDisposed) {
            loopDisposable.dispose()
        }
    }

    private fun startBoxLoopAnimator(avatarList: MutableList<String>?) {
        disposeLoop(boxLoopDisposable)
        // Needs at least three avatars. Every 5 seconds the first three are shown in the box and
        // then moved to the end of the list. For example, [a, b, c, d] shows a, b, c and becomes
        // [d, a, b, c]; the next tick shows d, a, b.
        if (avatarList != null && avatarList.size >= 3) {
            val translationY =
                resources.getDimension(com.chad.library.R.dimen.dp_40)
            val offset =
                resources.getDimension(com.example.resource.R.dimen.dp_11)
            val translationX =
                resources.getDimension(com.example.resource.R.dimen.dp_22)
            boxLoopDisposable = Observable.interval(5, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (resumed) {
                            // 前三个头像移到列表末尾
                            val leftAvatar = avatarList[0]
                            val centerAvatar = avatarList[1]
                            val rightAvatar = avatarList[2]
                            avatarList.add(leftAvatar)
                            avatarList.add(centerAvatar)
                            avatarList.add(rightAvatar)
                            avatarList.removeAt(0)
                            avatarList.removeAt(0)
                            avatarList.removeAt(0)
                            ImageLoadUtils.loadImage(
                                leftAvatar,
                                mHeadAnimatorBinding.imgAvatarLeft
                            )
                            ImageLoadUtils.loadImage(
                                centerAvatar,
                                mHeadAnimatorBinding.imgAvatarCenter
                            )
                            ImageLoadUtils.loadImage(
                                rightAvatar,
                                mHeadAnimatorBinding.imgAvatarRight
                            )
                            BlindBoxAnimator.playOpenAnimation(
                                mHeadAnimatorBinding.imgBox,
                                mHeadAnimatorBinding.imgLid,
                                mHeadAnimatorBinding.imgStars,
                                mHeadAnimatorBinding.imgLight,
                                mHeadAnimatorBinding.imgAvatarLeft,
                                mHeadAnimatorBinding.imgAvatarCenter,
                                mHeadAnimatorBinding.imgAvatarRight,
                                translationY,
                                translationX,
                                offset
                            )
                        }
                    }
                ) { error: Throwable -> error.printStackTrace() }
        }
    }

    /**
     * Anchors go to the match screen and everyone else to the shop; either tap is logged as a
     * statistics event.
     */
    private fun onBlindBoxClick(view: View) {
        if (anchorFlag) {
            context?.let { BlindBoxMatchActivity.start(it) }
        } else {
            context?.let { BlindBoxMatchShopActivity.start(it) }
        }
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_DYNAMIC_BLIND_BOX)
    }

    private fun onBossFlopClick(view: View) {
        // The progress dialog stays up until showRecommendRooms or showMessage dismisses it.
        dialogManager?.showProgressDialog(activity)
        mvpPresenter?.matchLoverRoom()
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_DYNAMIC_BOSS_FLOP)
    }

    private fun onHornClick(view: View) {
        // The flag passed tells the horn screen whether the notice wall is empty.
        RelationShipHornActivity.start(requireContext(), mMomentNoticeWallAdapter.data.isEmpty())
    }

    private fun onHornPublishClick(view: View) {
        context?.let { RelationShipHornActivity.start(it, true) }
    }

    private fun openUserCard(item: MomentBean) {
        ActivityNavigator.startUserReport(activity, item.uid, "DYNAMIC")
    }

    private fun onDeleteMenuClick(position: Int) {
        showDeleteDialog(position)
    }

    private fun showDeleteDialog(position: Int) {
        dialogManager?.showOkCancelDialog(
            AppContextHolder.context.getString(
                com.luck.picture.lib.R.string.md5_443d0711fe413ec07067a25decb4e186
            )
        ) {
            requestMomentByPosition(position)
        }
    }

    fun requestMomentByPosition(position: Int) {
        // A missing item ends the call; the position is passed to the presenter so that
        // onMomentDeleted can check it against the row again.
        val item = adapter.getItem(position) as MomentBean? ?: return
        mvpPresenter?.deleteMoment(position, item.dynamicId)
    }

    private fun sendCommentReply(content: String) {
        mvpPresenter?.publishComment(currentDynamicId, content)
    }

    //评论成功回调
    override fun onCommentAdded(commentInfo: CommentInfo) {
        toast(R.string.toast_comment_success)
        // Only the first row with the current dynamicId is updated. Its comment count goes up by
        // one and its comment list is replaced by the new comment alone; the notified position
        // adds the header count.
        for (i in adapter.data.indices) {
            val item = adapter.data[i]
            if (item.dynamicId == currentDynamicId) {
                item.commentCount += 1
                if (commentInfo != null) {
                    val comment = Comment()
                    comment.commentId = commentInfo.commentId
                    comment.uid = commentInfo.uid
                    comment.nick = commentInfo.nick
                    comment.avatar = commentInfo.avatar
                    comment.content = commentInfo.content
                    item.commentList.clear()
                    item.commentList.add(comment)
                    adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                }
                break
            }
        }
    }

    override fun onCommentSubmit(content: String?) {
        if (content == null) return
        // A null text is ignored and a blank one shows a toast without sending; anything else is
        // sent to the presenter through AsyncRunner.
        if (content.isBlank()) {
            toast(getString(R.string.medal_name_cant_be_empty))
            return
        }
        AsyncRunner.with(requireContext()).run { sendCommentReply(content) }
    }

    //礼物赠送回调
    override fun onGiftSent(giftName: String, giftNum: String) {
        // Updates the first row matching currentDynamicId and returns from the method. The sender
        // count goes up only the first time this user sends a gift, and the row's recent-gift list
        // is replaced by this gift alone.
        adapter.data.forEachIndexed { index, item ->
            if (item.dynamicId == currentDynamicId) {
                if (!item.hasSendGift()) {
                    item.giftSendUserCount++
                }
                item.updateSendGift()
                val moment = MomentGiftSend()
                moment.uid = AuthModel.get().currentUid
                moment.avatar = UserModel.get().avatar
                moment.nick = UserModel.get().nick
                moment.giftName = giftName
                // Integer.parseInt throws NumberFormatException if giftNum is not a whole number.
                moment.giftNum = Integer.parseInt(giftNum)
                item.giftSendList.clear()
                item.giftSendList.add(moment)
                var find = false
                // The labelled return leaves run, which ends the forEach as soon as the current
                // user is found among the top senders.
                run {
                    item.topGiftList.forEach {
                        if (it.uid == AuthModel.get().currentUid) {
                            find = true
                            return@run
                        }
                    }
                }
                // The user is added to the top-sender list only when not already there and the
                // list holds fewer than three entries.
                if (!find && (item.topGiftList.isEmpty() || item.topGiftList.size < 3)) {
                    val gift = MomentTopGift()
                    gift.uid = AuthModel.get().currentUid
                    gift.avatar = UserModel.get().avatar
                    gift.nick = UserModel.get().nick
                    item.topGiftList.add(gift)
                }
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                return
            }
        }
    }

    override fun onReloadData() {
        mvpPresenter?.refreshFeed(squareType, topicId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicPublishEvent(event: DynamicPublishEvent?) {
        // Only the type 0 feed reloads when a moment is published.
        if (squareType == 0) {
            mvpPresenter?.refreshFeed(squareType, topicId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent?) {
        mvpPresenter?.refreshFeed(squareType, topicId)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Pausing the fragment stops the video, and the idle-scroll check or a new load starts it
        // again.
        stopVideoRelease()
    }

    private fun stopVideoRelease() {
        playingDynamicId = 0L
        stopVideoPlayback()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentDetailDeleteEvent(event: MomentDeleteEvent) {
        // Removes only the first row whose id matches.
        for (item in adapter.data) {
            if (item.dynamicId == event.dynamicId) {
                adapter.remove(item)
                break
            }
        }
    }

    fun scrollToTop() { //回到广场第一条
        if (this::binding.isInitialized) {
            // Posted to the RecyclerView so that the smooth scroll runs after any pending layout;
            // the check lets this be called before onCreateView.
            binding.recyclerView.post { this.scrollListToTop() }
        }
    }

    private fun scrollListToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onDestroyView() {
        // Listeners and loops are stopped before the view goes away, and the shared player is
        // released.
        binding.recyclerView.clearOnScrollListeners()
        disposeLoop(horizontalLoopDisposable)
        disposeLoop(verticalLoopDisposable)
        disposeLoop(boxLoopDisposable)
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        giftDialog.dismiss()
        commentInputPanel.dismiss()
        exoPlayer.release()
        dialogManager?.dismissDialog()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hidden page clears the playing id and stops the video.
        if (!isVisibleToUser) {
            playingDynamicId = 0L
            stopVideoPlayback()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPraise(event: PraiseEvent) {
        // Failed events are ignored. Otherwise every row by that user takes the new follow state,
        // and the whole list is redrawn.
        if (!event.isFailed) {
            if (adapter.data.size == 0) return
            for (item in adapter.data) {
                if (item.uid.toLong() == event.uid) {
                    item.isFansLike = event.isLiked
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Ends both the refresh and the load-more indicators. An empty list shows the placeholder and
     * turns load-more off, and a non-empty one hides it and turns load-more back on.
     */
    private fun updateLoadingState() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (adapter.data.isNullOrEmpty()) {
            binding.noDataIcon.visibility = View.VISIBLE
            binding.noDataText.visibility = View.VISIBLE
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            binding.noDataIcon.visibility = View.GONE
            binding.noDataText.visibility = View.GONE
            binding.refreshLayout.setEnableLoadMore(true)
        }
    }
}
