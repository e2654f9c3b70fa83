// Stand-in for Alibaba real-person verification's RPVerify (com.alibaba.security.realidentity, not served by
// any registry; the service is a vendor console download). The verification service is absent, so a
// verification never passes: it ends at once, on the main thread, as not verified.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {

    public static void start(Context context, String verifyToken, RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(RPResult.AUDIT_NOT,
                new ErrorCode("-1", "-1", "real-person verification service not available")));
    }
}
