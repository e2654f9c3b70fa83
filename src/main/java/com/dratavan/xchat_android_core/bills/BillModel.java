/*
 * Fetches paged record lists for a user from the server through a Retrofit interface and returns
 * each one as an RxJava Single. There is one instance, reached through get(), and init() must run
 * before any request because it builds the Api proxy that every method calls. Most methods take
 * the uid from AuthModel and send the paging and date values as query parameters. The
 * billrecord/get methods also send a fixed numeric type code that selects the record kind.
 * Responses whose body is a JsonElement are turned into typed result classes by writing them back
 * out with Gson and parsing them again; network work is subscribed on the io scheduler and
 * delivered on the main thread.
 */
package com.dratavan.xchat_android_core.bills;

import io.reactivex.rxjava3.functions.Function;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bills.bean.AliRecordInfo;
import com.dratavan.xchat_android_core.bills.bean.NobleBillListInfo;
import com.dratavan.xchat_android_core.bills.result.ChargeResult;
import com.dratavan.xchat_android_core.bills.result.ExpendResult;
import com.dratavan.xchat_android_core.bills.result.IncomedResult;
import com.dratavan.xchat_android_core.bills.result.RadishGiftResult;
import com.dratavan.xchat_android_core.bills.result.RedBagResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import network.ServiceFactory;

import retrofit2.http.GET;
import retrofit2.http.Query;

import scheduler.SchedulerProvider;

public class BillModel extends BaseModel implements IBillModel {

    /**
     * Stays null until init() runs; every request method dereferences it, so a call made before
     * init() throws NullPointerException.
     */
    private Api api;

    /**
     * Holder idiom: the JVM initializes Helper, and so creates INSTANCE, only on the first get()
     * call, and runs that class initialization once even when callers arrive concurrently.
     */
    private static final class Helper {
        public static final BillModel INSTANCE = new BillModel();
    }

    public static BillModel get() {
        return Helper.INSTANCE;
    }

    @Override
    public void init() {
        // Builds the Retrofit proxy for Api; calling init() again replaces the existing proxy.
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<AliRecordInfo> getAliWithdrawList(int page, String aliAccount, long beginTime){
        // The page size is fixed at 20 whatever the caller needs; handleCommon turns
        // Single<ServiceResult<AliRecordInfo>> into Single<AliRecordInfo>, as the declared return
        // type requires.
        return api.getAliWithdrawList(AuthModel.get().getCurrentUid(), page, 20, aliAccount, beginTime)
                .compose(RxHelper.handleCommon());
    }

    /**
     * Shared path for billrecord/get, used directly by getGiftIncomeBills; it is not declared in
     * IBillModel, so only callers that hold a BillModel can reach it.
     */
    public Single<IncomedResult> getBillList(int page, int pageSize, long date, String type){
        // Every argument is sent as a string query parameter, so page 2 and pageSize 20 become "2"
        // and "20", and type is passed through unchanged. This chain has no RxHelper transformer,
        // so a network failure skips flatMap and reaches the subscriber as onError.
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(page), String.valueOf(pageSize), String.valueOf(date), type)
            .flatMap(result -> {
                // Writes the whole ServiceResult<JsonElement> envelope back to JSON and parses it
                // as IncomedResult. This only fills the result while IncomedResult's field names
                // match the envelope's JSON keys; a new Gson is built for each step.
                String json = new Gson().toJson(result);
                return Single.just(new Gson().fromJson(json, IncomedResult.class));
            })
            .subscribeOn(Schedulers.io())
            .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<IncomedResult> getWithdrawBills(int page, int pageSize, long date) {
        // Repeats getBillList's chain with the fixed type code "5" instead of calling getBillList.
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(page),
                    String.valueOf(pageSize), String.valueOf(date), String.valueOf(5))
                .flatMap(result -> {
                    String json = new Gson().toJson(result);
                    return Single.just(new Gson().fromJson(json, IncomedResult.class));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<ChargeResult> getChargeBills(int page, int pageSize, long date) {
        // Uses type code "4" and parses the reserialized envelope into ChargeResult instead of
        // IncomedResult.
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(page),
                String.valueOf(pageSize), String.valueOf(date), String.valueOf(4))
                .flatMap(result -> {
                    String json = new Gson().toJson(result);
                    return Single.just(new Gson().fromJson(json, ChargeResult.class));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<IncomedResult> getGiftIncomeBills(int page, int pageSize, long date) {
        int inCome = 2;
        // Delegates to getBillList with type code "2", so this and getWithdrawBills produce the
        // same IncomedResult shape.
        return getBillList(page, pageSize, date, String.valueOf(inCome));
    }

    @Override
    public Single<ExpendResult> getGiftExpendBills(int page, int pageSize, long date) {
        int exPend = 1;
        // Uses type code "1" and parses the reserialized envelope into ExpendResult.
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(page),
                String.valueOf(pageSize), String.valueOf(date), String.valueOf(exPend))
                .flatMap(result -> {
                    String json = new Gson().toJson(result);
                    return Single.just(new Gson().fromJson(json, ExpendResult.class));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<IncomedResult> getChatBills(int page, int pageSize, long date) {
        // Uses type code "3"; otherwise it matches getWithdrawBills, including parsing into
        // IncomedResult.
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(page),
                String.valueOf(pageSize), String.valueOf(date), String.valueOf(3))
                .flatMap(result -> {
                    String json = new Gson().toJson(result);
                    return Single.just(new Gson().fromJson(json, IncomedResult.class));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<RedBagResult> getRedBagBills(int page, int pageSize, long date) {
            // packetrecord/get is declared to return RedBagResult directly, so Retrofit's
            // converter builds the object itself. There is no Gson round-trip and no RxHelper
            // step; only the thread switch is applied.
            return api.getPacketRecord(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(page),
                    String.valueOf(pageSize), String.valueOf(date))
                    .subscribeOn(Schedulers.io())
                    .observeOn(SchedulerProvider.mainThread())
                    ;


    }

    @Override
    public Single<RedBagResult> getWithdrawRedBills(int page, int pageSize, long date) {
        // Same shape as getRedBagBills, but against packetrecord/deposit.
        return api.getWithdrawRedBills(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(page),
                String.valueOf(pageSize), String.valueOf(date))
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<RadishGiftResult> getGiftStarRecord(int page, int pageSize, long date, byte type){
        // Unlike billrecord/get, uid, page, date and type are sent as numbers, and the page key is
        // "page" rather than "pageNo". No explicit subscribeOn or observeOn is applied; threading
        // rests on RxHelper.handleSchAndExce().
        return api.getGiftStarRecord(AuthModel.get().getCurrentUid(), page, pageSize, date, type)
                .flatMap(new Function<ServiceResult<JsonElement>, SingleSource<RadishGiftResult>>() {
                    @Override
                    public SingleSource<RadishGiftResult> apply(ServiceResult<JsonElement> result) throws Exception {
                        // Same serialize-and-reparse step as getBillList, this time into
                        // RadishGiftResult.
                        String json = new Gson().toJson(result);
                        return Single.just(new Gson().fromJson(json, RadishGiftResult.class));
                    }
                })
                .compose(RxHelper.handleSchAndExce());
    }


    interface Api {


        /**
         * 获取流水记录
         * @param uid
         * @param pageNo
         * @param pageSize
         * @param date
         * @return
         */
        @GET("packetrecord/get")
        Single<RedBagResult> getPacketRecord(@Query("uid") String uid,
                                             @Query("pageNo") String pageNo,
                                                                             @Query("pageSize") String pageSize,
                                                                             @Query("date") String date);

        /**
         * 获取提现流水记录
         * @param uid
         * @param pageNo
         * @param pageSize
         * @param date
         * @return
         */
        @GET("packetrecord/deposit")
        Single<RedBagResult> getWithdrawRedBills(@Query("uid") String uid,
                                                 @Query("pageNo") String pageNo,
                                                 @Query("pageSize") String pageSize,
                                                 @Query("date") String date);

        /**
         * 获取流水记录
         * @param uid
         * @param pageNo
         * @param pageSize
         * @param date
         * @return
         */
        @GET("billrecord/get")
        Single<ServiceResult<JsonElement>> getBillRecord(@Query("uid") String uid,
                                                 @Query("pageNo") String pageNo,
                                                 @Query("pageSize") String pageSize,
                                                 @Query("date") String date,
                                                 @Query("type") String type);


        /**
         * 获取贵族流水记录
         * @param date
         * @param pageNo
         * @return
         */
        @GET("noble/record/get")
        Single<ServiceResult<NobleBillListInfo>> loadNobleBillRecords(@Query("uid") long uid,
                                                                      @Query("date") long date,
                                                                      @Query("pageNo") int pageNo);



        /**
         * 金额明细
         * @param aliAccount
         * @param beginTime
         * @return
         */
        @GET("user/ali/withdraw/list")
        Single<ServiceResult<AliRecordInfo>> getAliWithdrawList(@Query("uid") long uid,
                                                                @Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("aliAccount") String aliAccount,
                                                                @Query("beginTime") long beginTime);

        /**
         * 萝卜明细记录
         * @param uid
         * @param page
         * @param pageSize
         * @return
         */
        @GET("gift/star/record/get")
        Single<ServiceResult<JsonElement>> getGiftStarRecord(@Query("uid") long uid,
                                                             @Query("page") int page,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("date") long date,
                                                             @Query("type") byte type);


    }

    @Override
    public Single<NobleBillListInfo> loadNobleBillRecords(long date, int pageNo) {
        // Fills in the current user's uid from AuthModel and delegates to the three-argument
        // overload.
        return loadNobleBillRecords(AuthModel.get().getCurrentUid(),date,pageNo);
    }

    public Single<NobleBillListInfo> loadNobleBillRecords(long uid,long date, int pageNo) {
        // The request is subscribed, and disposed, on io. handleBeanData turns
        // ServiceResult<NobleBillListInfo> into NobleBillListInfo, as the return type shows.
        // observeOn comes last, so the subscriber receives the result on the main thread whatever
        // that transformer does.
        return api.loadNobleBillRecords(uid,date,pageNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(RxHelper.handleBeanData())
                .observeOn(SchedulerProvider.mainThread());
    }

}
