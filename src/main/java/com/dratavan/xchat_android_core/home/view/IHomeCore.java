/*
 * Declares home-screen loading operations such as tabs, rooms, banners, rankings, the find page
 * and feedback. Every method except getMainTabInfos returns void, so those results must reach
 * callers by some other route.
 */
package com.dratavan.xchat_android_core.home.view;

import com.dratavan.xchat_android_core.home.bean.TabInfo;

import java.util.List;

public interface IHomeCore {

    void loadFindPage(String tag);

    void getHomeData(int page, int tabId);

    List<TabInfo> getMainTabInfos();

    void getRankingData();

    void getMainTabData();

    void getHomePartyData(int page);

    void getHomeBanner();

    void setMainTabInfos(List<TabInfo> mainTabInfos);

    void getMainDataByTab(int tabId, int pageNo,int pageSize);

    void commitFeedback(long uid, String content, String contact);

    void getHotData(int page);

    void getLightChatData(int page);
}
