/*
 * Groups store headwear into three lists (ordinary, noble and active), each read and set through
 * Lombok-generated getters and setters.
 */
package com.dratavan.xchat_android_core.bean;

import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

import java.util.List;

import lombok.Data;

@Data
public class StoreHeadWear {
    private List<HeadWearInfo> headwearVos;
    private List<HeadWearInfo> nobleHeadwears;
    private List<HeadWearInfo> activeheadwears;
}
