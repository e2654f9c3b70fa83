package com.dratavan.xchat_android_core.radish;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.bean.RadishList;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;
import network.ServiceFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Radish, the free currency: the items sold for radish, and the radish income and spend records.
 */
public class RadishModel extends BaseModel {

    private static final class Helper {
        public static final RadishModel INSTANCE = new RadishModel();
    }

    public static RadishModel get() {
        return Helper.INSTANCE;
    }

    private Api api;

    private RadishModel() {
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    private Api api() {
        if (api == null) {
            init();
        }
        return api;
    }

    /** The items the user can buy with radish. */
    public Single<RadishList> loadRadishList(long uid) {
        return api().loadRadishList(uid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /** One page of the current user's radish records up to a day; recordType: income or spend. The reply whole, as its caller reads it. */
    public Single<RadishRecordResult> getRadishRecord(int page, int pageSize, long date, byte recordType) {
        return api().getRadishRecord(AuthModel.get().getCurrentUid(), page, pageSize, date, recordType)
                .compose(RxHelper.handleSchedulers());
    }

    /** radish/goods/list is named nowhere else in the code; the records are RadishGiftModel's path. */
    private interface Api {

        @GET("radish/goods/list")
        Single<ServiceResult<RadishList>> loadRadishList(@Query("uid") long uid);

        @GET("gift/radish/record/get")
        Single<RadishRecordResult> getRadishRecord(@Query("uid") long uid,
                                                   @Query("page") int page,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("date") long date,
                                                   @Query("type") byte type);
    }
}
