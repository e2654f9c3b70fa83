// Stand-in for com.netease.nim.uikit.api.ImageLoaderKit of the NetEase IM UI kit: warms Glide for the
// avatars after login.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.bumptech.glide.Glide;

public class ImageLoaderKit {
    private final Context context;

    public ImageLoaderKit(Context context) {
        this.context = context;
    }

    /** Clears Glide's memory cache so that avatars are loaded afresh for the new account. */
    public void buildImageCache() {
        Glide.get(context).clearMemory();
    }
}
