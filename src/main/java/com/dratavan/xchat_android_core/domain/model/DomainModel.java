/*
 * Picks the first reachable API host from a candidate list and makes it the app's base URL.
 * analyseDomainList tries the hosts in order. isAvailableHost pulls a domain name out of each host
 * with getDomain and asks DNS for it through InetAddress. Any resolved address counts as
 * available. The first host that resolves is saved with SpUtilExt and passed through getBaseUrl to
 * UriProvider.initUri as all three of its arguments. getPort and getScheme are separate string
 * helpers that fall back to port 80 and "http", and one instance is shared through getInstance.
 */
package com.dratavan.xchat_android_core.domain.model;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_core.utils.sp.SpUtilExt;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

import io.reactivex.rxjava3.core.Single;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.AppLogger;

public class DomainModel extends BaseModel implements IDomainModel {

    private static final String TAG = "DomainModel";

    public static final String HTTPS = "https://";
    public static final String HTTP = "http://";
    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_HTTP = "http";
    public static final int PORT_DEFAULT = 80;
    public static final String KEY_AVAILABLE_HOST = "AvailableHost";

    private DomainModel() {

    }


    /**
     * The instance is built the first time SingletonHolder is loaded, which happens on the first
     * call here; JVM class initialisation makes that creation happen once even across threads.
     */
    public static DomainModel getInstance() {
        return SingletonHolder.get();
    }

    private static class SingletonHolder {
        private static final DomainModel INSTANCE = new DomainModel();

        static DomainModel get() {
            return INSTANCE;
        }
    }



    @Override
    public Single<Boolean> analyseDomainList(List<String> hostList) {
        // The blocking DNS lookups run inside this emitter, on whatever schedulers
        // RxHelper.handleSchedulers applies; an empty list, or one where no host resolves, ends in
        // onError with a bare Throwable.
        return Single.<Boolean>create(emitter -> {
            for (String host:hostList) {
                final boolean availableHost = isAvailableHost(host);
                if (availableHost) {
                    SpUtilExt.saveAvailableHost(host);
                    UriProvider.initUri(getBaseUrl(host), getBaseUrl(host), getBaseUrl(host));
                    AppLogger.info(TAG, "analyseDomain: using new host: " + host);
                    // Returning here stops the loop, so later hosts are never probed and the
                    // Single gets exactly one success signal.
                    emitter.onSuccess(true);
                    return;
                }
            }
            emitter.onError(new Throwable());
        }).compose(RxHelper.handleSchedulers());
    }


    /**
     * Available only means DNS returned an address for the extracted domain; no connection to the
     * host is attempted, and a host with no recognisable domain is rejected before any lookup.
     */
    public boolean isAvailableHost(String host) {
        final long startTimeMills = System.currentTimeMillis();
        String ipAddress = "";
        final String domain = getDomain(host);
        if (TextUtils.isEmpty(domain)) {
            AppLogger.info(TAG, String.format("analyseDomain: domain is empty, takes %s", System.currentTimeMillis() - startTimeMills));
            return false;
        }
        try {
            ipAddress = InetAddress.getByName(domain).getHostAddress();
            AppLogger.info(TAG, String.format("analyseDomain: %s ipAddress: %s", host, ipAddress));
        } catch (UnknownHostException e) {
            AppLogger.info(TAG, String.format("analyseDomain: %s exception: %s", host, e.getMessage(), e));
        }
        // ipAddress is still the empty string when UnknownHostException was caught, so this yields
        // false in that case.
        final boolean availableHost = !TextUtils.isEmpty(ipAddress);
        AppLogger.info(TAG, String.format("analyseDomain: takes %s", System.currentTimeMillis() - startTimeMills));
        return availableHost;
    }

    public String getDomain(String url) {
        Pattern p = Pattern.compile("[^//]*?\\.(com|cn|net|org|biz|info|cc|tv)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(url);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    public String getBaseUrl(String host) {
        if (TextUtils.isEmpty(host)) {
            return host;
        }
        host = host.endsWith("/") ? host : host + "/";
        return host;
    }

    public int getPort(String apiUrl) {
        if (TextUtils.isEmpty(apiUrl)) {
            return PORT_DEFAULT;
        }
        if (apiUrl.contains(":")) {
            final String[] split = apiUrl.split(":");
            if (split.length <= 1) {
                return PORT_DEFAULT;
            }
            String portStr = split[split.length - 1].replaceAll("/", "");
            portStr = portStr.trim();
            final boolean isNumber = !TextUtils.isEmpty(portStr) && TextUtils.isDigitsOnly(portStr);
            final int port = isNumber ? NimAccountUtils.toInt(portStr) : 0;
            // A parsed value of zero or below also falls back to PORT_DEFAULT.
            return port > 0 ? port : PORT_DEFAULT;
        } else {
            return PORT_DEFAULT;
        }
    }

    /**
     * 获取scheme
     */
    public String getScheme(String apiUrl) {
        if (TextUtils.isEmpty(apiUrl)) {
            return SCHEME_HTTP;
        }
        if (apiUrl.startsWith(HTTPS)) {
            return SCHEME_HTTPS;
        } else if (apiUrl.startsWith(HTTP)) {
            return SCHEME_HTTP;
        }
        return SCHEME_HTTP;
    }
}
