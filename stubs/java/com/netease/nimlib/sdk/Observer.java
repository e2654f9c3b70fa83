// Stand-in for com.netease.nimlib.sdk.Observer of the NetEase IM SDK (no registry serves the SDK):
// the callback that the observe* methods of the stand-in services call with each event.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
