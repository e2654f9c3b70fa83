package com.evveza.im.service;

/**
 * Addresses and identity of the long-link server the IM service connects to.
 */
public interface IServiceProfile {

    short magic();

    String[] backupIP();

    String longLinkHost();

    int[] longLinkPorts();

    int shortLinkPort();

    int productID();
}
