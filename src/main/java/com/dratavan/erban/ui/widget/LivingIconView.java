package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;

/**
 *
 * <p> 房间内正在直播视图 </p>
 */

public class LivingIconView extends AppCompatImageView {

    private AnimationDrawable animationDrawable;
    private int color = Color.RED;
    private volatile boolean animating = false;
    private volatile boolean attached = false;

    public LivingIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.living_icon_animation);
        // The resource must be an animation-list, or this cast throws.
        animationDrawable = (AnimationDrawable) drawable;
        // Frames loop until the animation is stopped.
        animationDrawable.setOneShot(false);
        setScaleType(ScaleType.FIT_CENTER);
        setImageDrawable(animationDrawable);
        int size = ScreenUtils.dpToPx(context, 9.0);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
    }

    public void startAnimation() {
        // This does nothing while detached. Attaching starts the animation anyway.
        if (!animating && attached) {
            if (animationDrawable != null) {
                animating = true;
                animationDrawable.start();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Every attach starts the animation, whether or not startAnimation was called.
        if (!animating && animationDrawable != null) {
            animating = true;
            animationDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // Cleared so that the next attach starts the animation again.
        animating = false;
    }


    public void setColor(int color) {
        this.color = color;
    }

}
