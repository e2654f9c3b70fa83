// Stand-in for the long-link library's BaseEvent (com.evveza.mars, Tencent Mars's Java layer under the
// project's package): tells the long link about connectivity changes, so that a link that is down is dialled
// again as soon as the network comes back.
package com.evveza.mars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evveza.mars.stn.StnLogic;

public class BaseEvent {

    public static void onNetworkChange() {
        StnLogic.onNetworkChange();
    }

    /** Registered for ConnectivityManager.CONNECTIVITY_ACTION. */
    public static class ConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkChange();
        }
    }
}
