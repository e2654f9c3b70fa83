/*
 * Serves the home and discovery screens as one shared instance: get() lazily builds the single
 * HomeModel, init() creates the Retrofit Api proxy, and each public method wraps one Api endpoint
 * in an RxJava Single. Most methods unwrap the ServiceResult envelope and switch threads through
 * RxHelper or explicit schedulers, while a few return the raw envelope for the caller to check.
 * Some calls also store their results in fields that plain getters expose, so getmTabInfoList,
 * getTopBannerList, getBannerInfoList and shouldDisplayRank only reflect data after
 * getMainTabData, getGodBannerInfo or getMelreVikBannerInfo has succeeded. handleSubListToMainList
 * and getGameHomeInfo turn raw JSON module lists into typed HomeItem rows laid out three per line.
 */
package com.dratavan.xchat_android_core.home.model;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.ClassifiedRoomInfo;
import com.dratavan.xchat_android_core.home.bean.FindInfo;
import com.dratavan.xchat_android_core.home.bean.HomeAllRank;
import com.dratavan.xchat_android_core.home.bean.HomeInfo;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeMoreData;
import com.dratavan.xchat_android_core.home.bean.HomeOnlineUserResult;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendGameInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendRoomInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.HomeTabRoomInfo;
import com.dratavan.xchat_android_core.home.bean.KTVRoom;
import com.dratavan.xchat_android_core.home.bean.RankDataInfo;
import com.dratavan.xchat_android_core.home.bean.RecommendInfo;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.home.bean.TagListInfo;
import com.dratavan.xchat_android_core.home.bean.TitleIndexInfo;
import com.dratavan.xchat_android_core.home.view.IHomeModel;
import com.dratavan.xchat_android_core.room.bean.RoomInviteInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import network.ServiceFactory;

import logging.Logger;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import scheduler.SchedulerProvider;

public class HomeModel extends BaseModel implements IHomeModel {

    private static final String TAG = "HomeModel";
    /**
     * Banner type codes go out as the type query of getHomeBannerInfo; the TYPE_RANK_* and
     * TYPE_RANK_DATA_* values below go to getRankData's type and datetype queries instead, so
     * equal numbers across the two groups mean different things.
     */
    public static final int TYPE_REQUEST_BANNER = 2;
    public static final int TYPE_REQUEST_FIRST_CHARGE_BANNER = 6;
    public static final int TYPE_REQUEST_VIP_BANNER = 9;
    public static final int TYPE_REQUEST_BANNER_HOME_ROOM = 11;
    public static final int TYPE_REQUEST_HOME_RECOMMEND = 3;
    public static final int TYPE_REQUEST_TAB = 1;
    public static final int TYPE_RANK_CHARM = 1;//魅力榜
    public static final int TYPE_RANK_RICH = 2;//富豪榜
    public static final int TYPE_RANK_ROOM = 3;//房间榜
    /**
     * getHomeLivingRoomList sends this value as the tabId query, as the string "99".
     */
    public static final int TAB_HOT = 99;
    public static final int TYPE_RANK_DATA_DAY = 1;//房间榜（日)
    public static final int TYPE_RANK_DATA_WEEK = 2;//房间榜（周）
    public static final int TYPE_RANK_DATA_TOTAL = 3;//房间榜（总）

    /**
     * Stays null until init() runs, and every request method dereferences it while building its
     * Single, so calling one before init() throws NullPointerException.
     */
    private Api api;//处理网络请求的接口类
    /**
     * volatile so the double-checked locking in get() cannot hand another thread a partly
     * constructed instance.
     */
    private static volatile IHomeModel instance;

    /**
     * These three lists are written only as side effects of successful requests and stay null
     * until then; the getters return the same list objects the responses produced.
     */
    private List<TabInfo> mTabInfoList;
    private ArrayList<BannerInfo> bannerInfoList;
    private ArrayList<BannerInfo> topBannerList;

    /**
     * Raw switch text from the banner response of getMelreVikBannerInfo; shouldDisplayRank reads
     * it.
     */
    private String rankSwitch;

    private HomeModel() {
    }

    /**
     * 处理RX的单例 Model View
     */
    public static IHomeModel get() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two racing threads from each building one.
        if (instance == null) {
            synchronized (HomeModel.class) {
                if (instance == null) {
                    instance = new HomeModel();
                }
            }
        }
        return instance;
    }

    @Override
    public void init() {
        // Must run once before any request method; a later call replaces the proxy that subsequent
        // requests use.
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public ArrayList<BannerInfo> getBannerInfoList() {
        return bannerInfoList;
    }

    @Override
    public ArrayList<BannerInfo> getTopBannerList() {
        return topBannerList;
    }

    @Override
    public List<TabInfo> getmTabInfoList() {
        return mTabInfoList;
    }

    @Override
    public Single<ServiceResult<List<HomeInfo>>> loadHomeList(String type) {
        // Returns the raw ServiceResult without unwrapping, so callers must check isSuccess
        // themselves; the request runs on the IO scheduler and its result arrives on
        // SchedulerProvider.mainThread().
        return api.getHomeList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<ClassifiedRoomInfo> getMainDataByTab(int tagId, int pageNum, int pageSize) {
        // The paging ints are converted to strings because the Api method takes String queries. A
        // success with null data becomes an empty ClassifiedRoomInfo whose rooms list is empty
        // rather than null, so callers can iterate it; a failed envelope becomes an error carrying
        // the server message.
        return api.getMainDataByTab(String.valueOf(tagId), String.valueOf(pageNum), String.valueOf(pageSize))
                .flatMap((Function<ServiceResult<ClassifiedRoomInfo>, SingleSource<ClassifiedRoomInfo>>) data -> {
                    if (data.isSuccess()) {
                        if (data.getData() == null) {
                            ClassifiedRoomInfo classifiedRoomInfo = new ClassifiedRoomInfo();
                            classifiedRoomInfo.setRooms(new ArrayList<>());
                            return Single.just(classifiedRoomInfo);
                        } else {
                            return Single.just(data.getData());
                        }
                    } else {
                        return Single.error(new Throwable(data.getMessage()));
                    }
                })
                .compose(RxHelper.handleException())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> onHomeRecommendRoomClick(String type, long roomUid, long uid, int roomPos) {
        // The type argument goes out as the gameId query and roomPos as position.
        return api.onHomeRecommendRoomClick(type, roomUid, uid, roomPos)
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<List<TabInfo>> getMainTabData() {
        // The tab list is stored in mTabInfoList only when it is non-empty, so an empty or failed
        // response keeps the previously stored tabs. doOnError only logs, and the error still
        // reaches the subscriber.
        return api.getMainTabList()
                .compose(RxHelper.<List<TabInfo>>handleBeanData())
                .compose(RxHelper.<List<TabInfo>>handleSchedulers())
                .doOnSuccess(new Consumer<List<TabInfo>>() {
                    @Override
                    public void accept(List<TabInfo> tabInfos) throws Exception {
                        if (CollectionUtils.isEmpty(tabInfos)) {
                            return;
                        }
                        mTabInfoList = tabInfos;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.log("启动获取首页Tab失败......");
                    }
                });
    }

    /**
     * 加载首页数据V4
     *
     * @param jsonStr 用户uid
     */
    @Override
    public Single<ServiceResult<List<HomeInfo>>> loadHomeListV4(String jsonStr) {
        // Uses the same raw-envelope and threading pattern as loadHomeList against the v4
        // endpoint; the argument is sent as the uid query.
        return api.getHomeListV4(jsonStr)
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<HomeTabRoomInfo> loadHomeRoomTabList(int tagId, int pageNo) {
        // Page size is fixed at 20, so callers only choose the tag and page number.
        return api.loadHomeRoomTabList(tagId, pageNo, 20)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<List<UserInfo>> loadNewUserList(String page, String pageSize) {
        // A null envelope fails with a message loaded from string resources. A success with null
        // data yields an empty list, because Single.just rejects null. Scheduling is composed
        // before the flatMap, so the unwrapping runs on the observing thread.
        return api.loadNewUserList(page, pageSize)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<List<UserInfo>>, SingleSource<? extends List<UserInfo>>>() {
                    @Override
                    public SingleSource<? extends List<UserInfo>> apply(ServiceResult<List<UserInfo>> serviceResult) throws Exception {
                        if (serviceResult != null) {
                            if (serviceResult.isSuccess()) {
                                return Single.just(serviceResult.getData() != null ? serviceResult.getData() : new ArrayList<UserInfo>());
                            } else {
                                return Single.error(new Throwable(serviceResult.getMessage()));
                            }
                        } else { // 未知异常
                            return Single.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_2b52fa609c0810317d3856a0a69fca00)));
                        }
                    }
                });
    }

    @Override
    public Single<List<KTVRoom>> loadKTVList(String page, String pageSize, String orderType) {
        return api.loadKTVList(page, pageSize, orderType)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<HomeOnlineUserResult> getGodList(long uid, int page, int pageSize, String labelType) {
        // Calls the v5 user list endpoint for the given uid and page, filtered by labelType.
        return api.getHomeListV5(uid, page, pageSize, labelType)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<FindInfo> loadFindPage(String uid) {
        // Both discovery loaders unwrap the bean with handleBeanData and then apply RxHelper
        // scheduling; they differ only in the endpoint.
        return api.loadFindPage(uid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<FindInfo> loadFindPageV2(String uid) {
        return api.loadFindPageV2(uid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<UserRecommendRoomInfo> loadRecommendRoom(String uid) {
        // observeOn comes before the flatMap, so the unwrapping runs on the main-thread scheduler.
        // A failed envelope becomes an error with the server message, and a success passes getData
        // straight to Single.just.
        return api.loadRecommendRoom(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(new Function<ServiceResult<UserRecommendRoomInfo>, SingleSource<? extends UserRecommendRoomInfo>>() {
                    @Override
                    public SingleSource<? extends UserRecommendRoomInfo> apply(ServiceResult<UserRecommendRoomInfo> serviceResult) throws Exception {
                        if (serviceResult.isSuccess()) {
                            return Single.just(serviceResult.getData());
                        } else {
                            return Single.error(new Throwable(serviceResult.getMessage()));
                        }
                    }
                });
    }

    @Override
    public Single<String> getGuildRoomId() {
        // The uid comes from the signed-in account in AuthModel rather than from a parameter.
        return api.getGuildRoomId(AuthModel.get().getCurrentUid())
                .compose(RxHelper.singleMainResult(true));
    }

    @Override
    public Single<ServiceResult<List<HomeRoom>>> loadMakeFriendList() {
        // Returns the raw envelope, like loadHomeList.
        return api.loadMakeFriendList()
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<List<HomeRoom>> loadRoomTabList(int tabId, int pageNo) {
        // Page size is fixed at 20, and the uid is taken from AuthModel.
        return api.loadRoomTabList(AuthModel.get().getCurrentUid(), tabId, pageNo, 20)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<HomeRecommendGameInfo> loadHomeRecommendGameRooms() {
        return api.loadHomeRecommendGameRooms()
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<String> addIsomerism() {
        // addIsomerism and removeIsomerism both post only the current uid and differ just in
        // endpoint.
        return api.addIsomerism(AuthModel.get().getCurrentUid())
                .compose(RxHelper.singleMainResult());
    }

    @Override
    public Single<String> removeIsomerism() {
        return api.removeIsomerism(AuthModel.get().getCurrentUid())
                .compose(RxHelper.singleMainResult());
    }

    /**
     * Splits one module's rooms into a grid part and a list part. The first maxNumber rooms become
     * type 21 items; later rooms become type 22 items, capped at the module's listNum, where 0
     * means no cap. The grid part is then padded with empty type 23 items to a multiple of three.
     * A negative mainMaxNum falls back to the module's own maxNum. Data that is null, not a JSON
     * array, or an empty array gives an empty list.
     */
    private List<HomeItem> handleSubListToMainList(HomeInfo homeInfo, int mainMaxNum) {
        List<HomeItem> homeItemList = new ArrayList<>();
        if (homeInfo.getData() != null) {
            if (homeInfo.getData().isJsonArray()) {
                if (homeInfo.getData().getAsJsonArray().size() > 0) {
                    // Gson can return null for this parse, hence the fallback to an empty list on
                    // the next lines.
                    List<HomeRoom> homeRoomList = new Gson().fromJson(homeInfo.getData(), new TypeToken<List<HomeRoom>>() {
                    }.getType());
                    if (homeRoomList == null) {
                        homeRoomList = new ArrayList<>();
                    }
                    int maxNumber = mainMaxNum >= 0 ? mainMaxNum : homeInfo.getMaxNum();
                    List<HomeItem> mainList = new ArrayList<>();
                    List<HomeItem> subList = new ArrayList<>();
                    for (int i = 0; i < homeRoomList.size(); i++) {
                        HomeRoom homeRoom = homeRoomList.get(i);
                        // Example: 8 rooms with maxNumber 5 and listNum 2 put indexes 0 to 4 in
                        // mainList and 5 and 6 in subList, then drop index 7 because subList
                        // already holds 2. With maxNumber 0, every room falls through to the sub
                        // branch.
                        if (i < maxNumber) {
                            mainList.add(new HomeItem(21, homeRoom));
                        } else if (homeInfo.getListNum() == 0 || subList.size() < homeInfo.getListNum()) {
                            subList.add(new HomeItem(22, homeRoom));
                        }
                    }

                    // 如果数量不满足一排3个，则填充空数据
                    int supplementNum = 0;
                    if (mainList.size() == 0 || mainList.size() % 3 == 0) {
                        supplementNum = 0;
                    } else {
                        // Example: 5 grid items leave 5 % 3 = 2, so one filler is added to reach
                        // 6. An empty mainList gets no fillers.
                        supplementNum = 3 - (mainList.size() % 3);
                    }
                    if (supplementNum > 0) {
                        for (int i = 0; i < supplementNum; i++) {
                            mainList.add(new HomeItem(23, new HomeRoom()));
                        }
                    }

                    // 如果数量不满足一排3个，去掉最后一个
                    while (mainList.size() % 3 != 0) {
                        if (mainList.size() > 0) {
                            mainList.remove(mainList.size() - 1);
                        }
                    }

                    for (int i = 0; i < mainList.size(); i++) {
                        // Records each grid item's column as 0, 1, 2 repeating, so six items get
                        // 0,1,2,0,1,2.
                        mainList.get(i).setDividerDesc(i % 3);
                    }

                    for (int i = 0; i < subList.size(); i++) {
                        // Every list item gets -1 except the last, which gets -2. A single list
                        // item therefore gets only -2.
                        if (i == subList.size() - 1) {
                            subList.get(i).setDividerDesc(-2);
                        } else {
                            subList.get(i).setDividerDesc(-1);
                        }
                    }
                    // Grid items always come before the list items in the result.
                    homeItemList.addAll(mainList);
                    homeItemList.addAll(subList);
                }
            }
        }
        return homeItemList;
    }

    @Override
    public Single<HomeBannerInfo> getHomeBannerInfo(int type) {
        // Returns the unwrapped banner info for the given banner type code.
        return api.getHomeBannerInfo(type)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleException())
                .compose(RxHelper.singleMainResult());
    }

    @Override
    public Single<HomeBannerInfo> getMelreVikBannerInfo() {
        // Requests banner type 1 and stores its first-page banners in topBannerList and its rank
        // switch in rankSwitch. A null body leaves both fields untouched. shouldDisplayRank stays
        // false until this call has succeeded with a matching switch.
        return api.getHomeBannerInfo(1L)
                .compose(RxHelper.handleCommon())
                .flatMap((Function<HomeBannerInfo, SingleSource<HomeBannerInfo>>) homeBannerInfo -> {
                    if (homeBannerInfo != null) {
                        topBannerList = homeBannerInfo.getFirstPageBannerVos();
                        rankSwitch = homeBannerInfo.getRankSwitch();
                    }
                    return Single.just(homeBannerInfo);
                });
    }

    @Override
    public boolean shouldDisplayRank() {
        // The rank shows only when the switch is exactly "all" or "android". It is false before
        // getMelreVikBannerInfo has succeeded and for any other value.
        if (TextUtils.isEmpty(rankSwitch)) {
            return false;
        } else {
            return Objects.equals(rankSwitch, "all") || Objects.equals(rankSwitch, "android");
        }
    }

    @Override
    public Single<HomeBannerInfo> getHomeRecommendBannerInfo() {
        // The flatMap passes the banner through unchanged.
        return api.getHomeBannerInfo(TYPE_REQUEST_HOME_RECOMMEND)
                .compose(RxHelper.handleCommon())
                .flatMap((Function<HomeBannerInfo, SingleSource<HomeBannerInfo>>) homeBannerInfo -> Single.just(homeBannerInfo));
    }

    @Override
    public Single<ArrayList<BannerInfo>> getTabBanner(String tabId) {
        // No explicit scheduler step is composed here, unlike getHomeBannerInfo: only exception
        // handling and unwrapping are applied.
        return api.getTabBanner(tabId)
                .compose(RxHelper.handleException())
                .compose(RxHelper.singleMainResult());
    }

    @Override
    public Single<ArrayList<HomeRoom>> getTabRoomList(int currentPage, int pageSize, String tabId) {
        // Uses the same composition as getTabBanner; the Api method adds a no-cache header.
        return api.getTabRoomList(currentPage, pageSize, tabId)
                .compose(RxHelper.handleException())
                .compose(RxHelper.singleMainResult());
    }

    @Override
    public Single<ArrayList<BannerInfo>> getGodBannerInfo() {
        // Requests banner type 2 and stores its first-page banners in bannerInfoList for
        // getBannerInfoList. A null body yields a fresh empty list and leaves the stored list as
        // it was.
        return api.getHomeBannerInfo(TYPE_REQUEST_BANNER)
                .compose(RxHelper.<ServiceResult<HomeBannerInfo>>handleSchedulers())
                .compose(RxHelper.<ServiceResult<HomeBannerInfo>>handleException())
                .compose(RxHelper.<HomeBannerInfo>singleMainResult())
                .map(new Function<HomeBannerInfo, ArrayList<BannerInfo>>() {
                    @Override
                    public ArrayList<BannerInfo> apply(HomeBannerInfo homeBannerInfo) throws Exception {
                        ArrayList<BannerInfo> bannerInfos;
                        if (homeBannerInfo != null) {
                            bannerInfos = homeBannerInfo.getFirstPageBannerVos();
                            bannerInfoList = bannerInfos;
                        } else {
                            bannerInfos = new ArrayList<>();
                        }
                        return bannerInfos;
                    }
                });
    }

	@Override
	public Single<HomeBannerInfo> getFirstChargeBanner() {
		// Uses the first-charge banner type 6 with the shared banner endpoint.
		return api.getHomeBannerInfo(TYPE_REQUEST_FIRST_CHARGE_BANNER)
				.compose(RxHelper.handleCommon());
	}

	@Override
	public Single<RoomInviteInfo> getRoomTogether() {
		// handleCommon is given RoomInviteInfo::new as its factory argument.
		return api.getRoomTogether().compose(RxHelper.handleCommon(RoomInviteInfo::new));
	}

	@Override
	public Single<List<HomeRoom>> loadRoomDrawerRecommends(long roomUid) {
		// Fetches recommended rooms for the given room, sent as the roomId query.
		return api.loadRoomDrawerRecommends(roomUid).compose(RxHelper.handleCommon());
	}

	@Override
	public Single<Boolean> getVideoRedPoint() {
		return api.getVideoRedPoint().compose(RxHelper.handleCommon());
	}

    @Override
    public Single<RankDataInfo> getRankData() {
        // Always asks for the rich list (type 2) over the day period (datetype 1) for the current
        // uid.
        return api.getRankData(AuthModel.get().getCurrentUid(), TYPE_RANK_RICH, TYPE_RANK_DATA_DAY)
                .compose(RxHelper.handleCommon(RankDataInfo::new));
    }

    @Override
    public Single<List<TagListInfo>> tagList(long uid) {
        // The envelope is unwrapped by hand after handleSchAndExce: success yields the data and
        // failure yields an error with the server message.
        return api.titleList(uid).compose(RxHelper.handleSchAndExce())
                .flatMap((Function<ServiceResult<List<TagListInfo>>, SingleSource<? extends List<TagListInfo>>>) tagBeans -> {
                    if (tagBeans.isSuccess()) {
                        return Single.just(tagBeans.getData());
                    }
                    return Single.error(new Throwable(tagBeans.getMessage()));
                });
    }


    @Override
    public Single<TitleIndexInfo> titleIndex(long titleId, int currentPage, int pageSize) {
        // Follows the same manual unwrap as tagList; currentPage is sent as the page query.
        return api.titleIndex(titleId, currentPage, pageSize).compose(RxHelper.handleSchAndExce())
                .flatMap((Function<ServiceResult<TitleIndexInfo>, SingleSource<? extends TitleIndexInfo>>) serviceResult -> {

                    if (serviceResult.isSuccess()) {
                        return Single.just(serviceResult.getData());
                    }
                    return Single.error(new Throwable(serviceResult.getMessage()));
                });
    }

    @Override
    public Single<String> commitFeedback(long uid, String feedback, String immediatelyContact) {
        // On success the server payload is discarded and replaced by a string from resources; on
        // failure the server message becomes the error. The ticket comes from AuthModel.
        // Scheduling is applied after the flatMap.
        return api.commitFeedback(String.valueOf(uid), feedback, immediatelyContact, AuthModel.get().getTicket())
                .flatMap((Function<ServiceResult, SingleSource<String>>) response -> {
                    if (response.isSuccess()) {
                        return Single.just(AppContextHolder.getContext().getString(R.string.md5_0aaa810fe34b8e8f2b6f1b772820f28e));
                    } else {
                        return Single.error(new Throwable(response.getMessage()));
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<HomeRecommendRoomInfo> getHomeLivingRoomList(int pageNo, int pageSize) {
        // The current uid and the hot tab id are filled in here, so callers pass only paging
        // values.
        return api.getHomeLivingRoomList(AuthModel.get().getCurrentUid(), String.valueOf(HomeModel.TAB_HOT), pageNo, pageSize)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<HomeAllRank> getAllRankList() {
        // getAllRankList, getAllRankTabList and getAllRankTabListV2 differ only in endpoint; each
        // gives handleCommon a HomeAllRank factory.
        return api.getAllRankList()
                .compose(RxHelper.handleCommon(HomeAllRank::new));
    }

	@Override
	public Single<HomeAllRank> getAllRankTabList() {
		return api.getAllRankTabList().compose(RxHelper.handleCommon(HomeAllRank::new));
	}

	@Override
	public Single<HomeAllRank> getAllRankTabListV2() {
		return api.getAllRankTabListV2().compose(RxHelper.handleCommon(HomeAllRank::new));
	}

	@Override
    public Single<HomeBannerInfo> getVipBanner() {
        // Uses the VIP banner type 9 with the shared banner endpoint.
        return api.getHomeBannerInfo(TYPE_REQUEST_VIP_BANNER)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<List<HomeRoom>> loadMoreHomeData(int currentPage, int pageSize) {
        // The uid is sent as a string. A HomeMoreData without rooms yields an empty list, so
        // downstream code never receives null.
        return api.getMoreHomeListV4(String.valueOf(AuthModel.get().getCurrentUid()), currentPage, pageSize)
                .compose(RxHelper.handleCommon(HomeMoreData::new))
                .flatMap((Function<HomeMoreData, SingleSource<? extends List<HomeRoom>>>) homeMoreData -> {
                    List<HomeRoom> datas = homeMoreData.getRooms();
                    if (datas == null) {
                        datas = new ArrayList<>();
                    }
                    return Single.just(datas);
                });
    }

    @Override
    public Single<List<HomeItem>> getGameHomeInfo() {
        // Converts each module in order. Type 5 becomes a single RecommendInfo item holding the
        // title and the parsed rooms. Every other type becomes a type 24 title header followed by
        // its grid from handleSubListToMainList, where -1 selects the module's own maxNum. A
        // module whose grid comes back empty adds neither the header nor any items.
        return api.getGameHomeRoom()
                .compose(RxHelper.singleMainResult())
                .flatMap((Function<List<HomeInfo>, SingleSource<List<HomeItem>>>) homeInfos -> {
                    List<HomeItem> homeItemList = new ArrayList<>();
                    for (HomeInfo homeInfo : homeInfos) {
                        if (homeInfo.getType() == 5) {
                            List<HomeRoom> homeRoomList = new Gson().fromJson(homeInfo.getData(), new TypeToken<List<HomeRoom>>() {
                            }.getType());
                            RecommendInfo recommendInfo = new RecommendInfo();
                            recommendInfo.setTitle(homeInfo.getTitle());
                            recommendInfo.setRoomList(homeRoomList);
                            homeItemList.add(new HomeItem(homeInfo.getType(), recommendInfo));
                        } else {
                            HomeItem item = new HomeItem(24, homeInfo.getTitle());
                            List<HomeItem> games = handleSubListToMainList(homeInfo, -1);
                            if (!CollectionUtils.isEmpty(games)) {
                                if (!CollectionUtils.isEmpty(games)) {
                                    homeItemList.add(item);
                                }
                                homeItemList.addAll(games);
                            }
                        }
                    }
                    return Single.just(homeItemList);
                });
    }

    @Override
    public Single<Object> uploadAddress(long uid,
                                        String address,
                                        int adcode,
                                        double longitude,
                                        double latitude) {
        // Posts the location as form fields for the given uid. The Object payload is returned as
        // unwrapped after scheduling and exception handling.
        return api.uploadAddress(uid, address, adcode, longitude, latitude)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleException())
                .compose(RxHelper.singleMainResult());
    }

    /**
     * Retrofit endpoint declarations. Paths that start with a slash resolve from the host root and
     * ignore any path in the base URL; the others are appended to the base URL.
     */
    private interface Api {
        @FormUrlEncoded
        @POST("user/address/save")
        Single<ServiceResult<Object>> uploadAddress(@Field("uid") long uid,
                                                    @Field("address") String address,
                                                    @Field("adcode") int adcode,
                                                    @Field("longitude") double longitude,
                                                    @Field("latitude") double latitude);


        @GET("/room/tag/v3/top")
        Single<ServiceResult<List<TabInfo>>> getMainTabList();

        @GET("home/v3/home")
        Single<ServiceResult<List<HomeInfo>>> getHomeList(@Query("uid") String uid);

        @GET("room/listKTVRooms")
        Single<ServiceResult<List<KTVRoom>>> loadKTVList(@Query("page") String page, @Query("pageSize") String pageSize, @Query("orderType") String orderType);

        @GET("/home/v3/tagindex")
        Single<ServiceResult<ClassifiedRoomInfo>> getMainDataByTab(@Query("tagId") String tagId, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

        @GET("home/v4/home")
        Single<ServiceResult<List<HomeInfo>>> getHomeListV4(@Query("uid") String uid);

        @GET("home/v6/hotTab/room/listV2")
        Single<ServiceResult<HomeRecommendRoomInfo>> getHomeLivingRoomList(@Query("uid") long uid, @Query("tabId") String tabId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

        @GET("user/list/new")
        Single<ServiceResult<List<UserInfo>>> loadNewUserList(@Query("page") String page, @Query("pageSize") String pageSize);

        @GET("discovery")
        Single<ServiceResult<FindInfo>> loadFindPage(@Query("uid") String uid);

        @GET("discovery/v2/get")
        Single<ServiceResult<FindInfo>> loadFindPageV2(@Query("uid") String uid);

        @GET("user/recommend/room")
        Single<ServiceResult<UserRecommendRoomInfo>> loadRecommendRoom(@Query("uid") String uid);

        /**
         * Although this is a POST, every value goes in the query string and no body is sent.
         */
        @POST("feedback")
        Single<ServiceResult> commitFeedback(@Query("uid") String uid, @Query("feedbackDesc") String feedbackDesc, @Query("contact") String contact, @Query("ticket") String ticket);

        /**
         * Every banner method shares this endpoint; their int type codes widen to this long
         * parameter.
         */
        @GET("home/v5/getFirstPageBanner")
        Single<ServiceResult<HomeBannerInfo>> getHomeBannerInfo(@Query("type") long homeType);

        @GET("home/v5/getTabBanner")
        Single<ServiceResult<ArrayList<BannerInfo>>> getTabBanner(@Query("tabId") String tabId);

        /**
         * Cache-Control: no-cache makes any HTTP cache revalidate instead of serving a stored
         * page.
         */
        @GET("home/v5/getTabRoomList")
        @Headers("Cache-Control: no-cache")
        Single<ServiceResult<ArrayList<HomeRoom>>> getTabRoomList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("tabId") String tabId);

        @GET("home/v3/findByPermit")
        Single<ServiceResult<List<HomeRoom>>> loadMakeFriendList();

        @FormUrlEncoded
        @POST("room/getGuildRoomId")
        Single<ServiceResult<String>> getGuildRoomId(@Field("uid") long uid);

        @GET("discover/tab/room")
        Single<ServiceResult<HomeTabRoomInfo>> loadHomeRoomTabList(@Query("tabId") int tabId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

        @GET("g/recommendRoomGame/listV2")
        Single<ServiceResult<HomeRecommendGameInfo>> loadHomeRecommendGameRooms();

        @GET("home/v6/tab/room/list")
        Single<ServiceResult<List<HomeRoom>>> loadRoomTabList(@Query("uid") long uid, @Query("tabId") int tabId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("game/v4/match/addIsomerism")
        Single<ServiceResult<String>> addIsomerism(@Field("uid") long uid);

        @FormUrlEncoded
        @POST("game/v4/match/removeIsomerism")
        Single<ServiceResult<String>> removeIsomerism(@Field("uid") long uid);

		@GET("room/together")
		Single<ServiceResult<RoomInviteInfo>> getRoomTogether();

		@GET("roomQuit/recommend/list")
		Single<ServiceResult<List<HomeRoom>>> loadRoomDrawerRecommends(@Query("roomId") long roomId);

        /**
         * gameId receives the type argument of onHomeRecommendRoomClick.
         */
        @GET("g/recommendRoomGame/click")
        Single<ServiceResult<String>> onHomeRecommendRoomClick(@Query("gameId") String gameId, @Query("roomId") long roomId, @Query("uid") long uid, @Query("position") int position);

		@GET("opusVideo/red/point")
		Single<ServiceResult<Boolean>> getVideoRedPoint();

        /**
         * type selects the rank kind and datetype the period, matching the TYPE_RANK_* and
         * TYPE_RANK_DATA_* constants.
         */
        @GET("allrank/geth5")
        Single<ServiceResult<RankDataInfo>> getRankData(@Query("uid") long uid, @Query("type") int type, @Query("datetype") int dataType);

        @GET("home/v4/titleList")
        Single<ServiceResult<List<TagListInfo>>> titleList(@Query("uid") long uid);

        @GET("home/v4/titleIndex")
        Single<ServiceResult<TitleIndexInfo>> titleIndex(@Query("titleId") long titleId, @Query("page") int currentPage, @Query("pageSize") int pageSize);

        @GET("allrank/list")
        Single<ServiceResult<HomeAllRank>> getAllRankList();

		@GET("allrank/tab/list")
		Single<ServiceResult<HomeAllRank>> getAllRankTabList();

		@GET("allrank/tab/listV2")
		Single<ServiceResult<HomeAllRank>> getAllRankTabListV2();

        @GET("home/v5/user/list")
        Single<ServiceResult<HomeOnlineUserResult>> getHomeListV5(@Query("uid") long uid, @Query("page") int page, @Query("pageSize") int pageSize, @Query("labelType") String labelType);

        /**
         * The uid is a String query here, unlike most endpoints, which take a long.
         */
        @GET("home/v4/topic")
        Single<ServiceResult<HomeMoreData>> getMoreHomeListV4(@Query("uid") String uid, @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("home/v4/getModuleRooms")
        Single<ServiceResult<List<HomeInfo>>> getGameHomeRoom();
    }

}
