// Stand-in for MobSDK's NtFetcher (com.mob.tools.utils, not served by any registry): names the type of the
// active network ("wifi", "mobile", other type names in lower case, or "none").
package com.mob.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NtFetcher {

    private final Context context;

    private NtFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NtFetcher getInstance(Context context) {
        return new NtFetcher(context);
    }

    public String getNtType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return info.getTypeName().toLowerCase(java.util.Locale.US);
    }

    /** The android.net.ConnectivityManager type of the active network, or -1 without one. */
    public int getDtNtType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
