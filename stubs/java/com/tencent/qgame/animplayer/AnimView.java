// Stand-in for VAP's AnimView (com.tencent.qgame.animplayer, not served by any registry): the view that plays
// an alpha-channel mp4. The stand-in decodes and renders nothing; it holds what it was given (source, loop,
// scale type, mute) and reports playback to its listener on the main thread: a missing source fails, a
// finite play (loop below Integer.MAX_VALUE) starts and completes at once, an endless one runs until stopPlay().
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AnimView extends FrameLayout {

    /** Error type reported when the source cannot be opened. */
    private static final int ERROR_TYPE_FILE_ERROR = 10007;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private int loop = 1;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private boolean mute;
    private boolean running;
    private int run;
    private String source;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    public int getLoop() {
        return loop;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isRunning() {
        return running;
    }

    public void startPlay(File file) {
        play(file.getPath(), file.isFile() ? null : "file not found: " + file.getPath());
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        String error = null;
        try (InputStream ignored = assetManager.open(assetsPath)) {
            // the asset is there
        } catch (IOException e) {
            error = "asset not found: " + assetsPath;
        }
        play(assetsPath, error);
    }

    private void play(String path, String error) {
        final int thisRun = ++run;
        source = path;
        mainHandler.post(() -> {
            if (run != thisRun) {
                return;
            }
            IAnimListener listener = animListener;
            if (error != null) {
                running = false;
                if (listener != null) {
                    listener.onFailed(ERROR_TYPE_FILE_ERROR, error);
                }
                return;
            }
            if (listener != null && !listener.onVideoConfigReady(new AnimConfig())) {
                return;
            }
            running = true;
            if (listener != null) {
                listener.onVideoStart();
            }
            if (loop < Integer.MAX_VALUE) {
                running = false;
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onVideoDestroy();
                }
            }
        });
    }

    public void stopPlay() {
        run++;
        if (running) {
            running = false;
            if (animListener != null) {
                animListener.onVideoDestroy();
            }
        }
    }
}
