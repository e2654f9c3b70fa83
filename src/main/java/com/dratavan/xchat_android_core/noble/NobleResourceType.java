/*
 * String keys for noble resource kinds, where KEY_LEVEL is the one NobleInfo reads, plus int type
 * codes, with -1 meaning INVALID.
 */
package com.dratavan.xchat_android_core.noble;

@Deprecated
public interface NobleResourceType {
    String KEY_LEVEL = "level";
    String KEY_BADGE = "badge";
    String KEY_HEAD_WEAR = "headwear";
    String KEY_CARD_BG = "cardbg";
    String KEY_OPEN_EFFECT = "open_effect";
    String KEY_BANNER = "banner";
    String KEY_HALO = "halo";
    String KEY_ZONE_BG = "zonebg";
    String KEY_BUBBLE = "bubble";
    String KEY_ENTER_HIDE = "enterHide";
    String KEY_RECOMMEND = "recommend";

    int INVALID = -1;
    int IDS = 1;
    int URLS = 2;
    int COLORS = 3;
    int SVGAS = 4;
    int NINE_PATCH = 5;
}
