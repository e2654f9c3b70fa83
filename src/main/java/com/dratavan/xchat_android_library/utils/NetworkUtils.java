/*
 * The network kind comes from the capabilities of the active network. isConnected and
 * getNetworkType both derive from getNetworkTypeCode, so the order of its checks decides all
 * three. The address lookup works separately: it walks the Java network interfaces and does not
 * use the Context.
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's network: whether there is one, its kind, and the device's address on it.
 */
public class NetworkUtils {

    /**
     * getNetworkType reports these numbers as text, so changing a value changes what the
     * statistics receive.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    public static boolean isConnected(Context context) {
        return getNetworkTypeCode(context) != NETWORK_NONE;
    }

    /** The kind of network as the statistics report it: the number of getNetworkTypeCode as text. */
    public static String getNetworkType(Context context) {
        return String.valueOf(getNetworkTypeCode(context));
    }

    /** One of NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE or NETWORK_OTHER. */
    public static int getNetworkTypeCode(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // A network without the INTERNET capability counts as none, even when it is connected.
        if (capabilities == null
                || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return NETWORK_NONE;
        }
        // Wi-Fi is checked before cellular, so a network reporting both transports counts as
        // Wi-Fi.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NETWORK_WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NETWORK_MOBILE;
        }
        // Any other transport, such as Ethernet, ends up here.
        return NETWORK_OTHER;
    }

    /** The device's first non-loopback IPv4 address, or "" when it has none. */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces and addresses are taken in the order the system lists them, so which
            // address counts as first depends on that order; interfaces that are down or loopback
            // are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list interfaces gives the same "" as having no address.
            return "";
        }
        return "";
    }
}
