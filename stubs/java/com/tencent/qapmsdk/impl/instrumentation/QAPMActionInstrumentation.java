// Stand-in for Tencent QAPM's QAPMActionInstrumentation (com.tencent.qapmsdk, not served by any registry; the SDK comes from the vendor's own repository): the hooks instrumented
// code calls around clicks and key presses. The monitoring service is absent, so nothing is measured.
package com.tencent.qapmsdk.impl.instrumentation;

import android.view.View;

public class QAPMActionInstrumentation {

    public static void onClickEventEnter(View view, Object host) {
    }

    public static void onClickEventExit() {
    }

    public static void onKeyDownAction(int keyCode, String className) {
    }
}
