/*
 * Scale-pulse transition for showing and hiding views: each animator scales a view by factors
 * relative to its current scale, then puts back the original scale at the end. The reverse flag
 * chooses which pair of factors is used for appear and disappear.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ScaleTransition implements Transition2 {

    private float normalScale = 1.0f;

    private float enlargedScale = 1.1f;

    private float shrunkScale = 0.8f;

    private float restScale = 1.0f;

    /**
     * Set only by a constructor; the no-argument constructor passes true.
     */
    private boolean reverse;

    /**
     * Only createAppearAnimator reads this; when it is false, appear returns null and no animation
     * runs.
     */
    private boolean enabled = true;

    public ScaleTransition() {
        this(true);
    }

    public ScaleTransition(boolean reverse) {
        this.reverse = reverse;
    }

    // Scales relative to the view's current scale and restores that scale when the animation ends.
    private static Animator createScaleAnimator(View view, float startScale, float endScale) {
        final float scaleX = view.getScaleX();
        final float scaleY = view.getScaleY();
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX * startScale, scaleX * endScale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY * startScale, scaleY * endScale)
        );
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleX(scaleX);
                view.setScaleY(scaleY);
            }
        });
        return animator;
    }

    @Nullable
    @Override
    public Animator createAppearAnimator(@NonNull ViewGroup rootView, @NonNull View view) {
        if (!enabled) return null;
        if (reverse) {
            // With reverse true and the default factors, a view at scale 1.0 grows from 1.0 to 1.1
            // on appear and from 0.8 to 1.0 on disappear.
            return createScaleAnimator(view, normalScale, enlargedScale);
        } else {
            // With reverse false it shrinks from 1.0 to 0.8 on appear and goes from 1.1 to 1.0 on
            // disappear.
            return createScaleAnimator(view, restScale, shrunkScale);
        }

    }

    @Nullable
    @Override
    public Animator createDisappearAnimator(@NonNull ViewGroup rootView, @NonNull View view) {
        if (reverse) {
            return createScaleAnimator(view, shrunkScale, restScale);
        } else {
            return createScaleAnimator(view, enlargedScale, normalScale);
        }

    }

    public void setShrunkScale(float shrunkScale) {
        // Changes the shrink factor used by the non-reverse appear and the reverse disappear.
        this.shrunkScale = shrunkScale;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
