/*
 * Fetches album recommendation lists from the server and returns them as RxJava Single results
 * through a single shared instance. The private constructor creates the Retrofit-style Api proxy
 * once through ServiceFactory, and the holder class defers that until the first getInstance call.
 * Each public method issues one GET request and passes the ServiceResult stream through
 * RxHelper.handleCommon with ArrayList::new, so callers receive a plain List rather than the
 * wrapper.
 */
package com.dratavan.xchat_android_core.album.model;

import com.dratavan.xchat_android_core.album.IAlbumModel;
import com.dratavan.xchat_android_core.album.bean.AlbumSquareInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import network.ServiceFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class AlbumModel implements IAlbumModel {

    private Api api;

    private AlbumModel() {
        api = ServiceFactory.create(Api.class);
    }

    /**
     * The holder class is initialized only when getInstance first touches it, and class
     * initialization runs once, so exactly one AlbumModel and one Api proxy are created even if
     * several threads ask at the same time.
     */
    private static class SingletonHolder {
        private static final AlbumModel INSTANCE = new AlbumModel();

        static AlbumModel getInstance() {
            return INSTANCE;
        }
    }

    public static AlbumModel getInstance() {
        return AlbumModel.SingletonHolder.getInstance();
    }

    @Override
    public Single<List<HomeAlbumInfo>> getAlbumRecommendDetailList(int categoryId, int pageNo, int sort, int gender) {
        // The uid comes from AuthModel at call time, so the request reflects whoever is signed in
        // then; page size is fixed at 20, while the category, page, sort and gender values are
        // passed through unchanged.
        return api.getAlbumRecommendDetailList(AuthModel.get().getCurrentUid(), categoryId, pageNo, 20,
                sort, gender)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<List<AlbumSquareInfo>> getAlbumRecommendList() {
        // Takes no parameters, so every call issues the same request for the category list.
        return api.getAlbumRecommendList().compose(RxHelper.handleCommon(ArrayList::new));
    }



    @Override
    public void init() {
        ModelHelper.initModel(this);
    }

    /**
     * 与服务器交互的接口
     */
    private interface Api {

        /**
         *精选专辑列表
         */
        @GET("album/recommend/album/list")
        Single<ServiceResult<List<HomeAlbumInfo>>> getAlbumRecommendDetailList(@Query("uid") long uid,
                                                                                  @Query("categoryId") int categoryId,
                                                                                  @Query("pageNo") int pageNo,
                                                                                  @Query("pageSize") int pageSize,
                                                                                  @Query("sort") int sort,
                                                                                  @Query("gender") int gender);

        /**
         *专辑分类列表
         */
        @GET("album/recommend/list")
        Single<ServiceResult<List<AlbumSquareInfo>>> getAlbumRecommendList();


    }
}
