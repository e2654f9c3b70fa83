// Stand-in for the long-link library's SdtLogic (com.evveza.mars.sdt, Tencent Mars's Java layer under the
// project's package; the detection engine is native and not in the tree): holds the callback that would
// receive network detection reports. No detection runs, so the callback is never called.
package com.evveza.mars.sdt;

public class SdtLogic {

    /** Receives the JSON of a SignalDetectResult. */
    public interface ICallBack {
        void reportSignalDetectResults(String resultsJson);
    }

    private static volatile ICallBack callBack;

    public static void setCallBack(ICallBack callBack) {
        SdtLogic.callBack = callBack;
    }
}
