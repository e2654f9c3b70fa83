/*
 * Holds one category of a user's decorations for a multi-type list: a type code and name plus
 * lists of headwear, cars, generic dresses and pretty numbers, filled through the Lombok builder.
 */
package com.dratavan.xchat_android_core.decoration.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class UserDress implements MultiItemEntity {
    private int dressType;
    private String dressName;
    private List<HeadWearInfo> headwearVos;
    private List<CarInfo> carportVos;
    private List<BaseDress> userDressVo;
    private List<PrettyNo> prettyNos;

    UserDress(int dressType, String dressName, List<HeadWearInfo> headwearVos, List<CarInfo> carportVos, List<BaseDress> userDressVo, List<PrettyNo> prettyNos) {
        this.dressType = dressType;
        this.dressName = dressName;
        this.headwearVos = headwearVos;
        this.carportVos = carportVos;
        this.userDressVo = userDressVo;
        this.prettyNos = prettyNos;
    }

    /**
     * The list adapter takes dressType as the row's view type, so entries with the same dressType
     * share one layout.
     */
    @Override
    public int getItemType() {
        return dressType;
    }
}
