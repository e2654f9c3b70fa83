package com.dratavan.xchat_android_core.home.view;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.ClassifiedRoomInfo;
import com.dratavan.xchat_android_core.home.bean.FindInfo;
import com.dratavan.xchat_android_core.home.bean.HomeAllRank;
import com.dratavan.xchat_android_core.home.bean.HomeInfo;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeOnlineUserResult;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendGameInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendRoomInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.HomeTabRoomInfo;
import com.dratavan.xchat_android_core.home.bean.KTVRoom;
import com.dratavan.xchat_android_core.home.bean.RankDataInfo;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.home.bean.TagListInfo;
import com.dratavan.xchat_android_core.home.bean.TitleIndexInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInviteInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo;

import io.reactivex.rxjava3.core.u_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Most calls return an Rx stream. getBannerInfoList, getmTabInfoList and getTopBannerList return
 * lists directly, and shouldDisplayRank returns a boolean.
 */
public interface IHomeModel extends IModel {
    /**
     * 交友页面标签列表
     * @param uid
     * @return
     */
    u_2<List<TagListInfo>> tagList(long uid);

    /**
     * 同城和礼物墙 标题列表
     * @param type type == 1 是同城 type == 2 是礼物墙  type == 3 是今日标题
     * @return
     */
    u_2<TitleIndexInfo> titleIndex(long uid, int type, int pageNo);

    /**
     * 上传地址
     * @param uid
     * @return
     */
    u_2<Object> uploadAddress(long uid, String address, int sex, double amLatitude, double amLongitude);

    ArrayList<BannerInfo> getBannerInfoList();

    u_2<List<HomeItem>> getGameHomeInfo();

    /**
     * Paging values are passed as strings here, unlike the int paging of loadMoreHomeData and
     * getTabRoomList.
     */
    u_2<List<UserInfo>> loadNewUserList(String pageNo, String pageSize);

    u_2<List<HomeRoom>> loadMoreHomeData(int pageNo, int tabId);

    u_2<List<HomeRoom>> loadRoomTabList(int pageNo, int tabId);

    u_2<List<TabInfo>> getMainTabData();

    u_2<UserRecommendRoomInfo> loadRecommendRoom(String tab);

    List<TabInfo> getmTabInfoList();

    /**
     * The third argument is loadingMode, not a page size, unlike IHomeCore.getMainDataByTab.
     */
    u_2<ClassifiedRoomInfo> getMainDataByTab(int tabId, int pageNo, int loadingMode);

    u_2<RankDataInfo> getRankData();

    u_2<String> commitFeedback(long uid, String email, String contacts);

    u_2<FindInfo> loadFindPageV2(String tag);

    u_2<HomeTabRoomInfo> loadHomeRoomTabList(int pageNo, int fragmentType);
    u_2<HomeRecommendGameInfo> loadHomeRecommendGameRooms();

    /**
     * uid is a String while json and pageBehavior are longs; keep this order when calling.
     */
    u_2<String> onHomeRecommendRoomClick(String uid, long json, long pageBehavior, int pos);

    u_2<FindInfo> loadFindPage(String tag);
    u_2<RoomInviteInfo> getRoomTogether();
    u_2<String> getGuildRoomId();

    u_2<String> addIsomerism();
    u_2<String> removeIsomerism();

    u_2<HomeBannerInfo> getFirstChargeBanner();
    u_2<HomeBannerInfo> getHomeBannerInfo(int bannerType);
    boolean shouldDisplayRank();

    /**
     * pageSize comes before pageNo here, the reverse of most other paged calls.
     */
    u_2<List<KTVRoom>> loadKTVList(String pageSize, String pageNo,String roomType);

    u_2<HomeAllRank> getAllRankList();

    /**
     * 获取首页推荐banner信息
     */
    u_2<HomeBannerInfo> getHomeRecommendBannerInfo();

    u_2<HomeBannerInfo> getVipBanner();

    ArrayList<BannerInfo> getTopBannerList();


    u_2<Boolean> getVideoRedPoint();
    /**
     * 获取所有排行榜
     */
    u_2<HomeAllRank> getAllRankTabList();
    /**
     * 获取所有排行榜
     */
    u_2<HomeAllRank> getAllRankTabListV2();


    u_2<ArrayList<BannerInfo>> getGodBannerInfo();

    u_2<ArrayList<BannerInfo>> getTabBanner(String bannerType);

    u_2<ArrayList<HomeRoom>> getTabRoomList(int pageNo, int pageSize, String tabRoomType);

    u_2<HomeBannerInfo> getMelreVikBannerInfo();


    u_2<HomeOnlineUserResult> getGodList(long uid, int pageNo, int pageSize, String type);

    /**
     * Returns the ServiceResult wrapper itself, so the subscriber must check success and read the
     * message.
     */
    u_2<ServiceResult<List<HomeInfo>>> loadHomeList(String type);

    /**
     * Same wrapped shape as loadHomeList; the caller handles a failed result.
     */
    u_2<ServiceResult<List<HomeInfo>>> loadHomeListV4(String type);


    u_2<List<HomeRoom>> loadRoomDrawerRecommends(long roomUid);



    /**
     * 获取首页直播房间列表
     *
     * @param pageNo
     * @param type
     * @return
     */
    u_2<HomeRecommendRoomInfo> getHomeLivingRoomList(int type, int pageNo);

    /**
     * Also wrapped in ServiceResult, like loadHomeList.
     */
    u_2<ServiceResult<List<HomeRoom>>> loadMakeFriendList();
}
