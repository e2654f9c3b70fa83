// Stand-in for com.netease.nim.uikit.support.glide.CustomTargetWrapper of the NetEase IM UI kit: a Glide
// CustomTarget whose subclasses need not handle onLoadCleared.
package com.netease.nim.uikit.support.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;

public abstract class CustomTargetWrapper<T> extends CustomTarget<T> {
    public CustomTargetWrapper() {
        super();
    }

    public CustomTargetWrapper(int width, int height) {
        super(width, height);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
