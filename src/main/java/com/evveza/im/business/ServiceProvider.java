/*
 * Maps each IM service interface to a single instance, built by create on the first getService
 * call and then cached in a static map. The chat room observer is built around the chat room
 * service instance the map holds, so both share that one object.
 */
package com.evveza.im.business;

import com.evveza.im.business.auth.AuthService;
import com.evveza.im.business.auth.AuthServiceImpl;
import com.evveza.im.business.auth.AuthServiceObserve;
import com.evveza.im.business.auth.AuthServiceObserveImpl;
import com.evveza.im.business.chatroom.ChatRoomServiceObserverImpl;
import com.evveza.im.business.chatroom.ChatRoomService;
import com.evveza.im.business.chatroom.ChatRoomServiceImp;
import com.evveza.im.business.chatroom.ChatRoomServiceObserver;
import com.evveza.im.business.message.MsgService;
import com.evveza.im.business.message.MsgServiceImpl;
import com.evveza.im.business.message.MsgServiceObserve;
import com.evveza.im.business.message.MsgServiceObserveImpl;
import com.evveza.im.business.status.ConnectObserveService;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one implementation per IM service interface, created on first request.
 */
public final class ServiceProvider {

    private static final Map<Class<?>, BaseService> SERVICES = new HashMap<>();

    private ServiceProvider() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends BaseService> T getService(Class<T> clazz) {
        BaseService service = SERVICES.get(clazz);
        if (service == null) {
            service = create(clazz);
            // An unknown class yields null and is not cached, so each later call runs create again
            // and again returns null.
            if (service != null) {
                SERVICES.put(clazz, service);
            }
        }
        return (T) service;
    }

    private static BaseService create(Class<?> clazz) {
        if (clazz == ConnectObserveService.class) {
            return new ConnectObserveService();
        } else if (clazz == AuthServiceObserve.class) {
            return new AuthServiceObserveImpl();
        } else if (clazz == AuthService.class) {
            return new AuthServiceImpl();
        } else if (clazz == MsgService.class) {
            return new MsgServiceImpl();
        } else if (clazz == MsgServiceObserve.class) {
            return new MsgServiceObserveImpl();
        } else if (clazz == ChatRoomService.class) {
            return new ChatRoomServiceImp();
        } else if (clazz == ChatRoomServiceObserver.class) {
            // Fetches, or first creates, the cached chat room service; the cast holds because
            // create builds that interface as ChatRoomServiceImp.
            return new ChatRoomServiceObserverImpl((ChatRoomServiceImp) getService(ChatRoomService.class));
        }
        return null;
    }
}
