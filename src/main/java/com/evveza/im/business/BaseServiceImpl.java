package com.evveza.im.business;

/**
 * Base of the IM service implementations.
 */
public abstract class BaseServiceImpl {

    protected <T extends BaseService> T getService(Class<T> clazz) {
        return ServiceProvider.getService(clazz);
    }
}
