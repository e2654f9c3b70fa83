// Stand-in for the long-link library's AppLogic (com.evveza.mars.app, Tencent Mars's Java layer under the
// project's package): holds the app's callback. The stand-in link needs nothing from the app beyond what
// StnLogic is told (addresses, client version), so the callback has no questions to answer.
package com.evveza.mars.app;

public class AppLogic {

    public interface ICallBack {
    }

    private static volatile ICallBack callBack;

    public static void setCallBack(ICallBack callBack) {
        AppLogic.callBack = callBack;
    }
}
