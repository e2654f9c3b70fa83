/*
 * Shows an album image as a circle and spins the whole fragment view with an endless
 * ObjectAnimator. The album name comes from the "album" argument that newInstance sets. onStart
 * builds the animator once, and onResume starts it only while the shared player is playing and its
 * queue is not empty. onPause cancels the animator, and onDestroy ends it and drops it.
 */
package com.bralavan.melrevik.audio.player.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.lang.ref.WeakReference;

import app.media.ImageLoader;

public class RoundFragment extends BaseFragment {
    private String albumName;
    private ObjectAnimator rotationAnimator;
    private WeakReference<ObjectAnimator> animatorRef;
    private ImageView coverView;
    private long elapsedTime = -1L;

    public static RoundFragment newInstance(String album) {
        RoundFragment fragment = new RoundFragment();
        Bundle args = new Bundle();
        args.putString("album", album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_roundimage;
    }


    @Override
    public void initiate() {
        ((ViewGroup)this.mView).setAnimationCacheEnabled(false);
        if (this.getArguments() != null) {
            this.albumName = this.getArguments().getString("album");
        }

        this.coverView = (ImageView)this.mView.findViewById(R.id.sdv);
        // albumName stays null if the fragment was created without arguments.
        ImageLoader.loadCircleImage(this.albumName, this.coverView, R.drawable.play_disc);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.rotationAnimator != null) {
            // end jumps the view to the final angle before the animator is dropped, and the hash
            // code in the log tells fragment instances apart.
            this.rotationAnimator.end();
            this.rotationAnimator = null;
            AbsNimLog.e("roundfragment", " id = " + this.hashCode() + "  , animator destroy");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.rotationAnimator != null) {
            // Cancelling leaves the view at its current angle; the next start in onResume begins
            // again from 0 degrees.
            this.rotationAnimator.cancel();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.rotationAnimator != null && VoiceApplication.getInstance().isPlaying() && !CollectionUtils.isEmpty(VoiceApplication.getInstance().playList)) {
            this.rotationAnimator.start();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The animator is built only when missing, so returning from the background reuses the
        // same one.
        if (this.animatorRef == null || this.rotationAnimator == null) {
            // Endless slow rotation of the whole disc view
            this.animatorRef = new WeakReference<>(ObjectAnimator.ofFloat(this.getView(), "rotation", new float[]{0.0F, 360.0F}));
            this.rotationAnimator = this.animatorRef.get();
            // A repeat count of -1 is ValueAnimator.INFINITE; one full turn takes 25000 ms, and
            // the linear interpolator keeps the speed constant at 14.4 degrees per second.
            this.rotationAnimator.setRepeatCount(-1);
            this.rotationAnimator.setDuration(25000L);
            this.rotationAnimator.setInterpolator(new LinearInterpolator());
            if (this.getView() != null) {
                // The animator is also stored on the view under tag_animator, so that code holding
                // the view can reach it.
                this.getView().setTag(R.id.tag_animator, this.rotationAnimator);
            }
        }

    }


}
