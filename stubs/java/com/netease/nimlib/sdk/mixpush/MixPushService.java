// Stand-in for com.netease.nimlib.sdk.mixpush.MixPushService of the NetEase IM SDK: switches the
// vendor push channel; no push service is reached, the switch is only kept (see NIMClient).
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;

public interface MixPushService {
    InvocationFuture<Void> enable(boolean enable);
}
