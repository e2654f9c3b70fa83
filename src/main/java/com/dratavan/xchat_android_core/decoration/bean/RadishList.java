/*
 * Groups headwear and car item lists, each a Lombok @Data field of HeadWearInfo or CarInfo
 * entries.
 */
package com.dratavan.xchat_android_core.decoration.bean;

import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

import java.util.List;

import lombok.Data;

@Data
public class RadishList {
    private List<HeadWearInfo> headwear;//头饰
    private List<CarInfo> carGoods;//座驾
}
