// Stand-in for com.netease.nim.uikit.common.util.log.LogUtil of the NetEase IM UI kit: prints a line to
// the kit's log.
package com.netease.nim.uikit.common.util.log;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;

public class LogUtil {
    public static void print(String msg) {
        AbsNimLog.i("NIM-UIKit", msg);
    }
}
