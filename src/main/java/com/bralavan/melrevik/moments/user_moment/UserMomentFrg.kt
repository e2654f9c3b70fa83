/*
 * Shows one user's moments in a refreshable list, plays the topmost on-screen local video muted
 * and looping, and sends gift, comment, privacy, pin and delete actions to the presenter. initiate
 * builds the adapter, the player listeners and the scroll listener, then asks the presenter for
 * data. The presenter answers through the UserMomentView callbacks, such as showRefreshedMoments,
 * appendMoments and removeDynamic. A row click records selectedMoment and selectedDynamicId, and
 * the later callbacks for a sent comment, a sent gift or a confirmed delete act on those fields.
 * One shared ExoPlayer and one VideoPlayer view move between rows: playingDynamicId holds the
 * moment now playing, with 0 meaning none, and scrolling holds off playback until the list is
 * idle.
 */
package com.bralavan.melrevik.moments.user_moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.FrgUserMomentsBinding
import com.solnobex.android.asmr.utils.CommentInputPanel
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.MomentGiftSend
import com.bralavan.melrevik.core.moments.bean.MomentPrivacyType
import com.bralavan.melrevik.core.moments.bean.MomentTopGift
import com.bralavan.melrevik.moments.dialog.DynamicGiftDialog
import com.bralavan.melrevik.moments.dialog.MomentMoreDialog
import com.bralavan.melrevik.moments.preview.VideoPreviewActivity
import com.bralavan.melrevik.moments.sendgift.activity.SendGiftRankListActivity
import com.bralavan.melrevik.moments.widget.MomentLocalVideoLayout
import com.bralavan.melrevik.moments.widget.VideoPlayer
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ActivityNavigator
import com.dratavan.xchat_android_core.audio.bean.CommentInfo
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.ActivityUtil
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import com.dratavan.xchat_android_library.utils.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import contract.FragmentContract
import runner.AsyncRunner
import momentevent.MomentDeleteEvent
import ui.dialog.DialogButton
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides the MVP view callbacks, the fragment is the send listener for the comment panel and the
 * gift dialog, and it registers itself again each time one of them is opened.
 */
@CreatePresenter(UserMomentPresenter::class)
class UserMomentFrg :
        BaseMvpFragment<UserMomentView, UserMomentPresenter>(),
        UserMomentView,
        FragmentContract,
        CommentInputPanel.CommentSendListener,
        DynamicGiftDialog.GiftSendListener{

    /**
     * Set on every row child click. The report button and the delete confirmation act only when it
     * is non-null.
     */
    private var selectedMoment:MomentBean? = null

    /**
     * Holds the dynamicId of the last clicked row. Comment publishing, the comment count update
     * and the gift update all look the moment up by this id, so a reply that arrives after another
     * row was clicked applies to the newer row.
     */
    private var selectedDynamicId: Long = 0L

    private val giftDialog: DynamicGiftDialog by lazy {
        DynamicGiftDialog(requireContext())
    }

    private val commentPanel: CommentInputPanel by lazy {
        CommentInputPanel(requireContext())
    }

    private lateinit var binding: FrgUserMomentsBinding
    private lateinit var momentAdapter: UserMomentAdapter
    /**
     * Created in initiate. stopVideo does nothing while this is null, and playLocalVideo attaches
     * this single view to whichever row's video layout should play.
     */
    private var videoPlayer:VideoPlayer? = null
    /**
     * Holds the row layout that currently contains videoPlayer, so stopVideo knows which parent to
     * detach it from.
     */
    private var localVideoLayout: MomentLocalVideoLayout? = null
    /**
     * Becomes true on any non-idle scroll state and false again when the list settles.
     */
    private var scrolling: Boolean = false
    private var playingDynamicId: Long = 0
    // 视频播放器ExoPlayer
    private val exoPlayer: ExoPlayer by lazy {
        // 缓存配置
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(VideoPreviewActivity.getCache()) // 缓存目录
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(requireContext()))
        // Media is read through the cache from VideoPreviewActivity.getCache(), so a video already
        // in that cache can play again without a new download.
        ExoPlayer.Builder(requireContext())
            .setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory)).build()

    }
    /**
     * Created on the first own-moment menu and reused after that. Its action listener is replaced
     * each time the menu opens.
     */
    private var moreDialog: MomentMoreDialog? = null
    /**
     * Lower bound of the autoplay zone, in pixels. For example, a display 2000 px high at density
     * 3 gives 2000 - 300 = 1700, so a video row whose top is at y = 1650 plays and one at y = 1750
     * does not.
     */
    private val visibleBottom = ScreenUtil.getDisplayHeight() - DensityUtils.dpToPx(100f)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FrgUserMomentsBinding.inflate(inflater, container, false)
        // Registered here and unregistered in onDestroyView, so delete events only arrive while
        // the view and adapter exist.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        if (giftDialog.isShowing){
            giftDialog.dismiss()
        }
        if (moreDialog?.isShowing == true) moreDialog?.dismiss()
        // The player is released in onDestroy. Listeners and repeat mode are set again
        // in initiate.
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Released only here, because the lazy player outlives view recreation and initiate reuses
        // it.
        exoPlayer.release()
        super.onDestroy()
    }

    /**
     * Runs on the main thread because it edits the adapter. It removes only the first moment whose
     * id matches, and does nothing if none does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentDetailDeleteEvent(event: MomentDeleteEvent) {
        val datas = momentAdapter.data
        for (momentBean in datas) {
            if (momentBean.dynamicId != event.dynamicId) continue
            momentAdapter.remove(momentBean)
            return
        }
    }

    override fun onPause() {
        super.onPause()
        // Resetting the id before stopping lets the same moment start again later, since
        // playTargetVideo skips a moment whose id equals playingDynamicId.
        playingDynamicId = 0
        stopVideo()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Playback stops when the fragment becomes hidden, for example as an inactive pager page.
        // Becoming visible starts nothing by itself.
        if (!isVisibleToUser){
            playingDynamicId = 0
            stopVideo()
        }
    }

    private fun stopVideo() {
        // Returns early once the hosting activity is gone.
        if (!ActivityUtil.isActivityAlive(context)) return
        // The player is stopped in any state, and the player view is
        // detached from its layout.
        if (videoPlayer != null) {
            try {
                exoPlayer.stop()
                localVideoLayout?.removeView(videoPlayer)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 根据位置查看该位置是否为视频，如果是则需要自动播放
     */
    private fun autoPlayVideoAt(position: Int) {
        // 1.数组越界
        if (position >= momentAdapter.data.size) return
        // 2.目标位置是本地视频布局，并且是在屏幕可见区域内，则立即播放
        var needPlay: Boolean = playTargetVideo(position) ?: return
        // Example: position 3 is a text moment, so playTargetVideo gives false and position 4 is
        // checked. If 4 is past the end or its view is not bound, the null return ends everything
        // here without stopping the current video. Playback stops only when both checks return
        // false.
        if (!needPlay) {
            // 3.目标位置下一个是本地视频布局，并且是在屏幕可见区域内，则立即播放
            needPlay = playTargetVideo(position + 1) ?: return
        }
        // 4.目标位置和其下一个都不满足，停止播放，并将播放中状态置为0
        if (!needPlay) {
            playingDynamicId = 0
            stopVideo()
        }
    }

    /**
     * 返回null表示越界或找不到视频布局，此时不再继续处理
     */
    private fun playTargetVideo(targetPosition: Int): Boolean? {
        // 1.数组越界
        if (targetPosition >= momentAdapter.data.size) return null
        // 2.当前的item是否是本地视频布局
        val moment = momentAdapter.data[targetPosition]
        // Only a local-video moment whose first resource has a non-empty resUrl can play. The
        // first resource must be non-null, or the !! throws.
        if (!moment.isLocalVideo() || moment.dynamicResList.isEmpty() || moment.dynamicResList[0]!!.resUrl.isEmpty()) {
            return false
        }
        // 3.本地视频布局是否在屏幕可见区域内
        val viewByPosition =
            momentAdapter.getViewByPosition(
                targetPosition + momentAdapter.headerLayoutCount,
                R.id.local_video_layout
            )
                ?: return null
        // getLocationInWindow fills [x, y] in window coordinates, and only y, the top edge of the
        // video layout, is compared. A top at 0 or above the window does not count as visible.
        val locationArray = IntArray(2)
        viewByPosition.getLocationInWindow(locationArray)
        // 视频播放区域如果在可见区域内，开始播放视频
        if (locationArray[1] >= 1 && locationArray[1] < this.visibleBottom) {
            // The same moment is not restarted while it is already playing. The method still
            // returns true, so the caller keeps it running.
            if (playingDynamicId != moment.dynamicId) {
                playingDynamicId = moment.dynamicId
                playLocalVideo(viewByPosition, moment.dynamicResList[0]!!.resUrl)
            }
            return true
        }
        return false
    }

    override fun onInitArguments(argument: Bundle) {
        super.onInitArguments(argument)
        // Reads the id stored by newInstance. It falls back to 0 when the argument is absent.
        mvpPresenter?.userId = argument.getLong(KEY_USER_ID, 0)
    }

    private fun showMoreMenu(b: MomentBean) {
        // The owner gets the edit menu, and anyone else gets only the report popup.
        if (mvpPresenter.isSelf()) {
            if (moreDialog == null) {
                moreDialog = MomentMoreDialog(requireContext())
            }
            moreDialog?.show()
            // 判断是否属于cp
            val find = b.topicList.firstOrNull {
                it.isCpTopic()
            }
            // The privacy tip appears only for moments with a CP topic. It names the state the
            // moment would switch to: PUBLIC when it is now CP-private, otherwise CP.
            if (find != null) {
                moreDialog?.showTip(if (b.isPrivateForCP()) MomentPrivacyType.PUBLIC.toString() else MomentPrivacyType.CP.toString())
            } else {
                moreDialog?.hideTip()
            }
            if (b.isPrivateForMe()) {
                moreDialog?.setOptionTwoText(MomentPrivacyType.PUBLIC.toString())
            } else {
                moreDialog?.setOptionTwoText(MomentPrivacyType.SELF.toString())
            }
            // The first option's text is set only for a moment that is not already pinned.
            if (!b.myTopStatus) {
                moreDialog?.setOptionOneText(getString(R.string.stick))
            }
            // Options 1 to 4 map to pin, make private to self, toggle the CP privacy, and the
            // delete confirmation. Any other value is ignored.
            moreDialog?.setActionListener(object : MomentMoreDialog.ActionListener {
                override fun onOptionSelected(option: Int) {
                    when (option) {
                        1 -> mvpPresenter?.setMyDynamicTop(b.dynamicId)
                        2 -> mvpPresenter?.changePrivacyToSelf(b)
                        3 -> mvpPresenter.changePrivacy(b)
                        4 -> showReportDialog()
                        else -> {
                        }
                    }
                }
            })
        } else {
            showActionDialog()
        }
    }

    private fun showActionDialog() {
        // The report goes against the page owner's userId from the presenter, with the type
        // "DYNAMIC", and only when a moment has been selected.
        val reportBtn = DialogButton(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_bff74409a0b370361a03e4c48ce3a3ca)) {
            if (selectedMoment != null){
                ActivityNavigator.startUserReport(mContext,mvpPresenter.userId,"DYNAMIC")
            }
        }
        val btnList: MutableList<DialogButton> = ArrayList()
        btnList.add(reportBtn)
        dialogManager.showCommonPopupDialog(
            btnList,
            AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c),
            false
        )
    }

    private fun showReportDialog() {
        // The OK callback asks the presenter to delete the selected moment. The list itself
        // changes only when removeDynamic or the delete event arrives.
        dialogManager.showOkCancelDialog(
                AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca),
                AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_d562c82df6ad9b7e35da717250e84518),
                AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721),
                AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c),
                {
                    if (selectedMoment != null) {
                        mvpPresenter.deleteDynamic(selectedMoment!!.dynamicId)
                    }
                }
        )
    }

    private fun playLocalVideo(v: View, path: String) {
        // The previous video is stopped first, even when scrolling then stops this call from
        // starting a new one.
        stopVideo()
        if (scrolling) return
        // If stopVideo did not detach the view because it sits in some other parent, the view is
        // removed from there and this call returns without playing.
        videoPlayer?.let {
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(videoPlayer)
                return
            }
        }

        // The caller passes the R.id.local_video_layout view, so the cast expects that layout to
        // be a MomentLocalVideoLayout.
        localVideoLayout = v as MomentLocalVideoLayout
        val coverWidth = localVideoLayout?.getCoverWidth() ?: 0
        val coverHeight = localVideoLayout?.getCoverHeight() ?: 0
        localVideoLayout?.addView(
            videoPlayer,
            ViewGroup.LayoutParams(coverWidth, coverHeight)
        )
        // The player view stays invisible and the progress bar shows until onRenderedFirstFrame,
        // so the cover stays in sight while the video loads.
        videoPlayer?.playView?.alpha = 0f
        videoPlayer?.playView?.player = exoPlayer
        videoPlayer?.progressBarView?.visibility = View.VISIBLE
        // 按资源地址播放视频
        val localUri = MediaItem.fromUri(path)
        // Replaces whatever media was loaded before, then prepares the player and starts it.
        exoPlayer.setMediaItem(localUri)
        exoPlayer.prepare()
        exoPlayer.play()
    }

    override fun showRefreshedMoments(list: List<MomentBean>) {
        binding.refreshLayout.finishRefresh()
        momentAdapter.setList(list)
        // Autoplay runs 250 ms later, and only if the list is not scrolling and the activity is
        // alive. The id is reset so the first visible video restarts even if the same moment
        // played before the refresh.
        binding.recyclerView.postDelayed({
            if (!scrolling && ActivityUtil.isActivityAlive(context)) {
                playingDynamicId = 0
                stopVideo()
                autoPlayVideoAt(0)
            }
        }, 250)
    }

    override fun appendMoments(list: List<MomentBean>) {
        // Ends only the load-more animation. Appending does not trigger autoplay, which waits for
        // the next idle scroll.
        binding.refreshLayout.finishLoadMore()
        momentAdapter.addData(list)
    }

    override fun loadFail(s: String?) {
        // Only the load-more state is finished here, while refreshFail handles a failed refresh. A
        // null or blank message shows no toast.
        binding.refreshLayout.finishLoadMore()
        if (!s.isNullOrBlank()) toast(s)
    }

    override fun removeDynamic(dynamicId: Long) {
        val datas = momentAdapter.data
        var deleteIndex = -1
        // Finds the first matching index. It stays -1 when the moment is not in the list, and then
        // nothing is removed.
        for (i in datas.indices) {
            if (datas[i].dynamicId == dynamicId) {
                deleteIndex = i
                break
            }
        }
        if (deleteIndex > -1 && deleteIndex < datas.size) {
            momentAdapter.removeAt(deleteIndex)
        }
    }

    override fun deleteFail(s: String?) {
        toast(s)
    }

    override fun onCommentSubmit(content: String?) {
        // A null content is ignored silently, while blank text gets a toast and is not sent.
        if (content == null) return
        if (content.isBlank()) {
            toast(getString(R.string.medal_name_cant_be_empty))
            return
        }
        // Publishing runs through AsyncRunner, and the result comes back through
        // showPublishedComment.
        AsyncRunner.with(requireContext())
            .run {
                mvpPresenter.publishComment(selectedDynamicId, content)
            }
    }

    override fun showPublishedComment(commentInfo: CommentInfo) {
        toast(R.string.toast_comment_success)
        for (i in momentAdapter.data.indices) {
            val moment = momentAdapter.data[i]
            if (moment.dynamicId == selectedDynamicId) {
                // Updates the count locally without a reload. The adapter position adds
                // headerLayoutCount because the data index does not include header rows.
                moment.commentCount = moment.commentCount + 1
                momentAdapter.notifyItemChanged(i + momentAdapter.headerLayoutCount)
                break
            }
        }
    }

    override fun onChangePrivacy(moment: MomentBean, privacy: Boolean) {
        // The index is found through indexOf, so it depends on how MomentBean defines equality.
        val index = momentAdapter.data.indexOf(moment)
        if (!privacy) {
            // When privacy is false the status toggles between CP and PUBLIC. When it is true, the
            // status goes to PUBLIC if the moment was self-only and to SELF otherwise, each with a
            // matching toast.
            moment.showStatus =
                if (moment.isPrivateForCP()) MomentPrivacyType.PUBLIC.value else MomentPrivacyType.CP.value
        } else {
            var showStatus = MomentPrivacyType.SELF.value
            if (moment.isPrivateForMe()) {
                showStatus = MomentPrivacyType.PUBLIC.value
                toast(getString(R.string.text_toast_everyone))
            } else {
                toast(getString(R.string.text_toast_oneself))
            }
            moment.showStatus = showStatus
        }
        momentAdapter.notifyItemChanged(index)
    }

    override fun showSetTopSuccess() {
        // After pinning, the whole list reloads so the server's new order is shown.
        toast(getString(R.string.text_topping))
        mvpPresenter?.refreshData()
    }

    override fun refreshFail(errMsg: String?) {
        binding.refreshLayout.finishRefresh()
        if (!errMsg.isNullOrBlank()) {
            toast(errMsg)
        }
    }

    override fun initiate() {
        // The logged-in uid is given to the presenter before any data is requested.
        mvpPresenter?.loginUserId = AuthModel.get().getCurrentUid()
        binding.refreshLayout.setOnRefreshListener { mvpPresenter?.refreshData() }
        binding.refreshLayout.setOnLoadMoreListener {
            mvpPresenter?.loadMore()
        }

        momentAdapter = UserMomentAdapter(requireActivity(), mvpPresenter.userId)
        momentAdapter.setTabType(5)
        // Only these child views report clicks, and tv_attention is registered without a branch in
        // the click handler below.
        momentAdapter.addChildClickViewIds(
                R.id.iv_more,
                R.id.ll_gift,
                R.id.tv_attention,
                R.id.moment_gift_top_avatar_view,
            R.id.ll_comment
        )
        momentAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = momentAdapter.getItem(position) ?: return@setOnItemChildClickListener
            this.selectedMoment = item
            selectedDynamicId = item.dynamicId
            when(view.id){
                R.id.iv_more -> showMoreMenu(item)
                R.id.ll_gift -> {
                    giftDialog.setData(item.nick,item.uid,
                            item.avatar,item.dynamicId)
                    giftDialog.setGiftSendListener(this)
                    giftDialog.show()
                }
                R.id.ll_comment -> {
                    commentPanel.setSendListener(this)
                    commentPanel.show()
                }
                R.id.moment_gift_top_avatar_view ->{
                    SendGiftRankListActivity.start(requireContext(), item.dynamicId)
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = momentAdapter
        // Repeat mode and volume are set here on each view creation, since the lazy player keeps
        // its state across views.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        // 开启静音
        exoPlayer.volume = 0f
        videoPlayer = VideoPlayer(requireContext())
        // The listener is added each time initiate runs, on the same player instance.
        exoPlayer.addListener(object : com.google.android.exoplayer2.Player.Listener {
            override fun onPlayerError(error: com.google.android.exoplayer2.PlaybackException) {
                playingDynamicId = 0
                // On an error, looping is turned off and the id is cleared, so a later scroll can
                // try this moment again.
                exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
                stopVideo()
            }

            // Restores looping after an earlier error and reveals the video in place of the
            // progress bar.
            override fun onRenderedFirstFrame() {
                exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
                videoPlayer?.progressBarView?.visibility = View.GONE
                videoPlayer?.playView?.alpha = 1f
            }
        })
        // 监听滚动
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Autoplay is recalculated only on the change from scrolling to idle, not for
                    // repeated idle callbacks.
                    if (!scrolling) return
                    scrolling = false
                    val layoutManager: LinearLayoutManager =
                            binding.recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition =
                            layoutManager.findFirstVisibleItemPosition()
                    // findFirstVisibleItemPosition returns a negative value when no item is
                    // visible. That position counts header rows as well, while autoPlayVideoAt
                    // indexes the data list.
                    if (firstVisibleItemPosition < 0) return
                    autoPlayVideoAt(firstVisibleItemPosition)
                } else scrolling = true
            }
        })
        // The empty state is a 300dp-high frame holding the large no-data image, so an empty
        // profile still shows a visible placeholder.
        val emptyView = FrameLayout(mContext)
        val emptyHeight = resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_300)
        emptyView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                emptyHeight
        )
        layoutInflater.inflate(R.layout.fragment_no_data_large_iv, emptyView, true)
        momentAdapter.setEmptyView(emptyView)
        // Triggers the first load, which ends in showRefreshedMoments or refreshFail.
        mvpPresenter?.refreshData()
    }

    override fun getTitle(): String {
        return BasicConfig.INSTANCE.getString(R.string.text_main_tab_moments)
    }

    override fun onGiftSent(gift: String, count: String) {
        for (i in momentAdapter.data.indices) {
            val moment = momentAdapter.data[i]
            if (moment.dynamicId == selectedDynamicId) {
                // Only the first moment whose id matches selectedDynamicId is updated, and the row
                // is redrawn at its adapter position.
                moment.updateSendGift()
                moment.giftSendUserCount = moment.giftSendUserCount+1
                val momentGiftSend = MomentGiftSend()
                momentGiftSend.avatar = UserModel.get().avatar
                momentGiftSend.giftName = gift
                // count must be decimal integer text, because toInt throws NumberFormatException
                // on anything else.
                momentGiftSend.giftNum = count.toInt()
                // The send list is replaced by just this one gift, which uses the current user's
                // avatar.
                moment.giftSendList.clear()
                moment.giftSendList.add(momentGiftSend)
                // The current user is added as a top gifter only when the list is empty, and an
                // existing ranking is left as it is.
                if (moment.topGiftList.isEmpty()){
                    val giftUser = MomentTopGift()
                    giftUser.avatar = UserModel.get().avatar
                    giftUser.nick = UserModel.get().nick
                    moment.topGiftList.add(giftUser)
                }
                momentAdapter.notifyItemChanged(i+momentAdapter.headerLayoutCount)
                break
            }
        }
    }

    companion object {
        /**
         * Stores userId under KEY_USER_ID, which onInitArguments reads back.
         */
        fun newInstance(userId: Long): UserMomentFrg {
            val frg = UserMomentFrg()
            val data = Bundle()
            data.putLong(KEY_USER_ID, userId)
            frg.arguments = data
            return frg
        }

        private const val KEY_USER_ID = "userId"

        /** The delete confirmation of the selected moment, as showReportDialog's OK does it. */
        @JvmStatic
        fun handleConfirm(fragment: UserMomentFrg) {
            // Does nothing when no moment is selected. Otherwise it asks for the same delete as
            // the OK button of showReportDialog.
            val moment = fragment.selectedMoment ?: return
            fragment.mvpPresenter.deleteDynamic(moment.dynamicId)
        }
    }

}
