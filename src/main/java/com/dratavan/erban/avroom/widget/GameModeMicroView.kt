/*
 * Shows the room's mic seats as an eight-column grid and lays ImageViews over the seats so face
 * animations and relationship headwear can be drawn on top of them. After an adapter is bound or
 * the size changes, a pass run 500 ms later rebuilds these overlays from the grid children's
 * window positions and writes each seat's centre point to AvRoomDataManager. EventBus face and
 * relation events, plus SPEAK_STATE_CHANGE room events from an Rx subscription, drive the drawing,
 * and both subscriptions exist only between attach and detach. micImageViews carries face
 * animations, while pendingMicImageViews carries headwear for three seconds.
 */
package com.dratavan.erban.avroom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.face.FaceAnimations
import com.solnobex.android.asmr.R
import com.evveza.im.business.chatroom.entity.ChatRoomMember
import com.dratavan.erban.avroom.adapter.BaseMicroViewAdapter
import com.dratavan.erban.avroom.adapter.MicroViewAdapter
import com.dratavan.erban.base.TitleBar
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.noble.NobleUtil
import com.dratavan.xchat_android_core.room.event.ReceiveFaceEvent
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship
import com.dratavan.xchat_android_core.room.relationship.data.RelationshipHeadWearEffectDataManager
import com.dratavan.xchat_android_core.room.relationship.event.RelationEffectEvent
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil
import com.dratavan.xchat_android_core.user.UserModel
import io.reactivex.rxjava3.disposables.Disposable
import listener.RoomEventListener
import org.greenrobot.eventbus.ThreadMode

class GameModeMicroView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, overrideStyle: Int = 0
) : FrameLayout(context, attrs, overrideStyle), RecyclerProvider {

    /**
     * Holds the room-event subscription made in subscribeRoomEvents; it is disposed and cleared on
     * detach.
     */
    private var disposable: Disposable? = null
    private val recyclerView: RecyclerView = RecyclerView(context)

    override fun getRecyclerView() = recyclerView

    private var itemClickListener: RoomEventListener? = null
    /**
     * Box size used to centre the published seat points; both values come from the same 44dp
     * dimension in init.
     */
    private var micWidth = 0
    private var micHeight = 0

    // 标记用户麦位以及相对应的ImageView
    private var micImageViews: SparseArray<ImageView> = SparseArray(8)
    // 坑位
    private var pendingMicImageViews: SparseArray<ImageView> = SparseArray(8)
    /**
     * Subtracted from the window y so that published seat points leave out the status bar.
     */
    private var statusBarHeight = 0

    init {
        addView(recyclerView)
        // Eight columns per row; the overlay maps are keyed by adapter position, not by row.
        recyclerView.layoutManager = GridLayoutManager(context, 8)
        micWidth = context.resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_44)
        micHeight = context.resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_44)
        micImageViews = SparseArray(8)
        pendingMicImageViews = SparseArray(8)
        statusBarHeight = TitleBar.getStatusBarHeight()
    }

    val adapter: BaseMicroViewAdapter?
        get() = recyclerView.adapter as BaseMicroViewAdapter?

    @SuppressLint("CheckResult")
    private fun playFaceAnimations(
        faceReceiveInfos: List<FaceReceiveInfo>,
        leanMode: Boolean,
        playFromProgress: Boolean,
        autoDeleteFile: Boolean
    ) {
        for (receiveInfo in faceReceiveInfos) {
            // Seat index of the sender; a face is drawn only where buildMicViewMap has placed an
            // overlay for that index.
            val position = AvRoomDataManager.get().getMicPosition(receiveInfo.uid)
            if (position < -1) {
                continue
            }
            // Skips senders whose seat has no overlay yet, for example before the delayed rebuild
            // has run.
            val intoView = micImageViews.get(position) ?: continue
            FaceAnimations.createFaceDrawable(
                receiveInfo,
                context,
                intoView.width,
                intoView.height,
                leanMode,
                playFromProgress,
                autoDeleteFile
            ).subscribe { animationDrawable: AnimationDrawable?, _: Throwable? ->
                if (animationDrawable != null) {
                    // 停止上一次的动画
                    val drawable = intoView.drawable
                    // Stops the previous face on this seat so that two frame sequences are not
                    // left running on the same view.
                    if (drawable != null && drawable is AnimationDrawable) {
                        drawable.stop()
                        intoView.clearAnimation()
                    }
                    intoView.setImageDrawable(animationDrawable)
                    intoView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    // The face plays once and stays on its last frame until it is replaced.
                    animationDrawable.isOneShot = true
                    animationDrawable.start()
                }
            }
        }
    }

    /**
     * 关系特效头饰
     */
    private fun showRelationHeadwears(relationshipMapRoomQueueInfo: Map<Relationship, RoomQueueInfo>?) {
        if (relationshipMapRoomQueueInfo == null) {
            return
        }
        for ((relationship, queueInfo1) in relationshipMapRoomQueueInfo) {
            val position = queueInfo1.mRoomMicInfo.position
            val headwearEffectSrc = relationship.headwear
            // Members who are not on a seat report a negative position and get no headwear.
            if (position < 0) {
                continue
            }
            showHeadwearAtPosition(position, headwearEffectSrc)
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFace(event: ReceiveFaceEvent) {
        val faceReceiveInfos = event.faceReceiveInfos
        if (faceReceiveInfos != null && faceReceiveInfos.size > 0) {
            playFaceAnimations(faceReceiveInfos, leanMode = true, playFromProgress = true, autoDeleteFile = true)
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onRelationEffectEvent(event: RelationEffectEvent) {
        // The list is edited in place: entries whose partner is not in the mic queue are removed,
        // so the event's own list changes.
        val relationships = event.relations ?: return
        val relationshipMapRoomQueueInfo = HashMap<Relationship, RoomQueueInfo>()
        val iterator = relationships.iterator()
        while (iterator.hasNext()) {
            val relation = iterator.next()
            val queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(relation.relationUid)
            if (queueInfo == null) {
                iterator.remove()
                continue
            }
            relationshipMapRoomQueueInfo[relation] = queueInfo
        }
        // If no partner is seated, nothing is shown, and the sender's own headwear is skipped as
        // well.
        if (relationships.isEmpty()) {
            return
        }
        showRelationHeadwears(relationshipMapRoomQueueInfo)

        // Only the first remaining relation decides the sender's own headwear.
        val relationship = relationships[0]
        val queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(event.uid) ?: return

        // 显示头饰
        val headwearEffectSrc: String
        // Types 1, 4 and 5 use shared headwear from the data manager, with type 1 picked by the
        // sender's gender (1 gives the male one); any other type uses the relation's own headwear.
        when (relationship.relationType) {
            1 -> {
                headwearEffectSrc = if (event.gender == 1) {
                    RelationshipHeadWearEffectDataManager.getInstance().coupleHeadWearMale
                } else {
                    RelationshipHeadWearEffectDataManager.getInstance().coupleHeadWearFemale
                }
            }

            4 -> {
                headwearEffectSrc = RelationshipHeadWearEffectDataManager.getInstance().relationHeadWearStudent
            }

            5 -> {
                headwearEffectSrc = RelationshipHeadWearEffectDataManager.getInstance().relationHeadWearTeacher
            }

            else -> {
                headwearEffectSrc = relationship.headwear
            }
        }
        showHeadwearAtPosition(queueInfo.mRoomMicInfo.position, headwearEffectSrc)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering on detach means events reach the view only while it
        // is in a window.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        subscribeRoomEvents()
    }

    override fun onDetachedFromWindow() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        // Disposing stops handleRoomEvent and also the resubscribe-on-error loop.
        disposable?.dispose()
        disposable = null
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The delay gives the grid time to lay out at its new size before overlay positions are
        // measured.
        recyclerView.postDelayed({
            refreshMicViewsAfterSizeChange()
        }, 500)
    }

    private fun refreshMicViewsAfterSizeChange() {
        // Old overlays are removed first; otherwise each rebuild would stack another set of
        // ImageViews on the frame.
        recycleMicViews(micImageViews)
        recycleMicViews(pendingMicImageViews)
        micImageViews = buildMicViewMap()
        pendingMicImageViews = buildMicViewMap()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Each time the view becomes visible, a new adapter replaces the old one and the overlays
        // are rebuilt after the delay.
        if (visibility == View.VISIBLE) {
            // 玩法view可见
            bindAdapter(MicroViewAdapter(context))
        }
    }

    private fun bindAdapter(adapter: BaseMicroViewAdapter) {
        recyclerView.adapter = adapter
        // Passes on any listener that was set before this adapter existed.
        adapter.setMicroViewActions(itemClickListener)
        recyclerView.postDelayed({
            refreshMicViewsAfterLayout()
        }, 500)
    }

    private fun refreshMicViewsAfterLayout() {
        recycleMicViews(micImageViews)
        recycleMicViews(pendingMicImageViews)
        micImageViews = buildMicViewMap()
        pendingMicImageViews = buildMicViewMap()
    }

    fun setOnMicroItemClickListener(listener: RoomEventListener?) {
        // Stored so that a later bindAdapter can hand it to the next adapter.
        itemClickListener = listener
        if (recyclerView.adapter is BaseMicroViewAdapter) {
            val adapter = recyclerView.adapter as BaseMicroViewAdapter
            adapter.setMicroViewActions(listener)
        }
    }

    fun buildMicViewMap(): SparseArray<ImageView> {
        val micImageViews = SparseArray<ImageView>(8)
        // The shared point map is filled in place and then written back, so seats from earlier
        // runs keep their points until they are overwritten.
        val micPointMap = AvRoomDataManager.get().micPointMap
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val recyclerItemPos = recyclerView.getChildAdapterPosition(child)
            val location = IntArray(2)
            val layout = child.findViewById<View?>(R.id.micro_layout)
            // Measures the inner micro_layout when the item has one, and otherwise the whole item.
            val view = layout ?: child
            view.getLocationInWindow(location)
            // 状态栏不算
            val x = location[0] - micWidth / 2 + view.width / 2
            val y = location[1] - statusBarHeight - micHeight / 2 + view.height / 2
            val width = getViewWidth(view)
            if (micImageViews.get(recyclerItemPos) == null) { // 可能重复，若重复不再添加
                // The overlay is square, with the seat's width; only leftMargin is set, so it sits
                // at the top of the frame, lined up over the seat horizontally.
                val lp = LayoutParams(width, width)

                // 将麦位的坐标转换相对于整个模块的坐标
                view.getLocationInWindow(location)
                val location2 = IntArray(2)
                getLocationInWindow(location2) // 相对于自身的位置
                // Seat x relative to this frame, plus half the width difference; with equal widths
                // that term is zero and the overlay starts at the seat's left edge.
                lp.leftMargin = location[0] - location2[0] + (view.width / 2 - width / 2)

                val micImageView = ImageView(context)
                micImageView.layoutParams = lp

                // Keyed by adapter position, which is the key that playFaceAnimations and
                // showHeadwearAtPosition use for their lookups.
                micImageViews.put(recyclerItemPos, micImageView)
                addView(micImageView)
            }
            // 麦位象限更新
            micPointMap.put(recyclerItemPos, Point(x, y))
        }
        AvRoomDataManager.get().mMicPointMap = micPointMap
        return micImageViews
    }

    private fun getViewWidth(view: View): Int {
        return view.width
    }

    @SuppressLint("CheckResult")
    fun updateMicHalos(microPositions: List<Int>) {
        val childCount = recyclerView.childCount
        for (i in microPositions.indices) {
            val microPosition: Int = microPositions[i]
            // Positions index the grid's current children directly, so a position at or past the
            // child count is skipped.
            if (microPosition < 0 || microPosition >= childCount) {
                continue
            }
            val childAt = recyclerView.getChildAt(microPosition)
            val halo = childAt.findViewById<ImageView?>(R.id.iv_halo)
            if (halo == null) {
                continue
            }
            // Clears the old halo before deciding whether the speaker gets a new one; seats that
            // hit a continue below stay cleared.
            halo.setBackgroundResource(0)

            // check 下用户 微光 是否变化
            val roomQueueMemberInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(microPositions[i])
            if (roomQueueMemberInfo == null) {
                continue
            }

            val chatRoomMember = roomQueueMemberInfo.mChatRoomMember
            // Empty seats and members without a positive id get no halo.
            if (chatRoomMember == null || chatRoomMember.userId <= 0) {
                continue
            }

            val userInfo = ChatRoomExtUtil.getUserInfo(roomQueueMemberInfo.mChatRoomMember.customInfo)
            // Another user's own mic halo takes priority; for the room owner, the logged-in user's
            // cached halo is used when present; everyone else gets the default spinning halo.
            if (AuthModel.get().currentUid != userInfo.uid && userInfo.hasMicHalo()) {
                // 用户
                FaceAnimations.showFaceImage(context, halo, userInfo.dressInfo.micHalo)
            } else if (AvRoomDataManager.get().isOwner(userInfo.uid)) {
                // 房主
                val cacheLoginUserInfo = UserModel.get().cacheLoginUserInfo
                if (cacheLoginUserInfo != null && cacheLoginUserInfo.hasMicHalo()) {
                    FaceAnimations.showFaceImage(context, halo, cacheLoginUserInfo.dressInfo.micHalo)
                } else {
                    startDefaultHaloAnimation(halo, chatRoomMember)
                }
            } else {
                startDefaultHaloAnimation(halo, chatRoomMember)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun startDefaultHaloAnimation(halo: View, chatRoomMember: ChatRoomMember) {
        // The tag marks a spin drawable that is still being built, so repeated speak events do not
        // start a second build for the same halo.
        if (halo.tag != null) {
            return
        }
        halo.tag = "start"
        // The halo colour comes from this member's noble resource, and the spin radius is three
        // quarters of the halo width.
        val haloPath = NobleUtil.getResource("halo", chatRoomMember) as String
        FaceAnimations.createSpinObservable(
            context,
            halo.width, halo.height, NobleUtil.getColor(haloPath), halo.width * 3 / 4
        )
            .subscribe { animationDrawable: AnimationDrawable?, _: Throwable? ->
                halo.tag = null
                // 上一轮动画未播到最后一帧时不替换
                val last = halo.background == null || halo.background !is AnimationDrawable || ((halo.background as AnimationDrawable).current === (halo.background as AnimationDrawable).getFrame(
                        (halo.background as AnimationDrawable).numberOfFrames - 1
                    ))
                // A build that yields null leaves the current background in place.
                if (last && animationDrawable != null) {
                    halo.background = animationDrawable
                    animationDrawable.start()
                }
            }
    }

    private fun showHeadwearAtPosition(position: Int, relationServerEffectSrc: String?) {
        if (position < 0) {
            return
        }
        // Positions past the map's entry count are ignored.
        if (position > pendingMicImageViews.size() - 1) {
            return
        }
        val pendingMicImageView = pendingMicImageViews.get(position)
        // A drawable that is already set means headwear is showing here, so new headwear is
        // dropped until the three-second clear.
        if (pendingMicImageView.drawable != null) {
            return
        }
        NobleUtil.loadHeadWear(relationServerEffectSrc, pendingMicImageView)
        // The headwear is removed three seconds after loading starts.
        pendingMicImageView.postDelayed({ pendingMicImageView.setImageDrawable(null) }, 3000)
    }

    private fun recycleMicViews(micImageViews: SparseArray<ImageView>?) {
        if (micImageViews == null) {
            return
        }
        val size = micImageViews.size()
        // Each overlay is cleared, and it is detached only if this frame is still its parent.
        for (i in 0..<size) {
            val view = micImageViews.get(micImageViews.keyAt(i))
            if (view == null) {
                continue
            }
            view.setImageDrawable(null)
            view.clearAnimation()
            if (this == view.parent) {
                removeView(view)
            }
        }
    }

    /**
     * 订阅房间事件
     */
    private fun subscribeRoomEvents() {
        // Buffers events the handler has not yet taken; on error it subscribes again and replaces
        // the stored disposable.
        disposable = ChatRoomEventNotice.getInstance().chatRoomEventObservable.onBackpressureBuffer()
            .subscribe(
                { event -> handleRoomEvent(event) },
                { _ -> subscribeRoomEvents() })
    }

    private fun handleRoomEvent(event: RoomEvent?) {
        // Only SPEAK_STATE_CHANGE is acted on; other events fall through the when.
        if (event == null || event.event == RoomEvent.NONE) {
            return
        }
        when (event.event) {
            RoomEvent.SPEAK_STATE_CHANGE ->
                // 更新麦位的声音范围
                updateMicHalos(event.micPositionList)
        }
    }
}
