package com.dratavan.erban.utils;

import android.content.Context;

import com.dratavan.erban.ui.im.DeepLinkRouter;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;

/**
 * A tapped banner opens the page its skip type and address name, through the deep-link router.
 */
public class MediaActions {

    private MediaActions() {
    }

    public static void handleBanner(Context context, BannerInfo bannerInfo) {
        if (bannerInfo == null) {
            return;
        }
        DeepLinkRouter.jumpToPage(context, bannerInfo.getSkipType(), bannerInfo.getSkipUri());
    }
}
