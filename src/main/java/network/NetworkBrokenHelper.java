package network;

import android.app.Activity;

import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.solnobex.android.asmr.widget.net.NetworkBrokenTipsDialog;

/**
 * Shows the network-lost notice (NetworkBrokenEvent's type: 1 general, 2 in a room) over the top
 * activity, one at a time: while a notice is up, a new one is not stacked on it.
 */
public class NetworkBrokenHelper {

    private static final NetworkBrokenHelper INSTANCE = new NetworkBrokenHelper();

    private NetworkBrokenTipsDialog dialog;

    private NetworkBrokenHelper() {
    }

    public static NetworkBrokenHelper getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, int type) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog != null && dialog.isShowing() && ActivityUtil.isActivityAlive(dialog.getContext())) {
            return;
        }
        dialog = new NetworkBrokenTipsDialog(activity);
        dialog.setMode(type);
        dialog.show();
    }
}
