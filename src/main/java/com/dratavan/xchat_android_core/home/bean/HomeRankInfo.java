/*
 * Describes one rank entry on the home page: its type, display name, and the media items it lists.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.solnobex.android.asmr.bean.MediaInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomeRankInfo implements Serializable {

    private int type;
    private String name;
    private List<MediaInfo> videoList;
}
