package com.evveza.im.business;

/**
 * Base of the IM service implementations.
 */
public abstract class BaseService2 {

    protected <T extends BaseService3> T getService(Class<T> clazz) {
        return ServiceProvider.getService(clazz);
    }
}
