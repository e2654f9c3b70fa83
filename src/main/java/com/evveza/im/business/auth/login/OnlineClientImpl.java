package com.evveza.im.business.auth.login;

import com.evveza.im.business.auth.constant.ClientType;
import com.evveza.im.business.auth.entity.OnlineClient;

/**
 * Holds a client type and an OS string set through its setters. The other getters return fixed
 * values.
 */
public class OnlineClientImpl implements OnlineClient {
    private ClientType clientType;
    private String os;

    /**
     * The setters mutate the object in place, so whoever builds it must set both values before
     * handing it out.
     */
    public void setClientType(ClientType clientType) {
        this.clientType = clientType;
    }

    public void setOs(String os) {
        this.os = os;
    }

    @Override
    public String getClientIp() {
        return null;
    }

    @Override
    public ClientType getClientType() {
        return clientType;
    }

    @Override
    public String getCustomTag() {
        return null;
    }

    @Override
    public long getLoginTime() {
        return 0;
    }

    @Override
    public String getOs() {
        return os;
    }
}
