/*
 * Loads the current user's red packet amounts and the recent draw list from the server through a
 * Retrofit Api built on first use. getRedPacketInfo also posts a GetRedInfoEvent on the default
 * EventBus on both success and failure, so screens that did not subscribe still learn the result.
 * getRedDrawList posts nothing.
 */
package com.dratavan.xchat_android_core.redPacket;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.redPacket.bean.RedDrawListInfo;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;
import com.dratavan.xchat_android_core.redPacket.event.GetRedInfoEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import network.ServiceFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The share red packet: the user's red packet amounts (also posted as GetRedInfoEvent) and the
 * list of recent draws.
 */
public class RedPacketModel extends BaseModel {

    private static final class Helper {
        public static final RedPacketModel INSTANCE = new RedPacketModel();
    }

    public static RedPacketModel get() {
        return Helper.INSTANCE;
    }

    private Api api;

    private RedPacketModel() {
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    /**
     * Builds the Api on first use if init() has not run yet.
     */
    private Api api() {
        if (api == null) {
            init();
        }
        return api;
    }

    /**
     * Each subscription sends a new request and posts exactly one event. handleBeanData turns the
     * ServiceResult into the RedPacketInfo it carries. On error the event has failed set and error
     * holding the throwable's message, which can be null.
     */
    public Single<RedPacketInfo> getRedPacketInfo() {
        return api().getRedPacketInfo(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(info -> EventBus.getDefault().post(new GetRedInfoEvent().setData(info)))
                .doOnError(e -> EventBus.getDefault().post(new GetRedInfoEvent().setFailed(true).setError(e.getMessage())));
    }

    /**
     * No query parameter is sent with this request, unlike getRedPacketInfo, which sends the
     * current uid.
     */
    public Single<List<RedDrawListInfo>> getRedDrawList() {
        return api().getRedDrawList()
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /** Paths not named elsewhere in the code, after packetrecord/... of BillModel. */
    private interface Api {

        @GET("packet/get")
        Single<ServiceResult<RedPacketInfo>> getRedPacketInfo(@Query("uid") long uid);

        @GET("packet/drawlist")
        Single<ServiceResult<List<RedDrawListInfo>>> getRedDrawList();
    }
}
