/*
 * Draws mic-seat overlays for a team-battle room: a recycler of seats from the inflated layout,
 * plus per-seat ImageViews for face animations, relationship headwear and SVGA magic effects,
 * placed over each seat by window coordinates. Overlays are rebuilt 500 ms after the adapter is
 * set and after every size change, once the recycler has laid out its children. Room events arrive
 * through an Rx subscription (speaking state drives halos, going up or down a mic shows or clears
 * the magic effect), and face, relationship and PK-failed events arrive through EventBus.
 * Attaching to the window registers both sources and creates the CompositeDisposable that
 * loadPkFailImage needs, and detaching releases them. The three overlay arrays are keyed by
 * adapter position, and the seat centre points are written back into AvRoomDataManager's mic point
 * map.
 */
package com.dratavan.erban.room.team_battle.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationCallback
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutMicroViewBinding
import com.evveza.im.business.chatroom.entity.ChatRoomMember
import com.dratavan.erban.avroom.adapter.BaseMicroViewAdapter
import com.dratavan.erban.avroom.widget.RecyclerProvider
import com.dratavan.erban.base.TitleBar
import com.dratavan.erban.room.team_battle.adapter.TeamBattleMicroViewAdapter
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.noble.NobleUtil
import com.dratavan.xchat_android_core.room.event.ReceiveFaceEvent
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice
import com.dratavan.xchat_android_core.room.pk.event.PkFailedEvent
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship
import com.dratavan.xchat_android_core.room.relationship.event.RelationEffectEvent
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_library.utils.DensityUtils
import app.face.FaceAnimations
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import listener.RoomEventListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.svga.SvgaLoader
import screen.ScreenUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Implements RecyclerProvider by handing out the seat recycler from the inflated binding.
 */
class TeamBattleMicroView @JvmOverloads constructor(
        context: Context, attr: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attr, defStyle), RecyclerProvider{

    private lateinit var binding: LayoutMicroViewBinding
    /**
     * Face-animation overlays keyed by adapter position; replaced as a whole on each rebuild
     * rather than edited in place.
     */
    private var faceViews: SparseArray<ImageView>? = null
    /**
     * Headwear overlays keyed by adapter position, built the same way as faceViews.
     */
    private var headwearViews: SparseArray<ImageView>? = null
    /**
     * Holds SVGAImageView instances created by buildMicViews(true); typed as ImageView, so every
     * use casts back to SVGAImageView.
     */
    private var svgaViews: SparseArray<ImageView>? = null
    /**
     * Size of the 80dp box whose top-left corner is stored as each seat's point in the mic point
     * map; it does not size any overlay.
     */
    private var micWidth = 0
    private var micHeight = 0
    /**
     * Room-event subscription; kept apart from compositeDisposable because the error handler
     * replaces it with a fresh subscription.
     */
    private var roomEventSubscription: Disposable? = null
    /**
     * Created on each attach and disposed on detach; stays null until the first attach, and
     * loadPkFailImage dereferences it with !!.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Subtracted from the y of each stored mic point so the point is measured below the status
     * bar.
     */
    private var statusBarHeight = 0
    private val tag = "TeamBattleMicroView"
    /**
     * Kept so an adapter set up later can receive the same listener.
     */
    private var itemClickListener: RoomEventListener? = null

    init {
        // Runs before the view is attached, so the overlay rebuild it schedules runs only after
        // the first layout pass.
        initView(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration lets the @Subscribe handlers below receive events; it must stay paired with
        // the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this)
        // A new instance each attach, because a disposed CompositeDisposable disposes anything
        // added to it afterwards.
        compositeDisposable = CompositeDisposable()
        subscribeToRoomEvents()
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        compositeDisposable?.dispose()
        // Cleared so a later attach starts a fresh subscription.
        roomEventSubscription?.let { it.dispose();roomEventSubscription = null }
        super.onDetachedFromWindow()
    }

    /**
     * @param i    播放魔法表情的坑位
     */
    private fun playMagicSvga(i: Int) {
        // Position i is the mic position; a seat with no SVGA overlay is skipped.
        val view: SVGAImageView? = svgaViews?.get(i) as SVGAImageView?
        if (view != null) {
            // Reads the current PK data; the expiry check and the loading are left to
            // loadPkFailImage.
            if (PkModel.pkDataInfo != null) {
                val magicSvgExpire = PkModel.pkDataInfo!!.roomVO.magicSvgExpire
                loadPkFailImage(PkModel.pkDataInfo!!.roomVO.magicSvgUrl, magicSvgExpire, view)
            }
        }
    }

    /**
     * 清空并移除坑位上的view
     */
    private fun clearViews(array: SparseArray<ImageView>?) {
        // A null array means no overlays have been built yet.
        if (array == null) {
            return
        }
        val size = array.size()
        for (i in 0 until size) {
            // Walks by index and reads through keyAt, so gaps in the sparse keys are handled.
            val imageView = array[array.keyAt(i)]
            if (imageView != null) {
                imageView.setImageDrawable(null)
                imageView.clearAnimation()
                // Only views this layout owns are removed; the array entries are kept, and callers
                // replace the array afterwards.
                if (this === imageView.parent) {
                    removeView(imageView)
                }
            }
        }
    }

    private fun loadHeadwear(position: Int, url: String) {
        // Accepts positions 0 to size-1; with 8 overlays, positions 0–7 pass and 8 or -1 return.
        if (position < 0 || position > headwearViews!!.size() - 1) {
            return
        }
        val imageView = headwearViews!![position] ?: return
        // A drawable still present means a headwear is showing, so a second request does not
        // restart it.
        if (imageView.drawable != null) {
            return
        }
        NobleUtil.loadHeadWear(url, imageView)
        // Clears the headwear after 3000 ms, so each headwear shows for three seconds.
        imageView.postDelayed({
            imageView.setImageDrawable(null)
        }, 3000)
    }

    @SuppressLint("CheckResult")
    private fun startDefaultHaloAnimation(view: View, member: ChatRoomMember) {
        // 判断，如果已经在执行动画，不执行其余的
        if (view.tag != null) {
            return
        }
        // The tag acts as a busy flag while the spin drawable is built; the callback resets it to
        // null.
        view.tag = "start"
        val resource = NobleUtil.getResource("halo", member) as String
        // The last argument is three quarters of the view width, e.g. 60 px for an 80 px halo
        // view.
        val spinObservable = FaceAnimations.createSpinObservable(context, view.width, view.height,
                NobleUtil.getColor(resource), view.width * 3 / 4)
        spinObservable.subscribe { animationDrawable, _ ->
            view.tag = null
            // 判断当前的动画是否已运行到最后一帧
            var playFinished = true
            // If the background is not a frame animation, playFinished stays true and the new halo
            // is applied.
            if (view.background != null && view.background is AnimationDrawable) {
                val frameAnim = view.background as AnimationDrawable
                val lastFrame = frameAnim.getFrame(frameAnim.numberOfFrames - 1)
                // A halo still short of its last frame is left running instead of being restarted.
                if (frameAnim.current != lastFrame) {
                    playFinished = false
                }
            }
            if (playFinished && animationDrawable != null) {
                view.background = animationDrawable
                animationDrawable.start()
            }
        }
    }

    private fun subscribeToRoomEvents() {
        // Buffers events instead of dropping them; no scheduler is set, so handleRoomEvent runs on
        // the thread that emits.
        roomEventSubscription = ChatRoomEventNotice.getInstance().chatRoomEventObservable
            .onBackpressureBuffer()
            .subscribe({ event: RoomEvent? -> handleRoomEvent(event) },
                { _: Throwable? -> subscribeToRoomEvents() })
    }

    private fun setupAdapter(adapter: BaseMicroViewAdapter) {
        binding.recyclerView.run {
            // Item animations are turned off, so seat updates apply at once.
            itemAnimator = null
            adapter.attachRecyclerView(this)
            adapter.setMicroViewActions(itemClickListener)
            // The 500 ms delay lets the recycler lay out children first, since buildMicViews reads
            // childCount and window locations.
            postDelayed({
                clearViews(faceViews)
                clearViews(headwearViews)
                faceViews = createMicViews()
                headwearViews = createMicViews()
                refreshSvgaViews()
            }, 500)
        }
    }

    private fun updateHeadwears(map: Map<Relationship, RoomQueueInfo>?) {
        if (map == null) return
        for ((relationship, info) in map) {
            // Negative mic positions mean the member is not on a seat and are skipped.
            val position = info.mRoomMicInfo.getPosition()
            val headwear = relationship.getHeadwear()
            if (position < 0) {
                continue
            }
            loadHeadwear(position, headwear)
        }
    }

    @SuppressLint("CheckResult")
    private fun playFaceAnimations(list: List<FaceReceiveInfo>, testAnim: Boolean,
                                   testVisible: Boolean, testENV: Boolean) {
        for (info in list) {
            // A result of -1 means the sender is not on a mic, so nothing is played.
            val micPosition = AvRoomDataManager.get().getMicPosition(info.getUid())
            if (micPosition > -1) {
                // A seat with no face overlay yet, e.g. before the delayed rebuild, is skipped.
                val faceView = faceViews!![micPosition] ?: continue
                val frameAnimObservable = FaceAnimations.createFaceDrawable(info, context, faceView.width,
                        faceView.height, testAnim, testVisible, testENV)

                frameAnimObservable.subscribe { animationDrawable, _ ->
                    if (animationDrawable == null) {
                        return@subscribe
                    }
                    val d = faceView.drawable
                    // Stops any face animation still running before the new drawable replaces it.
                    if (d != null && d is AnimationDrawable) {
                        d.stop()
                        faceView.clearAnimation()
                    }
                    faceView.setImageDrawable(animationDrawable)
                    faceView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    // One-shot, so the face plays once and stops on its last frame.
                    animationDrawable.isOneShot = true
                    animationDrawable.start()
                }
            }
        }
    }

    private fun getViewWidth(view: View): Int {
        return view.width
    }

    private fun initView(context: Context) {
        // Attaches the inflated layout straight to this FrameLayout, so overlays added later draw
        // above the recycler.
        binding = LayoutMicroViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Runs before faceViews and headwearViews get their empty arrays; the delayed rebuild
        // replaces those arrays anyway.
        setupAdapter(TeamBattleMicroViewAdapter(context))

        micWidth = ScreenUtils.dpToPx(this.context, 80.0)
        micHeight = ScreenUtils.dpToPx(this.context, 80.0)

        // Empty arrays of capacity 8; they stay empty until the first delayed rebuild.
        faceViews = SparseArray(8)
        headwearViews = SparseArray(8)

        statusBarHeight = TitleBar.getStatusBarHeight()
    }

    /**
     * 麦位没有魔法表情的时候调用，不播放魔法表情，清空svga与img结点
     */
    private fun clearMicEffects(i: Int) {
        // Face overlay: drops the animation and image, but keeps the view in place for later use.
        faceViews!![i]?.let {
            it.clearAnimation()
            it.setImageDrawable(null)
        }
        (svgaViews!![i] as SVGAImageView?)?.let {
            it.clearAnimation()
            it.clear()
        }
    }

    private fun showMicEffect(micPosition: Int, show: Boolean) {
        // Positions of -1 or below mean no seat and are ignored.
        if (micPosition <= -1) {
            return
        }
        // MEMBER_UP_MIC plays the magic effect; MEMBER_DOWN_MIC clears that seat.
        if (show)
            playMagicSvga(micPosition)
        else
            clearMicEffects(micPosition)
    }

    private fun handleRoomEvent(roomEvent: RoomEvent?) {
        // Events that are not named in the when below fall through with no effect.
        if (roomEvent == null || roomEvent.event == RoomEvent.NONE)
            return
        when (roomEvent.event) {
            RoomEvent.ENTER_ROOM -> Log.e(tag,"onReceiveRoomEvent: RoomEvent.ENTER_ROOM")

            // 免费魔法表情
            RoomEvent.MEMBER_UP_MIC,
            RoomEvent.MEMBER_DOWN_MIC ->showMicEffect(roomEvent.micPosition, roomEvent.event == RoomEvent.MEMBER_UP_MIC)
            // 麦位光环
            RoomEvent.SPEAK_STATE_CHANGE ->updateMicHalos(roomEvent.getMicPositionList())

        }
    }

    @SuppressLint("CheckResult")
    fun updateMicHalos(positions: List<Int>) {
        // 1.遍历获取所有的micView
        val childCount = binding.recyclerView.childCount
        // Each mic position is used directly as a child index of the recycler; positions outside
        // 0..childCount-1 are skipped.
        for (i in positions.indices) {
            // 2.调用方法逐一更新
            val intValue = positions[i]
            if (intValue < 0 || intValue >= childCount) {
                continue
            }
            val childAt = binding.recyclerView.getChildAt(intValue)
            val ivHalo = childAt.findViewById<ImageView>(R.id.iv_halo)
            if (ivHalo == null) {
                continue
            } else {
                // Clears any previous halo before deciding what to show, so an empty or invalid
                // seat ends up with no halo.
                ivHalo.setBackgroundResource(0)
            }
            val info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(positions[i])
            if (info == null) {
                continue
            }
            val chatRoomMember = info.getMChatRoomMember()
            // Seats with no member, or with a user id of 0 or below, get no halo.
            if (chatRoomMember == null || chatRoomMember.getUserId() <= 0) {
                continue
            }
            // 开始更新光环动画
            val userInfo = ChatRoomExtUtil.getUserInfo(info.getMChatRoomMember().getCustomInfo())
            // Another user with a custom halo gets it drawn as an image; otherwise an owner seat
            // uses the cached login user's halo, and everyone else gets the default spin.
            if (AuthModel.get().getCurrentUid() != userInfo.getUid()
                && userInfo.hasMicHalo()) {
                // 有自定义的光环
                val micHalo = userInfo.getDressInfo().getMicHalo()
                FaceAnimations.showFaceImage(context, ivHalo, micHalo)
            } else {
                if (AvRoomDataManager.get().isOwner(userInfo.getUid())) {
                    // 是否有使用自定义的光环
                    val loginUserInfo = UserModel.get().cacheLoginUserInfo
                    if (loginUserInfo != null && loginUserInfo.hasMicHalo()) {
                        val micHalo = loginUserInfo.getDressInfo().getMicHalo()
                        FaceAnimations.showFaceImage(context, ivHalo, micHalo)
                    } else {
                        startDefaultHaloAnimation(ivHalo, chatRoomMember)
                    }
                } else {
                    startDefaultHaloAnimation(ivHalo, chatRoomMember)
                }
            }
        }
    }

    protected fun clearSvgaViews() {
        if (svgaViews != null) {
            if (svgaViews!!.size() != 0) {
                val size = svgaViews!!.size()
                // Stops and clears each SVGA overlay, leaving the views attached.
                for (i in 0 until size) {
                    (svgaViews!![i] as SVGAImageView?)?.let {
                        it.clearAnimation()
                        it.clear()
                    }
                }
            }
        }
    }

    /**
     * 初始化表情坑位
     */
    fun createMicViews(): SparseArray<ImageView> {
        // Face and headwear overlays use plain ImageViews sized to the seat.
        return buildMicViews(false)
    }

    fun buildMicViews(isSvga: Boolean): SparseArray<ImageView> {
        val popupLeftArray = SparseArray<ImageView>(8)
        val micPointMap = AvRoomDataManager.get().micPointMap
        // Only children the recycler currently holds are measured, so seats that are not laid out
        // get no overlay or point.
        val childCount = binding.recyclerView.childCount
        for (i in 0 until childCount) {
            var childAt: View = binding.recyclerView.getChildAt(i)
            val position = binding.recyclerView.getChildAdapterPosition(childAt)
            val location = IntArray(2)
            // Measures the inner micro_layout when present, so overlays centre on the avatar
            // rather than on the whole item.
            childAt.findViewById<View>(R.id.micro_layout)?.let {
                childAt = it
            }

            childAt.getLocationInWindow(location)
            // Top-left of an 80dp box centred on the seat, e.g. x 100, width 120 and a box of 80
            // give 100+60-40 = 120.
            val x = location[0] + childAt.width / 2 - micWidth / 2
            val y = location[1] + childAt.height / 2 - micHeight / 2 - statusBarHeight
            var micFaceWidth = getViewWidth(childAt) // 实际坑位宽度
            // SVGA magic effects use a fixed 45dp square instead of the seat width.
            if (isSvga) {
                //魔法表情需要固定的尺寸
                micFaceWidth = DensityUtils.dpToPx(45f)
            }
            // Only one overlay per adapter position, even if the loop meets the same position
            // twice.
            if (popupLeftArray[position] == null) {
                val lp = RelativeLayout.LayoutParams(micFaceWidth, micFaceWidth)
                childAt.getLocationInWindow(location)
                val activityLocation = IntArray(2)
                getLocationInWindow(activityLocation)
                // Margins are measured against this view's window position, so the square centres
                // on the seat: seat x 100, width 120, size 45, this view at 0 give 100+60-22 =
                // 138.
                val leftMargin = location[0] - activityLocation[0] + childAt.width / 2 - micFaceWidth / 2
                val topMargin = location[1] - activityLocation[1] + childAt.height / 2 - micFaceWidth / 2
                lp.leftMargin = leftMargin
                lp.topMargin = topMargin
                val micImageView = if (isSvga) SVGAImageView(context) else ImageView(context)
                micImageView.layoutParams = lp

                popupLeftArray.put(position, micImageView)
                addView(micImageView)
            }
            micPointMap.put(position, Point(x, y))
        }
        // Stores the updated centre points, keyed by adapter position, back on the shared manager.
        AvRoomDataManager.get().mMicPointMap = micPointMap
        return popupLeftArray
    }

    protected fun refreshSvgaViews() {
        // SVGA overlays are rebuilt only when missing or empty; an array that already has views is
        // kept.
        if (svgaViews != null) {
            if (svgaViews!!.size() == 0) {
                clearSvgaViews()
                svgaViews = buildMicViews(true)
            }
        } else {
            clearSvgaViews()
            svgaViews = buildMicViews(true)
        }
        // Posts the current PK magic data so onPkFailedEvent replays it on the overlays; stops
        // quietly when there is no PK data or roomVO.
        val pkDataInfo = PkModel.pkDataInfo ?: return
        val roomVO = pkDataInfo.roomVO ?: return
        EventBus.getDefault()
                .post(PkFailedEvent().setMagicSvgaUrl(roomVO.magicSvgUrl)
                        .setMagicSvgaExpire(roomVO.magicSvgExpire))
    }

    override fun getRecyclerView() : RecyclerView {
        return binding.recyclerView
    }

    fun getAdapter(): BaseMicroViewAdapter? {
        // Null when no adapter is set.
        return binding.recyclerView.adapter as BaseMicroViewAdapter?
    }

    /**
     * PK失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkFailedEvent(event: PkFailedEvent) {
        val magicSvgUrl = event.getMagicSvgUrl()
        val magicSvgExpire = event.getMagicSvgExpire()
        // An empty URL means there is no magic effect to show.
        if (TextUtils.isEmpty(magicSvgUrl)) {
            return
        }
        val array = AvRoomDataManager.get().mMicQueueMemberMap
        val size = array.size()
        // For each queued mic member with a room member and mic info, the SVGA overlay at its mic
        // position gets the effect.
        for (i in 0 until size) {
            val micMember = array[i]
            if (micMember == null || micMember.getMChatRoomMember() == null) {
                continue
            }
            val micInfo = micMember.getMRoomMicInfo() ?: continue
            // Before the delayed rebuild there are no SVGA overlays, so every member is skipped.
            if (svgaViews == null || svgaViews!!.size() <= 0) {
                continue
            }
            val svgaView = svgaViews!![micInfo.position] as SVGAImageView? ?: continue
            loadPkFailImage(magicSvgUrl, magicSvgExpire, svgaView)
        }
    }

    /**
     * 收到表情，播放表情动画
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFace(event: ReceiveFaceEvent) {
        val faceReceiveInfos = event.faceReceiveInfos
        // The three boolean flags are always passed as true from this handler.
        if (faceReceiveInfos != null && faceReceiveInfos.size > 0) {
            playFaceAnimations(faceReceiveInfos, true, true, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRelationEffectEvent(event: RelationEffectEvent) {
        // Relationships whose partner is not in the mic queue are removed from the event's own
        // list while the map is built.
        val relations = event.relations ?: return
        val map = HashMap<Relationship, RoomQueueInfo>()
        val iterator: MutableIterator<Relationship?> = relations.iterator()
        while (iterator.hasNext()) {
            val relationship = iterator.next()
            val info: RoomQueueInfo? = AvRoomDataManager.get()
                .getRoomQueueMemberInfoByAccount(relationship!!.getRelationUid())
            if (info == null) {
                iterator.remove()
                continue
            }
            map[relationship] = info
        }

        // 设置挂件
        if (relations.isEmpty()) return
        updateHeadwears(map)

        val relationship = relations[0]
        // After the partners, the event's own headwear is drawn on the seat of event.uid, if that
        // user is in the queue.
        val info: RoomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(event.uid) ?: return

        val headwear = event.headwear
        val position: Int = info.mRoomMicInfo.getPosition()
        loadHeadwear(position, headwear)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Seat positions change with size, so overlays are discarded and rebuilt after the same
        // 500 ms layout delay.
        binding.recyclerView.postDelayed({
            clearViews(faceViews)
            clearViews(headwearViews)
            faceViews = createMicViews()
            headwearViews = createMicViews()
            refreshSvgaViews()
        }, 500)
    }

    fun setOnMicroItemClickListener(l: RoomEventListener?) {
        itemClickListener = l
        // Also applied to the current adapter at once; later adapters get it through setupAdapter.
        if (binding.recyclerView.adapter is BaseMicroViewAdapter) {
            val microViewAdapter = binding.recyclerView.adapter as BaseMicroViewAdapter?
            microViewAdapter!!.setMicroViewActions(l)
        }
    }


    /**
     * magicSvgExpire is an absolute time on the same clock as CurrentTimeUtils, and the difference
     * is used as milliseconds for the timer.
     */
    protected fun loadPkFailImage(magicSvgUrl: String, magicSvgExpire: Long, svgaImageView: SVGAImageView?) {
        // Empty URLs and negative expiry times are ignored; an expiry at or before now also shows
        // nothing.
        if (TextUtils.isEmpty(magicSvgUrl) || magicSvgExpire < 0) {
            return
        }
        if (magicSvgExpire >= CurrentTimeUtils.getCurrentTime()) {
            AbsNimLog.e(tag,"magicSvgUrl: " + magicSvgUrl + ", magicSvgExpire: " + magicSvgExpire + ", time: " + (magicSvgExpire - CurrentTimeUtils.getCurrentTime()))
            // Loads the SVGA on the io scheduler and handles the result on the main thread, tied
            // to compositeDisposable so detaching cancels it.
            compositeDisposable!!.add(SvgaLoader.getInstance()
                .createObservable(magicSvgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable: Throwable ->
                    throwable.printStackTrace()
                    // If the SVGA fails, the URL is loaded as a static image with the PK-failed
                    // placeholder.
                    ImageLoader.loadWithPlaceholder(svgaImageView, magicSvgUrl, R.drawable.ic_pk_failed_pic)
                    //延时清空
                    compositeDisposable!!.add(Observable.timer(magicSvgExpire - CurrentTimeUtils.getCurrentTime(), TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ _: Long? ->
                            svgaImageView!!.clearAnimation()
                            svgaImageView.clear()
                        },
                            { throwable1: Throwable ->
                                throwable1.printStackTrace()
                                svgaImageView!!.clearAnimation()
                                svgaImageView.clear()
                            }))
                }
                .subscribe { svgaVideoEntity: SVGAVideoEntity ->
                    if (svgaVideoEntity.getMovieItem() == null) {
                        return@subscribe
                    }
                    val drawable = SVGADrawable(svgaVideoEntity)
                    // Plays one loop, keeps the last frame after each stop, and releases content
                    // when the view is detached.
                    svgaImageView!!.loops = 1
                    svgaImageView.clearsAfterStop = false
                    svgaImageView.clearsAfterDetached = true
                    svgaImageView.setImageDrawable(drawable)
                    svgaImageView.setCallback(object : AnimationCallback() {
                        override fun onFinished() {
                            super.onFinished()
                            // Each finished loop restarts while the expiry is still ahead, so the
                            // effect repeats until then; after it, stopAnimation(true) clears it.
                            if (magicSvgExpire - CurrentTimeUtils.getCurrentTime() > 0) {
                                svgaImageView.startAnimation()
                            } else {
                                svgaImageView.stopAnimation(true)
                            }
                        }
                    })
                    svgaImageView.startAnimation()
                })
        }
    }
}
