// Stand-in for Alibaba real-person verification's RPEventListener (com.alibaba.security.realidentity, not
// served by any registry): told how a verification ended.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {

    public abstract void onFinish(RPResult auditResult, ErrorCode errorCode);
}
