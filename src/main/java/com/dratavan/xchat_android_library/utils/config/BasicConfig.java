/*
 * An enum singleton holds the context that setAppContext stores. The getters that use that context
 * throw a NullPointerException if called before it is set. Version data comes through the static
 * packageInfo lookup, which also serves the static getLocalVersionName for callers that pass their
 * own context. Each folder getter builds its path and creates the folder on every call.
 */
package com.dratavan.xchat_android_library.utils.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * Process-wide basics: the application context, its version, its debug flag and the app's
 * folders. The Application sets the context (and the OAID once known) at start.
 */
public enum BasicConfig {
    /**
     * As an enum constant, this single instance is created once by the JVM when the class is
     * initialized.
     */
    INSTANCE;

    private Context appContext;
    private String oaid;
    private int loginType;

    public void setAppContext(Context context) {
        // Keeps the application context so an Activity passed in is not held for the life of the
        // process; it falls back to the given context if that is null.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getString(int resId) {
        return appContext.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return appContext.getString(resId, formatArgs);
    }

    public boolean isDebuggable() {
        // The flag reflects the manifest's debuggable setting for this build.
        return (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setOAID(String oaid) {
        this.oaid = oaid;
    }

    public String getOAID() {
        // Null until setOAID has been called.
        return oaid;
    }

    public String getAppVersion() {
        return getLocalVersionName(appContext);
    }

    public String getAppVersionCode() {
        PackageInfo info = packageInfo(appContext);
        // The version code as text, or "" when the package lookup fails.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getLocalVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The system may clear this folder when storage runs low, and that includes every subfolder
     * below.
     */
    public File getCacheDir() {
        return appContext.getCacheDir();
    }

    public File getSvgaCacheDir() {
        return dir(getCacheDir(), "svga");
    }

    public File getCompressCacheDir() {
        return dir(getCacheDir(), "compress");
    }

    public File getContentCacheDir() {
        return dir(getCacheDir(), "content");
    }

    public File getVideoCacheDir() {
        return dir(getCacheDir(), "video");
    }

    public File getAppLogDir() {
        // Under the internal files folder, which the system does not clear the way it clears the
        // cache.
        return dir(appContext.getFilesDir(), "logs");
    }

    public File getMusicDir() {
        // App-specific external storage, which is removed when the app is uninstalled.
        return dir(appContext.getExternalFilesDir(null), Environment.DIRECTORY_MUSIC);
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        // The result is ignored: an existing folder returns false here, and a failed creation only
        // shows up when a caller writes into it.
        dir.mkdirs();
        return dir;
    }
}
