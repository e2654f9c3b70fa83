/*
 * Shows gift and magic effects on top of the room's seat views. Incoming gift, lucky-bag,
 * multi-gift and magic events become one flying animation per receiver, plus a queue of
 * full-screen SVGA or VAP effects that play one at a time. Gift events normally go through
 * dispatchGiftReceives, which finds each receiver's seat view, flies an icon from mid-screen to
 * it, and appends effect-bearing gifts to pendingGifts. In anchor mode, gift events instead become
 * panel records through addGiftRecords, which feeds the same queue. The shared playing flag
 * serialises that queue: drawNext starts the head only while the flag is false, and finish
 * callbacks, load failures and a ten-second timer clear it again.
 */
package com.dratavan.erban.avroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import giftpanel.GiftFaceInfo;
import giftpanel.GiftPanelListener;

import screen.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.ScaleType;
import com.dratavan.erban.room.team_battle.widget.TeamBattleView;
import com.dratavan.erban.room.widget.gift_dialog.view.GiftAnimationItemView;
import com.dratavan.erban.ui.gift.widget.GiftFrameLayout;
import com.dratavan.erban.ui.gift.widget.GiftPanelController;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.gift.bean.LuckyBagReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceiver;
import com.dratavan.xchat_android_core.magic.bean.MagicResponseInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import vap.VapAnimListener;
import vap.FileDownloadTarget;

import logging.AppLogger;

import animation.AnimationCallback;
import svga.SvgaLoadCallback;

import app.svga.SvgaLoader;

import scheduler.SchedulerProvider;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * <p> 送礼展示控件 </p>
 *
 */
public class GiftView extends RelativeLayout implements SVGACallback, GiftAnimationView {
    /**
     * The three GiftFrameLayouts from the inflated layout, which initViews hands to
     * GiftPanelController under keys 0, 1 and 2.
     */
    private GiftFrameLayout giftLayout1;
    private GiftFrameLayout giftLayout2;
    private GiftFrameLayout giftLayout3;
    /**
     * Plays VAP effects from a downloaded file; its listener, set in initViews, clears playing and
     * starts the next queued gift when a video completes or is destroyed.
     */
    private AnimView vapView;
    /**
     * Plays one SVGA gift effect at a time, once each; this view is its SVGACallback, so
     * onFinished here advances the gift queue.
     */
    private SVGAImageView giftSvgaView;
    /**
     * Plays the queued magic effects from magicQueue one after another; unlike the per-receiver
     * fly views it stays in this layout between effects.
     */
    private SVGAImageView magicExplodeView;
    /**
     * Made visible with a fade while an SVGA gift plays, and hidden again in onFinished or when
     * the gift URL is malformed.
     */
    private View svgaBackground;
    /**
     * In anchor mode, addGiftRecords adds one item per received gift to this controller.
     */
    private GiftPanelController giftPanel;
    /**
     * Overwritten for each record in addGiftRecords, so only the last panel item built stays
     * referenced here.
     */
    private GiftFaceInfo currentGiftItem;

    /**
     * FIFO queue of gifts waiting for full-screen playback, each with a VGG URL or a VAP source.
     * drawNext removes from index 0, and duplicates are kept, so the same gift sent to two
     * receivers plays twice.
     */
    private List<GiftInfo> pendingGifts;
    /**
     * Magic responses waiting for magicExplodeView; index 0 is the one playing or about to play,
     * and it is removed only when its animation finishes.
     */
    private List<MagicResponseInfo> magicQueue;

    /**
     * Seat views supplied through the setters below; findSenderView and findReceiverView pick
     * among them by room mode.
     */
    private BlindDateView blindDateView;
    private GameModeMicroView gameMicroView;
    private MicroView microView;
    private TeamBattleView teamBattleView;
    private View imgVip;
    private View imgHost;
    /**
     * Seat views for couple-matching mode, indexed by mic position.
     */
    private List<View> locationViews;
    private View roomOwnerView;

    /**
     * True while an SVGA or VAP gift effect is loading or playing; drawNext returns at once while
     * it is set.
     */
    private boolean playing;

    private int type;

    private Keyframe[] scaleKeyframes;
    private Keyframe[] alphaKeyframes;
    /**
     * Holds at most the one pending ten-second check. scheduleAnimationCheck and onFinished clear
     * it. After release disposes it, RxJava disposes any timer added later as soon as it is added.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Size of a measured GiftAnimationItemView, shared by all gifts. Zero means no item has
     * reported its size yet, so startGiftAnimation waits for the size callback; once set, later
     * gifts animate at once with this size. Volatile makes a write visible to any thread that
     * reads it.
     */
    private volatile int viewWidth = 0;
    private volatile int viewHeight = 0;

    /**
     * The layout, queues and playback callbacks are all set up here before any event can reach the
     * view.
     */
    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * For each receive event, flies a gift icon to the receiver's seat and queues the gift's
     * full-screen effect, or each item gift's effect for bundles. It then kicks the queue once and
     * restarts the ten-second check. Nothing happens when effects are off, the list is null or
     * empty, or no room is current.
     */
    private void dispatchGiftReceives(List<GiftReceiveInfo> giftReceiveInfos) {
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
            return;
        }

        if (CollectionUtils.isEmpty(giftReceiveInfos)) {
            return;
        }

        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }

        for (GiftReceiveInfo info : giftReceiveInfos) {
            long sendUid = info.getUid();
            // Mic positions come from AvRoomDataManager; -1 maps to the room owner view in the
            // seat lookups below.
            int startPosition = AvRoomDataManager.get().getMicPosition(sendUid);

            long targetUid = info.getTargetUid();
            int endPosition = AvRoomDataManager.get().getMicPosition(targetUid);
            AppLogger.info("CORE", "gift animation[sendUid:" + sendUid + ",startPosition:" + startPosition + ",receiverUid:" + targetUid + ",endPosition:" + endPosition + "]");
            findSenderView(startPosition);
            // A null result is allowed; startGiftAnimation then falls back to the visible owner
            // view, or to a point near the top centre.
            View endView = findReceiverView(targetUid, endPosition);
            // 礼物总是从屏幕中部飞出
            startGiftAnimation(null, endView, info);

            // A gift with item gifts queues each item instead of the parent; an empty item list
            // queues the parent gift itself.
            if (CollectionUtils.isEmpty(info.getItemGifts())) {
                enqueueGift(info.getGiftInfo());
            } else {
                for (GiftInfo itemGift : info.getItemGifts()) {
                    enqueueGift(itemGift);
                }
            }
        }

        // Called once after the loop, so a batch of receivers starts at most one effect; the rest
        // wait in pendingGifts.
        drawNext();
        scheduleAnimationCheck();
    }

    /**
     * 礼物接收动画
     */
    private void startGiftAnimation(View startView, View endView, GiftReceiveInfo receiveInfo) {
        // Builds one GiftAnimationItemView per receive and adds it to this layout, then works out
        // start and end points in window coordinates. It animates at once with the cached item
        // size, or waits for the item's size callback when no size is cached yet.
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
            return;
        }

        if (receiveInfo == null) {
            return;
        }
        GiftInfo giftInfo = receiveInfo.getGiftInfo();
        GiftAnimationItemView giftAnimationItemView = new GiftAnimationItemView(getContext());
        giftAnimationItemView.setGiftNum(receiveInfo.getGiftNum());

        String luckyBagPic = receiveInfo.getLuckyBagPic();
        int giftType = receiveInfo.getGiftType();
        // Types 3 and 18 take the lucky-bag path: the bag picture is shown, and the item gift
        // pictures are collected for the type-specific animator chosen in animateGiftItem.
        boolean isLuckyBag = giftType == 3 || giftType == 18;
        ArrayList<String> itemGiftUrls = new ArrayList<>();

        if (isLuckyBag) {
            //处理多个子礼物
            for (GiftInfo itemGift : receiveInfo.getItemGifts()) {
                itemGiftUrls.add(itemGift.getPicUrl());
            }
            //组合礼物数量改成获取itemGift数量
            if (giftType == 3) {
                // For type 3 the number shown is the count of item gifts, e.g. three items show 3
                // whatever getGiftNum returned; type 18 keeps getGiftNum.
                giftAnimationItemView.setGiftNum(receiveInfo.getItemGifts().size());
            }
            giftAnimationItemView.loadGiftImage(luckyBagPic);
        } else {
            if (giftInfo != null) {
                giftAnimationItemView.loadGiftImage(giftInfo.getGiftUrl());
            }
        }
        giftAnimationItemView.setLuckyBag(isLuckyBag);
        // Adding the view lets the layout pass measure it, which the size listener below depends
        // on.
        addView(giftAnimationItemView);

        // 计算起始位置
        int[] startLocation = new int[2];
        int startWidth = ScreenUtils.dpToPx(getContext(), 80);
        int startHeight = ScreenUtils.dpToPx(getContext(), 80);
        // With no start view, the X is half the screen width and the Y is half the new view's
        // measured height, which is 0 until the view has been measured. animateGiftItem recomputes
        // the start X itself and uses only this Y.
        if (startView == null) {
            startLocation[0] = screen.ScreenUtils.getScreenWidth(getContext()) / 2;
            startLocation[1] = giftAnimationItemView.getMeasuredHeight() / 2;
        } else {
            startView.getLocationInWindow(startLocation);
            startWidth = startView.getWidth();
            startHeight = startView.getHeight();
        }

        // 计算结束位置
        int[] endLocation = new int[2];
        int endWidth = ScreenUtils.dpToPx(getContext(), 50);
        int endHeight = ScreenUtils.dpToPx(getContext(), 50);
        // A missing target falls back to the owner view only when that view is visible; otherwise
        // it falls back to the horizontal screen centre, 10dp down. In both fallback cases the
        // default 50dp size is used for centring.
        if (endView == null) {
            if (roomOwnerView != null && roomOwnerView.getVisibility() == VISIBLE) {
                roomOwnerView.getLocationInWindow(endLocation);
            } else {
                endLocation[0] = ScreenUtils.getScreenWidth(getContext()) / 2;
                endLocation[1] = ScreenUtils.dpToPx(getContext(), 10);
            }
        } else {
            endView.getLocationInWindow(endLocation);
            endWidth = endView.getWidth();
            endHeight = endView.getHeight();
        }

        // 已测量出的礼物控件宽高
        int giftAnimationItemViewW = viewWidth;
        int giftAnimationItemViewH = viewHeight;

        //未测量出则等待测量
        if (giftAnimationItemViewW <= 0 || giftAnimationItemViewH <= 0) {
            final int fromWidth = startWidth;
            final int fromHeight = startHeight;
            final int toWidth = endWidth;
            final int toHeight = endHeight;
            giftAnimationItemView.setViewSizeListener((w, h) -> GiftView.forwardSizeMeasured(GiftView.this, giftAnimationItemView, receiveInfo, itemGiftUrls, startLocation, fromWidth, fromHeight, endLocation, toWidth, toHeight, w, h));
            return;
        }

        animateGiftItem(giftAnimationItemView, receiveInfo, itemGiftUrls, startLocation, startWidth, startHeight, endLocation, endWidth, endHeight,
                giftAnimationItemViewW, giftAnimationItemViewH);
    }

    /**
     * Stores the reported size in the shared fields before animating, so every later gift skips
     * the wait and assumes the same size.
     */
    private void onViewSizeMeasured(GiftAnimationItemView giftAnimationItemView, GiftReceiveInfo receiveInfo, ArrayList<String> itemGiftUrls,
                                    int[] startLocation, int startWidth, int startHeight,
                                    int[] endLocation, int endWidth, int endHeight, int w, int h) {
        AppLogger.error("GiftView", "giftAnimationItemView: w:[" + w + "], h:[" + h + "]");
        viewWidth = w;
        viewHeight = h;
        animateGiftItem(giftAnimationItemView, receiveInfo, itemGiftUrls, startLocation, startWidth, startHeight,
                endLocation, endWidth, endHeight,
                viewWidth, viewHeight);

    }

    /**
     * Static relay used by the size lambda; it passes every argument unchanged to the given view's
     * onViewSizeMeasured.
     */
    public static void forwardSizeMeasured(GiftView view,
                                           GiftAnimationItemView giftAnimationItemView,
                                           GiftReceiveInfo receiveInfo,
                                           ArrayList<String> itemGiftUrls,
                                           int[] startLocation, int startWidth, int startHeight,
                                           int[] endLocation, int endWidth, int endHeight,
                                           int w, int h) {
        view.onViewSizeMeasured(giftAnimationItemView, receiveInfo, itemGiftUrls,
                startLocation, startWidth, startHeight,
                endLocation, endWidth, endHeight,
                w, h);
    }

    /**
     * Runs the flight as one sequence: fade and grow in at the start, move to a centre point, grow
     * to triple size, fly to the seat, run any lucky-bag animator, hold, and finally remove the
     * view.
     */
    private void animateGiftItem(GiftAnimationItemView giftAnimationItemView,
                                 GiftReceiveInfo receiveInfo,
                                 List<String> itemGiftUrls,
                                 int[] startLocation, int startWidth, int startHeight,
                                 int[] endLocation, int endWidth, int endHeight,
                                 int giftAnimationItemViewW,
                                 int giftAnimationItemViewH) {
        // Window position of this layout. Its Y is subtracted from the end Y to turn a window
        // coordinate into a translation inside this layout.
        int[] rootLocation = new int[2];
        getLocationInWindow(rootLocation);

        // 计算位置坐标
        float giftStartX = (screen.ScreenUtils
                .getScreenWidth(getContext()) - giftAnimationItemViewW) / 2f;
        // The X centres the view on the screen, e.g. a 1080 px screen and a 240 px item give (1080
        // - 240) / 2 = 420. The Y is taken from the start location unchanged.
        float giftStartY = startLocation[1];
        // Centres the item over the target, e.g. a target at x 600 and 150 px wide with a 240 px
        // item gives 600 + (150 - 240) / 2 = 555. The Y does the same after shifting by this
        // layout's window Y.
        float giftEndX = endLocation[0] + (endWidth - giftAnimationItemViewW) / 2f;
        float giftEndY = endLocation[1] - rootLocation[1] + (endHeight - giftAnimationItemViewH) / 2f;
        float centerPointX = (screen.ScreenUtils.getScreenWidth(getContext()) - giftAnimationItemViewW) / 2f;
        int[] lastSpeakerLocation = new int[2];

        // The centre point sits 20dp below the top of the last seat, whose index is 3 in couple
        // matching and otherwise the mic map size minus one. If that seat has no view, the
        // location stays 0 and the centre Y is just 20dp.
        int childCount = AvRoomDataManager.get().isCoupleMatching() ? 4 : AvRoomDataManager.get().getMicPointMap().size();
        View lastSpeakerView = findSenderView(childCount - 1);
        if (lastSpeakerView != null) {
            lastSpeakerView.getLocationInWindow(lastSpeakerLocation);
        }
        float centerPointY = lastSpeakerLocation[1] + ScreenUtils.dpToPx(getContext(), 20);

        giftAnimationItemView.setTranslationX(giftStartX);
        giftAnimationItemView.setTranslationY(giftStartY);

        // 座位与 中心点 中心点处理
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
        // For the first 500 ms, scale and alpha both go from 0.5 to 1 together, because
        // scaleGiftView writes the same value to both.
        scaleAnimator.setDuration(500);
        scaleAnimator.addUpdateListener(animation -> scaleGiftView(giftAnimationItemView, animation));

        // Progress runs from 0 to 1, and translateGiftView adds progress times the delta; at 0.5
        // the view is halfway from the start point to the centre point.
        ValueAnimator centerPointTranslateAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        centerPointTranslateAnimator
                .setDuration(1000);
        float centerPointDeltaX = centerPointX - giftStartX;
        float centerPointDeltaY = centerPointY - giftStartY;
        centerPointTranslateAnimator
                .addUpdateListener(animation -> translateGiftView(giftAnimationItemView,
                        giftStartX, centerPointDeltaX,
                        giftStartY, centerPointDeltaY, animation));
        // The gift group inside the item view changes visibility only after the move to the centre
        // point has ended.
        centerPointTranslateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                giftAnimationItemView.updateGiftGroupVisibility();
            }
        });

        // 中心点放大
        ValueAnimator centerPointScaleAnimator = ValueAnimator.ofFloat(1.0f, 3.0f);
        // Grows from 1 to 3 over 1500 ms at the centre point; the end listener snaps the scale
        // back to 1, so the flight to the seat runs at normal size.
        centerPointScaleAnimator
                .setDuration(1500);
        centerPointScaleAnimator
                .addUpdateListener(animation -> translateGiftViewScale(giftAnimationItemView,
                        animation));
        centerPointScaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                giftAnimationItemView.setScaleX(1);
                giftAnimationItemView.setScaleY(1);
            }
        });

        // 目标座位
        ValueAnimator pathAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Flies from the centre point to the target over 1500 ms. Both ends were fixed before the
        // sequence started, so a seat that moves later is not followed.
        pathAnimator.setDuration(1500);
        float pathDeltaX = giftEndX - centerPointX;
        float pathDeltaY = giftEndY - centerPointY;
        pathAnimator
                .addUpdateListener(animation -> translateGiftViewSimple(giftAnimationItemView,
                        centerPointX, pathDeltaX,
                        centerPointY, pathDeltaY, animation));

        // 到达目标后停留
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // With no update listener attached, this animator only adds 1000 ms during which the view
        // stays at the target before it is removed.
        alphaAnimator.setDuration(1000);

        //组合礼物或福袋礼物动画
        AnimatorSet animatorSet = new AnimatorSet();
        // Type 3 inserts the item view's lucky-bag animator between flight and hold. Type 18
        // inserts its sequence animator, built from the VAP source and the item pictures. Any
        // other type goes straight from flight to hold, so a plain gift runs 500 + 1000 + 1500 +
        // 1500 + 1000 = 5500 ms in all.
        if (receiveInfo.getGiftType() == 3) {
            animatorSet.playSequentially(pathAnimator, giftAnimationItemView.createLuckyBagAnimator(itemGiftUrls), alphaAnimator);
        } else if (receiveInfo.getGiftType() == 18) {
            animatorSet.playSequentially(pathAnimator, giftAnimationItemView.createSequenceAnimator(receiveInfo.getVap(), itemGiftUrls), alphaAnimator);
        } else {
            animatorSet.playSequentially(pathAnimator, alphaAnimator);
        }

        // 全流程动画
        AnimatorSet pathAnimatorSet = new AnimatorSet();
        pathAnimatorSet.playSequentially(scaleAnimator, centerPointTranslateAnimator,
                centerPointScaleAnimator, animatorSet);

        // The sequence is given a linear interpolator.
        pathAnimatorSet.setInterpolator(new LinearInterpolator());
        pathAnimatorSet.setTarget(giftAnimationItemView);

        // The end listener is added after start and still fires, because the sequence ends on
        // later frames.
        pathAnimatorSet.start();
        pathAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AppLogger.info("CORE", "giftAnimationPath onAnimationEnd");
                Context context = getContext();
                // The view is removed only when the context is an Activity that is not destroyed;
                // otherwise it stays in this layout.
                if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                    AppLogger.info("CORE", "giftAnimationPath removeView");
                    removeView(giftAnimationItemView);
                }
            }
        });
    }

    /**
     * 在房间显示礼物效果
     */
    @Override
    public void onGiftReceived(GiftReceiveInfo payBack) {
        // In anchor mode the event becomes a single panel record and no flight runs; otherwise it
        // goes through the normal dispatch as a one-item list.
        List<GiftReceiveInfo> roomGiftReceives = new ArrayList<>();
        roomGiftReceives.add(payBack);
        if (AvRoomDataManager.get().isAnchorMode()) {
            addGiftRecords(Collections.singletonList(GiftRecord.fromReceiveInfo(payBack)));
        } else {
            dispatchGiftReceives(roomGiftReceives);
        }
    }

    /**
     * 福袋礼物回调
     */
    @Override
    public void onLuckyBagReceived(LuckyBagReceiverInfo payBack) {
        // A null payload is ignored. Each target user becomes its own receive info carrying the
        // bag name, picture, item gifts, type and VAP source. That lets startGiftAnimation take
        // the lucky-bag path and lets dispatch queue each item gift.
        if (payBack != null) {
            List<GiftReceiver> giftReceivers = payBack.getTargetUsers();
            List<GiftReceiveInfo> roomGiftReceives = new ArrayList<>();
            for (GiftReceiver receiver : giftReceivers) {
                GiftReceiveInfo info = new GiftReceiveInfo();
                info.setUid(payBack.getUid());
                info.setGiftNum(payBack.getGiftNum());
                info.setTargetUid(receiver.getUid());
                info.setNick(payBack.getNick());
                // 多刷组合礼物为 receiver中带回来的
                if (receiver.getGift() != null) {
                    info.setGiftInfo(receiver.getGift());
                    info.setGiftId(receiver.getGift().getGiftId());
                }
                info.setAvatar(payBack.getAvatar());
                info.setItemGifts(receiver.getItemGifts());
                //赠送的是宝箱
                info.setLuckyBagName(payBack.getLuckyBagName());
                info.setLuckyBagPic(payBack.getLuckyBagPic());
                info.setGiftValueVos(payBack.getGiftValueVos());
                info.setCurrentTime(payBack.getCurrentTime());
                //礼物类型
                info.setGiftType(payBack.getGiftType());
                info.setVap(payBack.getVap());
                roomGiftReceives.add(info);
            }
            dispatchGiftReceives(roomGiftReceives);
        }
    }

    /**
     * 在房间显示礼物效果
     */
    @Override
    public void onGiftMultiReceived(GiftMultiReceiverInfo payBack) {
        // 主播模式下记录收到的礼物
        if (AvRoomDataManager.get().isAnchorMode()) {
            // Anchor mode records one panel entry per target user. fromMultiReceiverInfo gives
            // null for a null payload or no targets, and addGiftRecords ignores that.
            addGiftRecords(GiftRecord.fromMultiReceiverInfo(payBack));
        }

        //目标麦位
        if (payBack != null) {
            // Every target shares the sender, gift, count and time; only the target uid differs.
            List<GiftReceiver> giftReceivers = payBack.getTargetUsers();
            List<GiftReceiveInfo> roomGiftReceives = new ArrayList<>();
            for (GiftReceiver receiver : giftReceivers) {
                GiftReceiveInfo info = new GiftReceiveInfo();
                info.setUid(payBack.getUid());
                info.setGiftNum(payBack.getGiftNum());
                info.setTargetUid(receiver.getUid());
                info.setNick(payBack.getNick());
                info.setGiftId(payBack.getGiftId());
                info.setAvatar(payBack.getAvatar());
                info.setGiftInfo(payBack.getGift());
                info.setGiftValueVos(payBack.getGiftValueVos());
                info.setCurrentTime(payBack.getCurrentTime());
                roomGiftReceives.add(info);
            }
            // 主播不显示房间内礼物动画效果
            if (!AvRoomDataManager.get().isAnchorMode()) {
                dispatchGiftReceives(roomGiftReceives);
            }
        }
    }

    /**
     * 接收到整个房间魔法礼物
     */
    @Override
    public void onMagicReceived(MagicResponseInfo response) {
        // Null responses are ignored; the layout is made visible first so the magic views added
        // below can be seen.
        if (response != null) {
            setVisibility(VISIBLE);
            showMagicEffect(response);
        }
    }

    @Override
    public void onMultiGiftReceived(MultiGiftReceiveInfo info) {
        // Anchor mode records a single entry addressed to all mic users rather than one per
        // target.
        if (AvRoomDataManager.get().isAnchorMode()) {
            addGiftRecords(Collections.singletonList(GiftRecord.fromMultiReceiveInfo(info)));
        }
        if (info != null) {
            List<Long> targetUids = info.getTargetUids();
            List<GiftReceiveInfo> roomGiftReceives = new ArrayList<>();
            // One receive info per target uid, all sharing the same gift, so dispatch queues that
            // gift's effect once per target; three targets queue it three times.
            for (Long targetUid : targetUids) {
                GiftReceiveInfo receiveInfo = new GiftReceiveInfo();
                receiveInfo.setUid(info.getUid());
                receiveInfo.setGiftNum(info.getGiftNum());
                receiveInfo.setTargetUid(targetUid);
                receiveInfo.setNick(info.getNick());
                receiveInfo.setGiftId(info.getGiftId());
                receiveInfo.setAvatar(info.getAvatar());
                receiveInfo.setGiftInfo(info.getGift());
                receiveInfo.setGiftValueVos(info.getGiftValueVos());
                receiveInfo.setCurrentTime(info.getCurrentTime());
                roomGiftReceives.add(receiveInfo);
            }
            // 主播不显示房间内礼物动画效果
            if (!AvRoomDataManager.get().isAnchorMode()) {
                dispatchGiftReceives(roomGiftReceives);
            }
        }
    }

    /**
     * Maps a sender's mic position to the view a flight starts from, following the room mode:
     * blind date, couple matching, or the regular seat list. Returns null when no view matches.
     */
    private View findSenderView(int startPosition) {
        View startView = null;

        if (AvRoomDataManager.get().isBlindDateMode()) { // 相亲模式下
            if (startPosition == 9) {// 9为vip位
                if (imgVip != null) return imgVip;
            }

            if (startPosition == 8) {
                if (imgHost != null) return imgHost;//8为主持位
            }

            // Guest seats are the blind-date list's children at the same index. Positions 9 and 8
            // reach this check when the VIP or host view is unset.
            if (startPosition >= 0 && startPosition < blindDateView.getRecyclerView().getChildCount()) {//嘉宾位
                View micViewItem = blindDateView.getRecyclerView().getChildAt(startPosition);
                return micViewItem.findViewById(R.id.micro_layout);
            }

            if (startPosition == -1) {
                return roomOwnerView != null ? roomOwnerView : startView;
            }

        } else if (AvRoomDataManager.get().isCoupleMatching()) {// 配对模式
            // Positions past the end of locationViews give null, and any negative position returns
            // the owner view, which may itself be null.
            if (startPosition >= 0) {
                startView = locationViews.size() > startPosition ? locationViews.get(startPosition) : startView;
            } else {
                return roomOwnerView;
            }
        } else { // 其他模式下
            if (startPosition >= 0) {     //从麦上送出
                // The seat list is the regular mic view, replaced by the game-mode one in game
                // mode; a running team battle overrides both.
                RecyclerProvider provider = microView;
                if (AvRoomDataManager.get().isGameMode()) {
                    provider = gameMicroView;
                }
                // 如果是组队Pk模式
                if (TeamBattleModel.INSTANCE.isBattle()) {
                    provider = teamBattleView.getMicroView();
                }
                // Positions past the last child are clamped to the last one, e.g. position 10 with
                // 8 children uses index 7. With no children the index becomes -1, getChildAt
                // returns null, and null is returned.
                startPosition = startPosition >= provider.getRecyclerView().getChildCount() ? provider.getRecyclerView().getChildCount() - 1 : startPosition;
                View micViewItem = provider.getRecyclerView().getChildAt(startPosition);

                if (micViewItem == null) {
                    return startView;
                }
                startView = micViewItem.findViewById(R.id.micro_layout);
            } else if (startPosition == -1) {//房主
                startView = roomOwnerView != null ? roomOwnerView : startView;
            }
        }
        return startView;
    }

    /**
     * Works like findSenderView but for the receiver. In leave mode, a target equal to the room
     * uid maps to the owner view. Regular seat positions are not clamped, so a position beyond the
     * list gives null and the flight uses its default end point.
     */
    private View findReceiverView(long targetUid, int endPosition) {
        View endView = null;
        if (AvRoomDataManager.get().isBlindDateMode()) {//相亲模式下
            if (endPosition == 9) {// 9为vip位
                if (imgVip != null) return imgVip;
            }

            if (endPosition == 8) {
                if (imgHost != null) return imgHost;//8为主持位
            }

            if (endPosition >= 0 && endPosition < blindDateView.getRecyclerView().getChildCount()) {//嘉宾位
                View micViewItem = blindDateView.getRecyclerView().getChildAt(endPosition);
                return micViewItem.findViewById(R.id.micro_layout);
            }
            // 目标在房主或离开模式
            if (endPosition == -1 || (AvRoomDataManager.get().isLeaveMode() && Objects.equals(targetUid, AvRoomDataManager.get().getRoomUid()))) {
                return roomOwnerView != null ? roomOwnerView : endView;
            }

        } else if (AvRoomDataManager.get().isCoupleMatching()) { // 配对模式
            // 目标在房主
            if (endPosition < 0) {
                return roomOwnerView != null ? roomOwnerView : endView;
            }
            return locationViews.get(endPosition);
        } else { // 其他模式
            if (endPosition >= 0) {
                RecyclerProvider provider = microView;
                if (AvRoomDataManager.get().isGameMode()) {
                    provider = gameMicroView;
                }
                // 如果是组队Pk模式
                if (TeamBattleModel.INSTANCE.isBattle()) {
                    provider = teamBattleView.getMicroView();
                }
                // getChildAt returns null for an out-of-range index, and that null is passed back.
                View micViewItem = provider.getRecyclerView().getChildAt(endPosition);
                if (micViewItem == null) {
                    return endView;
                }
                return micViewItem.findViewById(R.id.micro_layout);
            }
            // 目标在房主或离开模式
            if (endPosition == -1 || (AvRoomDataManager.get().isLeaveMode() && Objects.equals(targetUid, AvRoomDataManager.get().getRoomUid())))
                return roomOwnerView != null ? roomOwnerView : endView;
        }
        return null;
    }

    @Override
    public void setLocationView(List<View> locationViews) {
        // Read by both seat lookups in couple-matching mode.
        this.locationViews = locationViews;
    }

    /**
     * 显示魔法动画效果
     */
    private void showMagicEffect(MagicResponseInfo responseInfo) {
        // For each receiver, flies a magic SVGA from the sender's seat to the receiver's; when the
        // response asks for it, one explosion effect is then queued for the whole response.
        // Returns early when effects are off, there are no receivers, or no room is current.
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
            return;
        }
        List<MagicReceiver> receivers = responseInfo.getTargetUsers();
        if (CollectionUtils.isEmpty(receivers)) {
            return;
        }
        boolean playEffect = responseInfo.isPlayEffect();
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            long sendUid = responseInfo.getUid();
            int startPosition = AvRoomDataManager.get().getMicPosition(sendUid);
            View startView;
            for (int i = 0; i < receivers.size(); i++) {
                MagicReceiver receiver = receivers.get(i);
                long targetUid = receiver.getUid();
                int endPosition = AvRoomDataManager.get().getMicPosition(targetUid);
                startView = findSenderView(startPosition);
                View endView = findReceiverView(targetUid, endPosition);
                flyMagicSvg(startView, endView, responseInfo);
            }

            // 这里需要控制魔法的动画个数为1个
            if (playEffect) {
                // The response starts at once only when it is now the sole queue entry and the
                // explode view is idle; otherwise it waits until the finish callback in
                // playMagicQueue reaches it.
                if (magicQueue.add(responseInfo) && magicQueue.size() == 1 && !magicExplodeView.isAnimating()) {
                    playMagicQueue(magicQueue.get(0), magicExplodeView);
                }
            }
        }

    }

    private void playMagicQueue(MagicResponseInfo responseInfo, SVGAImageView svga) {
        // An empty effect URL returns here, before anything is loaded or played.
        String svgaUrl = responseInfo.getEffectSvgUrl();
        if (TextUtils.isEmpty(svgaUrl)) return;
        loadSvga(svgaUrl, new SvgaLoadCallback() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                onSvgaEntityLoaded(svgaUrl, videoItem);
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svga.setLoops(1);
                svga.setImageDrawable(drawable);
                svga.setClearsAfterStop(true);
                svga.startAnimation();
                // This override replaces the base onFinished() without calling it, so the shared
                // magicExplodeView is never removed from this layout. It only drops the finished
                // head and plays the next queued effect.
                svga.setCallback(new SvgaRemovalCallback(GiftView.this, svga) {
                    @Override
                    public void onFinished() {
                        if (CollectionUtils.isEmpty(magicQueue)) {
                            return;
                        }
                        magicQueue.remove(0);
                        if (magicQueue.size() > 0) playMagicQueue(magicQueue.get(0), svga);
                    }
                });
            }
        });
    }

    /**
     * Finish callback that stops a one-shot SVGA view, clearing its frames, and removes it from
     * the layout. The layout is held through a WeakReference, so a callback that outlives the
     * layout does not keep it reachable; once it has been collected, nothing is done.
     */
    private static class SvgaRemovalCallback extends AnimationCallback {
        private WeakReference<GiftView> viewRef;

        private SVGAImageView svgaView;

        SvgaRemovalCallback(GiftView view, SVGAImageView svgaView) {
            this.viewRef = new WeakReference<>(view);
            this.svgaView = svgaView;
        }

        @Override
        public void onFinished() {
            ViewGroup parent = viewRef.get();
            if (parent == null) return;
            if (svgaView == null) {
                return;
            }
            Context context = svgaView.getContext();
            // Stopping and removal are skipped when the view's activity is destroyed.
            if (!((Activity) context).isDestroyed()) {
                svgaView.stopAnimation(true);
                parent.removeView(svgaView);
            }
        }
    }

    /**
     * 魔法轨迹效果
     */
    private void flyMagicSvg(View startView, View endView, MagicResponseInfo responseInfo) {
        // Creates one SVGA view per receiver, sized like the target seat or 50dp square. It moves
        // along a quadratic curve from sender to receiver over 1000 ms while the SVGA loads and
        // plays, and the removal callback takes it out when playback ends.
        SVGAImageView magicFlyView = new SVGAImageView(getContext());
        LayoutParams layoutParams;
        if (endView == null) {
            layoutParams = new LayoutParams(ScreenUtils.dpToPx(getContext(), 50), ScreenUtils.dpToPx(getContext(), 50));
        } else {
            layoutParams = new LayoutParams(endView.getWidth(), endView.getHeight());
        }

        String svgaUrl = responseInfo.getMagicSvgUrl();
        // With no fly URL, nothing is added to the layout and no path runs.
        if (TextUtils.isEmpty(svgaUrl)) return;
        loadSvga(svgaUrl, new SvgaLoadCallback() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                onSvgaEntityLoaded(svgaUrl, videoItem);
                SVGADrawable drawable = new SVGADrawable(videoItem);
                magicFlyView.setLoops(1);
                magicFlyView.setImageDrawable(drawable);
                magicFlyView.setClearsAfterStop(true);
                magicFlyView.startAnimation();
                magicFlyView.setCallback(new SvgaRemovalCallback(GiftView.this, magicFlyView));
            }

            @Override
            public void onError() {
                SvgaLoadCallback.super.onError();
            }
        });
        // The view is added and starts moving at once, before the SVGA has loaded, so it can
        // travel part of the path with no drawable yet.
        addView(magicFlyView, layoutParams);

        int[] rootLocations = new int[2];
        getLocationInWindow(rootLocations);

        int[] startViewPosition = new int[2];
        int startViewWidth = 0;
        int startViewHeight = 0;
        if (startView == null) { // 赋值默认起始位置，即右下角
            startViewPosition[0] = screen.ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dpToPx(getContext(), 50);
            startViewPosition[1] = ScreenUtil.getDisplayHeight() - ScreenUtils.dpToPx(getContext(), 50);
        } else {
            startView.getLocationInWindow(startViewPosition);
            startViewWidth = startView.getWidth();
            startViewHeight = startView.getHeight();
        }

        int[] endViewPosition = new int[2];
        int endViewWidth = 0;
        int endViewHeight = 0;
        if (endView == null) { // 赋值默认的终点位置，即顶部房主位
            if (roomOwnerView != null) {
                roomOwnerView.getLocationInWindow(endViewPosition);
            } else {
                endViewPosition[0] = ScreenUtils.dpToPx(getContext(), 50);
                endViewPosition[1] = ScreenUtils.dpToPx(getContext(), 10);
            }
        } else {
            endView.getLocationInWindow(endViewPosition);
            endViewWidth = endView.getWidth();
            endViewHeight = endView.getHeight();
        }

        // The fly view has the target's size, so centring it on the start view offsets by half the
        // size difference; a 200 px start and a 150 px target give +25. Start and end Y are
        // shifted by this layout's window Y to become translations.
        int startPointX = startViewPosition[0] + (startViewWidth - endViewWidth) / 2;
        int startPointY = startViewPosition[1] - rootLocations[1] + (startViewHeight - endViewHeight) / 2;
        int endPointX = endViewPosition[0];
        int endPointY = endViewPosition[1] - rootLocations[1];
        magicFlyView.setTranslationX(startPointX);
        magicFlyView.setTranslationY(startPointY);

        // 绘制贝塞尔曲线路径
        Path path = new Path();
        path.moveTo(startPointX, startPointY);
        // 控制点取两端中点并向上随机偏移
        int controlPointY = (startPointY + endPointY) / 2 - new Random().nextInt(200);
        // The control X is half the start X, e.g. a start X of 800 gives 400.
        int controlPointX = startPointX / 2;
        //中心点随机
        if (!responseInfo.isCenter()) {
            Random random = new Random();
            float signRandom = random.nextFloat();
            int centerRandom = random.nextInt(50);
            //随机一个正负
            if (!(signRandom > 0.5f)) {
                centerRandom = -centerRandom;
            }
            if (random.nextFloat() > 0.5f) {
                endPointX = endPointX + centerRandom;
            } else {
                endPointX = endPointX - centerRandom;
            }
            if (random.nextFloat() > 0.5f) {
                endPointY = endPointY + centerRandom;
            } else {
                endPointY = endPointY - centerRandom;
            }
        }
        path.quadTo(controlPointX, controlPointY, endPointX, endPointY);

        // PathMeasure gives the curve length, so the animator's value is a distance along the
        // path; halfway through the 1000 ms it asks for the point at half the length.
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float currentPosition[] = new float[2];

        // 创建动画
        ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> updateSvgaPosition(magicFlyView, pathMeasure, currentPosition, animation));
        animator.start();
    }

    @Override
    public void setBlindDateView(BlindDateView blindDateView) {
        this.blindDateView = blindDateView;
    }

    @Override
    public void setImgHost(View imgHost) {
        this.imgHost = imgHost;
    }

    @Override
    public void setImgVip(View imgVip) {
        this.imgVip = imgVip;
    }

    @Override
    public void setRoomOwnerView(View mRoomOwnerView) {
        this.roomOwnerView = mRoomOwnerView;
    }

    @Override
    public void setMicroView(MicroView mMicroView) {
        this.microView = mMicroView;
    }

    @Override
    public void setGameMicroView(GameModeMicroView gameModeMicroView) {
        this.gameMicroView = gameModeMicroView;
    }

    @Override
    public void setTeamBattleView(TeamBattleView teamBattleView) {
        this.teamBattleView = teamBattleView;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * 沿路径更新魔法控件位置
     */
    private static void updateSvgaPosition(SVGAImageView magicFlyView, PathMeasure pathMeasure, float[] currentPosition,
                                           ValueAnimator animation) {
        // Moves the fly view to the point at the animated distance along the path. The same
        // two-element array is reused on every frame, so an update allocates nothing.
        if (magicFlyView == null || pathMeasure == null) return;
        float value = (Float) animation.getAnimatedValue();
        pathMeasure.getPosTan(value, currentPosition, null);
        magicFlyView.setTranslationX(currentPosition[0]);
        magicFlyView.setTranslationY(currentPosition[1]);
    }


    private void initLayout() {
        // Inflating with attach set to true makes the layout's views children of this view, which
        // initViews needs for its findViewById calls.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_view, this, true);
        initViews();
    }

    private void initViews() {
        giftLayout1 = findViewById(R.id.gift_layout_1);
        giftLayout2 = findViewById(R.id.gift_layout_2);
        giftLayout3 = findViewById(R.id.gift_layout_3);
        giftPanel = new GiftPanelController();
        pendingGifts = new ArrayList<>();
        // Keys 0 to 2 give the controller the three layouts in order.
        SparseArray<GiftFrameLayout> giftFrameLayoutSparseArray = new SparseArray<>();
        giftFrameLayoutSparseArray.append(0, giftLayout1);
        giftFrameLayoutSparseArray.append(1, giftLayout2);
        giftFrameLayoutSparseArray.append(2, giftLayout3);
        giftPanel.init(false, giftFrameLayoutSparseArray).setListener(new GiftPanelListener());
        vapView = findViewById(R.id.vap_view);
        giftSvgaView = findViewById(R.id.svga_imageview);
        // This view is the SVGA callback, so onFinished here runs when a gift SVGA ends. One loop
        // and clear-after-stop leave nothing on screen afterwards.
        giftSvgaView.setCallback(this);
        giftSvgaView.setClearsAfterStop(true);
        giftSvgaView.setLoops(1);
        svgaBackground = findViewById(R.id.svga_imageview_bg);
        magicQueue = new ArrayList<>();
        magicExplodeView = findViewById(R.id.magic_explode_view);
        //创建关键帧
        scaleKeyframes = new Keyframe[7];
        // Scale goes from 1 up to 1.3 at 10 percent, back to 1 by 20, holds to 30, rises to 2 at
        // 50, holds to 80 and returns to 1 at the end.
        scaleKeyframes[0] = Keyframe
                .ofFloat(0f, 1.0f);//在动画进度为0时的缩放比例为1（原始大小）
        scaleKeyframes[1] = Keyframe.ofFloat(0.1f,
                1.3f);
        scaleKeyframes[2] = Keyframe.ofFloat(0.2f,
                1f);
        scaleKeyframes[3] = Keyframe.ofFloat(0.3f,
                1f);
        scaleKeyframes[4] = Keyframe.ofFloat(0.5f,
                2f);
        scaleKeyframes[5] = Keyframe.ofFloat(0.8f,
                2f);
        scaleKeyframes[6] = Keyframe.ofFloat(1f,
                1f);
        alphaKeyframes = new Keyframe[3];
        alphaKeyframes[0] = Keyframe
                .ofFloat(0f, 0f);//在动画进度为0时的值为0
        alphaKeyframes[1] = Keyframe.ofFloat(0.2f,
                0f);
        alphaKeyframes[2] = Keyframe.ofFloat(0.3f,
                0f);
        vapView.setScaleType(ScaleType.FIT_CENTER);
        // Both completion and destruction release the queue, so a VAP torn down mid-play does not
        // keep later gifts waiting.
        vapView.setAnimListener(new VapAnimListener() {
            @Override
            public void onVideoComplete() {
                super.onVideoComplete();

                playing = false;
                drawNext();
            }

            @Override
            public void onVideoDestroy() {
                super.onVideoDestroy();

                playing = false;
                drawNext();
            }
        });
    }

    /**
     * Passes the entity from loadCachedEntity to the callback when one is returned; otherwise
     * decodes it from the URL on the shared parser. Any exception, such as a malformed URL, is
     * caught and printed, and the callback is then not called.
     */
    private void loadSvga(String svgaUrl, SVGAParser.ParseCompletion callback) {
        try {
            SVGAVideoEntity entity = loadCachedEntity(svgaUrl);
            if (entity != null) {
                AppLogger.info("GiftView", "magic svga using cache");
                callback.onComplete(entity);
            } else {
                AppLogger.info("GiftView", "magic svga using io");
                URL url = new URL(svgaUrl);
                SvgaLoader.getInstance().getParser().decodeFromURL(url, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SVGAVideoEntity loadCachedEntity(String svgaUrl) {
        return null;
    }

    /**
     * 按动画值缩放并改变透明度
     */
    private static void scaleGiftView(GiftAnimationItemView scaleAnimationItemView, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        scaleAnimationItemView.setScaleX(value);
        scaleAnimationItemView.setScaleY(value);
        scaleAnimationItemView.setAlpha(value);
    }

    /**
     * 使用传入动画帧渐变执行移动 后的位置
     */
    private static void translateGiftView(GiftAnimationItemView translateAnimationItemView,
                                          float startSVGAX, float deltaX,
                                          float startSVGAY, float deltaY, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        translateAnimationItemView.setTranslationX(startSVGAX + value * deltaX);
        translateAnimationItemView.setTranslationY(startSVGAY + value * deltaY);

    }

    /**
     * 按动画值缩放
     */
    private static void translateGiftViewScale(GiftAnimationItemView scaleTranslateAnimationItemView,
                                               ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        scaleTranslateAnimationItemView.setScaleX(value);
        scaleTranslateAnimationItemView.setScaleY(value);
    }

    /**
     * 使用传入动画帧渐变执行移动 后的位置
     */
    private static void translateGiftViewSimple(GiftAnimationItemView endPointAnimationItemView,
                                                float startSVGAX,
                                                float deltaX,
                                                float startSVGAY,
                                                float deltaY,
                                                ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        endPointAnimationItemView.setTranslationX(startSVGAX + value * deltaX);
        endPointAnimationItemView.setTranslationY(startSVGAY + value * deltaY);
    }

    /**
     * Starts the head of pendingGifts unless an effect is in progress. A gift with a VAP source
     * plays through playVap; otherwise its VGG URL goes down the SVGA path. Each call starts at
     * most one gift, and later ones start from the finish callbacks.
     */
    private void drawNext() {
        if (playing) return;
        if (pendingGifts != null && pendingGifts.size() > 0) {
            GiftInfo info = pendingGifts.remove(0);
            String vap = info.getVap();
            if (TextUtils.isEmpty(vap)) {
                String url = info.getVggUrl();
                try {
                    playSvgaFromUrl(url);
                } catch (MalformedURLException e) {
                    AppLogger.error("CORE", "drawNext->MalformedURLException");
                    e.printStackTrace();
                    // The gift has already left the queue, so a malformed URL drops it, and the
                    // backdrop is hidden.
                    if (svgaBackground != null) {
                        svgaBackground.setVisibility(GONE);
                    }
                }
            } else {
                playVap(vap);
            }
        }
    }

    private void playSvgaFromUrl(String url) throws MalformedURLException {
        // The flag is set before parsing starts, so a drawNext call made while the file loads
        // cannot start a second gift. It is cleared on error, on a missing movie item, in onFinished(), and
        // in checkAnimationState.
        playing = true;
        URL parsedUrl = new URL(url);
        SvgaLoader.getInstance().getParser().decodeFromURL(parsedUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // The flag is cleared and the method returns without calling drawNext, unlike
                // onError, so the remaining gifts wait for the next drawNext call.
                if (videoItem.getMovieItem() == null) {
                    playing = false;
                    AppLogger.error("CORE", "svga parse -> videoItem.getMovieItem() is null");
                    return;
                }
                SVGADrawable drawable = new SVGADrawable(videoItem);
                giftSvgaView.setImageDrawable(drawable);
                giftSvgaView.startAnimation();
                // The backdrop becomes visible and fades in over 800 ms with accelerate-decelerate
                // easing; onFinished hides it again.
                svgaBackground.setVisibility(VISIBLE);
                ObjectAnimator bgA = ObjectAnimator.ofFloat(svgaBackground, "alpha", 0, 2).setDuration(800);
                bgA.setInterpolator(new AccelerateDecelerateInterpolator());
                bgA.start();
            }

            @Override
            public void onError() {
                // A failed download or parse skips this gift and tries the next one at once.
                playing = false;
                drawNext();
            }
        });
    }

    private void onSvgaEntityLoaded(String svgaUrl, SVGAVideoEntity videoEntity) {
    }

    /**
     * 增加svga礼物入列表
     */
    private void enqueueGift(GiftInfo giftInfo) {
        // A gift is appended only when it is not null, effects are on, it has an effect, and it
        // has a VGG URL or a VAP source.
        if (giftInfo == null) return;
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
            return;
        }

        if (!giftInfo.isHasEffect()) {
            return;
        }

        if (StringUtil.isEmpty(giftInfo.getVggUrl()) && TextUtils.isEmpty(giftInfo.getVap())) {
            return;
        }

        if (pendingGifts != null) {
            pendingGifts.add(giftInfo);
        }

    }

    /**
     * 播放Vap动画
     */
    private void playVap(String vap) {
        // Set before the download, so drawNext cannot start another gift while Glide fetches the
        // file; the VAP listener in initViews clears it when playback completes or is destroyed.
        playing = true;
        if (vapView == null || vapView.getContext() == null) {
            AppLogger.error("GiftView", "vapView is null or vapView.getContext is null");
            playing = false;
            return;
        }

        // Glide downloads the source as a file bound to vapView's lifecycle, and the file is then
        // played. The view is checked again because the download finishes later.
        Glide
                .with(vapView)
                .asFile()
                .load(vap)
                .into(new FileDownloadTarget() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        super.onResourceReady(resource, transition);
                        AppLogger.error("GiftView", "vapView.startPlay");
                        if (vapView == null || vapView.getContext() == null) {
                            AppLogger.error("GiftView", "vapView is null or vapView.getContext is null");
                            playing = false;
                            return;
                        }
                        vapView.startPlay(resource);
                    }
                });
    }

    /**
     * Called by giftSvgaView when a gift SVGA ends. It hides the backdrop, clears the flag,
     * cancels the pending ten-second check by clearing its container, and starts the next queued
     * gift.
     */
    @Override
    public void onFinished() {
        if (svgaBackground != null) {
            svgaBackground.setVisibility(GONE);
        }
        AppLogger.info("CORE", "svga onFinished");
        playing = false;
        if (disposables != null) {
            disposables.clear();
        }
        drawNext();
    }

    /**
     * Left empty: frame progress and repeat events from the gift SVGA are ignored.
     */
    @Override
    public void onStep(int frame, double percentage) {

    }

    @Override
    public void onRepeat() {
    }

    /**
     * Clears pending magic effects, stops and clears the explode view, and disposes the timer
     * container; timers that scheduleAnimationCheck adds afterwards are disposed as soon as they
     * are added.
     */
    @Override
    public void release() {
        if (magicQueue != null) {
            magicQueue.clear();
        }
        if (magicExplodeView != null) {
            magicExplodeView.stopAnimation();
            magicExplodeView.clearAnimation();
            magicExplodeView.clear();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * 主播模式下把礼物加入礼物面板，并将有特效的礼物加入特效队列
     */
    private synchronized void addGiftRecords(List<GiftRecord> records) {

        // Resolves each record's GiftInfo from the record, then the gift list by id, then the
        // knapsack list, and adds a panel item stamped with the current time. Gifts with an effect
        // and a VGG or VAP source also join pendingGifts under the same rules as enqueueGift. Null
        // records are skipped, and drawNext and the timer run once at the end even when nothing
        // was queued. Being synchronized, concurrent calls run one at a time.
        if (records == null) {
            return;
        }


        for (GiftRecord record : records) {
            if (record == null) continue;
            final GiftInfo giftInfo;
            if (record.getGiftInfo() != null) {
                giftInfo = record.getGiftInfo();
            } else {
                giftInfo = GiftModel.get().findGiftInfoById(record.getGiftId());
            }

            final GiftInfo sentGiftInfo;
            if (giftInfo == null) {
                // 礼物面板中找不到时从背包礼物中查找
                sentGiftInfo = GiftModel.get().findGiftInfoByIdInKnapList(record.getGiftId());
                if (sentGiftInfo == null) {
                    GiftModel.get();
                    AbsNimLog.e("gift", "didn't retrieve giftInfo either gift panel or gift knapsack");
                }
            } else {
                sentGiftInfo = giftInfo;
            }
            if (sentGiftInfo != null) {
                currentGiftItem = new GiftFaceInfo();
                // The gift id becomes a string and the type is set to 1. The item takes the
                // sender's nick and avatar and the record's target uid, nick and count.
                currentGiftItem.setGiftId("" + sentGiftInfo.getGiftId())
                        .setGiftName(sentGiftInfo.getGiftName())
                        .setType(1)
                        .setGiftUrl(sentGiftInfo.getGiftUrl())
                        .setUid(record.getUid() + "")
                        .setNick(record.getNick())
                        .setAvatar(record.getAvatar())
                        .setTime(System.currentTimeMillis())
                        .setTargetUid(record.getTargetUid())
                        .setTargetNick(record.getTargetNick())
                        .setSilent(false)
                        .setGiftNum(record.getGiftNum());
                giftPanel.addGift(currentGiftItem);

                // 特效队列
                if (sentGiftInfo.isHasEffect() && AvRoomDataManager.get().mIsNeedGiftEffect) {
                    if (StringUtil.isEmpty(sentGiftInfo.getVggUrl()) && TextUtils.isEmpty(sentGiftInfo.getVap())) {
                        //动画无效果
                        continue;
                    }
                    if (pendingGifts != null) {
                        pendingGifts.add(sentGiftInfo);
                    }
                }
            }
        }
        drawNext();
        scheduleAnimationCheck();
    }

    /**
     * Flat record of who sent which gift to whom, built from the three receive payload types so
     * that addGiftRecords reads them all the same way.
     */
    private static class GiftRecord {
        private String nick;
        private String avatar;
        private int giftId;
        private GiftInfo giftInfo;
        private int giftNum;
        private long uid;
        private long targetUid;
        private String targetAvatar;
        private String targetNick;

        public static GiftRecord fromReceiveInfo(GiftReceiveInfo receiveInfo) {
            // A null payload gives a null record, which addGiftRecords skips.
            if (receiveInfo == null) return null;
            GiftRecord record = new GiftRecord();
            record.setAvatar(receiveInfo.getAvatar());
            record.setGiftId(receiveInfo.getGiftId());
            record.setGiftNum(receiveInfo.getGiftNum());
            record.setNick(receiveInfo.getNick());
            record.setUid(receiveInfo.getUid());
            record.setTargetUid(receiveInfo.getTargetUid());
            record.setTargetAvatar(receiveInfo.getTargetAvatar());
            record.setTargetNick(receiveInfo.getTargetNick());
            record.setGiftInfo(receiveInfo.getGiftInfo());
            return record;
        }

        public static GiftRecord fromMultiReceiveInfo(MultiGiftReceiveInfo receiveInfo) {
            if (receiveInfo == null) return null;
            GiftRecord record = new GiftRecord();
            record.setAvatar(receiveInfo.getAvatar());
            record.setGiftId(receiveInfo.getGiftId());
            record.setGiftNum(receiveInfo.getGiftNum());
            record.setNick(receiveInfo.getNick());
            // A multi-gift has no single target: the nick is the all-mic-users string and the
            // avatar a drawable reference to the all-mic icon, while targetUid stays 0.
            record.setTargetNick(AppContextHolder.getContext().getString(R.string.text_all_mic_user));
            record.setTargetAvatar("drawable://" + R.drawable.icon_mic_all);
            record.setUid(receiveInfo.getUid());
            record.setGiftInfo(receiveInfo.getGift());
            return record;
        }

        public static List<GiftRecord> fromMultiReceiverInfo(GiftMultiReceiverInfo receiveInfo) {
            // Returns null rather than an empty list when there is no payload or no target;
            // otherwise one record per target, each sharing the sender and gift.
            if (receiveInfo == null || CollectionUtils.isEmpty(receiveInfo.getTargetUsers())) return null;
            List<GiftRecord> recordList = new ArrayList<>(receiveInfo.getTargetUsers().size());
            for (GiftReceiver receiver : receiveInfo.getTargetUsers()) {
                GiftRecord record = new GiftRecord();
                record.setAvatar(receiveInfo.getAvatar());
                record.setGiftId(receiveInfo.getGiftId());
                record.setGiftNum(receiveInfo.getGiftNum());
                record.setNick(receiveInfo.getNick());
                record.setTargetUid(receiver.getUid());
                record.setTargetNick(receiver.getNick());
                record.setTargetAvatar(receiver.getAvatar());
                record.setUid(receiveInfo.getUid());
                record.setGiftInfo(receiveInfo.getGift());
                recordList.add(record);
            }
            return recordList;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGiftId() {
            return giftId;
        }

        public GiftInfo getGiftInfo() {
            return giftInfo;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public String getNick() {
            return nick;
        }

        public String getTargetNick() {
            return targetNick;
        }

        public long getTargetUid() {
            return targetUid;
        }

        public long getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftInfo(GiftInfo giftInfo) {
            this.giftInfo = giftInfo;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setTargetAvatar(String targetAvatar) {
            this.targetAvatar = targetAvatar;
        }

        public void setTargetNick(String targetNick) {
            this.targetNick = targetNick;
        }

        public void setTargetUid(long targetUid) {
            this.targetUid = targetUid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }

    /**
     * Runs when the ten-second timer fires and clears playing, so the next drawNext call can start
     * a gift even if no finish callback has arrived. It does not call drawNext itself.
     */
    private void checkAnimationState(Long tick) throws Throwable {
        AppLogger.info("CORE", "checkAnimationState");
        playing = false;
    }

    /**
     * Replaces any pending check with a new ten-second timer, so the check fires ten seconds after
     * the latest batch, not the first; gifts at 0 s and 6 s give a check at 16 s. The timer waits
     * on the io scheduler and delivers on SchedulerProvider.mainThread().
     */
    private void scheduleAnimationCheck() {
        if (disposables == null) return;
        disposables.clear();
        disposables.add(Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::checkAnimationState));
    }

}
