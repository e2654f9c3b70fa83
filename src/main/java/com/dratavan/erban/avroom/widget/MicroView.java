/*
 * Draws per-seat effects over a RecyclerView of microphone seats in a voice room: received face
 * animations, speaking halos, chat bubbles, PK and team-battle punishment images, and relation
 * headwear. Overlay ImageViews are added as children of this RelativeLayout, centred over each
 * visible seat, and kept in SparseArrays keyed by adapter position. These overlay sets are rebuilt
 * 500 ms after construction and again after each size change. Input comes from EventBus handlers,
 * the ChatRoomEventNotice room event stream and the room chat message stream; subscriptions start
 * in onAttachedToWindow and end in onDetachedFromWindow. Seat centre points computed here are also
 * written into AvRoomDataManager's shared mic point map.
 */
package com.dratavan.erban.avroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.dratavan.erban.avroom.adapter.BaseMicroViewAdapter;
import com.dratavan.erban.avroom.adapter.MicroViewAdapter;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.event.ReceiveFaceEvent;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.pk.bean.PkDataInfo;
import com.dratavan.xchat_android_core.room.pk.bean.RoomVO;
import com.dratavan.xchat_android_core.room.pk.event.PkDataUpdateEvent;
import com.dratavan.xchat_android_core.room.pk.event.PkFailedEvent;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.room.relationship.event.RelationEffectEvent;
import com.dratavan.xchat_android_core.room.team_battle.bean.TeamBattleDataInfo;
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleFailedEvent;
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.BitmapLruCacheHelper;
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import popup.EasyPopup;

import org.greenrobot.eventbus.ThreadMode;

import app.face.FaceAnimations;
import app.svga.SvgaLoader;
import screen.ScreenUtils;
import listener.RoomEventListener;
import logging.AppLogger;
import animation.AnimationCallback;
import scheduler.SchedulerProvider;

/**
 * Exposes its RecyclerView through RecyclerProvider. Every EventBus handler here uses
 * ThreadMode.MAIN, so overlay views are changed from the main thread on those paths.
 */
public class MicroView extends RelativeLayout implements RecyclerProvider {

    private static final String TAG = "MicroView";

    public RecyclerView recyclerView;
    /**
     * Kept in a field so that a listener set after construction can be forwarded to the bound
     * adapter by setOnMicroItemClickListener.
     */
    private RoomEventListener onMicroItemClickListener;

    /**
     * Tracks PK and team-battle image loads. It is created in onAttachedToWindow and disposed in
     * onDetachedFromWindow, so loadPkFailImage depends on the view having been attached first.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Subscription to the room event stream that subMsg opens.
     */
    private Disposable subscribe;
    /**
     * Chat message subscription. When it is null or disposed, no bubbles appear;
     * subscribeRoomChatMsg checks it so that it never opens a second live subscription.
     */
    private Disposable mReceiveChatMsgDisposable;
    /**
     * Reruns subscribeRoomChatMsg whenever the room info LiveData changes, so entertainment mode
     * and PK state are checked again.
     */
    private Observer<RoomInfo> mRoomInfoObserver;
    private Context mContext;
    /**
     * Pixel size of an 80 dp box. Each seat's stored point is the top-left corner of this box
     * centred on the seat; it is not the size of the overlay views.
     */
    private int giftWidth;
    private int giftHeight;
    /**
     * Subtracted from the stored seat points, so their y values are measured from below the status
     * bar rather than from the top of the window.
     */
    private int statusBarHeight;
    /**
     * Milliseconds a chat bubble stays up before its scheduled dismiss runs.
     */
    private static final int DEFAULT_BUBBLE_DURATION = 2000;

    /**
     * 麦位通用礼物表情动画集合
     */
    private SparseArray<ImageView> faceImageViews;
    /**
     * pk失败麦位美女图
     */
    private SparseArray<ImageView> pkFailedViews;

    /**
     * 组队PK失败麦位美女图
     */
    private SparseArray<ImageView> teamBattleFailedViews;

    /**
     * 情侣麦位头饰
     */
    private SparseArray<ImageView> loverHeadWearViews;

    public MicroView(Context context) {
        this(context, null);
    }

    public MicroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        statusBarHeight = 0;
        // init inflates the layout and binds the default adapter, so every constructor ends with a
        // RecyclerView that is ready to use.
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        inflate(context, R.layout.layout_micro_view, this);
        recyclerView = findViewById(R.id.recycler_view);
        bindAdapter(new MicroViewAdapter(mContext));
        giftWidth = ScreenUtils.dpToPx(mContext, 80.0);
        giftHeight = ScreenUtils.dpToPx(mContext, 80.0);
        // These start empty, so lookups made before the delayed rebuild return null instead of
        // failing. pkFailedViews and teamBattleFailedViews stay null until their setup methods
        // run, and the code that uses them checks for null.
        faceImageViews = new SparseArray<>(8);
        loverHeadWearViews = new SparseArray<>(8);
        statusBarHeight = TitleBar.getStatusBarHeight();
        // Registered with observeForever on attach. LiveData hands the current value to a new
        // observer if one is set, so the chat subscription is evaluated right after attach.
        mRoomInfoObserver = roomInfo -> subscribeRoomChatMsg();
    }

    /**
     * 绑定点击事件和recyclerview
     */
    private void bindAdapter(BaseMicroViewAdapter adapter) {
        // When this runs from init the listener field is still null; setOnMicroItemClickListener
        // supplies the real listener later.
        adapter.attachRecyclerView(recyclerView);
        adapter.setMicroViewActions(onMicroItemClickListener);
        // Overlays are placed from child view positions, so building them waits 500 ms. If the
        // list has no children at that point, the new arrays are empty and no overlays are added.
        // Team-battle views are not built on this path, only in onSizeChanged.
        recyclerView.postDelayed(() -> {
            removeFaceAndDragonView(faceImageViews);
            // The two calls give faceImageViews and loverHeadWearViews separate sets of views,
            // even when they sit over the same seats.
            faceImageViews = setMicCenterPoint();
            loverHeadWearViews = setMicCenterPoint();
            setupPkFailedViews();
        }, 500);

    }

    /**
     * 清除动画
     */
    private void removeFaceAndDragonView(SparseArray<ImageView> views) {
        // Accepts null because pkFailedViews and teamBattleFailedViews may not exist yet.
        if (views == null) return;
        for (int i = 0; i < views.size(); i++) {
            ImageView faceView = views.get(views.keyAt(i));
            if (faceView != null) {
                faceView.setImageDrawable(null);
                faceView.clearAnimation();
                // Only views still parented to this layout are detached, so a view that has
                // already been removed is not removed again.
                if (this == faceView.getParent())
                    removeView(faceView);
            }
        }
    }

    /**
     * 设置麦位中心点
     *
     * @return 在各麦位中心新建的视图
     */
    public SparseArray<ImageView> setMicCenterPoint() {
        return setMicCenterPoint(false);
    }

    /**
     * Runs once per visible seat child and does two things. It stores a point under the adapter
     * position in the shared mic point map, and it adds a new overlay centred over the seat inside
     * this layout, as wide as the seat or 45 dp for SVGA. Example: seat at window x 100, width
     * 120, with giftWidth 240, gives point x 100 + 60 - 120 = 40. With this layout at window x 20,
     * the 120-wide overlay gets leftMargin 100 - 20 + 60 - 60 = 80. Callers must remove their old
     * overlays themselves.
     */
    public SparseArray<ImageView> setMicCenterPoint(boolean isSvga) {
        SparseArray<ImageView> views = new SparseArray<>(8);
        SparseArray<Point> points = AvRoomDataManager.get().getMicPointMap();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(view);
            int[] temLocation = new int[2];
            // Uses the inner micro_layout when the item has one, so the centre is that of the seat
            // itself and not of the whole item.
            View childAt = view.findViewById(R.id.micro_layout);
            View microView = childAt != null ? childAt : view;
            microView.getLocationInWindow(temLocation);
            int x = temLocation[0] + microView.getWidth() / 2 - giftWidth / 2;
            int y = temLocation[1] + microView.getHeight() / 2 - giftHeight / 2 - statusBarHeight;
            int faceSize = getFaceSize(microView);
            faceSize = isSvga ? DensityUtils.dpToPx(45.0F) : faceSize;
            // Prevents a second overlay when two children report the same adapter position.
            if (views.get(position) == null) {
                RelativeLayout.LayoutParams lp = new LayoutParams(faceSize,
                        faceSize);
                microView.getLocationInWindow(temLocation);
                int myLoc[] = new int[2];
                getLocationInWindow(myLoc);
                lp.leftMargin = temLocation[0] - myLoc[0] + microView.getWidth() / 2 - faceSize / 2;
                lp.topMargin = temLocation[1] - myLoc[1] + microView.getHeight() / 2 - faceSize / 2;
                ImageView iv = isSvga ? new SVGAImageView(mContext) : new ImageView(mContext);
                iv.setLayoutParams(lp);
                views.put(position, iv);
                // Added after the RecyclerView, so the overlay draws above the seats.
                addView(iv);
            }
            points.put(position, new Point(x, y));
        }
        AvRoomDataManager.get().mMicPointMap = points;
        return views;
    }

    /**
     * The overlay's side equals the seat view's width, so overlays are square.
     */
    private int getFaceSize(View view) {
        return view.getWidth();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseMicroViewAdapter getAdapter() {
        return (BaseMicroViewAdapter) recyclerView.getAdapter();
    }

    public void setOnMicroItemClickListener(RoomEventListener onMicroItemClickListener) {
        this.onMicroItemClickListener = onMicroItemClickListener;
        // Forwards the listener to the current adapter only when it is a BaseMicroViewAdapter; any
        // other adapter keeps what it had.
        if (this.recyclerView != null && this.recyclerView.getAdapter() instanceof BaseMicroViewAdapter) {
            BaseMicroViewAdapter adapter = (BaseMicroViewAdapter) this.recyclerView.getAdapter();
            adapter.setMicroViewActions(this.onMicroItemClickListener);
        }
    }

    /**
     * 注册事件并订阅房间消息
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with unregister in onDetachedFromWindow; EventBus throws if the same subscriber
        // is registered twice.
        EventBus.getDefault().register(this);
        // A fresh container is made on every attach, because a disposed CompositeDisposable
        // immediately disposes anything added to it later.
        compositeDisposable = new CompositeDisposable();

        subMsg();
        AvRoomDataManager.get().getRoomData().getRoomInfoLiveData().observeForever(mRoomInfoObserver);
    }

    /**
     * 注销事件并取消订阅
     */
    @Override
    protected void onDetachedFromWindow() {
        // Tears down what attach set up: EventBus, the room event stream, the chat stream, open
        // bubbles and their pending dismissals, image loads, and finally the LiveData observer.
        EventBus.getDefault().unregister(this);
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }

        disposeRoomChatMsg();
        // A slot is null for any seat that never showed a bubble.
        for (EasyPopup bubblePopup : bubblePopups) {
            if (bubblePopup == null) continue;
            bubblePopup.dismiss();
        }

        // The dismiss runnables were posted on recyclerView, so they must be removed from it.
        for (Runnable bubbleDismissRunnable : bubbleDismissRunnables) {
            recyclerView.removeCallbacks(bubbleDismissRunnable);
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        AvRoomDataManager.get().getRoomData().getRoomInfoLiveData().removeObserver(mRoomInfoObserver);
        super.onDetachedFromWindow();
    }

    /**
     * 释放麦位上的动画
     */
    public void release() {
        // Clears every seat effect but keeps the overlay views in place so later events can reuse
        // them. It resets each NormalMicroViewHolder, clears the face and headwear drawables, and
        // clears the PK and team-battle animations.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childAt);
            if (holder instanceof BaseMicroViewAdapter.NormalMicroViewHolder)
                ((BaseMicroViewAdapter.NormalMicroViewHolder) holder).reset();
        }
        for (int i = 0; i < faceImageViews.size(); i++) {
            ImageView faceView = faceImageViews.get(faceImageViews.keyAt(i));
            if (faceView != null) {
                faceView.setImageDrawable(null);
                faceView.clearAnimation();
            }
        }
        for (int i = 0; i < loverHeadWearViews.size(); i++) {
            ImageView view = loverHeadWearViews.get(loverHeadWearViews.keyAt(i));
            if (view != null) {
                view.setImageDrawable(null);
                view.clearAnimation();
            }
        }
        releasePkFailedViews();
        releaseTeamBattleFailedViews();
    }

    protected void releasePkFailedViews() {
        // Does nothing when the PK views have not been built or are empty. Otherwise it clears
        // both the running animation and the SVGA content of each view.
        if (this.pkFailedViews == null || this.pkFailedViews.size() == 0) return;
        for (int i = 0; i < this.pkFailedViews.size(); i++) {
            SVGAImageView pkFailedView = (SVGAImageView) this.pkFailedViews.get(this.pkFailedViews.keyAt(i));
            if (pkFailedView != null) {
                pkFailedView.clearAnimation();
                pkFailedView.clear();
            }
        }
    }

    protected void releaseTeamBattleFailedViews() {
        // Same clearing as releasePkFailedViews, applied to the team-battle overlays.
        if (this.teamBattleFailedViews == null || this.teamBattleFailedViews.size() == 0) return;
        for (int i = 0; i < this.teamBattleFailedViews.size(); i++) {
            SVGAImageView teamBattleFailedView = (SVGAImageView) this.teamBattleFailedViews.get(this.teamBattleFailedViews.keyAt(i));
            if (teamBattleFailedView != null) {
                teamBattleFailedView.clearAnimation();
                teamBattleFailedView.clear();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFace(ReceiveFaceEvent event) {
        List<FaceReceiveInfo> faceReceives = event.getFaceReceiveInfos();
        // Ignored when the event carries no receivers. Otherwise every receiver is animated with
        // the vip, broadcast and local-room flags all set to true.
        if (faceReceives != null && faceReceives.size() > 0) {
            faceAnima(faceReceives, true, true, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkFailedEvent(PkFailedEvent event) {
        // Repaints the PK punishment image on each occupied seat, using the URL and expiry carried
        // by the event.
        String magicUrl = event.getMagicSvgUrl();
        long expireTime = event.getMagicSvgExpire();
        if (TextUtils.isEmpty(magicUrl)) return;
        SparseArray<RoomQueueInfo> map = AvRoomDataManager.get().mMicQueueMemberMap;
        // Walks positions 0 to size() - 1 through get(i), so this reads queue entries by key.
        for (int i = 0; i < map.size(); i++) {
            RoomQueueInfo info = map.get(i);
            // Skips seats that have no member on them.
            if (info == null || info.getMChatRoomMember() == null) continue;
            RoomMicInfo mRoomMicInfo = info.getMRoomMicInfo();
            if (mRoomMicInfo == null || pkFailedViews == null || pkFailedViews.size() <= 0)
                continue;
            // The overlay is looked up by the seat's own mic position, which is taken from the
            // queue entry.
            SVGAImageView pkFailedView = (SVGAImageView) pkFailedViews.get(mRoomMicInfo.getPosition());
            if (pkFailedView == null) continue;
            loadPkFailImage(magicUrl, expireTime, pkFailedView);
        }
    }

    /**
     * 组队PK失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamBattleFailedEvent(TeamBattleFailedEvent event) {
        String magicUrl = event.getLink();
        long expireTime = event.getExpiredTime();

        if (TextUtils.isEmpty(magicUrl)) return;

        // Nothing is shown when neither team won.
        if (!event.isRedTeamWin() && !event.isBlueTeamWin()) return;

        int[] teamMicIds = new int[0];

        // A blue win selects seats 0, 1, 4 and 5; a red win selects 2, 3, 6 and 7. If both flags
        // are set, the red assignment below replaces the blue one.
        if (event.isBlueTeamWin()) {
            teamMicIds = new int[]{0, 1, 4, 5};
        }

        if (event.isRedTeamWin()) {
            teamMicIds = new int[]{2, 3, 6, 7};
        }

        SparseArray<RoomQueueInfo> map = AvRoomDataManager.get().mMicQueueMemberMap;
        for (int micId : teamMicIds) {
            // Unlike onPkFailedEvent, the keys used here are fixed seat numbers.
            RoomQueueInfo info = map.get(micId);
            if (info == null || info.getMChatRoomMember() == null) continue;
            RoomMicInfo mRoomMicInfo = info.getMRoomMicInfo();
            if (mRoomMicInfo == null || teamBattleFailedViews == null || teamBattleFailedViews.size() <= 0)
                continue;
            SVGAImageView teamBattleFailedView = (SVGAImageView) teamBattleFailedViews.get(mRoomMicInfo.getPosition());
            if (teamBattleFailedView == null) continue;
            loadPkFailImage(magicUrl, expireTime, teamBattleFailedView);
        }

    }

    /**
     * Needs the layout to have children. It clears the old PK views, creates new 45 dp SVGA
     * overlays, then posts a PkFailedEvent built from the current PK data so that onPkFailedEvent
     * repaints them. It returns without posting when there is no PK data or no room info.
     */
    protected void setupPkFailedViews() {
        releasePkFailedViews();
        this.pkFailedViews = setMicCenterPoint(true);
        PkDataInfo info = PkModel.INSTANCE.getPkDataInfo();
        if (info == null) return;
        RoomVO vo = info.getRoomVO();
        if (vo == null) return;
        // Reaches onPkFailedEvent only while this view is registered, that is, between attach and
        // detach.
        EventBus.getDefault().post(new PkFailedEvent().setMagicSvgaUrl(vo.getMagicSvgUrl()).setMagicSvgaExpire(vo.getMagicSvgExpire()));
    }

    /**
     * Same sequence for team battles: clear, rebuild the SVGA overlays, then post the stored
     * punishment link, expiry and winner to onTeamBattleFailedEvent.
     */
    protected void setupTeamBattleFailedViews() {
        releaseTeamBattleFailedViews();
        this.teamBattleFailedViews = setMicCenterPoint(true);

        TeamBattleDataInfo data = TeamBattleModel.INSTANCE.getData();
        if (data == null) return;

        EventBus.getDefault().post(new TeamBattleFailedEvent()
                .setLink(data.getPunishmentLink())
                .setTime(data.getPunishmentExpireTime())
                .setWinner(data.getWinner()));
    }

    /**
     * Shows the punishment image only while magicSvgExpire is at or after the current time; an
     * expired or negative expiry shows nothing. Example: with expiry = now + 5000 ms and an SVGA
     * URL, the animation loads and plays once, and onFinished restarts it until the 5000 ms have
     * passed, then stops and clears it.
     */
    protected void loadPkFailImage(String magicSvgUrl, long magicSvgExpire, SVGAImageView faceImageView) {
        if (TextUtils.isEmpty(magicSvgUrl)) return;
        if (magicSvgExpire >= 0 && magicSvgExpire >= CurrentTimeUtils.getCurrentTime()) {
            AbsNimLog.e(TAG, "magicSvgUrl: " + magicSvgUrl + ", magicSvgExpire: " + magicSvgExpire + ", time: " + (magicSvgExpire - CurrentTimeUtils.getCurrentTime()));
            // PNG URLs are loaded as a still image, and no timer here clears them.
            if (magicSvgUrl.endsWith(".png")) {
                ImageLoader.loadDefaultCover(faceImageView, magicSvgUrl);
                return;
            }
            // Parsed on the io scheduler and applied on the main thread. It is tracked in
            // compositeDisposable, so detaching cancels a load still in flight.
            compositeDisposable.add(SvgaLoader.getInstance()
                    .createObservable(magicSvgUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .doOnError(t -> {
                        t.printStackTrace();
                        // On failure a still image with a placeholder is loaded instead and
                        // cleared when the expiry arrives. A delay that has already passed makes
                        // the RxJava timer fire at once.
                        ImageLoader.loadWithPlaceholder(faceImageView, magicSvgUrl, R.drawable.ic_pk_failed_pic);
                        compositeDisposable.add(Observable
                                .timer(magicSvgExpire - CurrentTimeUtils.getCurrentTime(), TimeUnit.MILLISECONDS)
                                .observeOn(SchedulerProvider.mainThread())
                                .subscribe(aLong -> {
                                    faceImageView.clearAnimation();
                                    faceImageView.clear();
                                }, throwable -> {
                                    throwable.printStackTrace();
                                    faceImageView.clearAnimation();
                                    faceImageView.clear();
                                }));
                    })
                    .subscribe(videoItem -> {
                        // A parsed item with no movie is ignored, and the view is left as it was.
                        if (videoItem.getMovieItem() == null) return;
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        // Plays a single loop and keeps the last frame after stopping; the
                        // callback below decides whether to play again.
                        faceImageView.setLoops(1);
                        faceImageView.setClearsAfterStop(false);
                        faceImageView.setClearsAfterDetached(true);
                        faceImageView.setImageDrawable(drawable);
                        faceImageView.setCallback(new AnimationCallback() {
                            @Override
                            public void onFinished() {
                                super.onFinished();
                                // Replays while the expiry is still in the future; otherwise it
                                // stops and clears the view.
                                if (magicSvgExpire - CurrentTimeUtils.getCurrentTime() > 0) {
                                    faceImageView.startAnimation();
                                } else {
                                    faceImageView.stopAnimation(true);
                                }
                            }
                        });
                        faceImageView.startAnimation();
                    }, throwable -> {
                        // Already reported and handled in doOnError.
                    })
            );
        }
    }

    /**
     * For each receiver who is on a seat, builds a drawable sized to that seat's face overlay and
     * plays it once. Receivers with no seat or no overlay are skipped. A failed build arrives as a
     * null drawable and is dropped.
     */
    @SuppressLint("CheckResult")
    private void faceAnima(List<FaceReceiveInfo> faceReceiveInfoList, boolean vip, boolean isBroadCast, boolean isLocalAvRoom) {
        for (FaceReceiveInfo faceReceiveInfo : faceReceiveInfoList) {
            int position = AvRoomDataManager.get().getMicPosition(faceReceiveInfo.getUid());
            // Any negative position means the user is not on a seat.
            if (position <= -1) {
                continue;
            }
            ImageView faceImg = faceImageViews.get(position);
            if (faceImg == null) continue;
            FaceAnimations.createFaceDrawable(faceReceiveInfo, mContext, faceImg.getWidth(), faceImg.getHeight()
                    , vip, isBroadCast, isLocalAvRoom).subscribe((drawable, throwable) -> {
                if (drawable == null) {
                    return;
                }
                // Stops a face animation that is still running before the new one replaces it.
                Drawable oldDrawable = faceImg.getDrawable();
                /*找到当前麦位中的drawable*/
                if (oldDrawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) oldDrawable).stop();
                    faceImg.clearAnimation();
                }
                faceImg.setImageDrawable(drawable);
                faceImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                drawable.setOneShot(true);
                drawable.start();
            });
        }
    }

    /**
     * One slot for each seat position from 0 to 7. Arrays.asList gives a fixed-size list, so set
     * replaces a slot, and get or set with a position outside 0 to 7 throws
     * IndexOutOfBoundsException.
     */
    private final List<EasyPopup> bubblePopups = Arrays.asList(null, null, null, null, null, null, null, null);
    /**
     * Dismiss tasks for the bubbles, kept by position so that onDetachedFromWindow can cancel
     * them.
     */
    private final List<Runnable> bubbleDismissRunnables = Arrays.asList(null, null, null, null, null, null, null, null);

    /**
     * Handles the room event stream. A speaking update refreshes halos, seat up and down events
     * update per-seat effects, and all other event types are ignored.
     */
    private void onReceiveRoomEvent(RoomEvent event) {
        if (event == null || event.getEvent() == RoomEvent.NONE) {
            return;
        }
        // 13: 说话队列更新，63: 他人上麦，64: 他人下麦
        switch (event.getEvent()) {
            case RoomEvent.SPEAK_STATE_CHANGE:
                onSpeakQueueUpdate(event.getMicPositionList());
                break;
            case RoomEvent.MEMBER_DOWN_MIC:
            case RoomEvent.MEMBER_UP_MIC:
                // Both seat events share one handler; the boolean tells a member going up from one
                // going down.
                onOtherUpOrDown(event.getMicPosition(), event.getEvent() == RoomEvent.MEMBER_UP_MIC);
                break;
        }
    }

    private void onReceiveChatMsg(ChatRoomMessage event) {
        // Only text messages produce bubbles.
        if (event.getMsgType() != MsgTypeEnum.text) return;

        long uid = event.getFrom();
        // A sender uid of 0 is treated as the current user.
        if (uid == 0) {
            uid = AuthModel.get().getCurrentUid();
        }

        int position = AvRoomDataManager.get().getMicPosition(uid);
        if (position == -1 || position == Integer.MIN_VALUE) return; // not on a mic

        showChatBubble(event, position);
    }

    private void dealRelations(Map<Relationship, RoomQueueInfo> queueInfoMap) {
        if (queueInfoMap == null) {
            return;
        }
        for (Map.Entry<Relationship, RoomQueueInfo> entry : queueInfoMap.entrySet()) {
            // Each relation's headwear is shown on the seat of the queue entry found for that
            // relation.
            int micPosition = entry.getValue().mRoomMicInfo.getPosition();
            String headwearUrl = entry.getKey().getHeadwear();
            // Entries whose mic info has a negative position are skipped.
            if (micPosition < 0) {
                continue;
            }
            showRelationsEffect(micPosition, headwearUrl);
        }
    }

    private void showRelationsEffect(int position, String url) {
        // Accepts positions 0 to size() - 1 only. It does nothing if the seat already shows a
        // headwear, so a second event during the display time does not restart it. The headwear is
        // cleared 3000 ms after loading starts.
        if (position < 0 || position > loverHeadWearViews.size() - 1) return;
        ImageView headwearImg = loverHeadWearViews.get(position);
        if (headwearImg == null) return;

        if (headwearImg.getDrawable() != null) return;
        NobleUtil.loadHeadWear(url, headwearImg);
        headwearImg.postDelayed(() -> {
            headwearImg.setImageDrawable(null);
        }, 3000);
    }

    /**
     * 按照麦位进行上下麦操作
     */
    private void onOtherUpOrDown(int micPosition, boolean isUpMic) {
        // A negative position means no seat and is ignored.
        if (micPosition <= -1) return;
        if (isUpMic) {
            onUpMic(micPosition);
        } else {
            onDownMic(micPosition);
        }
    }

    private void onUpMic(int position) {
        // When a member takes a seat, this reapplies any active PK punishment. For team battles it
        // applies the punishment when blue won and the seat is in the red team, or red won and the
        // seat is in the blue team.
        SVGAImageView pkFailedView = pkFailedViews == null ? null : (SVGAImageView) pkFailedViews.get(position);
        if (pkFailedView != null && PkModel.INSTANCE.getPkDataInfo() != null) {
            PkDataInfo pkDataInfo = PkModel.INSTANCE.getPkDataInfo();
            long magicSvgExpire = pkDataInfo.getRoomVO().getMagicSvgExpire();
            loadPkFailImage(pkDataInfo.getRoomVO().getMagicSvgUrl(), magicSvgExpire, pkFailedView);
        }

        SVGAImageView teamBattleFailedView = teamBattleFailedViews == null ? null : (SVGAImageView) teamBattleFailedViews.get(position);
        TeamBattleModel teamBattleModel = TeamBattleModel.INSTANCE;
        TeamBattleDataInfo data = teamBattleModel.getData();

        // Without a team-battle overlay for this seat or without battle data, no team-battle image
        // is applied.
        if (teamBattleFailedView == null || data == null) return;

        long magicSvgExpire = data.getPunishmentExpireTime();
        String magicSvgUrl = data.getPunishmentLink();

        if (data.isBlueTeamWin() && teamBattleModel.isInRedTeam(position)) {
            loadPkFailImage(magicSvgUrl, magicSvgExpire, teamBattleFailedView);
        }

        if (data.isRedTeamWin() && teamBattleModel.isInBlueTeam(position)) {
            loadPkFailImage(magicSvgUrl, magicSvgExpire, teamBattleFailedView);
        }

    }

    private void onDownMic(int position) {
        // Clears the leaving member's face, PK and team-battle visuals and dismisses their bubble.
        // The overlay views stay in place for the next occupant.
        ImageView view = faceImageViews.get(position);
        if (view != null) {
            view.clearAnimation();
            view.setImageDrawable(null);
        }
        SVGAImageView pkFailedView = pkFailedViews == null ? null : (SVGAImageView) pkFailedViews.get(position);
        if (pkFailedView != null) {
            pkFailedView.clearAnimation();
            pkFailedView.clear();
        }

        SVGAImageView teamBattleView = teamBattleFailedViews == null ? null : (SVGAImageView) teamBattleFailedViews.get(position);
        if (teamBattleView != null) {
            teamBattleView.clearAnimation();
            teamBattleView.clear();
        }

        EasyPopup bubblePopup = bubblePopups.get(position);
        if (bubblePopup != null) {
            bubblePopup.dismiss();
        }
    }

    private void showChatBubble(ChatRoomMessage event, int position) {
        // Keeps one bubble per seat: a bubble already shown at this position is dismissed before a
        // new one is anchored. The anchor is the avatar inside the recyclerView child at index
        // position.
        EasyPopup popup = bubblePopups.get(position);
        if (popup != null) {
            popup.dismiss();
        }

        View view = recyclerView.getChildAt(position);
        // Nothing is shown if that child or its avatar view is missing.
        if (view == null) return;
        view = view.findViewById(R.id.avatar);
        if (view == null) return;

        EasyPopup bubblePopup = new EasyPopup(mContext)
                .setContentView(R.layout.popup_room_chat_bubble)
                .setWidth(mContext.getResources().getDimensionPixelSize(com.example.resource.R.dimen.dp_76))
                .setHeight(mContext.getResources().getDimensionPixelSize(com.example.resource.R.dimen.dp_45))
                .setFocusAndOutsideEnable(false)
                .setOutsideTouchable(false)
                .apply();

        // The popup must not take focus from the window beneath it.
        bubblePopup.getPopupWindow().setFocusable(false);

        TextView tvText = bubblePopup.findViewById(R.id.tv_text);
        tvText.setText(event.getText());

        UserInfo userInfo = ChatRoomExtUtil.getUserInfo(event);
        // The sender's mic skin becomes the bubble background when a nine-patch bitmap for it is
        // cached; otherwise it is downloaded for later bubbles.
        if (userInfo != null && userInfo.getDressInfo() != null) {
            setNobleBackground(userInfo.getDressInfo().getMicSkin(), tvText);
        }

        // Positions 0 to 3 form the first row: the bubble is placed with anchor argument 1 and
        // moved down by dp_6. Later rows use argument 2 and move up by the same amount; for
        // example, position 5 uses 2 and -offset.
        boolean isPositionFirstRow = position < 4;

        int offset = getResources().getDimensionPixelOffset(com.example.resource.R.dimen.dp_6);

        bubblePopup.showAtAnchorView(view, isPositionFirstRow ? 1 : 2, 0, 0, isPositionFirstRow ? offset : -offset);

        // Stored so that onDownMic, the next bubble on this seat, or detaching can dismiss it.
        bubblePopups.set(position, bubblePopup);

        Runnable dismissRunnable = bubblePopup::dismiss;
        bubbleDismissRunnables.set(position, dismissRunnable);
        // Posted on recyclerView so that onDetachedFromWindow can remove it.
        recyclerView.postDelayed(dismissRunnable, DEFAULT_BUBBLE_DURATION);
    }

    private void subMsg() {
        // Buffers room events if the consumer falls behind. On any error it calls itself to
        // subscribe again, which replaces the subscribe handle.
        subscribe = ChatRoomEventNotice.getInstance()
                .getChatRoomEventObservable()
                .onBackpressureBuffer()
                .subscribe(this::onReceiveRoomEvent, throwable -> subMsg());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // After a size change, every overlay set, team battle included, is removed and rebuilt 500
        // ms later. The current PK and team-battle results are then posted again to repaint the
        // new views.
        recyclerView.postDelayed(() -> {
            removeFaceAndDragonView(faceImageViews);
            removeFaceAndDragonView(loverHeadWearViews);
            removeFaceAndDragonView(pkFailedViews);
            removeFaceAndDragonView(teamBattleFailedViews);
            faceImageViews = setMicCenterPoint();
            loverHeadWearViews = setMicCenterPoint();
            setupPkFailedViews();
            setupTeamBattleFailedViews();
        }, 500);
    }

    /**
     * 说话光环
     */
    @SuppressLint("CheckResult")
    public void onSpeakQueueUpdate(List<Integer> list) {
        int cout = recyclerView.getChildCount();
        for (int i = 0; i < list.size(); i++) {
            // List entries are seat indexes used directly as recyclerView child indexes; values
            // outside 0 to childCount - 1 are ignored.
            if (list.get(i) >= 0 && list.get(i) < cout) {
                View childAt = recyclerView.getChildAt(list.get(i));
                ImageView ivHalo = childAt.findViewById(R.id.iv_halo);
                if (ivHalo == null) {
                    continue;
                }
                // Clears the previous halo background before a new one is chosen.
                ivHalo.setBackgroundResource(0);
                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(list.get(i));
                if (roomQueueInfo == null) continue;
                ChatRoomMember chatRoomMember = roomQueueInfo.getMChatRoomMember();
                // Empty seats and users with a non-positive id get no halo.
                if (chatRoomMember == null || chatRoomMember.getUserId() <= 0) {
                    continue;
                }
                UserInfo userInfo = ChatRoomExtUtil.getUserInfo(roomQueueInfo.getMChatRoomMember().getCustomInfo());

                boolean isSelf = AuthModel.get().getCurrentUid() == userInfo.getUid();

                // Another user who has a mic halo shows their own. Otherwise, the owner's seat
                // uses the logged-in user's cached halo if it has one, and every other case gets
                // the default spinning halo. Example: the current user speaking, not the owner,
                // gets the default halo even if they own one.
                if (!isSelf && userInfo.hasMicHalo()) {
                    FaceAnimations.showFaceImage(mContext, ivHalo, userInfo.getDressInfo().getMicHalo());
                } else if (AvRoomDataManager.get().isOwner(userInfo.getUid())) {
                    UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
                    if (cacheLoginUserInfo != null && cacheLoginUserInfo.hasMicHalo()) {
                        FaceAnimations.showFaceImage(mContext, ivHalo, cacheLoginUserInfo.getDressInfo().getMicHalo());
                    } else {
                        startDefaultHaloAnimation(ivHalo, chatRoomMember);
                    }
                } else {
                    startDefaultHaloAnimation(ivHalo, chatRoomMember);
                }

            }

        }

    }

    @SuppressLint("CheckResult")
    private void startDefaultHaloAnimation(View target, ChatRoomMember chatRoom) {
        // The tag marks a build in progress, so a second call for the same view returns early
        // until the first result arrives and clears the tag.
        if (target.getTag() != null) return;
        target.setTag("start");

        String haloUrl = (String) NobleUtil.getResource("halo", chatRoom);

        // The spin drawable is sized to the view, coloured from the member's noble halo resource,
        // and given three quarters of the width as its last argument; for example, 80 px gives 60.
        FaceAnimations.createSpinObservable(mContext, target.getWidth(), target.getHeight(),
                NobleUtil.getColor(haloUrl), target.getWidth() * 3 / 4)
                .subscribe((drawable, throwable) -> {
                    target.setTag(null);
                    Drawable value = target.getBackground();
                    boolean isEnd = true;
                    if (value != null && target.getBackground() instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) target.getBackground();
                        // The new halo replaces the background only when none is still running. A
                        // current AnimationDrawable counts as finished once it shows its last
                        // frame.
                        isEnd = animationDrawable.getCurrent() == animationDrawable.getFrame(animationDrawable.getNumberOfFrames() - 1);
                    }
                    if (isEnd && drawable != null) {
                        target.setBackground(drawable);
                        drawable.start();
                    }
                });
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // VISIBLE resumes the chat bubbles and GONE stops them; INVISIBLE leaves the subscription
        // as it is.
        if (visibility == VISIBLE) {
            subscribeRoomChatMsg();
        }
        if (visibility == GONE) {
            disposeRoomChatMsg();
        }
    }

    private void disposeRoomChatMsg() {
        if (mReceiveChatMsgDisposable != null && !mReceiveChatMsgDisposable.isDisposed()) {
            mReceiveChatMsgDisposable.dispose();
        }
    }

    private void subscribeRoomChatMsg() {
        // Bubbles run only in entertainment mode and never while a PK has started; in those cases
        // any existing subscription is disposed. Repeated calls keep a single live subscription.
        if (!AvRoomDataManager.get().isEntertainmentMode()) {
            disposeRoomChatMsg();
            return;
        }

        PkDataInfo pkDataInfo = PkModel.INSTANCE.getPkDataInfo();
        if (pkDataInfo != null && pkDataInfo.isPkStart()) {
            //PK匹配和PK进行中, 暂不显示聊天弹幕
            disposeRoomChatMsg();
            return;
        }
        if (mReceiveChatMsgDisposable != null && !mReceiveChatMsgDisposable.isDisposed()) return;
        mReceiveChatMsgDisposable = AvRoomDataManager.get()
                .getChatRoomMsgProcessor()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onReceiveChatMsg, Throwable::printStackTrace);
    }

    /**
     * pk开始时停止显示气泡，pk结束后恢复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkDataUpdateEvent(PkDataUpdateEvent event) {
        // Start and end are checked separately, so an update flagged as both first disposes the
        // stream and then resubscribes if subscribeRoomChatMsg's own PK check allows it.
        if (event.getData().isPkStart()) {
            disposeRoomChatMsg();
        }
        if (event.getData().isPkEnd()) {
            subscribeRoomChatMsg();
        }
    }

    /**
     * 在麦上的关系用户位置显示关系头饰特效
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationEffectEvent(RelationEffectEvent event) {
        // Relations whose partner has no queue entry are removed from the event's own list, and
        // nothing is shown if none remain. Otherwise each partner's seat shows that relation's
        // headwear, and the event user's seat, if found, shows the event headwear.
        List<Relationship> relations = event.getRelations();
        if (relations == null) {
            return;
        }
        Map<Relationship, RoomQueueInfo> queueInfoMap = new HashMap<>();
        for (Iterator<Relationship> iterator = relations.iterator(); iterator.hasNext(); ) {
            Relationship relationship = iterator.next();
            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(relationship.getRelationUid());
            if (roomQueueInfo == null) {
                iterator.remove();
                continue;
            }
            queueInfoMap.put(relationship, roomQueueInfo);
        }
        if (relations.isEmpty()) {
            return;
        }
        dealRelations(queueInfoMap);
        RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(event.getUid());
        if (queueInfo == null) {
            return;
        }
        String headwearUrl = event.getHeadwear();
        showRelationsEffect(queueInfo.mRoomMicInfo.getPosition(), headwearUrl);
    }

    /**
     * 下载麦位气泡背景图
     */
    @SuppressLint("CheckResult")
    private void downloadMsgBgPicture(String url) {
        // Glide's submit().get() blocks until the file has downloaded, so the schedulers composed
        // below must run this off the main thread. A failure reaches the subscriber as an error
        // and is dropped.
        Single.<Bitmap>create(emitter -> {
                    File file = Glide.with(getContext())
                            .downloadOnly()
                            .load(url)
                            .submit()
                            .get();
                    AppLogger.info("downloadMsgBgPicture", "file:" + file.getAbsolutePath());
                    emitter.onSuccess(BitmapFactory.decodeFile(file.toString()));
                }
        ).compose(RxHelper.handleSchedulers())
                .subscribe((bitmap, throwable) -> {
                    if (throwable != null || bitmap == null || bitmap.isRecycled()) {
                        return;
                    }
                    // Only caches the bitmap. The bubble that started the download keeps its
                    // default background, and later bubbles with the same URL read the cached
                    // bitmap.
                    BitmapLruCacheHelper.getInstance().addBitmapToMemCache(url, bitmap);
                });

    }


    private void setNobleBackground(String url, View view) {
        // A cached bitmap is applied only when it carries nine-patch chunk data; any other bitmap
        // leaves the background unchanged.
        final Bitmap memBitmap = BitmapLruCacheHelper.getInstance().getBitmapFromMemCache(url);
        if (view == null) return;
        if (memBitmap == null || memBitmap.isRecycled()) {
            downloadMsgBgPicture(url);
        } else {
            byte[] chunk = memBitmap.getNinePatchChunk();
            if (NinePatch.isNinePatchChunk(chunk)) {
                view.setBackground(new NinePatchDrawable(view.getResources(), memBitmap, chunk, new Rect(), null));
            }
        }
    }

}
