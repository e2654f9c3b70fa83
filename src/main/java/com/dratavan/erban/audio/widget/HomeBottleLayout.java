/*
 * Draggable card showing one LorsaFenInfo: avatar, nick, gender, birth tip, location and like
 * count. It has a play button driving the shared AudioPlayerManager and a looping VAP animation
 * background. When canDrag is true, touch drags the card by rewriting its FrameLayout margins. On
 * release the card either springs back or flies off left or right, then calls
 * OnNextPageListener.onNextPage. Swipes may pass through swipeWithLimit, which counts likes and
 * dislikes per user in SharedPreferences and refuses swipes past a cap. With canDrag false the
 * card is scaled to 0.
 */
package com.dratavan.erban.audio.widget;

import player.AudioPlayerManager;
import player.PlayerListenerHelper;
import player.PlayerListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.audio.view.PlayLoadingImageView;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import io.reactivex.rxjava3.core.Single;

import scheduler.SchedulerProvider;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

/**
 * 语音瓶
 */
public class HomeBottleLayout extends FrameLayout implements IAnimListener {

    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.stv_constellation)
    TextView stvConstellation;
    @BindView(R.id.stv_location)
    TextView stvLocation;
    @BindView(R.id.user_in_room_view)
    TextView userInRoomView;

    /**
     * Raw screen coordinates from the previous touch event; each move adds the difference since
     * then.
     */
    private int lastTouchX = 0;
    private int lastTouchY = 0;

    int cardWidth; // 宽度

    int cardHeight; // 高度

    int screenWidth; // 屏幕宽度

    /**
     * Horizontal distance from initLeft beyond which a release flies the card out instead of
     * springing back.
     */
    int dismissThreshold; // 移除阈值

    /**
     * Centres the card horizontally. For example, with a 1080px screen and a 295dp card at density
     * 3 (885px), this gives (1080 - 885) / 2 = 97.
     */
    int initLeft; // 左侧坐标
    int dragLeft;

    int initTop; // 上边坐标
    int dragTop;

    private boolean canDrag;

    private OnNextPageListener nextPageListener;

    @BindView(R.id.viewDefaultBackground)
    View viewDefaultBackground;
    @BindView(R.id.vapView)
    AnimView vapView;

    @BindView(R.id.tvLikeValue)
    TextView tvLikeValue;

    @BindView(R.id.plivPlay)
    PlayLoadingImageView plivPlay;

    @BindView(R.id.ivReport)
    ImageView ivReport;

    private LorsaFenInfo info;
    /**
     * Player duration stored in onPrepared and used as the progress maximum; it stays 0 until
     * preparation finishes.
     */
    private long duration;

    /**
     * Set for the whole fly-out plus 200ms after it; blocks dragging and makes isSwipeable false.
     */
    private boolean animating;

    /**
     * The layout must be inflated and bound before vapView is used. applyLayoutParams then fixes
     * size, centred margins and the scale for canDrag.
     */
    public HomeBottleLayout(@NonNull Context context, boolean canDrag) {
        super(context);
        this.canDrag = canDrag;
        View.inflate(context, R.layout.layout_home_voice_bottle, this);
        ButterKnife.bind(this);
        cardWidth = DensityUtils.dpToPx(295.0F);
        cardHeight = DensityUtils.dpToPx(441.0F);
        screenWidth = ScreenUtils.getScreenWidth(context);
        dismissThreshold = ScreenUtils.dpToPx(context, 80.0);

        initLeft = dragLeft = (screenWidth - cardWidth) / 2;
        dragTop = initTop = 0;

        vapView.setAnimListener(this);
        applyLayoutParams();
    }

    /**
     * Fires only onFirstAction, not onNextPage; used when a capped swipe is refused and the card
     * stays.
     */
    private void notifyNextPage(boolean like) {
        if (nextPageListener != null) {
            nextPageListener.onFirstAction(like);
        }
    }

    /**
     * Below 10000 the raw number is shown, and negatives show "0". Larger counts are divided by
     * 10000 and rounded half-up to two decimals (scale mode 4), then get a suffix string. For
     * example, 123456 becomes 12.3456, then "12.35" plus the suffix. Values above 9999 after
     * division use a different string instead.
     */
    private String formatLikeCount(int num) {
        String formatNum = "0";
        if (num < 0) {
            // 负数显示为0
        } else if (num < 10000) {
            formatNum = String.valueOf(num);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            double d = new BigDecimal(((double) num / 10000.0D)).
                    setScale(2, 4).doubleValue();
            if (d > 9999) {
                formatNum = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4d387907d1b1f8ae0c6030d371904ebb);
            } else {
                formatNum = decimalFormat.format(d) + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_9d03206671827d3678b69b71b3dd9338);
            }
        }
        return formatNum;
    }

    private void showDefaultBackground() {
        // 显示默认背景
        if (viewDefaultBackground != null) {
            viewDefaultBackground.setVisibility(VISIBLE);
        }
    }

    private void openRoom(LorsaFenInfo info, View view) {
        AVRoomActivity.startRoomWithFollow(getContext(), info.getRoomUid(), 2, info.getUid(), info.getNick());
    }

    private void openReport(LorsaFenInfo info, View view) {
        ActivityNavigator.startUserReport(getContext(), info.getUid(), "voice");
    }

    /**
     * Time of the last accepted tap. setData also resets it, so a tap within a second of binding
     * is ignored.
     */
    private long lastClickTime = 0;
    private void onPlayClick(View view) {
        if ((System.currentTimeMillis() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Checks the player state in turn: preparing means stop and reset, playing means pause,
        // paused means resume, and anything else starts from the beginning.
        if (AudioPlayerManager.getInstance().isPreparing()) {
            AudioPlayerManager.getInstance().stop();
            resetPlayButton();
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_SUSPEND, "暂停播放按钮-暂停");
        } else if (AudioPlayerManager.getInstance().isPlaying()) {
            AudioPlayerManager.getInstance().pause();
            plivPlay.setImageResource(R.drawable.icon_voice_to_start);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_SUSPEND, "暂停播放按钮-暂停");
        } else if (AudioPlayerManager.getInstance().isPaused()) {
            AudioPlayerManager.getInstance().resume();
            plivPlay.setImageResource(R.drawable.icon_voice_to_stop);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_SUSPEND, "暂停播放按钮-继续播放");
        } else {
            startAudioPlayback();
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_SUSPEND, "暂停播放按钮-播放");
        }
    }

    /**
     * 动画恢复起始位置
     */
    private void animateBackToStart() {
        // Two 150ms animators move the left and top margins back to the rest position at the same
        // time.
        ValueAnimator leftAnimate = ValueAnimator.ofInt(getLeft(), initLeft);
        leftAnimate.setDuration(150);
        leftAnimate.addUpdateListener(animation -> setLeftMarginFromAnimator(animation));
        leftAnimate.start();
        ValueAnimator topAnimate = ValueAnimator.ofInt(getTop(), initTop);
        topAnimate.setDuration(150);
        topAnimate.addUpdateListener(animation -> setTopMarginFromAnimator(animation));
        topAnimate.start();
    }

    private void setLeftMarginFromAnimator(ValueAnimator animation) {
        // Each animation frame rewrites a margin and reapplies the params, causing a layout pass;
        // that pass fires the container's listener, which rescales the back card.
        int currentLeftMargin = (int) animation.getAnimatedValue();
        FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) getLayoutParams();
        topParams.leftMargin = currentLeftMargin;
        setLayoutParams(topParams);
    }

    private void setTopMarginFromAnimator(ValueAnimator animation) {
        int currentTopMargin = (int) animation.getAnimatedValue();
        FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) getLayoutParams();
        topParams.topMargin = currentTopMargin;
        setLayoutParams(topParams);
    }

    private void applyLayoutParams() {
        // Replaces the params entirely, so any drag offset is discarded along with them.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        frameParams.leftMargin = initLeft;
        frameParams.topMargin = initTop;
        setLayoutParams(frameParams);

        // 不能动，缩放成0
        if (!canDrag) {
            setScaleX(0);
            setScaleY(0);
        } else {
            setScaleX(1);
            setScaleY(1);
        }
    }

    public void startAudioPlayback() {
        if (!canDrag) {
            return;
        }
        if (info == null) {
            return;
        }
        // The raw like count is kept in the view tag for incrementLikeCount, while the text shows
        // the formatted value.
        tvLikeValue.setTag(info.getLikeCount());
        tvLikeValue.setText(formatLikeCount(info.getLikeCount()));
        plivPlay.setImageResource(R.drawable.icon_voice_to_stop);
        AudioPlayerManager.getInstance().play(info.getVoiceUrl(), true, new PlayerListener() {
            @Override
            public void onStop() {
                PlayerListenerHelper.onStop(this);
            }

            @Override
            public void onCompletion() {
                // On completion the bar is shown as full before the button resets.
                plivPlay.setProgress(duration, duration);
                resetPlayButton();
            }

            @Override
            public void onError(String s) {
                resetPlayButton();
                ToastUtils.show(s);
            }

            @Override
            public void onPause() {
                PlayerListenerHelper.onPause(this);
            }

            @Override
            public void onPlaying(long l) {
                plivPlay.setProgress(l, duration);
            }

            @Override
            public void onPrepared() {
                duration = AudioPlayerManager.getInstance().getDuration();
                plivPlay.setMaxProgress(duration);
            }
        });
    }

    public void startVapAnimation() {
        if (vapView == null) {
            return;
        }
        // Loops the asset video and hides the static background while it plays; stopVapAnimation
        // reverses both.
        vapView.startPlay(getContext().getAssets(), "vap_voice_match.mp4");
        vapView.setLoop(Integer.MAX_VALUE);
        viewDefaultBackground.setVisibility(View.GONE);
    }

    public void stopVapAnimation() {
        if (vapView == null) {
            return;
        }
        viewDefaultBackground.setVisibility(View.VISIBLE);
        vapView.stopPlay();
    }

    /**
     * 向左右飞出动画
     */
    public void animateDismiss(boolean like) {
        // Audio is stopped first so a flown-out card does not keep playing.
        if (AudioPlayerManager.getInstance().isPlaying()) {
            AudioPlayerManager.getInstance().stop();
        }
        animating = true;
        // Like flies past the right edge and dislike flies fully off the left edge.
        int toX = like ? screenWidth : -cardWidth;
        int startX = getLeft();
        int diff = Math.abs(startX - toX);
        // Duration is half the pixel distance, clamped to 100–300ms. For example, from 97 liking
        // on a 1080px screen gives 983 / 2 = 491, clamped to 300.
        int duration = diff / 2;
        if (duration < 100) {
            duration = 100;
        } else if (duration > 300) {
            duration = 300;
        }
        ValueAnimator animator = ValueAnimator.ofInt(startX, toX);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setLeftMarginFromFling(animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (nextPageListener != null) {
                    nextPageListener.onNextPage(like);
                }
                // animating clears 200ms after onNextPage, so a new swipe cannot begin while the
                // container is swapping cards.
                Single.timer(200, TimeUnit.MILLISECONDS, SchedulerProvider.mainThread())
                        .subscribe(new DontWarnObserver<Long>() {
                            @Override
                            public void accept(Long aLong, String serverMsg) {
                                super.accept(aLong, serverMsg);
                                animating = false;
                            }
                        });
            }
        });
        animator.start();
    }

    private void setLeftMarginFromFling(ValueAnimator animation) {
        int currentLeftMargin = (int) animation.getAnimatedValue();
        FrameLayout.LayoutParams mFlingParams = (FrameLayout.LayoutParams) getLayoutParams();
        mFlingParams.leftMargin = currentLeftMargin;
        setLayoutParams(mFlingParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaching the card asks the parents not to intercept, so an enclosing
        // scroller can't take over a drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a draggable, idle card handles drags. Touches with local y at or below 150px fall
        // through to default handling.
        if (!canDrag || animating) {
            return super.onTouchEvent(event);
        }
        int leftMin = 150;
        float y = event.getY();
        if (y <= leftMin) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 回弹坐标
                if (Math.abs(getLeft() - initLeft) <= dismissThreshold) {
                    animateBackToStart();
                } else {
                    // 推出
                    boolean like = getLeft() > initLeft;
                    // The must-limit preference defaults to true, so swipes go through the caps
                    // unless it was stored as false.
                    if ((boolean) SharedPreferenceUtils.get("voice_must_limit_" + AuthModel.get().getCurrentUid(), true)) {
                        swipeWithLimit(like);
                    } else {
                        animateDismiss(like);
                    }
                }
                return false;
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                // Returning true on down is what makes the following move and up events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The delta is added to the current laid-out position, not to the down point,
                // because lastTouch is updated after every move.
                int dx = (int) (event.getRawX() - lastTouchX);
                int dy = (int) (event.getRawY() - lastTouchY);

                dragLeft = getLeft() + dx;
                dragTop = getTop() + dy;

                FrameLayout.LayoutParams mContinueParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
                mContinueParams.leftMargin = dragLeft;
                mContinueParams.topMargin = dragTop;
                setLayoutParams(mContinueParams);   // 拖动层跟着移动
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                return true;
        }
        return true;
    }

    public void resetPlayButton() {
        if (plivPlay == null) {
            return;
        }
        plivPlay.setImageResource(R.drawable.icon_voice_to_start);
        // Progress is reset to 0 out of 1000.
        plivPlay.setProgress(0, 1000);
    }

    /**
     * 有限制的切换
     */
    public void swipeWithLimit(boolean like) {
        // Keys include the current user id. With the limit on, likes stop at 3 and dislikes at 10.
        // A refused swipe springs back and fires onFirstAction instead. Counters still grow when
        // the limit is off. For example, a stored like count of 2 lets this like fly out and
        // stores 3, so the next like is refused.
        boolean mustLimit = (boolean) SharedPreferenceUtils.get("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
        if (like) {
            int likeCount = (int) SharedPreferenceUtils.get("voice_limit_count_of_" + AuthModel.get().getCurrentUid(), 0);
            if (mustLimit && likeCount >= 3) {
                animateBackToStart();
                notifyNextPage(true);
            } else {
                animateDismiss(true);
                SharedPreferenceUtils.put("voice_limit_count_of_" + AuthModel.get().getCurrentUid(), likeCount + 1);
            }
        } else {
            int unLikeCount = (int) SharedPreferenceUtils.get("voice_un_limit_count_of_" + AuthModel.get().getCurrentUid(), 0);
            if (mustLimit && unLikeCount >= 10) {
                animateBackToStart();
                notifyNextPage(false);
            } else {
                animateDismiss(false);
                SharedPreferenceUtils.put("voice_un_limit_count_of_" + AuthModel.get().getCurrentUid(), unLikeCount + 1);
            }
        }
    }

    public int getInitLeft() {
        return initLeft;
    }

    public int getInitTop() {
        return initTop;
    }

    public void incrementLikeCount() {
        if (tvLikeValue == null) {
            return;
        }
        // The tag is set only by startAudioPlayback, so nothing changes before playback starts.
        // The tag is never updated, so repeated calls keep showing stored + 1, unformatted.
        if (tvLikeValue.getTag() instanceof Integer) {
            int likeCount = (int) tvLikeValue.getTag();
            tvLikeValue.setText(String.valueOf(likeCount + 1));
        }
    }

    public boolean isSwipeable() {
        return !animating;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
        // Reapplying params resets the position and sets the scale to 1 or 0 to match.
        applyLayoutParams();
    }

    public interface OnNextPageListener {
        /**
         * 操作
         * @param like true喜欢，false，不喜欢
         */
        void onFirstAction(boolean like);

        /**
         * 切换下一个
         * @param like true喜欢，false，不喜欢
         */
        void onNextPage(boolean like);
    }

    public void setData(LorsaFenInfo info) {
        // A null item is stored, but the visible fields keep their previous contents.
        this.info = info;
        if (info == null) {
            return;
        }
        ImageLoadUtils.loadUserHeadAuto(info.getAvatar(), civAvatar);
        tvNick.setText(info.getNick() != null ? info.getNick() : "");
        // Gender 1 picks the male icon; any other value picks the female one.
        ivGender.setImageResource(info.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
        stvConstellation.setText(TimeUtils.getMonthSpecialDayTip(info.getBirth()));
        String location = info.getLocation();
        if (TextUtils.isEmpty(location)) {
            stvLocation.setVisibility(View.GONE);
        } else {
            stvLocation.setVisibility(View.VISIBLE);
            stvLocation.setText(location);
        }

        lastClickTime = System.currentTimeMillis();
        userInRoomView.setVisibility(info.isInRoom() ? VISIBLE : GONE);
        // The click lambdas capture this item, so they act on it until the next setData.
        userInRoomView.setOnClickListener(view -> openRoom(info, view));
        plivPlay.setOnClickListener(view -> onPlayClick(view));
        ivReport.setOnClickListener(view -> openReport(info, view));
    }

    public void setOnNextPageListener(OnNextPageListener nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    public void setPlayingState(boolean startPlayOrContinue) {
        if (plivPlay == null) {
            return;
        }
        // True shows the start icon and stops the player; false shows the stop icon and starts
        // playback from the beginning.
        plivPlay.setImageResource(startPlayOrContinue ? R.drawable.icon_voice_to_start : R.drawable.icon_voice_to_stop);
        if (!startPlayOrContinue) { // 开始播放或者继续播放，视频没有暂停
            startAudioPlayback();
        } else {
            AudioPlayerManager.getInstance().stop();
        }
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public boolean onVideoConfigReady(AnimConfig animConfig) {
        // Returning true accepts the animation config as is.
        return true;
    }

    @Override
    public void onVideoRender(int i, AnimConfig animConfig) {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoDestroy() {

    }

    @Override
    public void onFailed(int i, String s) {
        ((Activity) getContext()).runOnUiThread(() -> showDefaultBackground());
    }

}
