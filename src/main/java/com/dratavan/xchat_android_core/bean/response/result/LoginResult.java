/*
 * Login response whose data is the account info, extended with a timestamp, a reason and a
 * verification flag that isVerifyCode turns into a yes-or-no check.
 */
package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.auth.entity.AccountInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

public class LoginResult extends ServiceResult<AccountInfo> {

    public static final int CODE_VERIFY_CODE = 1;

    private long date;             //时间戳
    private String reason;         //验证原因
    private int codeVerify;         //需要验证返回1 如果不需要验证请是 返回0，或者不返回，因为默认值就是0

    public int getCodeVerify() {
        return codeVerify;
    }

    public long getDate() {
        return date;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Compares against the literal 1, the same value as CODE_VERIFY_CODE; any other value, for
     * example 2, gives false.
     */
    public boolean isVerifyCode() {
        return codeVerify == 1;
    }

    public void setCodeVerify(int codeVerify) {
        this.codeVerify = codeVerify;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        // Pulls the inherited code, message and data through their getters alongside this class's
        // own three fields.
        return "LoginResult{" +
                "code=" + getCode() +
                "message=" + getMessage() +
                "data=" + getData() +
                "date=" + date +
                ", reason='" + reason + '\'' +
                ", codeVerify=" + codeVerify +
                "} ";
    }
}
