package com.evveza.im.business.auth.entity;

import com.evveza.im.business.auth.constant.ClientType;

/**
 * Another client logged in with the same account.
 */
public interface OnlineClient {

    String getClientIp();

    ClientType getClientType();

    String getCustomTag();

    long getLoginTime();

    String getOs();
}
