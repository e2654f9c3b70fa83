// Stand-in for com.netease.nim.uikit.support.glide.GlideApp of the NetEase IM UI kit (generated there by
// Glide's annotation processor): the app's Glide.
package com.netease.nim.uikit.support.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideApp {
    private GlideApp() {
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }
}
