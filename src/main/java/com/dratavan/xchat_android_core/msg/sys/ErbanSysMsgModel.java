package com.dratavan.xchat_android_core.msg.sys;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import java.util.Map;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * System messages of the app.
 */
public class ErbanSysMsgModel {

    public interface Api {
        /**
         * Answers an approval system message at the address it names: index is the button the
         * user pressed, params the message's own parameters.
         */
        @POST
        Single<ServiceResult<ApproveMsgInfo>> requestUrl(@Url String url,
                                                         @Query("index") int index,
                                                         @Query("uid") String uid,
                                                         @QueryMap Map<String, String> params);
    }
}
