package giftpanel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The animations of the room's gift banners: a banner slides in from the left, its count pulses
 * on each combo, and it fades out upwards at the end.
 */
public class GiftPanelListener {

    public Animator enterAnimator(View banner) {
        ObjectAnimator slide = ObjectAnimator.ofFloat(banner, View.TRANSLATION_X, -banner.getResources().getDisplayMetrics().widthPixels, 0f);
        slide.setDuration(300);
        return slide;
    }

    public Animator comboAnimator(View countView) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(countView, View.SCALE_X, 1.6f, 1f),
                ObjectAnimator.ofFloat(countView, View.SCALE_Y, 1.6f, 1f));
        set.setDuration(200);
        return set;
    }

    public Animator exitAnimator(View banner) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(banner, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(banner, View.TRANSLATION_Y, 0f, -banner.getHeight() / 2f));
        set.setDuration(300);
        return set;
    }
}
