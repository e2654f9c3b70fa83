package com.dratavan.erban.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity broadcast receiver: compares the new active network with the last one and tells
 * its listener whether the connection was lost, came up on Wi-Fi or mobile data, or moved between
 * the two.
 */
public class ConnectiveChangedReceiver extends BroadcastReceiver {

    private static final int TYPE_NONE = -1;

    private final ConnectiveListener listener;
    private int lastType = TYPE_NONE;

    public ConnectiveChangedReceiver(ConnectiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        int type = info != null && info.isConnected() ? info.getType() : TYPE_NONE;
        if (type == lastType) {
            return;
        }
        int previous = lastType;
        lastType = type;
        if (type == TYPE_NONE) {
            listener.change2NoConnection();
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            if (previous == ConnectivityManager.TYPE_MOBILE) {
                listener.mobileDataChange2Wifi();
            } else {
                listener.connectiveWifi();
            }
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            if (previous == ConnectivityManager.TYPE_WIFI) {
                listener.wifiChange2MobileData();
            } else {
                listener.connectiveMobileData();
            }
        }
    }

    public interface ConnectiveListener {
        void change2NoConnection();

        void connectiveMobileData();

        void connectiveWifi();

        void wifiChange2MobileData();

        void mobileDataChange2Wifi();
    }
}
