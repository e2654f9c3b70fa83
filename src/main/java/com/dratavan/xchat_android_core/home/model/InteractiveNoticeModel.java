/*
 * Fetches a user's paged like and comment notifications from a Retrofit endpoint and serves them
 * through one lazily created instance. Callers obtain that instance with get() and then call
 * getInteractiveList. The result is either the data list from a successful ServiceResult or an
 * error that carries the server's message. The result also passes through the project's RxHelper
 * transformer.
 */
package com.dratavan.xchat_android_core.home.model;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.InteractiveNoticeInfo;
import com.dratavan.xchat_android_core.home.view.IInteractiveNoticeModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import util.AudioViewUtil;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import network.ServiceFactory;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class InteractiveNoticeModel implements IInteractiveNoticeModel {
    /**
     * Marked volatile so that a thread reading it outside the lock in get() sees either null or a
     * fully constructed instance.
     */
    private static volatile IInteractiveNoticeModel instance;
    /**
     * The Retrofit proxy is built once, when the instance is created, and is reused for every
     * request.
     */
    private Api api = ServiceFactory.create(Api.class);

    public static IInteractiveNoticeModel get() {
        // Double-checked creation: the outer check skips locking once the instance exists, and the
        // inner check stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (HomeModel.class) {
                if (instance == null)
                    instance = new InteractiveNoticeModel();
            }
        }
        return instance;
    }

    /**
     * Private so that the only way to get an instance is through get().
     */
    private InteractiveNoticeModel() {}

    /**
     * 点赞和留言通知
     *
     * @param uid      uid
     * @param pageNo   pageNo
     * @param pageSize pageSize
     */
    @Override
    public Single<List<InteractiveNoticeInfo>> getInteractiveList(long uid, String pageNo, String pageSize) {
        // pageNo and pageSize go to the server unchanged as query strings, so their format is
        // whatever the caller supplies.
        return api.getInteractiveList(uid, pageNo, pageSize)
                .flatMap(result -> {
                    // A failed ServiceResult becomes an error signal instead of an empty list, so
                    // subscribers handle server rejections in their error path.
                    if (result.isSuccess()) {
                        return Single.just(result.getData());
                    }
                    return Single.error(new Throwable(result.getMessage()));
                })
                .compose(RxHelper.handleSchAndExce());
    }

    @Override
    public void showToast(String msg) {
        // Passes this model as the view argument because the interface it implements extends
        // MvpView.
        AudioViewUtil.showToast(this, msg);
    }

    private interface Api {

        /**
         * 点赞和留言通知
         *
         * @param uid      uid
         * @param pageNo   pageNo
         * @param pageSize pageSize
         */
        @GET("comment/newInteractive/v3/list")
        Single<ServiceResult<List<InteractiveNoticeInfo>>> getInteractiveList(@Query("uid") long uid,
                                                                           @Query("pageNo") String pageNo,
                                                                           @Query("pageSize") String pageSize);

    }
}
