package com.dratavan.xchat_android_core.market_verify;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.LoginTipsInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ChannelUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.core.Single;
import network.ServiceFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Whether this version is under review in its app market (the screens then hide their banners,
 * faces and paid entries), and the switches of the login screen.
 */
public class MarketVerifyModel extends BaseModel {

    private Api api;
    private volatile boolean marketChecking;

    public static MarketVerifyModel get() {
        return Helper.INSTANCE;
    }

    @Override
    public void init() {
        this.api = ServiceFactory.create(Api.class);
    }

    public boolean isMarketChecking() {
        return marketChecking;
    }

    /** Asks the server whether the version of this channel is under review; channel null = this build's channel. */
    public Single<Boolean> loadVersionConfigFromServer(String channel) {
        String ch = channel != null ? channel : ChannelUtils.getChannel();
        return api.getVersionConfig(BasicConfig.INSTANCE.getAppVersion(), ch)
                .compose(RxHelper.handleBeanData())
                .doOnSuccess(checking -> marketChecking = checking)
                .compose(RxHelper.handleSchedulers());
    }

    public Single<LoginTipsInfo> loadLoginTip() {
        return api.getLoginTips()
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    private interface Api {

        @GET("version/marketVerify")
        Single<ServiceResult<Boolean>> getVersionConfig(@Query("version") String version, @Query("channel") String channel);

        @GET("login/tips")
        Single<ServiceResult<LoginTipsInfo>> getLoginTips();
    }

    private static final class Helper {
        public static final MarketVerifyModel INSTANCE = new MarketVerifyModel();
    }
}
