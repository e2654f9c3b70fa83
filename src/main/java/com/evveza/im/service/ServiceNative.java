/*
 * Android Service that hosts the Mars network stack. onCreate picks a profile (the one set in
 * ProfileHolder, or else DefaultServiceProfile) and builds a ServiceStub with it. It registers the
 * stub as callback for AppLogic, StnLogic and SdtLogic, initializes Mars, and passes it the
 * profile's server addresses and version before calling Mars.onCreate. Every RemoteMarsService
 * method forwards to that stub, which is also the binder handed to clients. onCreate installs a
 * connectivity receiver and a logging uncaught-exception handler, and onDestroy removes both
 * before shutting Mars down.
 */
package com.evveza.im.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.evveza.im.Listener;
import com.evveza.im.ipc.AuthCallbackWrapper;
import com.evveza.im.ipc.MarsRequest;
import com.evveza.im.statistic.StatisticCallback;
import com.evveza.mars.BaseEvent;
import com.evveza.mars.Mars;
import com.evveza.mars.app.AppLogic;
import com.evveza.mars.sdt.SdtLogic;
import com.evveza.mars.stn.StnLogic;
import com.evveza.mars.xlog.Log;

public class ServiceNative extends Service implements RemoteMarsService {

    private static final String TAG = "ServiceNative";

    private ServiceStub                        stub;
    private BaseEvent.ConnectionReceiver       connectionReceiver;
    private Thread.UncaughtExceptionHandler    uncaughtHandler;

    /**
     * Static, so it is shared by every instance of the service. It builds a new
     * DefaultServiceProfile on each call while ProfileHolder has no profile.
     */
    private static ProfileProvider    profileProvider = new ProfileProvider() {

                                                          @Override
                                                          public IServiceProfile getProfile() {
                                                              IServiceProfile profile = ProfileHolder
                                                                  .getInstance().getProfile();
                                                              if (profile != null)
                                                                  return profile;
                                                              else
                                                                  return new DefaultServiceProfile();
                                                          }
                                                      };

    /**
     * The forwarding methods need stub, which is only assigned in onCreate, so a call before
     * onCreate throws NullPointerException.
     */
    @Override
    public int sendRequest(MarsRequest request, Bundle bundle) throws RemoteException {
        return stub.sendRequest(request, bundle);
    }

    @Override
    public void cancelAll() {
        stub.cancelAll();
    }

    @Override
    public void removeTask(int requestId) throws RemoteException {
        stub.removeTask(requestId);
    }

    @Override
    public void addListener(Listener listener) throws RemoteException {
        stub.addListener(listener);
    }

    @Override
    public void setAuthCallback(AuthCallbackWrapper authCallback) {
        stub.setAuthCallback(authCallback);
    }

    @Override
    public void addStatisticListener(StatisticCallback listener) throws RemoteException {
        stub.addStatisticListener(listener);
    }

    @Override
    public void setTag(String tag) {
        stub.setTag(tag);
    }

    @Override
    public void setAppForeground(boolean flag) throws RemoteException {
        stub.setAppForeground(flag);
    }

    /**
     * asBinder and onBind return the same stub, so in-process callers and bound clients reach one
     * object.
     */
    @Override
    public IBinder asBinder() {
        return stub;
    }

    @Override
    public void removeListener(Listener listener) throws RemoteException {
        stub.removeListener(listener);
    }

    @Override
    public void setBackground(boolean flag) throws RemoteException {
        stub.setBackground(flag);
    }

    @Override
    public void startAuth() {
        stub.startAuth();
    }

    @Override
    public void setAppId(String appId) {
        stub.setAppId(appId);
    }

    @Override
    public void flushLog(boolean sync) {
        stub.flushLog(sync);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "service native onBind~~");
        return stub;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "service native onCreate");

        // The profile is read once here, and that one object feeds both the stub and all the
        // StnLogic settings below.
        IServiceProfile profile = profileProvider.getProfile();
        stub = new ServiceStub(this, profile);
        // The callbacks are set before Mars.init and Mars.onCreate run, so the stub is already in
        // place when the native layer starts.
        AppLogic.setCallBack(stub);
        StnLogic.setCallBack(stub);
        SdtLogic.setCallBack(stub);

        Mars.init(getApplicationContext(), new Handler(Looper.getMainLooper()));
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Kept in a field so that onDestroy unregisters the same receiver instance.
        connectionReceiver = new BaseEvent.ConnectionReceiver();
        registerReceiver(connectionReceiver, filter);
        StnLogic.setLonglinkSvrAddr(profile.longLinkHost(), profile.longLinkPorts());
        StnLogic.setShortlinkSvrAddr(profile.shortLinkPort());
        StnLogic.setBackupIPs(profile.longLinkHost(), profile.backupIP());
        // For DefaultServiceProfile, version 1.0.0 gives 1*100000000 + 0*10000 + 0 = 100000000.
        StnLogic.setClientVersion(profile.productID());
        Mars.onCreate();

        // onCreate and onDestroy both run on the main thread, so the handler saved here is the one
        // onDestroy restores. The wrapper below also delegates to it after logging.
        uncaughtHandler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                Log.w(TAG,
                    String.format("have uncaught exception! tid:%d, msg:%s ", thread.getId(),
                        ex.getMessage()));
                ServiceNative.this.uncaughtHandler.uncaughtException(thread, ex);
            }
        });

        Log.d(TAG, "service native created");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "service native destroying");
        // The receiver is unregistered and the previous handler restored before Mars.onDestroy is
        // called.
        unregisterReceiver(connectionReceiver);
        Thread.currentThread().setUncaughtExceptionHandler(uncaughtHandler);
        Mars.onDestroy();
        Log.d(TAG, "service native destroyed");
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        Log.d(TAG, "service native onLowMemory~~");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        Log.d(TAG, "service native onTrimMemory~~");
        super.onTrimMemory(level);
    }

}
