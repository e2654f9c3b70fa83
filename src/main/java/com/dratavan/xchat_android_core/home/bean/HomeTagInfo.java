/*
 * Serializable home tag with an id, name, picture, icon and a list of media entries. Lombok
 * generates its accessors.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.solnobex.android.asmr.bean.MediaInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomeTagInfo implements Serializable {
    private int tagId;
    private String tagName;
    private String tagPic;
    private String tagIcon;

    private List<MediaInfo> videoList;
}
