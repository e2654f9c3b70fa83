package com.evveza.im.business;

/**
 * Marker of the IM service interfaces that {@link ServiceProvider} hands out.
 */
public interface BaseService {
}
