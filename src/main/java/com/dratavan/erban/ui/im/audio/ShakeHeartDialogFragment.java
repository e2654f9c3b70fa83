/*
 * Shows a full-screen, transparent dialog with a hint text and a heart image that pops in, wobbles
 * and fades, then closes itself. The text travels from newInstance through the fragment arguments
 * and is read into hintText in onAttach. onViewCreated then shows the text and builds and starts
 * the animation. The window is set up in onCreate and onCreateDialog, before the view exists, and
 * the animation listener is the only place this class dismisses the dialog.
 */
package com.dratavan.erban.ui.im.audio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solnobex.android.asmr.R;

/**
 * <p> 爱心弹框效果
 */
public class ShakeHeartDialogFragment extends DialogFragment {

    /**
     * Set in onAttach and becomes "" when the fragment has no arguments bundle.
     */
    private String hintText;

    /**
     * The text goes into the arguments rather than a field so it survives the system recreating
     * the fragment; onAttach reads it back under the same key.
     */
    public static ShakeHeartDialogFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("key_shake_heart", text);
        ShakeHeartDialogFragment fragment = new ShakeHeartDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            hintText = getArguments().getString("key_shake_heart");
        } else {
            hintText = "";
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style and theme must be set before onCreateDialog builds the dialog, which is why this
        // happens in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Stretches the window over the whole screen and clears its background, so only the
        // inflated layout is drawn over what lies behind.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_shake_heart, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = view.findViewById(R.id.tv_heart_hint);
        textView.setText(hintText);

        // Timeline in milliseconds: scale from nothing to 1.2 over 0–250, back to 1 over 250–500,
        // a pause until 650, five rotation steps back to back from 650 to 1350, then a fade over
        // 1350–2350. Each step's start offset is the sum of the steps before it, so changing one
        // duration means shifting every later offset.
        ImageView heart = view.findViewById(R.id.iv_heart);
        Animation scaleAnimation0 = new ScaleAnimation(0, 1.2f, 0, 1.2f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation0.setInterpolator(new LinearInterpolator());
        scaleAnimation0.setDuration(250);
        // Fill-after keeps this step's end value after it finishes instead of snapping back while
        // the rest of the set keeps running.
        scaleAnimation0.setFillAfter(true);

        Animation scaleAnimation1 = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation1.setInterpolator(new LinearInterpolator());
        scaleAnimation1.setStartOffset(250);
        scaleAnimation1.setDuration(250);
        scaleAnimation1.setFillAfter(true);

        // Every scale and rotation pivots on the view's centre, at 0.5 of its own width and
        // height.
        Animation rotateAnimation0 = new RotateAnimation(0, -10f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation0.setInterpolator(new LinearInterpolator());
        rotateAnimation0.setStartOffset(650);
        rotateAnimation0.setDuration(300);
        rotateAnimation0.setFillAfter(true);

        Animation rotateAnimation1 = new RotateAnimation(-10f, 20f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation1.setInterpolator(new LinearInterpolator());
        rotateAnimation1.setStartOffset(950);
        rotateAnimation1.setDuration(100);
        rotateAnimation1.setFillAfter(true);

        Animation rotateAnimation2 = new RotateAnimation(10f, -20f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation2.setInterpolator(new LinearInterpolator());
        rotateAnimation2.setStartOffset(1050);
        rotateAnimation2.setDuration(100);
        rotateAnimation2.setFillAfter(true);

        Animation rotateAnimation3 = new RotateAnimation(-10f, 20f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation3.setInterpolator(new LinearInterpolator());
        rotateAnimation3.setStartOffset(1150);
        rotateAnimation3.setDuration(100);
        rotateAnimation3.setFillAfter(true);

        Animation rotateAnimation4 = new RotateAnimation(10f, -10f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation4.setInterpolator(new LinearInterpolator());
        rotateAnimation4.setStartOffset(1250);
        rotateAnimation4.setDuration(100);
        rotateAnimation4.setFillAfter(true);

        // Starts where the last rotation ends (1250 + 100 = 1350); with fill-after the heart stays
        // transparent until the dialog is dismissed.
        Animation alphaAnimation0 = new AlphaAnimation(1f, 0f);
        alphaAnimation0.setInterpolator(new LinearInterpolator());
        alphaAnimation0.setStartOffset(1350);
        alphaAnimation0.setDuration(1000);
        alphaAnimation0.setFillAfter(true);

        // false lets each child keep its own LinearInterpolator instead of sharing the set's; the
        // set runs until its latest child ends, 1350 + 1000 = 2350 ms.
        AnimationSet animationSet = new AnimationSet(false);

        animationSet.addAnimation(scaleAnimation0);
        animationSet.addAnimation(scaleAnimation1);

        animationSet.addAnimation(rotateAnimation0);
        animationSet.addAnimation(rotateAnimation1);
        animationSet.addAnimation(rotateAnimation2);
        animationSet.addAnimation(rotateAnimation3);
        animationSet.addAnimation(rotateAnimation4);

        animationSet.addAnimation(alphaAnimation0);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closes the dialog about 2.35 seconds after the animation starts.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        heart.startAnimation(animationSet);
    }
}
