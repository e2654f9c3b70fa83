/*
 * Data source for comment barrages on a recording. It is a singleton that posts a new comment as
 * the current user and loads the comment list page by page. Both go through a Retrofit interface
 * built once in the private constructor. Each method composes an RxHelper transformer that turns
 * the ServiceResult wrapper into a Single of the payload.
 */
package com.bralavan.xchat_android_core.audio.model;

import com.bralavan.xchat_android_core.audio.bean.BarrageInfo;
import com.bralavan.xchat_android_core.audio.bean.BarrageInfoList;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import network.ServiceFactory;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Description:音频评论弹幕数据源
 */
public class BarrageModel implements IModel {
    private BarrageApi api;

    /**
     * Package-private rather than private, so other classes in this package can name it. The POST
     * sends form fields and the GET sends query parameters.
     */
    interface BarrageApi {
        /**
         * 发布评论弹幕
         *
         * @param uid      自己uid
         * @param opusId   录音ID
         * @param duration 弹幕时长
         * @param content  弹幕内容
         */
        @FormUrlEncoded
        @POST("bullet/comment/add")
        Single<ServiceResult<BarrageInfo>> addComment(@Field("uid") long uid,
                                                   @Field("opusId") long opusId,
                                                   @Field("duration") String duration,
                                                   @Field("content") String content);


        /**
         * 获取评论、弹幕列表
         * @param opusId 录音ID
         * @param pageNo 当前页数
         * @param pageSize 每页数量
         */
        @GET("bullet/comment/list")
        Single<ServiceResult<BarrageInfoList>> listComments(@Query("opusId") long opusId,
                                                         @Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize);
    }

    private BarrageModel() {
        api = ServiceFactory.create(BarrageApi.class);
    }

    /**
     * Lazy, once-only creation through the holder class, which the JVM initialises on first use.
     */
    public static BarrageModel getInstance() {
        return SingletonHolder.getInstance();
    }

    private static class SingletonHolder {
        private static final BarrageModel instance = new BarrageModel();

        static BarrageModel getInstance() {
            return instance;
        }
    }

    /**
     * @param pageIndex 当前页数
     */
    public Single<BarrageInfoList> getBarrageList(long opusId,int pageIndex) {
        // Page size is fixed at 20 and pageIndex is passed through unchanged as pageNo, so the
        // caller and the server decide whether counting starts at 0 or 1. For example, if pages
        // start at 1, pageIndex 2 asks for items 21 to 40.
        return api.listComments(opusId,pageIndex,20).compose(RxHelper.handleCommon(BarrageInfoList::new));
    }

    /**
     * 发布评论弹幕
     * @param opusId       录音ID
     * @param duration                      弹幕时长
     * @param content                       弹幕内容
     */
    public Single<BarrageInfo> addBarrage(long opusId, String duration, String content){
        // duration is sent exactly as the caller's string. uid is read from AuthModel at call
        // time, not when the model is built.
        return api.addComment(AuthModel.get().getCurrentUid(),opusId,duration,content).compose(RxHelper.handleCommon(BarrageInfo::new));
    }

    @Override
    public void init() {
        ModelHelper.initModel(this);
    }

}
