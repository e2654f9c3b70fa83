// Stand-in for Tencent QAPM's QAPMAppInstrumentation (com.tencent.qapmsdk, not served by any registry; the SDK comes from the vendor's own repository): the hooks instrumented
// activities call at the start and end of their lifecycle methods. The monitoring service is absent, so
// nothing is measured.
package com.tencent.qapmsdk.impl.instrumentation;

public class QAPMAppInstrumentation {

    public static void activityCreateEndIns() {
    }

    public static void activityRestartBeginIns(String className) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(String className) {
    }

    public static void activityResumeEndIns() {
    }

    public static void activityStartEndIns() {
    }
}
