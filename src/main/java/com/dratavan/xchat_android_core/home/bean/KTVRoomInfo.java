package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The KTV block of the home page.
 */
@Data
public class KTVRoomInfo implements Serializable {

    private String title;
    private String subTitle;
    /** The rooms page by page, as the block's pager shows them. */
    private List<List<KTVRoom>> roomList;
}
