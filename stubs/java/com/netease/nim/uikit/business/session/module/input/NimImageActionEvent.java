// Stand-in for com.netease.nim.uikit.business.session.module.input.NimImageActionEvent of the NetEase IM
// UI kit: the image action asks for the camera permission; success runs once it is granted.
package com.netease.nim.uikit.business.session.module.input;

import io.reactivex.rxjava3.functions.Consumer;

public class NimImageActionEvent {
    private final Consumer<Boolean> success;

    public NimImageActionEvent(Consumer<Boolean> success) {
        this.success = success;
    }

    public Consumer<Boolean> getSuccess() {
        return success;
    }
}
