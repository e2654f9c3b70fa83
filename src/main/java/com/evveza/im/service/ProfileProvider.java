/*
 * Supplies the IServiceProfile that ServiceNative reads when it is created.
 */
package com.evveza.im.service;

public interface ProfileProvider {

    /**
     * 获取IServiceProfile
     */
    public IServiceProfile getProfile();
}
