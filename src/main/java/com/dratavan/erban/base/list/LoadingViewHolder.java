/*
 * Starts and stops the spin of the row's loading image. It either runs the image's own animated
 * drawable or rotates the whole view, and stopAnim undoes either one.
 */
package com.dratavan.erban.base.list;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solnobex.android.asmr.R;

/**
 * Holder of the first-load row: its loading image (R.id.iv_loading) turns while the row is on
 * screen. An animated drawable is run instead of turned; a progress bar animates by itself.
 */
public class LoadingViewHolder extends BaseViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    public void startAnim() {
        View view = getView(R.id.iv_loading);
        // A missing view comes back null and fails this check, so the call does nothing.
        if (!(view instanceof ImageView) || view instanceof ProgressBar) return;
        Drawable drawable = ((ImageView) view).getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
            return;
        }
        // Makes one full turn about the view's centre every 1000 ms and repeats without end; the
        // linear interpolator keeps the speed even, so the turns join without a pause.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    public void stopAnim() {
        View view = getView(R.id.iv_loading);
        if (!(view instanceof ImageView)) return;
        Drawable drawable = ((ImageView) view).getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        // Cleared whether or not a rotation was started, which does no harm when none is running.
        view.clearAnimation();
    }
}
