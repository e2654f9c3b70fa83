/*
 * Shows a server-wide broadcast banner with a background picture, avatar, badge icon and a colored
 * "nick: message" line, and slides it across the screen once per message. setNoticeData fills the
 * views and starts an animator set that slides the view in from the right, holds it, then slides
 * it out to the left. At the end the view is hidden and the optional end listener is called. While
 * this runs, the animating flag makes setNoticeData ignore new data, so a caller with queued
 * messages should send the next one from the end listener.
 */
package com.dratavan.erban.ui.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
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
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.utils.SpanUtils;
import com.dratavan.xchat_android_core.room.bean.AllServiceInfo;

/**
 * Task Describe : 全服广播通知view
 */
public class AllServiceNotifyView extends RelativeLayout {
    private int screenWidth;
    /**
     * Horizontal distance used both as the starting translation and as the exit distance, computed
     * once in init from the screen width.
     */
    private float hiddenOffset;
    private AnimationEndListener animationEndListener;
    private boolean animating = false;

    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.img_noble)
    ImageView imgNoble;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.cl_parent)
    ConstraintLayout clParent;
    @BindView(R.id.img_bg)
    ImageView imgBg;

    public AllServiceNotifyView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    private void init(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_all_service_notify, this);
        // Inflating with this view as root returns the view itself, so the binding fills this
        // object's fields.
        ButterKnife.bind(v);
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        int parentWidth = ScreenUtils.dpToPx(getContext(), 299.0);
        // Half the screen width plus half the 299dp content width; e.g. a 1080px screen with 897px
        // of content gives 988.5px, enough to move a block centered on screen fully past either
        // edge.
        hiddenOffset = (screenWidth + parentWidth) / 2f;
    }

    private void translateInUpdate(ValueAnimator animation) {
        this.setTranslationX((float) animation.getAnimatedValue());
    }

    private void translateOutUpdate(ValueAnimator animation) {
        this.setTranslationX((float) animation.getAnimatedValue());
    }

    private void startScrollAnimation() {
        ValueAnimator inScrollAnim, outScrollAnim, playAnim;
        String text = tvNick.getText().toString();
        int length = text.length();
        // The hold time grows with the text setNoticeData has just set, at 250ms per character:
        // "Ann: hello" has 10 characters and holds for 2500ms.
        int time = length * 250;

        // Slide speed is fixed at one screen width per 2000ms, so each slide lasts hiddenOffset
        // times this scale; with the numbers above, 988.5 * 2000 / 1080 is about 1830ms.
        float timeScale = 2000f / screenWidth;
        inScrollAnim = ValueAnimator.ofFloat(hiddenOffset, 0f);
        inScrollAnim.setDuration((long) (hiddenOffset * timeScale));
        inScrollAnim.setInterpolator(new DecelerateInterpolator());
        inScrollAnim.addUpdateListener(this::translateInUpdate);

        // Animates no property; it only holds the banner in place between the slide-in and the
        // slide-out.
        playAnim = ValueAnimator.ofFloat(0f, 1f);
        playAnim.setDuration(time);

        outScrollAnim = ValueAnimator.ofFloat(0f, -hiddenOffset);
        outScrollAnim.setDuration((long) (hiddenOffset * timeScale));
        outScrollAnim.setInterpolator(new LinearInterpolator());
        outScrollAnim.addUpdateListener(this::translateOutUpdate);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(inScrollAnim, playAnim, outScrollAnim);
        set.setTarget(this);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The start position is applied before the view becomes visible, so it does not
                // flash at its resting place.
                AllServiceNotifyView.this.setTranslationX(hiddenOffset);
                AllServiceNotifyView.this.setVisibility(VISIBLE);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AllServiceNotifyView.this.setVisibility(GONE);
                // Resetting to the hidden offset leaves the view ready for the next run, which
                // starts from the same place.
                AllServiceNotifyView.this.setTranslationX(hiddenOffset);
                animating = false;

                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                AllServiceNotifyView.this.setVisibility(GONE);
                AllServiceNotifyView.this.setTranslationX(hiddenOffset);
                animating = false;

                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd();
                }
            }
        });
        set.start();
    }

    public AnimationEndListener getOnAnimationEndListener() {
        return animationEndListener;
    }

    public void setNoticeData(AllServiceInfo info) {
        if(animating) return;
        // A missing nick view, context or info leaves the banner unchanged, and no animation
        // starts.
        if (tvNick == null || getContext() == null || info == null) return;
        ImageLoadUtils.loadImage(info.getFullPicUrl(),imgBg);
        ImageLoadUtils.loadDefaultUserHead(info.getAvatar(), imgAvatar);
        ImageLoadUtils.loadImage(info.getNobleIcon(), imgNoble);
        int color;
        try {
            // Any failure to parse the color string, such as a bad format or a missing value,
            // falls back to white.
            color = Color.parseColor(info.getFullColor());
        } catch (Exception e) {
            color = getContext().getResources().getColor(com.luck.picture.lib.R.color.white);
            e.printStackTrace();
        }
        tvNick.setTextColor(color);
        SpanUtils.with(tvNick)
                .append(info.getNick() != null ? info.getNick() : "")
                .append(": ")
                .append(info.getMsg() != null ? info.getMsg() : "")
                .create();
        startScrollAnimation();
    }

    public void setOnAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }
}
