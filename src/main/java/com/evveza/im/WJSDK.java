package com.evveza.im;

import android.content.Context;
import android.os.Looper;

import com.evveza.im.business.BaseService;
import com.evveza.im.business.ServiceProvider;
import com.evveza.im.lifecycle.AppLifeCycleManager;
import com.evveza.im.logupload.LogManager;
import com.evveza.im.service.ServiceProxy;

/**
 * Entry of the chat-room IM SDK: set up once from the Application, then hands out its services.
 */
public final class WJSDK {

    private WJSDK() {
    }

    /**
     * Opens the SDK log, starts the task queue towards the long-link service and follows the
     * app's foreground state.
     */
    public static void init(Context context, String appId) {
        LogManager.getInstance().init(context, appId);
        ServiceProxy.getInstance().init(context, Looper.getMainLooper(), appId, null);
        AppLifeCycleManager.getInstance().register(context);
    }

    public static <T extends BaseService> T getService(Class<T> clazz) {
        return ServiceProvider.getService(clazz);
    }

    /**
     * Writes the buffered SDK log of this process and of the long-link service to disk.
     */
    public static void flushLog() {
        LogManager.getInstance().flushLogs();
    }
}
