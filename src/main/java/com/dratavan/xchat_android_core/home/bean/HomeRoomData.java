/*
 * Home page payload holding the top banners, the home items list, a middle item that wraps
 * banners, and ranking data.
 */
package com.dratavan.xchat_android_core.home.bean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class HomeRoomData { //首页多条目数据
    private ArrayList<BannerInfo> topBannerList;
    private List<HomeItem> homeItems;
    private HomeItem<ArrayList<BannerInfo>> middleBannerList;
    private RankDataInfo rankDataInfo;
}
