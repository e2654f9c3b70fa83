/*
 * Groups store cars into three lists by kind (normal, noble and active), each reached through
 * Lombok-generated accessors.
 */
package com.dratavan.xchat_android_core.bean;

import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

import java.util.List;

import lombok.Data;

@Data
public class StoreCar {
    private List<CarInfo> normalCars;
    private List<CarInfo> nobleCars;
    private List<CarInfo> activeCars;
}
