/*
 * Shows one swipeable voice card: it binds a user's details into the inflated child views and
 * plays that user's clip through the shared PlayerManager player, with playback progress drawn on
 * the play ring. The card can also be dragged and flung left or right. Each touch move rewrites
 * the card's FrameLayout margins. On release the card either animates back to its start position
 * or slides off screen, which may be gated by per-user swipe counters in shared preferences, and
 * the outcome is reported through OnNextPageListener. The animating flag is set for the length of
 * a slide plus 200 ms and blocks dragging meanwhile. setData must run before startPlayback, and
 * canDrag gates dragging and playback and decides whether the card is drawn at full scale or at
 * zero.
 */
package com.dratavan.erban.audio.view;

import player.PlayerListener;
import player.PlayerListenerHelper;
import lorsafen.PlayerManager;
import lorsafen.SvgaResourceManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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

import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.TimeUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import screen.ScreenUtils;


import io.reactivex.rxjava3.core.Single;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

import audiosession.AudioSessionManager;

import scheduler.SchedulerProvider;

public class BottleLayout extends FrameLayout {

    /**
     * Callbacks for the host. onSwipeCompleted fires after a slide animation ends, and
     * onLimitReached fires when handleSwipe refuses a swipe because that direction's counter
     * reached its cap; isRight gives the direction.
     */
    public interface OnNextPageListener {
        void onSwipeCompleted(boolean isRight);
        void onLimitReached(boolean isRight);
    }

    @BindView(R.id.iv_report)
    ImageView ivReport;

    @BindView(R.id.svga_voice_bottle)
    SVGAImageView svgaVoiceBottle;
    @BindView(R.id.svga_voice_bubble)
    SVGAImageView svgaVoiceBubble;

    @BindView(R.id.civ_avatar_bg)
    CircleImageView civAvatarBg;

    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;

    @BindView(R.id.pliv_play)
    PlayLoadingImageView plivPlay;

    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.stv_location)
    TextView stvLocation;
    @BindView(R.id.stv_constellation)
    TextView stvConstellation;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_like_value)
    TextView tvLikeValue;

    @BindView(R.id.tv_user_in_room)
    TextView userInRoomView;

    /**
     * Set by setData and null until then; startPlayback does nothing while it is null.
     */
    private LorsaFenInfo matchInfo;
    /**
     * Clip length read from the player in onPrepared, used as the ring's maximum in onPlaying and
     * onCompletion.
     */
    private long duration;

    /**
     * Raw screen coordinates of the previous touch event, so each ACTION_MOVE applies only the
     * movement since that event.
     */
    private int lastRawX = 0, lastRawY = 0;
    int screenWidth;
    /**
     * Resting margins of the card: centred horizontally, with the top at 0.
     */
    int initLeft, initTop;

    int layoutWidth, layoutHeight;
    int dragTop, dragLeft;

    /**
     * Distance in pixels (80 dp) the card must end up from initLeft on release before the release
     * counts as a swipe.
     */
    int snapThreshold;
    /**
     * Set from the start of a slide until 200 ms after it ends; onTouchEvent ignores drags while
     * it is true.
     */
    private boolean animating;
    /**
     * lastClickTime and clickLocked together debounce the play button in onPlayClick.
     */
    private long lastClickTime = 0;
    private boolean clickLocked = false;

    /**
     * Only a card with canDrag set can be dragged, play audio or be drawn at full scale.
     */
    private boolean canDrag;
    int thirdWidth;
    int thirdHeight;
    private Context context;
    private OnNextPageListener nextPageListener;

    /**
     * Sizes the card from the screen: width is the screen width minus 80 dp, and height is 1.495
     * times that width. For example, a 1080 px screen at density 3 gives width 840, height 1255
     * and initLeft (1080 - 840) / 2 = 120.
     */
    public BottleLayout(@NonNull Context context, boolean canDrag) {
        super(context);
        this.context = context;
        this.canDrag = canDrag;

        inflate(context, R.layout.layout_item_voice_bottle, this);
        ButterKnife.bind(this);

        layoutWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(80.0F);
        layoutHeight = (int) (layoutWidth * 1.495);

        thirdWidth = layoutWidth / 3;
        thirdHeight = layoutHeight / 3;

        screenWidth = ScreenUtils.getScreenWidth(context);
        dragTop = 0;
        snapThreshold = ScreenUtils.dpToPx(context, 80.0);
        initLeft = (screenWidth - layoutWidth) / 2;
        initTop = dragTop;
        dragLeft = initLeft;
        applyLayoutParams();
    }

    /**
     * Runs two 150 ms animators in parallel, one on leftMargin and one on topMargin, to carry the
     * card from where it was dropped back to initLeft and initTop.
     */
    private void animateBackToInit() {
        ValueAnimator animator = ValueAnimator.ofInt(getLeft(), initLeft);
        animator.setDuration(150);
        animator.addUpdateListener(anim -> onLeftAnimationUpdate(anim));
        animator.start();

        ValueAnimator animator1 = ValueAnimator.ofInt(getTop(), initTop);
        animator1.setDuration(150);
        animator1.addUpdateListener(anim -> onTopAnimationUpdate(anim));
        animator1.start();
    }

    /**
     * Puts the card back at its resting margins. A card without canDrag is scaled to 0, so it
     * still takes its place in the layout but draws nothing until setCanDrag(true).
     */
    private void applyLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(layoutWidth, layoutHeight);
        layoutParams.leftMargin = initLeft;
        layoutParams.topMargin = initTop;
        setLayoutParams(layoutParams);
        if (!canDrag) {
            setScaleX(0);
            setScaleY(0);
        } else {
            setScaleX(1);
            setScaleY(1);
        }

    }

    private void notifyLimitReached(boolean isRight) {
        if (nextPageListener != null) {
            nextPageListener.onLimitReached(isRight);
        }
    }

    /**
     * Negative counts show as 0 and counts below 10000 show as they are. Larger counts are divided
     * by 10000, rounded half up to two places and given a string-resource suffix: 12345 becomes
     * 1.2345, then 1.23, shown as "1.23" plus the suffix. If the quotient is above 9999, a
     * different string resource is returned instead.
     */
    private String formatCount(int num) {
        if (num < 0) return "0";
        if (num < 10000) return String.valueOf(num);
        NumberFormat formatter = new DecimalFormat("0.00");
        double wan = new BigDecimal(num / 10000.0)
                .setScale(2, 4)
                .doubleValue();
        if (wan > 9999) {
            return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4d387907d1b1f8ae0c6030d371904ebb);
        }
        return formatter.format(wan) + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_9d03206671827d3678b69b71b3dd9338);
    }

    /**
     * Shows the count that startPlayback stored in the tag, plus one, without formatCount. The tag
     * is left unchanged, and nothing happens if no Integer has been stored yet.
     */
    private void incrementLikeCount() {
        if (tvLikeValue.getTag() instanceof Integer) {
            int val = (int) tvLikeValue.getTag();
            tvLikeValue.setText(String.valueOf(val + 1));
        }
    }

    /**
     * Each update rereads the current params and writes only its own margin, so the two parallel
     * animators in animateBackToInit don't overwrite each other's axis.
     */
    private void onLeftAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.leftMargin = animatedValue;
        setLayoutParams(layoutParams);
    }

    private void onTopAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.topMargin = animatedValue;
        setLayoutParams(layoutParams);
    }

    private void openRoom(LorsaFenInfo matchInfo, View view) {
        AVRoomActivity.startRoom(getContext(), matchInfo.getRoomUid());
    }

    /**
     * Acts on the shared player's state: if it is playing, this pauses it and resets the ring; if
     * paused, it resumes; if stopped, it starts again; otherwise it starts this card's clip. Each
     * branch logs a statistics event with a label.
     */
    private void onPlayClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks within 400 ms of the previous one
        if (currentTimeMillis - this.lastClickTime < 400) {
            return;
        }
        // Set for 150 ms after a clip completes, so a click can't interleave with the delayed ring
        // reset.
        if (clickLocked) {
            return;
        }
        this.lastClickTime = currentTimeMillis;

        // The player comes from PlayerManager, so these state checks see whichever clip it last
        // handled.
        if (PlayerManager.get().getPlayer().isPlaying()) {
            PlayerManager.get().getPlayer().pause();
            resetPlayback();
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_SUSPEND, "暂停播放按钮-暂停");
            return;
        }
        if (PlayerManager.get().getPlayer().isPaused()) {
            PlayerManager.get().getPlayer().resume();
            plivPlay.setImageResource(R.drawable.icon_voice_to_stop);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_SUSPEND, "暂停播放按钮-暂停");
            return;
        }
        if (PlayerManager.get().getPlayer().isStopped()) {
            PlayerManager.get().getPlayer().start();
            plivPlay.setImageResource(R.drawable.icon_voice_to_stop);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_SUSPEND, "暂停播放按钮-继续播放");
            return;
        }

        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_SUSPEND, "暂停播放按钮-播放");
        startPlayback();
    }

    private void onReportClick(LorsaFenInfo matchInfo, View view) {
        ActivityNavigator.startUserReport(context, matchInfo.getUid(), "voice");
    }

    /**
     * Moves only leftMargin, so a slide keeps the vertical offset the card was dropped at.
     */
    private void onSwipeAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.leftMargin = animatedValue;
        setLayoutParams(layoutParams);
    }

    /**
     * With a maximum of 1000 the remaining 1000 is outside setProgress's 500 snap band, so the
     * ring really empties.
     */
    public void resetPlayback() {
        plivPlay.setImageResource(R.drawable.icon_voice_to_start);
        plivPlay.setProgress(0, 1000);
    }

    /**
     * Stores the raw like count in the view tag for incrementLikeCount and shows its formatted
     * form. It then plays the clip with a listener that keeps the ring and icon in step with the
     * player.
     */
    public void startPlayback() {
        if (!canDrag) return;
        if (matchInfo == null) return;
        tvLikeValue.setTag(matchInfo.getLikeCount());
        tvLikeValue.setText(formatCount(matchInfo.getLikeCount()));
        plivPlay.setImageResource(R.drawable.icon_voice_to_stop);
        PlayerManager.get().getPlayer().play(matchInfo.getVoiceUrl(), true, new PlayerListener() {
            @Override
            public void onStart() {
                PlayerListenerHelper.onStart(this);
            }

            @Override
            public void onCompletion() {
                // On completion the ring is drawn full and clicks are locked. After 150 ms on the
                // main thread the ring resets and clicks unlock.
                AudioSessionManager.getInstance().setVoicePlaying(false);
                plivPlay.setProgress(duration, duration);
                clickLocked = true;
                Single.timer(150, TimeUnit.MILLISECONDS, SchedulerProvider.mainThread())
                        .compose(RxHelper.bindContext(context))
                        .subscribe(new DontWarnObserver<Long>() {
                            @Override
                            public void acceptThrowable(Long aLong, Throwable throwable) {
                                super.acceptThrowable(aLong, throwable);
                                resetPlayback();
                                clickLocked = false;
                            }
                        });
            }

            @Override
            public void onError(String s) {
                resetPlayback();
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
                // Duration is known only once the clip is prepared. Before that, onPlaying draws
                // against the value left by the previous clip, initially 0, which draws no arc.
                AudioSessionManager.getInstance().setVoicePlaying(true);
                duration = PlayerManager.get().getPlayer().getDuration();
                plivPlay.setMaxProgress(duration);
            }
        });
    }

    public void stopSvga() {
        svgaVoiceBottle.stopAnimation();
        svgaVoiceBubble.stopAnimation();
    }

    /**
     * Pauses the player, then slides the card fully off screen: right to screenWidth or left to
     * -layoutWidth. Duration is half the remaining distance, clamped to 100–300 ms. From initLeft
     * 120 on a 1080 px screen, a right slide covers 960 px, half is 480, and the clamp gives 300
     * ms.
     */
    public void animateSwipe(boolean isRight) {
        PlayerManager.get().getPlayer().pause();
        animating = true;
        int targetLeft = isRight ? screenWidth : -layoutWidth;

        int diffRawX = Math.abs(getLeft() - targetLeft);
        diffRawX = diffRawX / 2;
        if (diffRawX < 100) {
            diffRawX = 100;
        } else if (diffRawX > 300) {
            diffRawX = 300;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getLeft(), targetLeft);
        valueAnimator.setDuration(diffRawX);
        valueAnimator.addUpdateListener(valueAnimator1 -> onSwipeAnimationUpdate(valueAnimator1));

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (nextPageListener != null) {
                    nextPageListener.onSwipeCompleted(isRight);
                }
                // Keeps animating set for 200 ms after the listener runs, so touches in that
                // window are still ignored.
                Single.timer(200, TimeUnit.MILLISECONDS, SchedulerProvider.mainThread())
                        .subscribe(new DontWarnObserver<Long>() {
                            @Override
                            public void accept(Long aLong, String msg) {
                                super.accept(aLong, msg);
                                animating = false;
                            }
                        });
            }
        });
        valueAnimator.start();
    }

    public int getInitLeft() {
        return initLeft;
    }

    public int getInitTop() {
        return initTop;
    }

    /**
     * View.post queues the update on the view's UI thread, so it runs after pending UI work and
     * can be requested from another thread.
     */
    public void scheduleLikeIncrement() {
        tvLikeValue.post(() -> incrementLikeCount());
    }

    // While the limit flag is set, allows 3 right swipes and 10 left swipes per user
    public void handleSwipe(boolean isRight) {
        // A missing flag reads as true, so limits apply unless false was stored for this uid.
        boolean swipeLimitEnabled = (boolean) SharedPreferenceUtils.get("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
        // Right swipes are counted under one key and capped at 3, left swipes under another and
        // capped at 10. A counter is bumped only when its swipe runs, so with the right count at 3
        // the next right swipe snaps back and calls onLimitReached(true).
        if (isRight) {
            int count = (int) SharedPreferenceUtils.get("voice_limit_count_of_" + AuthModel.get().getCurrentUid(), 0);
            if (!swipeLimitEnabled || count < 3) {
                animateSwipe(true);
                SharedPreferenceUtils.put("voice_limit_count_of_" + AuthModel.get().getCurrentUid(), count + 1);
            } else {
                animateBackToInit();
                notifyLimitReached(true);
            }
        } else {
            int count = (int) SharedPreferenceUtils.get("voice_un_limit_count_of_" + AuthModel.get().getCurrentUid(), 0);
            if (!swipeLimitEnabled || count < 10) {
                animateSwipe(false);
                SharedPreferenceUtils.put("voice_un_limit_count_of_" + AuthModel.get().getCurrentUid(), count + 1);
            } else {
                animateBackToInit();
                notifyLimitReached(false);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or sliding card falls back to default handling; otherwise every event is
        // consumed by returning true.
        if (!canDrag || animating) return super.onTouchEvent(event);

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                this.lastRawX = rawX;
                this.lastRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                int diffRawX = (int) (event.getRawX() - this.lastRawX);
                int diffRawY = (int) (event.getRawY() - this.lastRawY);
                // Adds the movement to the current laid-out position, and new params replace both
                // size and margins on each move.
                this.dragLeft = getLeft() + diffRawX;
                this.dragTop = getTop() + diffRawY;
                LayoutParams layoutParams = new LayoutParams(this.layoutWidth, this.layoutHeight);
                layoutParams.leftMargin = this.dragLeft;
                layoutParams.topMargin = this.dragTop;
                setLayoutParams(layoutParams);
                this.lastRawX = ((int) event.getRawX());
                this.lastRawY = ((int) event.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                // Only the horizontal offset decides the outcome. A drop 60 px from initLeft with
                // a 240 px threshold (80 dp at density 3) returns the card to rest.
                int offsetDistance = Math.abs(getLeft() - initLeft);
                if (offsetDistance <= snapThreshold) {
                    animateBackToInit();
                } else {
                    boolean isRight = getLeft() > initLeft;
                    boolean swipeLimitEnabled = (boolean) SharedPreferenceUtils.get("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
                    // With limits off this path skips handleSwipe, so the counters aren't
                    // incremented.
                    if (swipeLimitEnabled) {
                        handleSwipe(isRight);
                    } else {
                        animateSwipe(isRight);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * True whenever no slide is running, including outside the 200 ms tail after one ends.
     */
    public boolean isIdle() {
        return !animating;
    }

    /**
     * Reapplies the resting layout and scale, so changing drag also snaps the card back to its
     * start position.
     */
    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
        applyLayoutParams();
    }

    /**
     * A null input is stored and returns early, leaving the previously bound views and listeners
     * in place.
     */
    public void setData(LorsaFenInfo lorsaFenInfo) {
        this.matchInfo = lorsaFenInfo;
        if (lorsaFenInfo == null) return;
        ImageLoadUtils.loadAvatarSimple(lorsaFenInfo.getAvatar(), civAvatar);
        ImageLoadUtils.loadImageWithBlur(ImageLoadUtils.getThumbnailUrl(lorsaFenInfo.getAvatar()), civAvatarBg, 20, 2);

        String nick = lorsaFenInfo.getNick();
        if (nick == null) {
            nick = "";
        }
        // Nicks of six or more characters keep five plus an ellipsis, so a seven-character nick
        // shows its first five and "…". Locations of five or more characters keep four.
        if (nick.length() >= 6) {
            nick = nick.substring(0, 5) + "…";
        }
        tvNick.setText(nick);
        // Gender 1 shows the male icon; any other value shows the female icon.
        ivGender.setImageResource(lorsaFenInfo.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
        stvConstellation.setText(TimeUtils.getMonthSpecialDayTip(lorsaFenInfo.getBirth()));

        String location = lorsaFenInfo.getLocation();
        if (TextUtils.isEmpty(location)) {
            stvLocation.setVisibility(GONE);
        } else {
            stvLocation.setVisibility(VISIBLE);
            if (location.length() >= 5) {
                location = location.substring(0, 4) + "…";
            }
            stvLocation.setText(location);
        }

        // Resetting lastClickTime makes the play button ignore clicks in the first 400 ms after
        // binding.
        lastClickTime = System.currentTimeMillis();
        userInRoomView.setVisibility(lorsaFenInfo.isInRoom() ? VISIBLE : GONE);
        // The listeners capture this lorsaFenInfo and are replaced on every bind.
        userInRoomView.setOnClickListener(view -> openRoom(lorsaFenInfo, view));
        plivPlay.setOnClickListener(view -> onPlayClick(view));
        ivReport.setOnClickListener(view -> onReportClick(lorsaFenInfo, view));
    }

    public void setOnNextPageListener(OnNextPageListener nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    /**
     * Shows a static drawable while the SVGA resources aren't ready. Otherwise it picks the bottle
     * and bubble animations for the given state, skipping any that are null, and sets loop count 0
     * and keeps the drawable when detached.
     */
    public void setSvga(boolean ready) {
        if (!SvgaResourceManager.get().isReady()) {
            svgaVoiceBottle.setImageResource(R.drawable.bg_voice_match_android_6);
            return;
        }
        if (ready) {
            if (SvgaResourceManager.get().getBottleSvga() != null) {
                svgaVoiceBottle.setLoops(0);
                svgaVoiceBottle.setClearsAfterDetached(false);
                svgaVoiceBottle.setImageDrawable(SvgaResourceManager.get().getBottleSvga());
            }
            if (SvgaResourceManager.get().getBubbleSvga() != null) {
                svgaVoiceBubble.setLoops(0);
                svgaVoiceBubble.setClearsAfterDetached(false);
                svgaVoiceBubble.setImageDrawable(SvgaResourceManager.get().getBubbleSvga());
            }
        } else {
            if (SvgaResourceManager.get().getBottleSvgaOff() != null) {
                svgaVoiceBottle.setLoops(0);
                svgaVoiceBottle.setClearsAfterDetached(false);
                svgaVoiceBottle.setImageDrawable(SvgaResourceManager.get().getBottleSvgaOff());
            }

            if (SvgaResourceManager.get().getBubbleSvgaOff() != null) {
                svgaVoiceBubble.setLoops(0);
                svgaVoiceBubble.setClearsAfterDetached(false);
                svgaVoiceBubble.setImageDrawable(SvgaResourceManager.get().getBubbleSvgaOff());
            }
        }
    }

    /**
     * Passing true shows the same icon that resetPlayback uses for the idle state.
     */
    public void setPlayingIcon(boolean isPlaying) {
        plivPlay.setImageResource(isPlaying ? R.drawable.icon_voice_to_start : R.drawable.icon_voice_to_stop);
    }

    /**
     * Starts each animation only if it isn't already running, so repeated calls don't restart it;
     * does nothing while the resources aren't ready.
     */
    public void startSvga() {
        if (!SvgaResourceManager.get().isReady()) {
            return;
        }
        if (!svgaVoiceBottle.isAnimating()) {
            svgaVoiceBottle.startAnimation();
        }
        if (!svgaVoiceBubble.isAnimating()) {
            svgaVoiceBubble.startAnimation();
        }
    }
}
