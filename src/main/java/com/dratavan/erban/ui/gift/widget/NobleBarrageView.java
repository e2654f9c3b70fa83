/*
 * Shows one noble barrage message as a strip that slides in from the right edge, pauses, then
 * leaves off the left edge. setNobleBarrageData fills the avatar, noble icon, nick and text, and
 * recolours the background. The scroll then starts from onSizeChanged when the new text changes
 * the width, or from a posted check when it does not. The shared animating flag is set on entry
 * and cleared when the animation ends or is cancelled, so the view takes one message at a time. At
 * that point the end listener is told, so the caller can supply the next message.
 */
package com.dratavan.erban.ui.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.room.callback.AnimationEndListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.utils.SpanUtils;
import com.dratavan.xchat_android_core.room.event.RoomNobleBarrageInfo;
import com.dratavan.xchat_android_core.utils.ActivityUtil;

/**
 * 贵族弹幕
 */
public class NobleBarrageView extends RelativeLayout {

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.img_noble)
    ImageView imgNoble;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.cl_parent)
    ConstraintLayout clParent;

    /**
     * True from setNobleBarrageData until the scroll ends or is cancelled; while it is true, new
     * data is refused and a size change starts the scroll.
     */
    private volatile boolean animating = false;

    /**
     * Flips on every accepted message, and when false the text gets two trailing spaces, so
     * consecutive messages alternate in width.
     */
    private boolean alternateSpacing;

    /**
     * Read once at inflate; both the off-screen start position and the time scale use it.
     */
    private int screenWidth;

    private AnimationEndListener animationEndListener;

    public NobleBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_noble_barrage, this);
        ButterKnife.bind(rootView);
        screenWidth = ScreenUtils.getScreenWidth(getContext());
    }

    /** 从右侧持续耗时移动到左边 */
    private void slideFromRight(ValueAnimator animation) {
        // Offset runs from 0 to max, so the translation goes from screenWidth, just off the right
        // edge, down to screenWidth - max.
        float offset = (Float) animation.getAnimatedValue();
        setTranslationX(screenWidth - offset);
    }

    /** 从右侧移动指定长度的位移到左边 */
    private void slideWithOffset(int maxLength, ValueAnimator animation) {
        float offset = (Float) animation.getAnimatedValue();
        // Starts at screenWidth - maxLength, exactly where slideFromRight stopped, and moves a
        // further offset left.
        setTranslationX(screenWidth - maxLength - offset);
    }


    private void startScrollAnimation() {
        int width = getWidth();
        // The entry covers the larger distance, so a view wider than the screen keeps moving until
        // its right edge meets the screen's right edge; the exit then covers the smaller one.
        int max = Math.max(screenWidth, width);
        int min = Math.min(screenWidth, width);

        // Milliseconds per pixel, so a full screen width takes 2500 ms. With screenWidth 1080 and
        // a 600 px view: entry 1080→0 in 2500 ms, pause 1000 ms, exit 0→-600 in about 1389 ms,
        // ending just off the left edge. With a 1500 px view: entry 1080→-420 in about 3472 ms,
        // exit -420→-1500, again fully off screen.
        final float factor = 2500f / screenWidth;

        /*
         * 动画分为3段（用 AnimatorSet 串联起来）
         * 1.从右边减速移动到左边
         * 2.停顿
         * 3.匀速左移直到移出屏幕
         */

        // 1.从右边移动到左边，耗时
        ValueAnimator enterAnim = ValueAnimator.ofFloat(0, max);
        enterAnim.setDuration((long) (max * factor));
        enterAnim.setInterpolator(new DecelerateInterpolator());
        enterAnim.addUpdateListener(this::slideFromRight);

        // 2.停顿一秒
        ValueAnimator pauseAnim = ValueAnimator.ofFloat(0, 1);
        pauseAnim.setDuration(1000);

        // 3.继续匀速左移，移出屏幕
        ValueAnimator outAnim = ValueAnimator.ofFloat(0, min);
        outAnim.setDuration((long) (min * factor));
        outAnim.setInterpolator(new LinearInterpolator());
        outAnim.addUpdateListener(anim -> slideWithOffset(max, anim));

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(enterAnim, pauseAnim, outAnim);
        set.setTarget(this);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel and end run the same reset, so a cancelled scroll also frees the view and
                // notifies the listener.
                super.onAnimationCancel(animation);
                // When the activity is gone, both the reset and the callback are skipped.
                if (!ActivityUtil.isActivityAlive(getContext())) return;
                setVisibility(INVISIBLE);
                // Parks the view off the right edge, so the next message starts from there.
                setTranslationX(screenWidth);
                animating = false;

                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!ActivityUtil.isActivityAlive(getContext())) return;
                setVisibility(INVISIBLE);
                setTranslationX(screenWidth);
                animating = false;

                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd();
                }
            }


            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Repeats the placement done in setNobleBarrageData, so a scroll started from
                // onSizeChanged also begins off screen.
                setTranslationX(screenWidth);
                setVisibility(VISIBLE);
                animating = true;
            }
        });
        set.start();


    }

    public AnimationEndListener getOnAnimationEndListener() {
        return animationEndListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度取所有子 View 宽度之和
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // A width spec of 0 is UNSPECIFIED mode, so each child reports the width its content
            // wants. With two 40 px images and 300 px of text, the view becomes exactly 380 px
            // wide, whatever its parent offers.
            getChildAt(i).measure(0, MeasureSpec.EXACTLY);
            width += getChildAt(i).getMeasuredWidth();
        }

        width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(width, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The scroll is started here, because its distances need the width measured for the new
        // text; a text that leaves the width as it was starts it from setNobleBarrageData.
        if (animating) {
            startScrollAnimation();
        }
    }

    public void setNobleBarrageData(RoomNobleBarrageInfo data) {
        // Calls made during a scroll are dropped, not queued.
        if (animating) return;
        if (!ActivityUtil.isActivityAlive(getContext())) return;
        if (tvNick == null || getContext() == null) return;
        if (data == null) return;

        animating = true;
        // Width before the new text is applied, compared in the posted check below.
        int lastWidth = getWidth();
        // Moved off the right edge before it becomes visible, so it appears only off screen.
        setTranslationX(screenWidth);
        setVisibility(VISIBLE);

        String content = (data.getContent() != null) ? data.getContent() : "";
        // 每次交替决定是否在末尾追加空格
        alternateSpacing = !alternateSpacing;

        ImageLoadUtils.loadDefaultUserHead(data.getUrl(), imgAvatar);
        ImageLoadUtils.loadImage(data.getNobleIco(), imgNoble);
        SpanUtils.with(tvNick)
                .append((data.getNick() != null) ? data.getNick() : "")
                .append(": ")
                .append(content)
                .append(alternateSpacing ? "" : "  ")
                .create();
        // Runs after the layout of the new text: a width that did not change fired no onSizeChanged.
        post(() -> {
            if (getWidth() == lastWidth) startScrollAnimation();
        });

        // 更改背景色
        final int colors[] = new int[2];
        try {
            // If either colour string cannot be parsed, both ends fall back to the app colour
            // fading to transparent, even when one of them parsed.
            colors[0] = Color.parseColor(data.getStartColor());
            colors[1] = Color.parseColor(data.getEndColor());
        } catch (Exception e) {
            colors[0] = getContext().getResources().getColor(com.netease.nim.uikit.R.color.appColor);
            colors[1] = getContext().getResources().getColor(R.color.transparent);
            e.printStackTrace();
        }

        ((GradientDrawable) clParent.getBackground()).setColors(colors);
    }

    /**
     * Only one listener is held, and each call replaces it; it is called after every scroll that
     * ends or is cancelled while the activity is alive.
     */
    public void setOnAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }
}
