// Stand-in for com.netease.nimlib.sdk.uinfo.model.NimUserInfo of the NetEase IM SDK: the IM profile of
// an account, as the in-process client keeps it.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.io.Serializable;

public class NimUserInfo implements Serializable {
    private final String account;
    private GenderEnum genderEnum = GenderEnum.UNKNOWN;

    public NimUserInfo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public GenderEnum getGenderEnum() {
        return genderEnum;
    }
}
