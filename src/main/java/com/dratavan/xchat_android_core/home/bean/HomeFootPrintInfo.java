/*
 * Home footprint section data: visited rooms, followed rooms, and the followed rooms wrapped as
 * list items.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomeFootPrintInfo implements Serializable, MultiItemEntity {
    private List<HomeRoom> footprintRooms;
    private List<HomeRoom> follows;
    private List<HomeItem<HomeRoom>> homeItemFollows;

    @Override
    public int getItemType() {
        // This always returns 0, so every instance shows up as the same view type in a multi-type
        // adapter.
        return 0;
    }
}
