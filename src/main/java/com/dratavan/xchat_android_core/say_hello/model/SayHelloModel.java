/*
 * Singleton that exposes the say-hello and user-chat HTTP endpoints as RxJava Observables. Each
 * public method calls the Api interface, which ServiceFactory builds once in the private
 * constructor, and passes the ServiceResult response through an RxHelper transformer. Methods that
 * act for the signed-in user read the uid from AuthModel at call time. The status, record and
 * play-fix methods take the uid from the caller instead.
 */
package com.dratavan.xchat_android_core.say_hello.model;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.EmojiInfo;
import com.dratavan.xchat_android_core.say_hello.bean.CheckChatInfo;
import com.dratavan.xchat_android_core.say_hello.bean.SayHelloInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import network.ServiceFactory;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.POST;

public class SayHelloModel implements ISayHelloModel {

    /**
     * Built once in the constructor and shared by every endpoint call.
     */
    private Api api;

    private SayHelloModel() {
        this.api = ServiceFactory.create(Api.class);
    }

    /**
     * The holder defers creating the instance until getInstance first reads it, and JVM class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final SayHelloModel INSTANCE = new SayHelloModel();
    }

    public static SayHelloModel getInstance() {
        return  SingletonHolder.INSTANCE;
    }


    @Override
    public Observable<CheckChatInfo> checkUserChat(long receiveUid) {
        // The sender uid is read from AuthModel on each call, so a change of signed-in user is
        // picked up without rebuilding the model.
        return api.checkUserChat(AuthModel.get().getCurrentUid(), receiveUid)
                .compose(RxHelper.handleCommon(CheckChatInfo::new));
    }

    @Override
    public Observable<String> deleteSayHello(long id) {
        // The record id comes first and the current uid second, matching the Api parameter order
        // of id then uid.
        return api.deleteSayHello(id, AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Observable<SayHelloInfo> getAllSayHelloModelList() {
        // Calls the listUid overload that sends no status query, unlike getSayHelloModelList,
        // which sends status 1.
        return api.getSayHelloModelList(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleCommon(SayHelloInfo::new));
    }

    @Override
    public Observable<List<EmojiInfo>> getEmojiQuickChatList(long type) {
        return api.getEmojiQuickChatList(type)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Observable<SayHelloInfo> getSayHelloModelList() {
        // Same sayhello/listUid endpoint, narrowed by the status=1 query.
        return api.getSayHelloModelList(AuthModel.get().getCurrentUid(), 1L)
                .compose(RxHelper.handleCommon(SayHelloInfo::new));
    }

    @Override
    public Observable<Integer> getSayHelloStatus(long uid, long anchorUid) {
        // The uid is supplied by the caller rather than taken from AuthModel; handleBeanData
        // unwraps the Integer, then handleSchedulers is applied to that result.
        return this.api.getSayHelloStatus(uid, anchorUid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public void init() {
        // The constructor only builds the Api, so registration through ModelHelper happens only
        // when init is called.
        ModelHelper.initModel(this);
    }

    @Override
    public Observable<String> playStatusFix(long uid, long anchorUid, int templateId) {
        // Caller passes both uids and the template id; nothing is read from AuthModel here.
        return this.api.playStatusFix(uid, anchorUid, templateId)
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Observable<String> saveSayHello(int voiceLength, String voiceUrl, String textTemplate) {
        // All four values go out as query parameters of a POST, not as a request body; voiceLength
        // binds to the Api parameter named sayHelloModel.
        return api.saveSayHello(AuthModel.get().getCurrentUid(), voiceLength, voiceUrl, textTemplate)
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Observable<String> saveSayHelloRecord(long uid, long anchorUid, int templateId) {
        return this.api.saveSayHelloRecord(uid, anchorUid, templateId)
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Observable<Object> saveUserChat(long receiveUid) {
        // The response is typed only as Object and goes through handleSchAndExce, not the
        // handleCommon or handleStringData transformers the other methods use.
        return api.saveUserChat(AuthModel.get().getCurrentUid(), receiveUid)
                .compose(RxHelper.handleSchAndExce());
    }


    /**
     * Every parameter in these declarations is sent as a query string, including on the POST and
     * DELETE requests.
     */
    private interface Api {

        /**
         * 查询状态
         * @param uid        用户id
         * @param anchorUid  主播id
         * @return           状态
         */
        @GET("sayHelloRecord/status")
        Observable<ServiceResult<Integer>> getSayHelloStatus(@Query("uid") long uid, @Query("anchorUid") long anchorUid);

        /**
         * 播放自己打招呼语音记录
         * @param uid           用户id
         * @param anchorUid     匹配的主播id
         * @param templateId    招呼语唯一标识
         */
        @POST("sayHelloRecord/save")
        Observable<ServiceResult<String>> saveSayHelloRecord(@Query("uid") long uid,
                                                             @Query("anchorUid") long anchorUid,
                                                             @Query("templateId") int templateId);


        /**
         * 播放状态修复接口
         * @param uid           用户id
         * @param anchorUid     匹配的主播id
         * @param templateId    招呼语唯一标识
         */
        @POST("sayHelloRecord/playStatusFix")
        Observable<ServiceResult<String>> playStatusFix(@Query("uid") long uid,
                                                             @Query("anchorUid") long anchorUid,
                                                             @Query("templateId") int templateId);

        @GET("userChat/check")
        Observable<ServiceResult<CheckChatInfo>> checkUserChat(@Query("uid") long uid,
                                                               @Query("receiveUid") long receiveUid);

        /**
         * Recording a chat is sent as a GET request, with both uids as queries.
         */
        @GET("userChat/record")
        Observable<ServiceResult<Object>> saveUserChat(@Query("uid") long uid,
                                                       @Query("receiveUid") long receiveUid);

        @GET("bottle/emoji/list")
        Observable<ServiceResult<List<EmojiInfo>>> getEmojiQuickChatList(
                @Query("type") long type);

        /**
         * One of two overloads on sayhello/listUid; this one omits the status query.
         */
        @GET("sayhello/listUid")
        Observable<ServiceResult<SayHelloInfo>> getSayHelloModelList(@Query("uid") long uid);


        /**
         * The parameter named sayHelloModel carries the voice length in the voiceLength query.
         */
        @POST("sayhello/saveByUid")
        Observable<ServiceResult<String>> saveSayHello(@Query("uid") long uid,
                                                       @Query("voiceLength") int sayHelloModel,
                                                       @Query("voiceUrl") String voiceUrl,
                                                       @Query("textTemplate") String textTemplate);

        @GET("sayhello/listUid")
        Observable<ServiceResult<SayHelloInfo>> getSayHelloModelList(@Query("uid") long uid, @Query("status") long status);

        @DELETE("sayhello/del")
        Observable<ServiceResult<String>> deleteSayHello(@Query("id") long id, @Query("uid") long uid);
    }

}
