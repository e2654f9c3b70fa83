package animation;

import com.opensource.svgaplayer.SVGACallback;

/**
 * An SVGA playback callback for listeners that only care about the end: when the animation has
 * finished, {@link #onAnimationEnd()} is called. The other events do nothing.
 */
public class AnimationCallback implements SVGACallback {

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        onAnimationEnd();
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }

    /** The animation has played to its end. */
    public void onAnimationEnd() {
    }
}
