package com.dratavan.xchat_android_core.decoration.car.bean;

import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * A car (entry ride) of the store or of the user's garage.
 */
@Getter
@Setter
public class CarInfo extends BaseDecoration {
    /**
     * Key of the car in a user's chat room extension, as UserInfo reads it.
     */
    public static final String CARPORT = "carport";
    public static final int STATUS_IN_USED = 1;
    public static final int STATUS_OUT_OF_DATE = 2;

    private int carId;
    private String effect;
    private String vapEffect;
    private int status;
    private boolean using;
    private int remainingDay;
    private boolean notableLimit;

    @Override
    public long getDecorationId() {
        return carId;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getCompatId() {
        return carId;
    }

    @Override
    public boolean isUsingCompat() {
        return using;
    }

    @Override
    public int getRealPrice() {
        if (status == STATUS_IN_USED) {
            return getRenewPrice();
        }
        return getPrice();
    }

    @Override
    public int getRealRadishPrice() {
        if (status == STATUS_IN_USED) {
            return getRadishRenewPrice();
        }
        return getRadishPrice();
    }

    @Override
    public int getCoinTypeRealPrice() {
        if (getCoinType() == COIN_TYPE_GOLD) {
            return getRealPrice();
        } else {
            return getRealRadishPrice();
        }
    }

    /**
     * Adds the car to a user's extension map: its id, name, picture and effects under
     * {@link #CARPORT}. A null map gets a new one.
     */
    public Map<String, Object> toMap(Map<String, Object> map, CarInfo carInfo) {
        if (map == null) map = new HashMap<>(1);
        Map<String, Object> car = new HashMap<>();
        car.put("carId", carInfo.getCarId());
        car.put("name", carInfo.getName());
        car.put("pic", carInfo.getPic());
        car.put("effect", carInfo.getEffect());
        car.put("vapEffect", carInfo.getVapEffect());
        map.put(CARPORT, car);
        return map;
    }
}
