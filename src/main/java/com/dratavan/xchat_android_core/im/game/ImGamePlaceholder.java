package com.dratavan.xchat_android_core.im.game;

//占位
public final class ImGamePlaceholder {

}
