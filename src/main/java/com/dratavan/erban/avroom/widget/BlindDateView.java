/*
 * Hosts the blind-date mic grid in a RecyclerView and overlays it with floating image views for
 * received faces, plus a halo inside each speaking cell. On each size change, layoutFaceViews
 * drops the old overlay views, creates one ImageView centred on each laid-out cell, and writes
 * each cell's face point into AvRoomDataManager's mic point map. Face events from EventBus find
 * the overlay by the sender's mic position and play a one-shot animation there. Speak-state events
 * from ChatRoomEventNotice refresh the halo in the matching grid child. Both subscriptions exist
 * only between onAttachedToWindow and onDetachedFromWindow.
 */
package com.dratavan.erban.avroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.erban.avroom.adapter.BaseBlindDateAdapter;
import com.dratavan.erban.avroom.adapter.BlindDateAdapter;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.event.ReceiveFaceEvent;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import listener.RoomEventListener;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.face.FaceAnimations;

public class BlindDateView extends RelativeLayout {

    /**
     * Also returned by getRecyclerView; layoutFaceViews and refreshMicHalos read its current
     * children, so both see only the cells laid out at the moment of the call.
     */
    public RecyclerView recyclerView;

    /**
     * Overlay image views keyed by adapter position. It stays empty until the first onSizeChanged,
     * so faces received before layout find no view and are dropped.
     */
    private SparseArray<ImageView> faceViews;
    private Context context;
    /**
     * Both hold the 67dp face size in pixels; they are used only for the points written to the mic
     * point map.
     */
    private int faceWidth;
    private int faceHeight;

    /**
     * Held so onDetachedFromWindow can dispose it; each resubscribe replaces it with the newest
     * subscription.
     */
    private Disposable roomEventDisposable;
    /**
     * Kept so setOnMicroItemClickListener can hand it to the adapter; it is still null when
     * setupAdapter runs from the constructor.
     */
    private RoomEventListener microItemClickListener;

    /**
     * Subtracted from the window y in layoutFaceViews, so the stored mic points measure y from
     * below the status bar.
     */
    private int statusBarHeight = 0;

    public BlindDateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlindDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void setupAdapter(BaseBlindDateAdapter adapter) {
        adapter.initRecyclerView(recyclerView);
        adapter.setListener(microItemClickListener);
    }

    /**
     * Maps each sender uid to a mic position and plays the face in the overlay view at that
     * position. The drawable is built asynchronously at the overlay's current width and height,
     * then applied in the subscribe callback.
     */
    @SuppressLint("CheckResult")
    private void showFaces(List<FaceReceiveInfo> faceReceiveInfos, boolean applyFace, boolean applyMicroViewFace,
                           boolean isFullScreen) {
        for (FaceReceiveInfo faceReceiveInfo : faceReceiveInfos) {
            int position = AvRoomDataManager.get().getMicPosition(faceReceiveInfo.getUid());
            // Only positions below -1 are skipped here; any position without an overlay view is
            // skipped by the null check below.
            if (position < -1) {
                continue;
            }
            ImageView faceIv = faceViews.get(position);

            if (faceIv == null) {
                continue;
            }
            FaceAnimations.createFaceDrawable(faceReceiveInfo,
                    context,
                    faceIv.getWidth(),
                    faceIv.getHeight(),
                    applyFace,
                    applyMicroViewFace,
                    isFullScreen)
                    .subscribe((animationDrawable, throwable) -> BlindDateView.applyFaceDrawable(faceIv, animationDrawable, throwable));
        }
    }

    /**
     * Inflates the mic layout into this view and wires the default BlindDateAdapter. It also
     * captures the face size and status bar height that layoutFaceViews uses later.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_micro_view, this);
        recyclerView = findViewById(R.id.recycler_view);
        setupAdapter(new BlindDateAdapter(this.context));
        faceWidth = getFaceSize();
        faceHeight = getFaceSize();
        faceViews = new SparseArray<>(8);

        //计算状态栏高度
        statusBarHeight = TitleBar.getStatusBarHeight();
    }

    /**
     * 67dp is converted to pixels for this context, so the overlay keeps the same physical size
     * across screen densities.
     */
    private int getFaceSize() {
        return ScreenUtils.dpToPx(context, 67.0);
    }

    /**
     * Replaces any running animation in the overlay with the new one and plays it once. A null
     * drawable, which includes the error case, leaves the view unchanged.
     */
    private static void applyFaceDrawable(ImageView faceIv, AnimationDrawable animationDrawable, Throwable throwable) throws Throwable {
        if (animationDrawable == null) return;
        Drawable current = faceIv.getDrawable();
        // The old AnimationDrawable is stopped before it is detached from the view.
        if (current != null && current instanceof AnimationDrawable) {
            ((AnimationDrawable) current).stop();
            faceIv.clearAnimation();
        }
        faceIv.setImageDrawable(animationDrawable);
        faceIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // One-shot makes the face play through once and stop on its last frame.
        animationDrawable.setOneShot(true);
        animationDrawable.start();
    }

    /**
     * Clears the in-flight tag set by showDefaultHalo, so the next speak event may request a halo
     * again. The new spin animation is installed only when the background is not an
     * AnimationDrawable, or when that animation sits on its last frame.
     */
    private static void applyHaloDrawable(View iv_halo, AnimationDrawable drawable, Throwable throwable) throws Throwable {
        iv_halo.setTag(null);
        boolean isEnd = true;
        if (iv_halo.getBackground() != null && iv_halo.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_halo.getBackground();
            // An animation counts as finished only when it shows its final frame; with 10 frames,
            // for example, it must be on frame index 9.
            isEnd = animationDrawable.getCurrent() == animationDrawable.getFrame(animationDrawable.getNumberOfFrames() - 1);
        }
        if (isEnd) {
            if (drawable != null) {
                iv_halo.setBackground(drawable);
                drawable.start();
            }
        }
    }

    private void onRoomEvent(RoomEvent roomEvent) throws Throwable {
        handleRoomEvent(roomEvent);
    }

    /**
     * An error ends the Rx subscription, so a new one is opened to keep receiving room events.
     */
    private void onRoomEventError(Throwable throwable) throws Throwable {
        subscribeRoomEvents();
    }

    /**
     * Only SPEAK_STATE_CHANGE is acted on; null, NONE and every other event are ignored.
     */
    private void handleRoomEvent(RoomEvent roomEvent) {
        if (roomEvent == null) return;
        int event = roomEvent.getEvent();
        if (event == RoomEvent.NONE) {
            return;
        }
        switch (event) {
            case RoomEvent.SPEAK_STATE_CHANGE:
                refreshMicHalos(roomEvent.getMicPositionList());
                break;
            default:
                break;
        }
    }

    /**
     * Clears every overlay view and detaches those that are still direct children of this layout,
     * so rebuilt overlays do not pile up on each size change.
     */
    private void recycleFaceViews(SparseArray<ImageView> sparseArray) {
        if (sparseArray == null) return;

        for (int i = 0; i < sparseArray.size(); i++) {
            ImageView item = sparseArray.get(sparseArray.keyAt(i));
            if (item != null) {
                item.setImageDrawable(null);
                item.clearAnimation();
                if (this == item.getParent()) {
                    removeView(item);
                }
            }
        }
    }

    /**
     * The tag works as a guard: while a spin drawable is being built for this halo, further calls
     * return early until applyHaloDrawable clears the tag. The colour comes from the member's
     * noble halo resource, and the last argument is three quarters of the halo width, e.g. 45 for
     * 60 pixels.
     */
    @SuppressLint("CheckResult")
    private void showDefaultHalo(View iv_halo, ChatRoomMember chatRoomMember) {
        if (iv_halo.getTag() != null) return;
        iv_halo.setTag("start");

        String haloString = (String) NobleUtil.getResource("halo", chatRoomMember);
        FaceAnimations.createSpinObservable(context, iv_halo.getWidth(), iv_halo.getHeight(), NobleUtil.getColor(haloString), iv_halo.getWidth() * 3 / 4)
                .subscribe((drawable, throwable) -> applyHaloDrawable(iv_halo, drawable, throwable));
    }

    /**
     * Buffers room events under backpressure and routes them to handleRoomEvent; errors go to
     * onRoomEventError, which resubscribes.
     */
    private void subscribeRoomEvents() {
        roomEventDisposable = ChatRoomEventNotice.getInstance().getChatRoomEventObservable()
                .onBackpressureBuffer()
                .subscribe(
                        v -> onRoomEvent(v),
                        e -> onRoomEventError(e)
                );
    }

    /**
     * The cast expects the grid to still hold the BaseBlindDateAdapter installed in initView.
     */
    public BaseBlindDateAdapter getAdapter() {
        return (BaseBlindDateAdapter) recyclerView.getAdapter();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Each mic position is used directly as a child index in the grid, so the mapping holds only
     * while children are laid out in mic order from zero. Positions at or beyond the child count
     * are skipped.
     */
    @SuppressLint("CheckResult")
    public void refreshMicHalos(List<Integer> micPositionList) {
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < micPositionList.size(); i++) {
            int mode = micPositionList.get(i);
            if (mode < childCount) {
                View view = recyclerView.getChildAt(mode);
                // getChildAt returns null for a negative index, so such a position ends up skipped
                // here.
                ImageView iv_halo = view == null ? null : view.findViewById(R.id.iv_halo);
                if (iv_halo == null) {
                    continue;
                }
                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPositionList.get(i));
                if (roomQueueInfo == null) {
                    continue;
                }
                ChatRoomMember chatRoomMember = roomQueueInfo.getMChatRoomMember();
                // Empty seats, with no member or a non-positive user id, get no halo.
                if (chatRoomMember == null || chatRoomMember.getUserId() <= 0) {
                    continue;
                }
                UserInfo memberUserInfo = ChatRoomExtUtil.getUserInfo(roomQueueInfo.getMChatRoomMember().getCustomInfo());
                // Another user who has a dressed mic halo shows that image. The current user is
                // judged from the cached login info instead. Everyone else falls back to the
                // spinning default halo.
                if (AuthModel.get().getCurrentUid() != memberUserInfo.getUid() && memberUserInfo.hasMicHalo()) {
                    FaceAnimations.showFaceImage(context, iv_halo, memberUserInfo.getDressInfo().getMicHalo());
                } else if (AuthModel.get().getCurrentUid() == memberUserInfo.getUid()) {
                    UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                    if (userInfo != null && userInfo.hasMicHalo()) {
                        FaceAnimations.showFaceImage(context, iv_halo, userInfo.getDressInfo().getMicHalo());
                    } else {
                        showDefaultHalo(iv_halo, chatRoomMember);
                    }
                } else {
                    showDefaultHalo(iv_halo, chatRoomMember);
                }

            }
        }
    }

    /**
     * First unbinds every attached mic holder. Then it empties the overlay face views but leaves
     * them attached, so later faces can still play in them.
     */
    public void releaseFaces() {
        //先清除动画
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            if (viewHolder instanceof BaseBlindDateAdapter.NormalMicroViewHolder) {
                ((BaseBlindDateAdapter.NormalMicroViewHolder) viewHolder).unbind();
            }
        }

        //再清楚表情
        for (int i = 0; i < faceViews.size(); i++) {
            ImageView item = faceViews.valueAt(i);
            if (item != null) {
                item.setImageDrawable(null);
                item.clearAnimation();
            }
        }
    }

    /**
     * Registers for face events and room events each time the view joins a window;
     * onDetachedFromWindow undoes both, so the two calls stay paired.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        subscribeRoomEvents();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        // Clearing the field after disposing means the next attach starts from exactly one fresh
        // subscription.
        if (roomEventDisposable != null) {
            roomEventDisposable.dispose();
            roomEventDisposable = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread by EventBus. Null or empty face lists are ignored, and all
     * three display flags are passed as true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFace(ReceiveFaceEvent event) {
        List<FaceReceiveInfo> faceReceiveInfos = event.getFaceReceiveInfos();
        if (faceReceiveInfos == null || faceReceiveInfos.size() <= 0) {
            return;
        }
        showFaces(faceReceiveInfos, true, true, true);
    }

    /**
     * Overlay positions depend on where the cells are laid out, so a size change discards the old
     * overlay views and builds a new set.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        recycleFaceViews(faceViews);
        faceViews = layoutFaceViews();
    }

    /**
     * For each laid-out cell, measured on its micro_layout child when there is one, creates an
     * overlay ImageView centred on the cell and records the cell's face point. For example, with
     * this view at window (0, 200), a cell at (100, 300) sized 120 by 120 and a face size of 200,
     * the cell centre inside this view is (160, 160) and the margins are (60, 60).
     */
    public SparseArray<ImageView> layoutFaceViews() {
        SparseArray<ImageView> faceViews = new SparseArray<>(8);
        SparseArray<Point> pointSparseArray1 = AvRoomDataManager.get().getMicPointMap();
        int childCount = recyclerView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = recyclerView.getChildAt(index);
            int position = recyclerView.getChildAdapterPosition(child);
            int[] point = new int[2];
            View micargif = child.findViewById(R.id.micro_layout);
            if (micargif != null) {
                child = micargif;
            }
            child.getLocationInWindow(point);
            //纠正x,y
            int newX = point[0] + child.getWidth() / 2 - faceWidth / 2;
            int newY = point[1] + child.getHeight() / 2 - faceHeight / 2 - statusBarHeight;

            int size = getFaceSize();

            // The array is new for this call, so a view already exists only when two cells report
            // the same adapter position; the first view is kept and the point is overwritten.
            ImageView faceView = faceViews.get(position);

            if (faceView == null) {
                LayoutParams layoutParams = new LayoutParams(size, size);
                child.getLocationInWindow(point);
                int[] parentPoint = new int[2];
                this.getLocationInWindow(parentPoint);

                // Subtracting this view's own window position turns window coordinates into
                // margins inside this RelativeLayout.
                int x = point[0] - parentPoint[0] + child.getWidth() / 2;
                int y = point[1] - parentPoint[1] + child.getHeight() / 2;

                layoutParams.leftMargin = x - size / 2;
                layoutParams.topMargin = y - size / 2;

                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(layoutParams);
                faceViews.put(position, imageView);
                addView(imageView);

            }
            pointSparseArray1.put(position, new Point(newX, newY));
        }
        return faceViews;
    }

    /**
     * Stores the listener and also pushes it to the adapter that is already attached, because
     * setupAdapter ran with a null listener during construction.
     */
    public void setOnMicroItemClickListener(RoomEventListener microItemClickListener) {
        this.microItemClickListener = microItemClickListener;
        if (recyclerView != null && recyclerView.getAdapter() instanceof BaseBlindDateAdapter) {
            ((BaseBlindDateAdapter) recyclerView.getAdapter()).setListener(microItemClickListener);
        }
    }
}
