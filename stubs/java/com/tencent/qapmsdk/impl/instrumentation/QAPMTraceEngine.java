// Stand-in for Tencent QAPM's QAPMTraceEngine (com.tencent.qapmsdk, not served by any registry; the SDK comes from the vendor's own repository): starts a trace of an activity's
// creation. The monitoring service is absent, so nothing is traced.
package com.tencent.qapmsdk.impl.instrumentation;

public class QAPMTraceEngine {

    public static void startTracing(String name) {
    }
}
