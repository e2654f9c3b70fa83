/*
 * Carries one category page's content as a Lombok bean: its audio lists, tags, banners and
 * recommended anchor rooms.
 */
package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomeCategoryListInfo implements Serializable {

    private List<AudioListInfo> audioList;
    private List<TagsInfo> tags;
    private List<BannerInfo> banner;
    private List<HomeRoom> recommendedAnchor;
}
