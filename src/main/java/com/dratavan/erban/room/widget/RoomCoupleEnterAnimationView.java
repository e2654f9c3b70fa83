/*
 * Shows a sender and receiver avatar pair with a tip line and plays one slide-through animation.
 * show makes the view visible, fills the text and both avatars, then startEnterAnimation runs an
 * enter slide followed by an exit slide. The exit's end listener makes the view invisible again,
 * so every call to show must set VISIBLE first.
 */
package com.dratavan.erban.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;

public class RoomCoupleEnterAnimationView extends ConstraintLayout {

    @BindView(R.id.riv_sender_avatar)
    CircleImageView senderAvatarView;

    @BindView(R.id.riv_receiver_avatar)
    CircleImageView receiverAvatarView;

    @BindView(R.id.tv_tips)
    TextView tipsView;
    private Interpolator interpolator;

    public RoomCoupleEnterAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomCoupleEnterAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout and returns this, so binding rootView
        // fills this view's own fields.
        View rootView = View.inflate(context, R.layout.layout_room_couple_enter_room, this);
        ButterKnife.bind(rootView);

        interpolator = new AccelerateDecelerateInterpolator();
    }

    protected void startEnterAnimation() {
        // Slides in from half the screen width to 10dp over 2 s; for example, on a 1080 px wide
        // screen translationX goes from 540 px to the 10dp value in pixels.
        Animator enterAnim = ObjectAnimator.ofFloat(this, "translationX", ScreenUtils.getScreenWidth(getContext()) / 2.0F, ScreenUtils.dpToPx(getContext(), 10.0))
                .setDuration(2000);
        enterAnim.setInterpolator(interpolator);

        // The exit slide starts from the 10dp where the enter slide ends. getRight() is read now,
        // while the animator is built.
        Animator exitAnim = ObjectAnimator.ofFloat(this, "translationX", ScreenUtils.dpToPx(getContext(), 10.0), -getRight()).setDuration(500);
        exitAnim.setInterpolator(interpolator);
        // The exit waits 250 ms after the enter slide ends, then moves to minus the view's right
        // edge in 500 ms, which puts the whole view left of the screen.
        exitAnim.setStartDelay(250);
        exitAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 隐藏view
                setVisibility(INVISIBLE);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // playSequentially makes the exit start only after the enter finishes.
        animatorSet.playSequentially(enterAnim, exitAnim);
        animatorSet.start();
    }

    public void show(String senderName, String senderAvatar, String tip, String receiverAvatar) {
        setVisibility(VISIBLE);

        tipsView.setText(tip);
        ImageLoadUtils.loadUserHeadAuto(senderAvatar, senderAvatarView);
        ImageLoadUtils.loadUserHeadAuto(receiverAvatar, receiverAvatarView);
        startEnterAnimation();
    }
}
