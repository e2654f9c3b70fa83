package com.dratavan.xchat_android_core.album.model;

import com.dratavan.xchat_android_core.album.IAlbumModel;
import com.dratavan.xchat_android_core.album.bean.AlbumSquareInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.u_2;

import java.util.ArrayList;
import java.util.List;

import network.ServiceFactory;
import tj.f_2;
import tj.t_2;

/**
 * Singleton. The only instance is created inside SingletonHolder, which the JVM initialises on the
 * first getInstance call, and that class initialisation is thread-safe.
 */
public class AlbumModel implements IAlbumModel {

    private Api api;

    private AlbumModel() {
        // The Api proxy is built once here and reused by every request this instance makes.
        api = ServiceFactory.create(Api.class);
    }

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
    public u_2<List<HomeAlbumInfo>> getAlbumRecommendDetailList(int categoryId, int pageNo, int sort, int gender) {
        // The page size is fixed at 20. The uid is read from AuthModel on each call, so it
        // reflects whoever is logged in at that moment. handleCommon receives ArrayList::new as
        // its list supplier.
        return api.getAlbumRecommendDetailList(AuthModel.get().getCurrentUid(), categoryId, pageNo, 20,
                sort, gender)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public u_2<List<AlbumSquareInfo>> getAlbumRecommendList() {
        // The category list takes no paging or user parameters.
        return api.getAlbumRecommendList().compose(RxHelper.handleCommon(ArrayList::new));
    }



    @Override
    public void init() {
        // Registration is delegated to ModelHelper, passing this single instance.
        ModelHelper.initModel(this);
    }

    /**
     * 与服务器交互的接口
     */
    private interface Api {

        /**
         *精选专辑列表
         */
        @f_2("album/recommend/album/list")
        u_2<ServiceResult<List<HomeAlbumInfo>>> getAlbumRecommendDetailList(@t_2("uid") long uid,
                                                                                  @t_2("categoryId") int categoryId,
                                                                                  @t_2("pageNo") int pageNo,
                                                                                  @t_2("pageSize") int pageSize,
                                                                                  @t_2("sort") int sort,
                                                                                  @t_2("gender") int gender);

        /**
         *专辑分类列表
         */
        @f_2("album/recommend/list")
        u_2<ServiceResult<List<AlbumSquareInfo>>> getAlbumRecommendList();


    }
}
