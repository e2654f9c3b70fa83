package com.dratavan.xchat_android_core.room.data;

import android.content.Context;

/**
 * A view that follows room data while it is shown: it registers its observers when attached and
 * releases them when detached.
 */
public interface ViewData {

    void register(Context context);

    void unregister(Context context);
}
