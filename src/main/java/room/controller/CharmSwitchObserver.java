/*
 * Handles the reply to a gift-value switch request made by RoomMoreMenuListener. An error is shown
 * as a toast; otherwise a statistic is recorded that carries the switch direction the observer was
 * built with.
 */
package room.controller;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_library.utils.ToastUtils;

class CharmSwitchObserver
        extends DontWarnObserver<String> {
    final boolean enabled;
    final RoomMoreMenuListener menu;

    CharmSwitchObserver(RoomMoreMenuListener roomMoreMenuListener, boolean enabled) {
        this.menu = roomMoreMenuListener;
        this.enabled = enabled;
    }

    /**
     * super.accept runs first, so the base observer still sees every reply. The enabled value
     * logged here is the requested state; it is not read back from the reply.
     */
    @Override
    public void accept(String result, String error) {
        super.accept(result, error);
        if (error != null) {
            ToastUtils.show(error);
        } else {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE_CHARM, "\u70b9\u51fb\u66f4\u591a-\u9b45\u529b\u503c\u5f00\u5173\u7684\u603b\u6b21\u6570: " + this.enabled);
        }
    }
}
