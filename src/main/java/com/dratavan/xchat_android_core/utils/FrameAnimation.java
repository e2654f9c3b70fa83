package com.dratavan.xchat_android_core.utils;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

/**
 * A frame animation that tells a listener when it starts and, played once, when it ends.
 */
public class FrameAnimation extends AnimationDrawable {

    /**
     * Start and end of the animation, on the main thread.
     */
    public interface OnFrameAnimationListener {
        void onStart();

        void onEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endRunnable = this::onEnd;
    private OnFrameAnimationListener listener;

    public void setOnFrameAnimationListener(OnFrameAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        super.start();
        if (listener != null) {
            listener.onStart();
        }
        handler.removeCallbacks(endRunnable);
        if (isOneShot()) {
            int total = 0;
            for (int i = 0; i < getNumberOfFrames(); i++) {
                total += getDuration(i);
            }
            handler.postDelayed(endRunnable, total);
        }
    }

    @Override
    public void stop() {
        super.stop();
        handler.removeCallbacks(endRunnable);
    }

    private void onEnd() {
        if (listener != null) {
            listener.onEnd();
        }
    }
}
