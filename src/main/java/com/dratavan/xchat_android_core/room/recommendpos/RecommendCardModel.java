/*
 * Fetches the current user's recommend cards, page by page, from the recommend/backpack endpoint
 * through a lazily created singleton. init must run before getBagList, because the Retrofit
 * service is only built there and api stays null until then.
 */
package com.dratavan.xchat_android_core.room.recommendpos;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.recommendpos.bean.RecommendCard;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import network.ServiceFactory;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class RecommendCardModel extends BaseModel implements IRecommendCardModel {

    private Api api;

    /**
     * Holder-class idiom: the JVM builds INSTANCE once, thread-safely, on the first call to get.
     */
    public static RecommendCardModel get() {
        return Helper.INSTANCE;
    }

    @Override
    public Single<List<RecommendCard>> getBagList(int status, int page, int pageSize) {
        // The uid is read from AuthModel on each call rather than once at init, so a later change
        // of user is picked up. ArrayList::new is handed to RxHelper.handleCommon as a list
        // factory.
        return api.getBagList(AuthModel.get().getCurrentUid(), status, page, pageSize)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public void init() {
        this.api = ServiceFactory.create(Api.class);
    }

    private interface Api {

        @POST("recommend/backpack")
        Single<ServiceResult<List<RecommendCard>>> getBagList(@Query("uid") long uid, @Query("status") int status, @Query("page") int page,
                                                         @Query("pageSize") int pageSize);
    }

    private static final class Helper {
        public static final RecommendCardModel INSTANCE = new RecommendCardModel();
    }
}
