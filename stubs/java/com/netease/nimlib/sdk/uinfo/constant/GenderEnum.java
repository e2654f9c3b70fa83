// Stand-in for com.netease.nimlib.sdk.uinfo.constant.GenderEnum of the NetEase IM SDK.
package com.netease.nimlib.sdk.uinfo.constant;

public enum GenderEnum {
    UNKNOWN,
    MALE,
    FEMALE
}
