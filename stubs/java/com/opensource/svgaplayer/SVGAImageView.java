// Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer, not served by any registry):
// an ImageView that holds the SVGADrawable it was given and the playing state its callers set. It renders
// no frames; a finite animation (loops > 0) ends right after it starts and reports onFinished() to the
// callback, an endless one (loops <= 0) plays until it is stopped or, if clearsAfterDetached, detached.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private SVGACallback callback;
    private boolean animating;
    private int run;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable) || ((SVGADrawable) drawable).getVideoItem() == null) {
            return;
        }
        animating = true;
        final int thisRun = ++run;
        if (loops > 0) {
            mainHandler.post(() -> {
                if (animating && run == thisRun) {
                    animating = false;
                    if (clearsAfterStop) {
                        setImageDrawable(null);
                    }
                    if (callback != null) {
                        callback.onFinished();
                    }
                }
            });
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        run++;
        if (clear) {
            setImageDrawable(null);
        }
    }

    /** Stops the animation and drops the drawable and its entity. */
    public void clear() {
        Drawable drawable = getDrawable();
        stopAnimation(true);
        if (drawable instanceof SVGADrawable) {
            ((SVGADrawable) drawable).clear();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (clearsAfterDetached) {
            clear();
        }
    }
}
