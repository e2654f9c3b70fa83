package audio;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * The press feedback of the like and dislike icons on the voice bottle pages: the tapped icon
 * shrinks and springs back. One animation runs at a time; a new tap restarts it on its icon.
 */
public class ShareH5Event {

    private static final long DURATION = 300;

    private ObjectAnimator animator;

    public void playTapAnimation(View view) {
        if (view == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f, 1.1f, 1f));
        animator.setDuration(DURATION);
        animator.start();
    }

    /** Whether the last tap's animation still runs. */
    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }
}
