/*
 * Holds one tag's group of audio items; Lombok generates accessors, equals, hashCode and toString
 * for the name, id and list.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.solnobex.android.asmr.bean.MediaInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 语音列表分类
 */
@Data
public class AudioListInfo implements Serializable {

    private String tagName;
    private int tagId;
    private List<MediaInfo> audioVos;
}
