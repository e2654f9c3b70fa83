/*
 * Extends a room setting tab entry with a selected flag, and turns a plain tab entry into this
 * type by copying its fields.
 */
package com.dratavan.xchat_android_core.room.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes equals and hashCode include the inherited tab fields as well as selected.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RoomProgramTypeInfo extends RoomSettingTabInfo {

    private boolean selected;

    public RoomProgramTypeInfo(int id, String name) {
        super(id, name);
    }

    public RoomProgramTypeInfo(int id, String name, String pict) {
        super(id, name, pict);
    }

    /**
     * Builds the instance from id and name, then copies the listed fields by setter; selected
     * keeps its default of false, and a null tabInfo throws NullPointerException.
     */
    public static RoomProgramTypeInfo convert(RoomSettingTabInfo tabInfo) {
        RoomProgramTypeInfo programTypeInfo = new RoomProgramTypeInfo(tabInfo.getId(), tabInfo.getName());
        programTypeInfo.setPict(tabInfo.getPict());
        programTypeInfo.setIcon(tabInfo.getIcon());
        programTypeInfo.setSeq(tabInfo.getSeq());
        programTypeInfo.setType(tabInfo.getType());
        programTypeInfo.setStatus(tabInfo.isStatus());
        programTypeInfo.setIstop(tabInfo.isIstop());
        programTypeInfo.setCreateTime(tabInfo.getCreateTime());
        return programTypeInfo;
    }
}
