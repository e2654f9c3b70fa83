/*
 * Declares the car decoration operations a car model offers: buying a car, choosing or clearing
 * the driven car, listing store and owned cars, and giving a car to another user, each returned as
 * an RxJava Observable. Several come as an older form and a V2 form; the V2 buy and give forms add
 * a currency type and emit a plain String rather than a ServiceResult.
 */
package com.dratavan.xchat_android_core.decoration.car;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.StoreCar;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ICarModel extends IModel {

    Observable<ServiceResult<CarInfo>> buyThisCar(int carId);

    Observable<String> buyThisCarV2(long carId, int currencyType);

    Observable<ServiceResult<String>> driveThisCar(int carId, boolean isDrive);

    Observable<ServiceResult<List<CarInfo>>> getMyCars();

    Observable<ServiceResult<List<CarInfo>>> getStoreCars(long uid, String page, String pageSize);

    Observable<ServiceResult<List<CarInfo>>> getStoreCarsV2(long uid, int page, int pageSize);

    Observable<ServiceResult<List<CarInfo>>> getUserCars(long uid);

    Observable<ServiceResult<List<CarInfo>>> getUserCarsV2(long uid);

    Observable<ServiceResult<StoreCar>> loadStoreCars(long uid);

    Observable<String> sendCar(String targetUid, String carId);

    Observable<String> sendCarV2(String targetUid, String carId, int currencyType);

}
