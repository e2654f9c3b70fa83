// Stand-in for Alibaba real-person verification's ErrorCode (com.alibaba.security.realidentity, not served
// by any registry): why a verification ended as it did.
package com.alibaba.security.realidentity;

public class ErrorCode {

    public final String code;
    public final String subCode;
    public final String msg;

    public ErrorCode(String code, String subCode, String msg) {
        this.code = code;
        this.subCode = subCode;
        this.msg = msg;
    }
}
