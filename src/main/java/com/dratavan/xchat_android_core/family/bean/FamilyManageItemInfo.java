/*
 * Lombok data item for one family-management entry: an id, a display name and a drawable resource
 * id. The id values 1 to 3 are defined as constants.
 */
package com.dratavan.xchat_android_core.family.bean;

import androidx.annotation.DrawableRes;

import lombok.Data;

@Data
public class FamilyManageItemInfo {
    public static final transient int ID_FAMILY_MANAGE_CURRENCY = 1;
    public static final transient int ID_FAMILY_MANAGE_MEMBER = 2;
    public static final transient int ID_FAMILY_MANAGE_INFO = 3;
    private int id;
    private String name;
    @DrawableRes
    private int img;
}
