/*
 * Lists message kinds. Each one pairs a numeric code with a tip text, and getValue and
 * getSendMessageTip return those two parts.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;

/**
 * 消息类型
 * .undef: 未定义<br>
 * .custom: 自定义<br>
 * .notification: 系统通知<br>
 * .audio: 语音<br>
 * .video: 视频<br>
 * .image: 图片<br>
 * .file: 文件<br>
 * .tip: 提醒<br>
 * .text: 文本<br>
 * .location: 位置<br>
 */
public enum AppMsgTypeEnum {
    /**
     * undef is the only constant with a fixed English label and code -1. Every other label is read
     * from string resources through AppContextHolder's context once, when the enum class is first
     * loaded. Those labels keep that language even if the locale changes later.
     */
    undef(-1, "Unknown"),
    text(0, AppContextHolder.getContext().getString(R.string.md5_97d07614380da93d257f9fbf81aa56fb)),
    image(1, AppContextHolder.getContext().getString(R.string.md5_20def7942674282277c3714ed7ea6ce0)),
    audio(2, AppContextHolder.getContext().getString(R.string.md5_48df356faea42094796284f7913e865c)),
    video(3,AppContextHolder.getContext().getString(R.string.md5_7fcf42edf5817042904f4a122ff77582)),
    location(4, AppContextHolder.getContext().getString(R.string.md5_d4d2a66820d30e07b44c850eb3f116c0)),
    /**
     * The codes skip 5 and jump from 8 to 100 for custom; getValue returns exactly these numbers.
     */
    file(6, AppContextHolder.getContext().getString(R.string.md5_2a0c4740f156a9536049f4610da25400)),
    notification(7, AppContextHolder.getContext().getString(R.string.md5_59a7027995a0737a3c867d5fb227d6f8)),
    tip(8, AppContextHolder.getContext().getString(R.string.md5_66bb4cdbfab01de99befed7efdf53b6a)),
    custom(100, AppContextHolder.getContext().getString(R.string.md5_21d110faca7e838f4510d63d9ebdfbed));

    /**
     * It is package-private, so code in this package can read it directly as well as through
     * getSendMessageTip.
     */
    final String sendMessageTip;
    private final int value;

    AppMsgTypeEnum(int value, String label) {
        this.value = value;
        this.sendMessageTip = label;
    }

    public final String getSendMessageTip() {
        return sendMessageTip;
    }

    /**
     * 消息类型的合法取值
     *
     * @return 消息类型的合法取值
     */
    public final int getValue() {
        return value;
    }
}
