/*
 * Defines the home-screen data layer. Most methods return an RxJava Single that emits one result
 * or one error, covering tags, titles, location upload, banners, rooms, ranks, feedback, user
 * lists and the find page. Four members, getBannerInfoList, getmTabInfoList, getTopBannerList and
 * shouldDisplayRank, return plain values instead. Callers get those values straight away on the
 * calling thread, without subscribing.
 */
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

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

public interface IHomeModel extends IModel {
    /**
     * 交友页面标签列表
     * @param uid
     * @return
     */
    Single<List<TagListInfo>> tagList(long uid);

    /**
     * 同城和礼物墙 标题列表
     * @param type type == 1 是同城 type == 2 是礼物墙  type == 3 是今日标题
     * @return
     */
    Single<TitleIndexInfo> titleIndex(long uid, int type, int pageNo);

    /**
     * 上传地址
     * @param uid
     * @return
     */
    Single<Object> uploadAddress(long uid, String address, int sex, double amLatitude, double amLongitude);

    /**
     * Returns a list directly rather than a Single, so no request or subscription is involved in
     * reading it.
     */
    ArrayList<BannerInfo> getBannerInfoList();

    Single<List<HomeItem>> getGameHomeInfo();

    Single<List<UserInfo>> loadNewUserList(String pageNo, String pageSize);

    Single<List<HomeRoom>> loadMoreHomeData(int pageNo, int tabId);

    Single<List<HomeRoom>> loadRoomTabList(int pageNo, int tabId);

    Single<List<TabInfo>> getMainTabData();

    Single<UserRecommendRoomInfo> loadRecommendRoom(String tab);

    /**
     * Like getBannerInfoList, this answers synchronously, unlike getMainTabData, which emits the
     * tab list asynchronously.
     */
    List<TabInfo> getmTabInfoList();

    Single<ClassifiedRoomInfo> getMainDataByTab(int tabId, int pageNo, int loadingMode);

    Single<RankDataInfo> getRankData();

    /**
     * Emits a String rather than a wrapper, so success or failure reaches callers only as the
     * Single's value or error.
     */
    Single<String> commitFeedback(long uid, String email, String contacts);

    Single<FindInfo> loadFindPageV2(String tag);

    Single<HomeTabRoomInfo> loadHomeRoomTabList(int pageNo, int fragmentType);
    Single<HomeRecommendGameInfo> loadHomeRecommendGameRooms();

    Single<String> onHomeRecommendRoomClick(String uid, long json, long pageBehavior, int pos);

    Single<FindInfo> loadFindPage(String tag);
    Single<RoomInviteInfo> getRoomTogether();
    Single<String> getGuildRoomId();

    Single<String> addIsomerism();
    Single<String> removeIsomerism();

    Single<HomeBannerInfo> getFirstChargeBanner();
    Single<HomeBannerInfo> getHomeBannerInfo(int bannerType);
    /**
     * Answers synchronously with a flag, with no Single to subscribe to.
     */
    boolean shouldDisplayRank();

    Single<List<KTVRoom>> loadKTVList(String pageSize, String pageNo,String roomType);

    Single<HomeAllRank> getAllRankList();

    /**
     * 获取首页推荐banner信息
     */
    Single<HomeBannerInfo> getHomeRecommendBannerInfo();

    Single<HomeBannerInfo> getVipBanner();

    ArrayList<BannerInfo> getTopBannerList();


    Single<Boolean> getVideoRedPoint();
    /**
     * 获取所有排行榜
     */
    Single<HomeAllRank> getAllRankTabList();
    /**
     * 获取所有排行榜
     */
    Single<HomeAllRank> getAllRankTabListV2();


    /**
     * Emits an ArrayList rather than a List, unlike most list-returning methods here.
     */
    Single<ArrayList<BannerInfo>> getGodBannerInfo();

    Single<ArrayList<BannerInfo>> getTabBanner(String bannerType);

    Single<ArrayList<HomeRoom>> getTabRoomList(int pageNo, int pageSize, String tabRoomType);

    Single<HomeBannerInfo> getMelreVikBannerInfo();


    /**
     * The type string is passed through as given, next to the paging values pageNo and pageSize.
     */
    Single<HomeOnlineUserResult> getGodList(long uid, int pageNo, int pageSize, String type);

    /**
     * Emits the whole ServiceResult instead of the unwrapped data, so callers must check success
     * and read the data themselves.
     */
    Single<ServiceResult<List<HomeInfo>>> loadHomeList(String type);

    /**
     * Has the same type argument and wrapped ServiceResult return as loadHomeList, so callers
     * handle the success check in the same way.
     */
    Single<ServiceResult<List<HomeInfo>>> loadHomeListV4(String type);


    Single<List<HomeRoom>> loadRoomDrawerRecommends(long roomUid);



    /**
     * 获取首页直播房间列表
     *
     * @param pageNo
     * @param type
     * @return
     */
    Single<HomeRecommendRoomInfo> getHomeLivingRoomList(int type, int pageNo);

    /**
     * Also returns the raw ServiceResult wrapper, so its success check falls to the subscriber.
     */
    Single<ServiceResult<List<HomeRoom>>> loadMakeFriendList();
}
