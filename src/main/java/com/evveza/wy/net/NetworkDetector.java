/*
 * Tracks connectivity and reports changes to one listener as none, mobile, wifi or other. The
 * constructor registers a network request whose callbacks re-detect the active network's type when
 * a network becomes available and report none when one is lost. updateStatus drops repeated values
 * and then notifies the listener. The listener is set only after construction, so a status
 * reported before setListener is stored but never delivered, and that same value is not sent
 * again. destroy clears the listener and unregisters the callbacks.
 */
package com.evveza.wy.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import com.evveza.wy.audio.AudioEngineImpl;

public class NetworkDetector
{
    private Context context;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private BroadcastReceiver receiver;

    public void setListener(NetworkStatusListener listener)
    {
        this.listener = listener;
    }
    private NetworkStatusListener listener;
    private NetWorkStatus status;

    public NetworkDetector(Context context)
    {
        this.context = context;
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (this.connectivityManager == null)
        {
            // Without a ConnectivityManager the status is fixed at none and no callback is
            // registered.
            updateStatus(NetWorkStatus.none);
            return;
        }

        networkCallback = new ConnectivityManager.NetworkCallback()
        {
            @Override
            public void onAvailable(Network network)
            {
                // Checks the system's active network rather than the network passed in.
                NetWorkStatus status = detectNetworkStatus();
                NetworkDetector.this.updateStatus(status);
            }
            @Override
            public void onLost(Network network)
            {
                // Reports none whenever any network is lost, even if another one is still active.
                NetworkDetector.this.updateStatus(NetWorkStatus.none);
            }
        };

        // Register network callback
        NetworkRequest request = new NetworkRequest.Builder()
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .build();
        // Removing NET_CAPABILITY_NOT_VPN lets VPN networks match the request as well.
        connectivityManager.requestNetwork(request, networkCallback);
    }

    private void updateStatus(NetWorkStatus status)
    {
        // The initial status is null, so the first report always passes; later identical values
        // are dropped without logging or notifying.
        if (status.equals(this.status))
            return;
        this.status = status;
        AudioEngineImpl.Logi("NetworkDetector","onNetworkStatus:" + status);
        // Read once into a local so that a concurrent destroy clearing the field cannot null it
        // between the check and the call.
        NetworkStatusListener listener = this.listener;
        if (listener != null)
            listener.onNetworkStatus(status);
    }

    private NetWorkStatus detectNetworkStatus()
    {
        if (this.connectivityManager == null)
            return NetWorkStatus.none;
        NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null)
            return NetWorkStatus.none;

        try
        {
            int type =networkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE)
                return NetWorkStatus.mobile;
            if (type == ConnectivityManager.TYPE_WIFI)
                return NetWorkStatus.wifi;

            // The MMS, SUPL, DUN and HIPRI variants are mobile data types, so they map to mobile;
            // any type not matched here becomes other.
            if (type == ConnectivityManager.TYPE_MOBILE_MMS || type == ConnectivityManager.TYPE_MOBILE_SUPL ||
                type == ConnectivityManager.TYPE_MOBILE_DUN || type == ConnectivityManager.TYPE_MOBILE_HIPRI)
                return NetWorkStatus.mobile;
            return NetWorkStatus.other;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A failed type lookup is reported as other, not none, since a network info object
            // exists.
            return NetWorkStatus.other;
        }
    }

    public void destroy()
    {
        this.listener = null;
        if (this.receiver != null)
            this.context.unregisterReceiver(this.receiver);
        this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
    }

    public interface NetworkStatusListener
    {
        void onNetworkStatus(NetWorkStatus status);
    }

    public enum NetWorkStatus
    {
        none, mobile, wifi, other
    }

}
