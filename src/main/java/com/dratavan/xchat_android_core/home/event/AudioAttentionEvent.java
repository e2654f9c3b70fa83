package com.dratavan.xchat_android_core.home.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 音频关注事件
 */
@Data
@Accessors(chain = true)
public class AudioAttentionEvent {
    //音频通知事件,是否需要刷新关注音频列表
    private boolean hasUpdate;
}
