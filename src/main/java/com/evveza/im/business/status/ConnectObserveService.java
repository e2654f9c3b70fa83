/*
 * Registers itself as the proxy's status listener when constructed, then maps each raw status
 * number to a ConnectStatus and passes it to every registered observer. Observers are added or
 * removed through one method whose flag picks the action.
 */
package com.evveza.im.business.status;

import com.evveza.im.business.BaseService;
import com.evveza.im.business.status.constant.ConnectStatus;
import com.evveza.im.service.ServiceProxy;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Follows the long-link state the service reports and passes each change to its observers.
 */
public class ConnectObserveService implements BaseService, ConnectStatusListener {

    /**
     * The copy-on-write set lets observers register or unregister while a change is being
     * delivered, and ignores duplicate registrations.
     */
    private final Set<LinkConnectObserve> observers = new CopyOnWriteArraySet<>();

    public ConnectObserveService() {
        ServiceProxy.getInstance().setStatusListener(this);
    }

    public void observeConnectStatus(LinkConnectObserve observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    @Override
    public void onConnectStatusChanged(int status, int longLinkStatus) {
        ConnectStatus connectStatus = ConnectStatus.forNumber(status);
        for (LinkConnectObserve observer : observers) {
            observer.onConnectStatus(connectStatus);
        }
    }
}
