/*
 * Calls the car decoration endpoints through a Retrofit Api interface and wraps each call in
 * RxJava scheduling. For the V2 buy and give calls, it turns the server result into a localized
 * message string or an error. One lazily created instance is shared, and init() must run before
 * any request because it is the only place the Api proxy is built through ServiceFactory. Each
 * request method reads the current uid, and for the older endpoints the login ticket, from
 * AuthModel when the method is called, not when the Observable is subscribed.
 */
package com.dratavan.xchat_android_core.decoration.car;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.StoreCar;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.List;

import network.ServiceFactory;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CarModel extends BaseModel implements ICarModel {
    public static final int ONE_TIME_COUNT = 30;
    private static final String TAG = "CarModel";
    /**
     * volatile lets the double-checked locking in get() hand other threads a fully constructed
     * instance.
     */
    private static volatile CarModel model;
    /**
     * Null until init() assigns it; every request method dereferences it.
     */
    private Api api;

    private CarModel() {
    }

    /**
     * Checks once without the lock for the fast path, then again inside it, so two threads racing
     * on first use still create only one instance.
     */
    public static CarModel get() {
        if (model == null) {
            synchronized (CarModel.class) {
                if (model == null) {
                    model = new CarModel();
                }
            }
        }
        return model;
    }

    @Override
    public Observable<ServiceResult<CarInfo>> buyThisCar(int carId) {
        String ticket = AuthModel.get().getTicket();
        long uid = AuthModel.get().getCurrentUid();
        return api.buyThisCar(ticket, uid, carId)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Observable<String> buyThisCarV2(long carId, int currencyType) {
        long uid = AuthModel.get().getCurrentUid();
        // The result passes through handleSchAndExce and handleGoods before the flatMap checks
        // isSuccess. Success emits a localized message string, and anything else becomes an error
        // from RxHelper.createThrowable; each branch records its own statistics event.
        return api.buyThisCarV2(uid, currencyType, carId)
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleGoods())
                .flatMap(carInfoServiceResult -> {
                    if (carInfoServiceResult.isSuccess()) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_more_mall_buy_car, "点击成功购买座驾的总次数");
                        return Observable.just(AppContextHolder.getContext().getString(R.string.md5_c7cd15ad7f61a5d0c7b226900abbb2e8));
                    } else {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_more_mall_buy_car_failed, "点击无法成功购买座驾的总次数");
                        return Observable.error(RxHelper.createThrowable(carInfoServiceResult));
                    }
                });
    }

    @Override
    public Observable<ServiceResult<String>> driveThisCar(int carId, boolean isDrive) {
        String ticket = AuthModel.get().getTicket();
        long uid = AuthModel.get().getCurrentUid();
        // When isDrive is false, carId 0 is sent instead of the given id: driveThisCar(5, false)
        // posts carId=0, while driveThisCar(5, true) posts carId=5.
        return api.driveThisCar(ticket, uid, !isDrive ? 0 : carId)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Observable<ServiceResult<List<CarInfo>>> getMyCars() {
        long uid = AuthModel.get().getCurrentUid();
        // A uid of 0 short-circuits to a localized error without any network request; otherwise
        // the call is delegated to getUserCarsV2 with the current uid.
        if (uid == 0) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_84d281045ef277b14d1b8d5dd1934b8d)));
        }
        return getUserCarsV2(uid);
    }

    @Override
    public Observable<ServiceResult<List<CarInfo>>> getStoreCars(long uid, String page, String pageSize) {
        // The Api takes its arguments in a different order from this method, page and pageSize
        // first and uid last, and both paging values travel as strings.
        return api.requestCarStore(page, pageSize, uid)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Observable<ServiceResult<List<CarInfo>>> getStoreCarsV2(long uid, int page, int pageSize) {
        // Same request shape as getStoreCars, but with int paging and handleSchAndExce in place of
        // handleSchedulers.
        return api.requestCarStoreV2(page, pageSize, uid)
                .compose(RxHelper.handleSchAndExce());
    }

    @Override
    public Observable<ServiceResult<List<CarInfo>>> getUserCars(long uid) {
        String ticket = AuthModel.get().getTicket();
        // Posts the ticket and uid as a form to the older list endpoint; getUserCarsV2 sends only
        // the uid as a GET query.
        return api.requestMyCars(ticket, uid)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Observable<ServiceResult<List<CarInfo>>> getUserCarsV2(long uid) {
        return api.requestMyCarsV2(uid)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public void init() {
        // Must be called before any request method, because this is the only place api is
        // assigned.
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Observable<ServiceResult<StoreCar>> loadStoreCars(long uid) {
        return api.loadStoreCar(uid)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Observable<String> sendCar(String targetUId, String carId) {
        String ticket = AuthModel.get().getTicket();
        long currentUid = AuthModel.get().getCurrentUid();
        // Unlike sendCarV2, the flatMap here runs before handleSchedulers, and the result is
        // mapped by code. Success emits a localized message, code 2103 becomes
        // BalanceNotEnoughExeption carrying the server message, and any other failure becomes a
        // plain Throwable with that message.
        return api.sendCar(String.valueOf(currentUid), carId, targetUId, ticket)
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> response) throws Exception {
                        if (response.isSuccess()) {
                            return Observable.just(AppContextHolder.getContext().getString(R.string.md5_e660517e29084a8976c193ddaa3fac7f));
                        } else if (response.getCode() == 2103) {
                            return Observable.error(new BalanceNotEnoughExeption(response.getMessage()));
                        } else {
                            return Observable.error(new Throwable(response.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Observable<String> sendCarV2(String targetUId, String carId, int currencyType) {
        long uid = AuthModel.get().getCurrentUid();
        // The uid goes out as a string. On success it records a statistics event and posts a
        // LoginUserInfoUpdateEvent on the default EventBus before emitting a localized message. On
        // failure it records the failure event and errors with RxHelper.createThrowable.
        return api.sendCarV2(String.valueOf(uid), carId, targetUId, currencyType)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleGoods())
                .flatMap(carInfoServiceResult -> {
                    if (carInfoServiceResult.isSuccess()) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_more_mall_give_car, "点击成功赠送座驾的总次数");
                        LoginUserInfoUpdateEvent event = new LoginUserInfoUpdateEvent();
                        EventBus.getDefault().post(event);
                        return Observable.just(AppContextHolder.getContext().getString(R.string.md5_67709b55819e21160be08c1dd19f83a4));
                    }
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_more_mall_give_car_failed, "点击无法成功赠送座驾的总次数");
                    return Observable.error(RxHelper.createThrowable(carInfoServiceResult));
                });
    }

    public interface Api {
        @FormUrlEncoded
        @POST("car/carport/use")
        Observable<ServiceResult<String>> driveThisCar(@Field("ticket") String ticket,
                                                       @Field("uid") long uid,
                                                       @Field("carId") int carId);

        /**
         * Retrofit substitutes carId into the {id} segment of the path.
         */
        @GET("car/car/goods/{id}")
        Observable<ServiceResult<CarInfo>> getCarDetail(@Path("id") String carId);

        @GET("car/goods/v2/listV2")
        Observable<ServiceResult<StoreCar>> loadStoreCar(@Query("uid") long uid);


        @GET("car/goods")
        Observable<ServiceResult<List<CarInfo>>> requestCarStore(@Query("page") String page,
                                                                 @Query("pageSize") String pageSize,
                                                                 @Query("uid") long uid);

        @GET("car/goods/v2/list")
        Observable<ServiceResult<List<CarInfo>>> requestCarStoreV2(@Query("page") int page,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("uid") long uid);

        @FormUrlEncoded
        @POST("car/carport/list")
        Observable<ServiceResult<List<CarInfo>>> requestMyCars(@Field("ticket") String ticket,
                                                               @Field("uid") long uid);

        @GET("car/carport/v2/list")
        Observable<ServiceResult<List<CarInfo>>> requestMyCarsV2(@Query("uid") long uid);

        @POST("car/pay/giveByGold")
        Observable<ServiceResult<String>> sendCar(@Query("uid") String uid,
                                                  @Query("carId") String carId,
                                                  @Query("targetUid") String targetUid,
                                                  @Query("ticket") String ticket);

        @POST("car/pay/v2/giveCar")
        Observable<ServiceResult<CarInfo>> sendCarV2(@Query("uid") String uid,
                                                     @Query("carId") String carId,
                                                     @Query("targetUid") String targetUid,
                                                     @Query("currencyType") int currencyType);

        @FormUrlEncoded
        @POST("car/pay/byGold")
        Observable<ServiceResult<CarInfo>> buyThisCar(@Field("ticket") String ticket, @Field("uid") long uid,
                                                      @Field("carId") int carId);

        /**
         * carId is a long here, while buyThisCar sends an int.
         */
        @FormUrlEncoded
        @POST("car/pay/v2/buy")
        Observable<ServiceResult<CarInfo>> buyThisCarV2(@Field("uid") long uid,
                                                        @Field("currencyType") int currencyType,
                                                        @Field("carId") long carId);

    }
}
