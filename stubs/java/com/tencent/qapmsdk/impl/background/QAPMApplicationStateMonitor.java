// Stand-in for Tencent QAPM's QAPMApplicationStateMonitor (com.tencent.qapmsdk, not served by any registry; the SDK comes from the vendor's own repository): counts the started
// activities, so that it knows whether the app is in the foreground; with the monitoring service absent,
// no one is told.
package com.tencent.qapmsdk.impl.background;

public class QAPMApplicationStateMonitor {

    private static final QAPMApplicationStateMonitor INSTANCE = new QAPMApplicationStateMonitor();

    private int startedActivities;

    public static QAPMApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted(String className) {
        startedActivities++;
    }

    public synchronized void activityStopped(String className) {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }
}
