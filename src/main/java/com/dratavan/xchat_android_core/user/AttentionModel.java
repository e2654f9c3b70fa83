/*
 * Fetches followed users, fans and the followed anchors who are live, through a Retrofit Api proxy
 * that is built lazily. get() returns the one shared instance. Each call passes the ServiceResult
 * through handleBeanData to reach the bean, then through handleSchedulers.
 */
package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendAnchorInfo;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
import network.ServiceFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The users one follows, one's fans, and the followed anchors who are live now.
 */
public class AttentionModel extends BaseModel {

    /**
     * Holder idiom: INSTANCE is created on the first get(), under the JVM's class-initialization
     * lock.
     */
    private static final class Helper {
        public static final AttentionModel INSTANCE = new AttentionModel();
    }

    public static AttentionModel get() {
        return Helper.INSTANCE;
    }

    /**
     * Null until init() or the first api() call.
     */
    private Api api;

    private AttentionModel() {
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    /**
     * Builds the proxy when init() has not run, so calls made before init() still work.
     */
    private Api api() {
        if (api == null) {
            init();
        }
        return api;
    }

    /**
     * page goes to the server as pageNo. For example, page 2 with pageSize 20 asks for the second
     * page of 20 entries; whether numbering starts at 0 or 1 is up to the server.
     */
    public Single<List<AttentionInfo>> getAttentionList(long uid, int page, int pageSize) {
        return api().getAttentionList(uid, page, pageSize)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    public Single<FansListInfo> getFansList(long uid, int page, int pageSize) {
        return api().getFansList(uid, page, pageSize)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /** A mutable list: the contacts header puts its own entries in front. */
    public Single<List<HomeRecommendAnchorInfo>> getOnlineFollowAnchorList() {
        return api().getOnlineFollowAnchorList()
                .compose(RxHelper.handleBeanData())
                .map(list -> (List<HomeRecommendAnchorInfo>) new ArrayList<>(list))
                .compose(RxHelper.handleSchedulers());
    }

    /** Paths not named elsewhere in the code, after the fans/... paths of the neighbours. */
    private interface Api {

        @GET("fans/following")
        Single<ServiceResult<List<AttentionInfo>>> getAttentionList(@Query("uid") long uid,
                                                                    @Query("pageNo") int pageNo,
                                                                    @Query("pageSize") int pageSize);

        @GET("fans/fanslist")
        Single<ServiceResult<FansListInfo>> getFansList(@Query("uid") long uid,
                                                        @Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize);

        @GET("fans/online/anchor/list")
        Single<ServiceResult<List<HomeRecommendAnchorInfo>>> getOnlineFollowAnchorList();
    }
}
