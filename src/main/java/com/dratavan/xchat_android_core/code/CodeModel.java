/*
 * Requests an SMS verification code for a phone number on behalf of the logged-in user and reduces
 * the server reply to either a message string or an error. init() must run before sendCode,
 * because it creates the Retrofit Api that sendCode calls. The instance comes from a holder class
 * that is built on the first get().
 */
package com.dratavan.xchat_android_core.code;

import android.text.TextUtils;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import network.ServiceFactory;

import retrofit2.http.POST;
import retrofit2.http.Query;
import scheduler.SchedulerProvider;

public class CodeModel extends BaseModel implements ICodeModel {

    private interface Api {
        @POST("sms/code")
        Single<ServiceResult<String>> code(@Query("phone") String phoneNum, @Query("uid") long uid, @Query("type") int type);
    }

    private Api api;

    public static ICodeModel get() {
        return Helper.INSTANCE;
    }

    @Override
    public void init() {
        this.api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<String> sendCode(String phoneNum, int type) {
        // Request errors go through the base class's common exception function. A non-null
        // successful reply yields a localized confirmation string. Anything else becomes an error
        // whose message is the server's text, or a localized fallback when the reply is null or
        // its message is empty. The work runs on the io scheduler, and results arrive on the main
        // thread.
        return api.code(phoneNum, AuthModel.get().getCurrentUid(), type)
                .onErrorResumeNext(getSingleCommonExceptionFunction())
                .flatMap(result -> {
                    if (result != null && result.isSuccess()) {
                        return Single.just(AppContextHolder.getContext().getString(R.string.md5_d4a3480ac5541e3f296ee7bd836e349a));
                    }
                    String msg;
                    String err = AppContextHolder.getContext().getString(R.string.md5_0bffc62bb355794e6f48a651cddf205b);
                    if (result == null) {
                        msg = err;
                    } else if (TextUtils.isEmpty(result.getMessage())) {
                        msg = err;
                    } else {
                        msg = result.getMessage();
                    }

                    return Single.error(new Throwable(msg));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }


    private static final class Helper {

        public static final ICodeModel INSTANCE = new CodeModel();

    }

}
