package com.evveza.im.business.auth;

import com.evveza.im.business.BaseService;
import com.evveza.im.business.CallBack;
import com.evveza.im.business.ErrorResult;

/**
 * Entry point for logging in and out. Both results arrive asynchronously through the callbacks.
 */
public interface AuthService extends BaseService {
    /**
     * 登陆
     *
     * @param authToken 登陆凭证
     * @param callback 登陆结果回调
     */
    void login(String authToken, CallBack<String, ErrorResult> callback);

    /**
     * 注销
     *
     * @param callback 注销结果回调
     */
    void logout(CallBack<String, ErrorResult> callback);
}
