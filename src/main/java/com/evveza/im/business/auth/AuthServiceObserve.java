package com.evveza.im.business.auth;

import androidx.annotation.NonNull;

import com.evveza.im.business.BaseService;
import com.evveza.im.business.Observer;
import com.evveza.im.business.auth.constant.AuthStatusCode;

/**
 * Lets callers follow login status changes. Registering delivers the current state immediately.
 */
public interface AuthServiceObserve extends BaseService {

    /**
     * 注册在线状态监听
     *
     * @param observe 状态监听者
     * @param register true 注册, false 注销
     */
    void observeOnlineStatus(@NonNull Observer<AuthStatusCode> observe, boolean register);
}
