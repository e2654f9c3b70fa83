package network;

import android.app.Activity;

import com.solnobex.android.asmr.widget.net.NetworkBrokenTipsDialog;

/**
 * Shows the network-lost notice (NetworkBrokenEvent's type: 1 general, 2 in a room) over the top
 * activity, one at a time: while a notice is up, a new one is not stacked on it.
 */
public class NetworkBrokenHelper {

    private static final NetworkBrokenHelper INSTANCE = new NetworkBrokenHelper();

    private NetworkBrokenTipsDialog dialog;

    private Activity host;

    private NetworkBrokenHelper() {
    }

    public static NetworkBrokenHelper getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, int type) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog != null && dialog.isShowing()
                && host != null && !host.isFinishing() && !host.isDestroyed()) {
            return;
        }
        host = activity;
        dialog = new NetworkBrokenTipsDialog(activity);
        dialog.setMode(type);
        dialog.show();
    }
}
