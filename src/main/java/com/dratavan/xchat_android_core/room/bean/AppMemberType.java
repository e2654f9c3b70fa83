/*
 * Maps numeric member role codes to constants through typeOfValue.
 */
package com.dratavan.xchat_android_core.room.bean;

public enum AppMemberType {
    /**
     * UNKNOWN uses the no-argument constructor, so its value stays 0; typeOfValue(0) returns it,
     * and so does any unmatched code such as 7.
     */
    UNKNOWN,
    SUPER_ADMIN(1),
    OWNER(2),
    MANGER(3),
    EMPEROR(4),
    NORMAL(5),
    ROBOT(15);

    private int value;

    AppMemberType() {
    }

    AppMemberType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AppMemberType typeOfValue(int value) {
        for (AppMemberType type : AppMemberType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return AppMemberType.UNKNOWN;
    }
}
