/*
 * Reports each received private text message to the server. The first getInstance() call builds
 * the single instance, and its constructor creates the Retrofit Api and registers receiveObserver
 * with the NIM message service. From then on each batch of received messages is filtered, and
 * every matching message is sent as its own report/msg request on the io scheduler.
 */
package com.dratavan.xchat_android_core.report_msg.model;

import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;
import network.ServiceFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Made once the client init info switches message reporting on: from then on each private text
 * message received is reported to the server.
 */
public class ReportMsgModel extends BaseModel {

    /**
     * volatile, so a thread reading it outside the lock sees the instance only after its
     * constructor, including the observer registration, has finished.
     */
    private static volatile ReportMsgModel instance;

    /**
     * Double-checked locking: the second null check inside the lock keeps two racing threads from
     * building two instances and registering the observer twice.
     */
    public static ReportMsgModel getInstance() {
        if (instance == null) {
            synchronized (ReportMsgModel.class) {
                if (instance == null) {
                    instance = new ReportMsgModel();
                }
            }
        }
        return instance;
    }

    private final Api api;

    /**
     * Messages arrive in batches; any message that is not a P2P text message is skipped.
     */
    private final Observer<List<IMMessage>> receiveObserver = messages -> {
        for (IMMessage message : messages) {
            if (message.getSessionType() == SessionTypeEnum.P2P && message.getMsgType() == MsgTypeEnum.text) {
                report(message);
            }
        }
    };

    private ReportMsgModel() {
        api = ServiceFactory.create(Api.class);
        // Passing true registers the observer. This is the only registration, so reporting starts
        // only once getInstance has been called.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
    }

    /**
     * Sends the message id, the sender, the current uid as receiver, the text and the time. The
     * reply is ignored and a failure is only printed, so a lost report is not retried.
     */
    private void report(IMMessage message) {
        api.reportMsg(message.getUuid(), message.getFromAccount(), String.valueOf(AuthModel.get().getCurrentUid()),
                        message.getContent(), message.getTime())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }

    /** A path not named elsewhere in the code. */
    private interface Api {

        @FormUrlEncoded
        @POST("report/msg")
        io.reactivex.rxjava3.core.Single<ServiceResult<JsonElement>> reportMsg(@Field("msgId") String msgId,
                                                                               @Field("fromAccount") String fromAccount,
                                                                               @Field("toAccount") String toAccount,
                                                                               @Field("content") String content,
                                                                               @Field("time") long time);
    }
}
