/*
 * Tracks whether the app has visible activities by registering activity lifecycle callbacks on the
 * Application. Starts and stops adjust a shared counter that isForeground reads. Resumes and
 * pauses are forwarded to ServiceProxy as foreground state, but only while it reports an
 * authenticated session. register must run once before either signal reflects real activity state.
 */
package com.evveza.im.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.evveza.im.service.ServiceProxy;

/**
 * Manage app lifecycle.
 */
public class AppLifeCycleManager {
    /**
     * Number of activities started and not yet stopped; static, so all callers share it. Example:
     * A started (1), B started (2), A stopped (1), so the app still counts as foreground.
     */
    private static int activityCount = 0;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // When switching activities, the old one's pause sends false and the new one's resume
            // then sends true, so the state settles at true.
            if (ServiceProxy.getInstance().isAuthenticated()) {
                ServiceProxy.getInstance().setAppForeground(true);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (ServiceProxy.getInstance().isAuthenticated()) {
                ServiceProxy.getInstance().setAppForeground(false);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Balances the increment in onActivityStarted; the counter changes only through these
            // two callbacks.
            activityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.d("APPLifeCycleManager", "act count:" + activityCount);
        }
    };

    private AppLifeCycleManager(){
    }

    /**
     * The JVM creates the instance during class initialization, on the first call to getInstance.
     */
    private static class SingletonHolder {
        private static final AppLifeCycleManager instance = new AppLifeCycleManager();
    }

    public static AppLifeCycleManager getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * Uses the application context, so any Context works; until this runs the counter stays 0 and
     * isForeground returns false.
     */
    public void register(Context context) {
        ((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public boolean isForeground(){
        return activityCount > 0;
    }
}
