package com.mob.tools.device;

import android.app.ActivityManager;
import android.app.Application;
import android.app.GrammaticalInflectionManager;
import android.app.LocaleManager;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.system.Os;
import android.system.StructStat;
import android.system.StructTimespec;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.mob.MobSDK;
import com.mob.commons.MobMeta;
import com.mob.commons.StrCodec;
import com.mob.commons.AppContextHolder;
import com.mob.commons.DensityUtils;
import com.mob.tools.MobLog;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.HashonHelper;
import com.mob.tools.utils.NtFetcher;
import com.mob.tools.utils.ReflectHelper;
import com.mob.tools.utils.ResHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Singleton gathering device, app, network and system facts. Nearly every getter catches Throwable
 * and returns a fallback (null, -1, 0, "" or an empty collection) instead of throwing.
 */
public class DeviceInfo {
    private static DeviceInfo instance;
    private Object cachedTelephony;
    private long cacheTimestamp = 0;
    private Context context;

    /**
     * Keeps only the application context, so the singleton holds no Activity.
     */
    private DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Object getCommonsObject() {
        return DensityUtils.getHostObject();
    }

    public static Context getCommonsContext() {
        return DensityUtils.getHostContext();
    }

    /**
     * The first non-null context creates the instance, and later contexts are ignored. Returns
     * null while no non-null context has been passed.
     */
    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null && context != null) instance = new DeviceInfo(context);
        return instance;
    }

    /**
     * Imports a class by decoded name and gets an object from one of its static methods. It then
     * calls a one-String instance method on that object with arg. Callers read an InputStream from
     * the returned object and call a cleanup method on it in finally.
     */
    public static Object getReflectValue(String arg) throws Throwable {
        String className = ReflectHelper.importClass(com.mob.commons.StrCodec.decode("017_geKcAcc_cVec[fcd+ddecfecf0dhUchceDe"));
        Object target = ReflectHelper.invokeStaticMethod(className, com.mob.commons.StrCodec.decode("010[ddCehPfecf7dhMchcePe"));
        return ReflectHelper.invokeInstanceMethod(target, com.mob.commons.StrCodec.decode("004e5db$eb"), new Object[]{arg}, new Class[]{String.class});
    }

    /**
     * var is not used; the value comes from the DeviceSource reader. null on failure.
     */
    private synchronized String readDeviceId(Object var) {
        try {
            return DeviceSource.getInstance(context).getReader().getDeviceId();
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return null;
        }
    }

    private String readDeviceIdForSlot(Object var, int slot) {
        try {
            return DeviceSource.getInstance(context).getReader().getDeviceId(slot);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return null;
        }
    }


    /**
     * Builds one map per package that resolves. Packages that fail to resolve are skipped, so the
     * result can be shorter than pkgNames. Labels come from the on-disk cache, keyed by the MD5 of
     * the package name, and newly found labels are written back. An error outside the per-package
     * handling returns an empty list.
     */
    private ArrayList<HashMap<String, String>> getAppInfoList(Set<String> pkgNames) {
        try {
            ArrayList<HashMap<String, String>> result = new ArrayList<>();
            PackageManager pmManager = context.getPackageManager();
            PackageInfo installedPkgInfo = null;
            HashMap<String, String> pkgNameToName = readPackageCache();
            boolean isNeedCache = false;
            for (String pkgName : pkgNames) {
                CharSequence charSequence = null;
                try {
                    // A failure for one package only skips that package; the loop goes on.
                    installedPkgInfo = AppOpsHelper.getInstance(context).getAccessor().getPackageInfo(true, 0, pkgName, 0);
                } catch (Throwable e) {
                    installedPkgInfo = null;
                    MobLog.getInstance().w(e);
                }
                if (installedPkgInfo != null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    boolean isSys = isSystemApp(installedPkgInfo);
                    if (isSys) {
                        hashMap.put(com.mob.commons.StrCodec.decode("0052chegegcjeg"), "1");
                    } else {
                        hashMap.put(com.mob.commons.StrCodec.decode("005 chegegcjeg"), "0");
                    }
                    hashMap.put(com.mob.commons.StrCodec.decode("003iOckdd"), installedPkgInfo.packageName);
                    String appName = null;
                    if (pkgNameToName != null) {
                        appName = pkgNameToName.get(Data.MD5(installedPkgInfo.packageName));
                    } else {
                        // With no readable cache, a fresh map is started so that labels found now
                        // can still be stored.
                        pkgNameToName = new HashMap<>();

                    }
                    if (TextUtils.isEmpty(appName)) {
                        // loadLabel is tried first, then labelRes read directly. If both fail, the
                        // package name becomes the label.
                        try {
                            charSequence = installedPkgInfo.applicationInfo
                                    .loadLabel(pmManager);
                        } catch (Throwable throwable) {
                            try {
                                charSequence = pmManager.getText(installedPkgInfo.packageName,
                                        installedPkgInfo.applicationInfo.labelRes,
                                        installedPkgInfo.applicationInfo);
                            } catch (Throwable t) {
                            }
                        }
                        if (charSequence == null) {
                            appName = installedPkgInfo.packageName;
                        } else {
                            appName = charSequence.toString();
                        }
                        // Stored under the MD5 of the package name, the same key used for the
                        // lookup above.
                        pkgNameToName.put(Data.MD5(installedPkgInfo.packageName), appName);
                        isNeedCache = true;
                    }
                    hashMap.put(com.mob.commons.StrCodec.decode("004dcFce5e"), appName);
                    hashMap.put(com.mob.commons.StrCodec.decode("007YccVeWciegchdc?d"), installedPkgInfo.versionName);
                    hashMap.put(com.mob.commons.StrCodec.decode("006edcWedGfe"), installedPkgInfo.applicationInfo.enabled ? "1" : "0");
                    hashMap.put(com.mob.commons.StrCodec.decode("0169dechcieg)h!dh?d+eg.hcffLdjchce'e"), String.valueOf(installedPkgInfo.firstInstallTime));
                    hashMap.put(com.mob.commons.StrCodec.decode("014fcLeg^hOdfXi8cbLchePdjchce@e"), String.valueOf(installedPkgInfo.lastUpdateTime));

                    result.add(hashMap);
                }
                if (isNeedCache) {
                    saveCacheMap(pkgNameToName);
                }
            }
            return result;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return new ArrayList<HashMap<String, String>>();
        }
    }

    /**
     * Reads the whole file into a buffer sized to its length and decrypts it with the device key.
     * A missing file or any error gives an empty map, never null, so callers can test isEmpty.
     */
    private HashMap<String, Object> readCacheFile(File file) {
        if (file.exists()) {
            FileInputStream fin = null;
            FileChannel fc = null;
            try {
                fin = new FileInputStream(file);
                fc = fin.getChannel();
                // The size is cast to int, so the file must stay under 2 GB. The loop ends when
                // the buffer is full (read returns 0) or at end of file (-1).
                ByteBuffer bb = ByteBuffer.allocate((int) fc.size());
                while (fc.read(bb) > 0) {
                }
                byte[] data = bb.array();
                String key = AppOpsHelper.getInstance(context).getAccessor().getDeviceKey();
                return decodeCache(key, data);
            } catch (Throwable t) {
                MobLog.getInstance().d(t);
            } finally {
                DensityUtils.closeQuietly(fc, fin);
            }
        }
        return new HashMap<String, Object>();
    }

    /**
     * AES-128 decrypt, then JSON parse. Any failure in either step gives an empty map.
     */
    private HashMap<String, Object> decodeCache(String key, byte[] data) {
        try {
            String json = Data.AES128Decode(key, data);
            return HashonHelper.fromJson(json);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return new HashMap<String, Object>();
	}

    // Reads the first and the ninth number after the mark into results.
    private void parseMemoryLine(String line, String mark, long[] results) {
        try {
            int index = line.indexOf(mark);
            if (index != -1) {
                String trimLine = line.substring(index);
                Pattern p = Pattern.compile("(?<= )\\d+(?= )");
                Matcher m = p.matcher(trimLine);
                int count = 0;
                while (m.find()) {
                    if (count == 0) {
                        results[0] = Long.parseLong(m.group().trim());
                    } else if (count == 8) {
                        results[1] = Long.parseLong(m.group().trim());
                        break;
                    }
                    count++;
                }
            }

        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
    }

    /**
     * A null map is skipped; write errors are only logged.
     */
    private void saveCacheMap(HashMap<String, String> map) {
        try {
            if (map != null) {
                ResHelper.saveObjectToFile(ResHelper.getDataCacheFile(context, com.mob.commons.StrCodec.decode("004TecKcdUeg"))
                        .getAbsolutePath(), map);
            }
        } catch (Throwable e) {
            MobLog.getInstance().w(e);
        }
    }

    private boolean isSystemApp(PackageInfo pInfo) {
        return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
                || ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
    }

    /**
     * Returns 1 when the current process name equals the app's main process name and 0 when it
     * differs. Returns -1 when the name is empty or the lookup fails.
     */
    private int getProcessStatus(Context context) {
        String mainProcessName = null;
        try {
            mainProcessName = getProcessName();

            if (!TextUtils.isEmpty(mainProcessName)) {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);

                if (mainProcessName.equals(applicationInfo.processName)) {
                    return 1;
                } else {
                    return 0;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d("MobPush checkIsInMainProcess: " + t);
        }
        return -1;
    }

    /**
     * var is not used; returns the reader's getImei() value, or null on failure.
     */
    private synchronized String readLine1Number(Object var) {
        try {
            return DeviceSource.getInstance(context).getReader().getImei();
        } catch (Throwable throwable) {
            MobLog.getInstance().d(throwable);
            return null;
        }
    }

    /**
     * Types 1 and 4 go through ConfirmDialog with that type, 2 through readProcessPackages, 3
     * through readInstalledPackageSet. Any other type, or an empty set, gives an empty list.
     */
    private ArrayList<HashMap<String, String>> getAppListByType(int type) {
        ArrayList<HashMap<String, String>> result = new ArrayList<>();
        try {
            Set<String> pkgNames;
            switch (type) {
                case 1:
                    pkgNames = ConfirmDialog.getPackageNames(context, 1);
                    if (pkgNames != null && !pkgNames.isEmpty()) {
                        result = ConfirmDialog.getAppInfoList(context, pkgNames);
                    }
                    break;
                case 2:
                    pkgNames = readProcessPackages();
                    if (!pkgNames.isEmpty()) {
                        result = getAppInfoList(pkgNames);
                    }
                    break;
                case 3:
                    pkgNames = readInstalledPackageSet();
                    if (!pkgNames.isEmpty()) {
                        result = getAppInfoList(pkgNames);
                    }
                    break;
                case 4:
                    pkgNames = ConfirmDialog.getPackageNames(context, 4);
                    if (pkgNames != null && !pkgNames.isEmpty()) {
                        result = ConfirmDialog.getAppInfoList(context, pkgNames);
                    }
                    break;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        MobLog.getInstance().d("DH PD: ap " + result.size() + " tpe " + type);
        return result;
    }

    /**
     * True if the first decoded path exists, or if any of three decoded file names exists in any
     * of the 16 decoded directories.
     */
    private boolean hasRootFiles() {
        try {
            File f = new File(com.mob.commons.StrCodec.decode("025kIegcjegFhePce.kciik8dicf7ieCcicfeg9eSciec$ci'ck"));
            if (f.exists()) {
                return true;
            } else {
                String[] systemRoot = {
                        com.mob.commons.StrCodec.decode("012kNcb>chckfOdc-bcfk"),
                        com.mob.commons.StrCodec.decode("016kIcb:chckfSdcMbcfk6edch6dk"),
                        com.mob.commons.StrCodec.decode("017kIcb;chckfNdc6bcfkQdbedch%dk"),
                        com.mob.commons.StrCodec.decode("006k=egedch8dk"),
                        com.mob.commons.StrCodec.decode("008k9egcf2k0edchZdk"),
                        com.mob.commons.StrCodec.decode("012kXegcjeg9he@ceSkXedch-dk"),
                        com.mob.commons.StrCodec.decode("017kXegcjegChe?ce?k<edchUdk'ec(eNdb)hk"),
                        com.mob.commons.StrCodec.decode("021k@egcjeg1heIceMk_edchCdkEde>c8ch2fCegRc6deRek"),
                        com.mob.commons.StrCodec.decode("016kUegcjeg)heGce<k:egcbVk]dbedchOdk"),
                        com.mob.commons.StrCodec.decode("025k%egcjegUheWceJkHcfegciZkOeeCe+ghNdee!cbghcidcdc$hk"),
                        com.mob.commons.StrCodec.decode("013k!egcjegAhe!ceHkVdbedch;dk"),
                        com.mob.commons.StrCodec.decode("013kYegcjegJheNce%k.egedchHdk"),
                        com.mob.commons.StrCodec.decode("012k2cc4edNcbdcci^kKedch3dk"),
                        com.mob.commons.StrCodec.decode("006kbcbge"),
                        com.mob.commons.StrCodec.decode("005kWcbHchc"),
                        com.mob.commons.StrCodec.decode("004kRcb=eUcc")
                };

                // The bound 16 must equal systemRoot.length. The three loops below hard-code it,
                // so adding or removing a directory means changing all three.
                for (int i = 0; i < 16; i++) {
                    String sr = systemRoot[i];
                    f = new File(sr, com.mob.commons.StrCodec.decode("002Segcf"));
                    if (f.exists()) {

                        return true;
                    }
                }

                for (int i = 0; i < 16; i++) {
                    String sr = systemRoot[i];
                    f = new File(sr, com.mob.commons.StrCodec.decode("007@edcfegcjeddcdb"));
                    if (f.exists()) {

                        return true;
                    }
                }

                for (int i = 0; i < 16; i++) {
                    String sr = systemRoot[i];
                    f = new File(sr, com.mob.commons.StrCodec.decode("006Vce:cYddchegck"));
                    if (f.exists()) {

                        return true;
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return false;
    }

    /**
     * token is always null, so the hashed text always starts with "null:". The text is "null:" +
     * getDeviceId() + ":" + device key. The 20-byte SHA-1 digest, hex-encoded, is 40 characters,
     * which meets the 40-character rule in getUniqueIdInternal.
     */
    private String buildFallbackId() {
        String id = null;
        try {
            String token = null;
            String temp = token + ":" + getDeviceId() + ":" + AppOpsHelper.getInstance(context).getAccessor().getDeviceKey();
            byte[] b = Data.SHA1(temp);
            id = Data.byteToHex(b);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return id;
    }

    /**
     * Rebuilds an id from the cache map with the same recipe as buildFallbackId: "null:" + uid +
     * ":" + key, SHA-1, hex. uid is "iemt" when that is non-empty, otherwise "snmt". Returns null
     * when there is no cache map or no nested map under the decoded key.
     */
    private String readCachedId() throws Throwable {
        HashMap<String, Object> cacheMap = null;
        try {
            cacheMap = readCacheMap();
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        if (cacheMap == null) {
            return null;
        }

        String id = null;
        HashMap<String, Object> ext = (HashMap) cacheMap.get(com.mob.commons.StrCodec.decode("0108cbWe9ccch)be?dh]d!dedc"));
        if (ext == null) {
            return null;
        }
        try {
            String uid = null;
            String deviceId = (String) ext.get("iemt");
            if (!TextUtils.isEmpty(deviceId)) {
                uid = deviceId;
            } else {
                uid = (String) ext.get("snmt");
            }

            String key = (String) ext.get(com.mob.commons.StrCodec.decode("005RcedccbKef"));
            String token = null;
            String temp = token + ":" + uid + ":" + key;
            byte[] b = Data.SHA1(temp);
            id = Data.byteToHex(b);
        } catch (Throwable t) {

            MobLog.getInstance().d(t);
        }
        return id;
    }

    /**
     * Tries a plain serialized HashMap first. If that fails or is empty, the same file is read as
     * the encrypted JSON format through readCacheFile. Returns the nested map under a decoded key.
     * Returns null for a missing or zero-length file, a map without that key, or any error.
     */
    private HashMap<String, Object> readCacheMap() {
        try {
            File destFile = ResHelper.getDataCacheFile(context, com.mob.commons.StrCodec.decode("014b^dccece^k(cbedegQkGeccbcfchcb"), true);
            if (!destFile.exists() || destFile.length() <= 0) {
                return null;
            }

            HashMap<String, Object> map = null;
            ObjectInputStream is = null;
            FileInputStream in = null;
            try {
                in = new FileInputStream(destFile);
                is = new ObjectInputStream(in);
                // Deserialization errors are ignored here on purpose, so that the encrypted format
                // below is tried next.
                map = (HashMap<String, Object>) is.readObject();
            } catch (Throwable t) {
            }

            try {
                if (map == null || map.isEmpty()) {
                    map = readCacheFile(destFile);
                }

                // readCacheFile never returns null, so isEmpty is safe without a null check.
                if (!map.isEmpty()) {
                    HashMap<String, Object> cacheMap = (HashMap<String, Object>) map
                            .get(com.mob.commons.StrCodec.decode("010TcbIe2ccchMbeTdhOdIdedc"));

                    return cacheMap;
                }

            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            } finally {
                DensityUtils.closeQuietly(is, in);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * Moves the old id file from the files directory into the cache root first. It then reads a
     * serialized char[] from there. Returns null if the file is absent or holds something other
     * than char[]; read errors reach the caller.
     */
    private String readLegacyCacheId() throws Throwable {
        File pathFile = new File(getFilesDirPath(),
                com.mob.commons.StrCodec.decode("008UdiIgc,ci(eLdiejgj"));
        if (pathFile.exists()) {
            File srcFile = new File(pathFile, com.mob.commons.StrCodec.decode("0033eccbck"));
            if (srcFile.exists()) {
                File destFile = ResHelper.getCacheRootFile(context,
                        com.mob.commons.StrCodec.decode("003.eccbck"));
                if (destFile != null && srcFile.renameTo(destFile)) {
                    srcFile.delete();
                }
            }
        }

        File idFile = ResHelper.getCacheRootFile(context, com.mob.commons.StrCodec.decode("0039eccbck"));
        if (idFile != null && !idFile.exists()) {
            return null;
        }
        FileInputStream fip = null;
        ObjectInputStream in = null;
        try {
            fip = new FileInputStream(idFile);
            in = new ObjectInputStream(fip);
            Object obj = in.readObject();
            if (obj == null || !(obj instanceof char[])) {
                return null;
            }
            return String.valueOf((char[]) obj);
        } finally {
            DensityUtils.closeQuietly(in, fip);
        }
    }

    /**
     * Returns null, not an empty map, on any read failure. The unreadable file is deleted so the
     * next save starts fresh.
     */
    private HashMap<String, String> readPackageCache() {
        HashMap<String, String> pkgNameToAppName = null;
        try {
            pkgNameToAppName = (HashMap<String, String>) ResHelper
                    .readObjectFromFile(ResHelper.getDataCacheFile(context,
                            com.mob.commons.StrCodec.decode("0043ec9cd=eg"))
                            .getAbsolutePath());
        } catch (Throwable e) {
            try {
                MobLog.getInstance().w(e);
                ResHelper.getDataCacheFile(context, com.mob.commons.StrCodec.decode("004ZecEcd]eg"))
                        .delete();
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            }
            pkgNameToAppName = null;
        }
        return pkgNameToAppName;
    }

    /**
     * Returns an empty set for one decoded manufacturer, or when ConfirmDialog.isAvailable() is
     * false. Otherwise each line from the stream of the getReflectValue handle whose first 8
     * characters match a decoded prefix (ignoring case) gives one package name. For a 20-character
     * line, that is its last 12 characters, trimmed.
     */
    private Set<String> readInstalledPackageSet() {
        Set<String> result = new HashSet<>();
        String brand = getManufacturer();
        if (com.mob.commons.StrCodec.decode("005Dce?e[chfccf").equalsIgnoreCase(brand)) {
            return result;
        }
        if (!ConfirmDialog.isAvailable()) return result;
        Object pmObj = null;
        InputStream inIs = null;
        Reader isReader = null;
        BufferedReader inReader = null;
        try {
            String methodName = com.mob.commons.StrCodec.decode("016i(cehcXf>cheg(h$hc6icbLck3c^dd_eJeg");
            pmObj = getReflectValue(methodName);
            String cmdString = com.mob.commons.StrCodec.decode("014<ddBeh:dhAdi3cfVhCdi8hWciLec<ce");
            inIs = (java.io.InputStream) ReflectHelper.invokeInstanceMethod(pmObj, cmdString);
            isReader = new InputStreamReader(inIs, "utf-8");
            inReader = new BufferedReader(isReader);
            String line = inReader.readLine();
            while (line != null) {
                line = line.trim();
                // Lines of 8 characters or fewer are skipped, as are lines whose remainder is
                // empty after trimming.
                if (line.length() > 8
                        && line.substring(0, 8).equalsIgnoreCase(
                        com.mob.commons.StrCodec.decode("008icb.ck1cFddPej"))) {
                    line = line.substring(8).trim();
                    if (!TextUtils.isEmpty(line)) result.add(line);
                }
                line = inReader.readLine();
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        } finally {
            DensityUtils.closeQuietly(inReader, isReader, inIs);

            // The cleanup call on the handle runs even after a read error; its own failure is
            // ignored.
            if (null != pmObj) {
                try {
                    ReflectHelper.invokeInstanceMethod(pmObj, com.mob.commons.StrCodec.decode("0078cb1eHeg=h5cidccj"));
                } catch (Throwable t) {
                }
            }
        }
        return result;
    }

    /**
     * Same line filter as readInstalledPackageSet, but the prefix length comes from the decoded
     * prefix instead of a fixed 8.
     */
    private Set<String> readProcessPackages() {
        Set<String> result = new HashSet<>();
        InputStream in = null;
        Reader reader = null;
        BufferedReader reader2 = null;
        Object pmObj = null;
        try {
            pmObj = getReflectValue(com.mob.commons.StrCodec.decode("032bPcecbhc[icb5ckQcDdd[e_hccdcfNeIcicjghRcbhHchccch8hSch'eOeghcgh7cMhc")
                    + com.mob.commons.StrCodec.decode("026cdEcbcidcchcbecchTdhedh'ec)cbh6chdc'dKecfidkdhdg") + " "
                    + com.mob.commons.StrCodec.decode("008_ghghcfegYeHcihcef"));
            in = (InputStream) ReflectHelper.invokeInstanceMethod(pmObj,
                    com.mob.commons.StrCodec.decode("014=ddLehSdhYdiOcfCh5diIh9ci9ec;ce"));
            if (in != null) {
                reader = new InputStreamReader(in, "utf-8");
                reader2 = new BufferedReader(reader);
                String prefix = com.mob.commons.StrCodec.decode("012icb0ckVc!dd:eUdg=cGceUe4hg");
                String line = reader2.readLine();
                while (line != null) {
                    String trimmed = line.trim();
                    if (trimmed.length() > prefix.length()
                            && trimmed.substring(0, prefix.length()).equalsIgnoreCase(prefix)) {
                        String pkgName = trimmed.substring(prefix.length()).trim();
                        if (!TextUtils.isEmpty(pkgName)) result.add(pkgName);
                    }
                    line = reader2.readLine();
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        } finally {
            DensityUtils.closeQuietly(reader2, reader, in);

            if (null != pmObj) {
                try {
                    ReflectHelper.invokeInstanceMethod(pmObj, com.mob.commons.StrCodec.decode("007)cb:eSeg]h cidccj"));
                } catch (Throwable t) {
                }
            }

        }
        return result;
    }

    /**
     * The cached object is reused for up to 5000 ms. After that it is fetched again only if the
     * permission check passes; otherwise null is returned and the stale object is not handed out.
     */
    private Object getCachedTelephonyObject() {
        try {
            if (cachedTelephony != null && System.currentTimeMillis() - cacheTimestamp <= 5000) {
                return cachedTelephony;
            }
            if (checkPermission(com.mob.commons.StrCodec.decode("041cd[cbcidcchcbec]ieQcicechegegchdc2d5ecdkfgfgfddidicgfgfbdkfedifdcgebfbfgdkdjdhfbdg"))) {
                Object telObj = getSystemService("phone");
                if (telObj != null) {
                    cachedTelephony = ReflectHelper.invokeInstanceMethod(telObj, com.mob.commons.StrCodec.decode("015UddZeh?fgFeff[ebdcObch*chdcBd"));
                    cacheTimestamp = System.currentTimeMillis();
                    return cachedTelephony;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * Deletes, then rewrites the id as a serialized char[], the same form readLegacyCacheId reads.
     * Write errors reach the caller.
     */
    private void writeCacheId(String uniqueId) throws Throwable {
        File idFile = ResHelper.getCacheRootFile(context, com.mob.commons.StrCodec.decode("003^eccbck"));
        if (idFile != null && idFile.exists()) {
            idFile.delete();
        }

        FileOutputStream fop = null;
        ObjectOutputStream out = null;
        try {
            fop = new FileOutputStream(idFile);
            out = new ObjectOutputStream(fop);
            out.writeObject(uniqueId.toCharArray());
            out.flush();
        } finally {
            DensityUtils.closeQuietly(out, fop);
        }
    }

    public String getUniqueId() {
        return getUniqueIdInternal(false);
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Below N_MR1, or when the name ends in ".*", the name is returned as is. Otherwise it is
     * replaced below by the label resource or nonLocalizedLabel, whether or not the class loads.
     */
    public String getAppName() {
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            String result = appInfo.name;
            if (result != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1
                        || result.endsWith(".*")) {
                    return result;
                }

                try {
                    ReflectHelper.importClass(result);
                    result = null;
                } catch (Throwable t) {
                }
            }
            int labelRes = appInfo.labelRes;
            if (labelRes > 0) {
                try {
                    result = context.getString(labelRes);
                } catch (Throwable e) {
                    MobLog.getInstance().w(e);
                }
            } else {
                result = String.valueOf(appInfo.nonLocalizedLabel);
            }
            return result;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return "";
        }
    }

    /**
     * Metadata first; the package manager only when metadata gives 0 or less. On P and above the
     * long version code is narrowed to int, dropping its high 32 bits. Errors give 0.
     */
    public int getAppVersionCode() {
        int versionCode;
        try {
            versionCode = MobMeta.get(null, "versionCode", Integer.class, 0);
            if (versionCode <= 0) {
                PackageInfo installedPkgInfo = AppOpsHelper.getInstance(context).getAccessor().getPackageInfo(false, 0, getPackageName(), 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = (int)installedPkgInfo.getLongVersionCode();
                } else {
                    versionCode = installedPkgInfo.versionCode;
                }
            }
            return versionCode;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return 0;
    }

    /**
     * Metadata first, then package info. Any error gives "1.0".
     */
    public String getAppVersionName() {
        String versionName = null;
        try {
            versionName = MobMeta.get(null, "versionName", String.class, null);

            if (!TextUtils.isEmpty(versionName)) {
                return versionName;
            } else {
                PackageInfo installedPkgInfo = AppOpsHelper.getInstance(context).getAccessor().getPackageInfo(false, 0, getPackageName(), 0);
                versionName = installedPkgInfo.versionName;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            versionName = "1.0";
        }
        return versionName;
    }

    /**
     * Above N_MR1, tries the configured list types in order, "1" then "2" by default. It stops at
     * the first type giving more than one entry. Otherwise the last type's result is kept, even
     * when it has 0 or 1 entries. A non-numeric type throws and yields an empty list.
     */
    public ArrayList<HashMap<String, String>> getAppList() {
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();

        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {

                ArrayList cmList = AppContextHolder.getList(com.mob.commons.StrCodec.decode("004cfWdc4f"), null);

                if (cmList == null || cmList.size() == 0) {

                    String[] arr = {"1", "2"};
                    cmList = new ArrayList<String>(Arrays.asList(arr));
                }

                for (int j = 0; j < cmList.size(); j++) {
                    result = getAppListByType(Integer.parseInt(String.valueOf(cmList.get(j))));
                    // A one-entry result counts as not enough, and the next type is tried.
                    if (!result.isEmpty() && result.size() > 1) {
                        break;
                    }
                }
            } else {

                Set<String> pkgNames = readInstalledPackageSet();
                result = getAppInfoList(pkgNames);
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            result = new ArrayList<HashMap<String, String>>();
        }
        return result;
    }

    /**
     * External files dir only on Q and above, when the app targets Q or above and storage is
     * mounted. Otherwise the internal files dir, or null on error.
     */
    public String getFilesDirPath() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {

                    if ("mounted".equals(Environment.getExternalStorageState())) {
                        return context.getExternalFilesDir(null).getAbsolutePath();
                    }
                }
            }
            return context.getFilesDir().getAbsolutePath();
        } catch (Throwable t) {
        }
        return null;
    }

    public String getUnusedId() throws Throwable {
        return null;
    }

    /**
     * Returns null unless allowImei(). A direct read happens only below Q with the permission. A
     * value shorter than 15 characters (the IMEI length) is replaced by the first getImeiList
     * entry, if that entry has at least 15 characters.
     */
    public synchronized String getImei() {
        if (!AppContextHolder.allowImei()) return null;

        String deviceId = null;

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && checkPermission(com.mob.commons.StrCodec.decode("035cd2cbcidcchcbecSie>cicechegegchdcEdXecfefddkejcgfheifbdgfdcgdidjdkdjfd"))) {
                Object telObj = getSystemService("phone");

                if (telObj == null) {
                    return null;
                }
                deviceId = readLine1Number(telObj);
            }
        } catch (Throwable e) {
            MobLog.getInstance().w(e.getMessage());
        }
        if (deviceId == null || deviceId.length() < 15) {
            String[] deviceIds = getImeiList();
            // getImeiList drops empty entries, so deviceIds[0] is non-empty here.
            if (deviceIds != null && deviceIds.length > 0 && deviceIds[0].length() >= 15)
                deviceId = deviceIds[0];
        }

        return deviceId;
    }

    /**
     * Returns null on Q and above, without the permission, or when no entry is left. The
     * comma-separated property is split, and empty and repeated entries are dropped while order is
     * kept: "a,,b,a" gives ["a","b"].
     */
    public synchronized String[] getImeiList() {
        if (!AppContextHolder.allowImei()) return null;

        String deviceIdList = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return null;
            if (checkPermission(com.mob.commons.StrCodec.decode("035cdNcbcidcchcbecXieScicechegegchdcVd>ecfefddkejcgfheifbdgfdcgdidjdkdjfd"))) {
                deviceIdList = getProperty(com.mob.commons.StrCodec.decode("021!ddegceecegchceecdc4ie,ci2ch'dcciecchceegch"));
                ArrayList<String> deviceIds = new ArrayList<String>();

                for (String id : deviceIdList.split(",")) {
                    if (!TextUtils.isEmpty(id) && !deviceIds.contains(id)) {
                        deviceIds.add(id);
                    }
                }
                if (deviceIds.size() > 0) {
                    return deviceIds.toArray(new String[deviceIds.size()]);
                }
            }
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }
        return null;
    }

    /**
     * Skipped when the simple class name equals the decoded name. The cell-location getters below
     * run only when it does equal it. Every failure yields -1.
     */
    public int getCellStrengthDbm() {
        int dbm = -1;
        try {
            Object tm = getCachedTelephonyObject();
            if (null != tm
                    && !com.mob.commons.StrCodec.decode("0161fgcbce@cKfg)eff@ebdcVbch8chdcId").equals(tm.getClass().getSimpleName())) {
                Object valObj;
                String methodName = com.mob.commons.StrCodec.decode("006WddIeh.fgchcb");
                valObj = ReflectHelper.invokeInstanceMethod(tm, methodName);
                dbm = ResHelper.forceCast(valObj, -1);
            }
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }

        return dbm;
    }

    public int getCellStrengthRssi() {
        int rssi = -1;
        try {
            Object tm = getCachedTelephonyObject();
            if (null != tm
                    && !com.mob.commons.StrCodec.decode("0165fgcbceQc(fgReff;ebdc2bch%chdc(d").equals(tm.getClass().getSimpleName())) {
                Object valObj;
                String methodName = com.mob.commons.StrCodec.decode("006+ddOeh*ebJcb");
                valObj = ReflectHelper.invokeInstanceMethod(tm, methodName);
                rssi = ResHelper.forceCast(valObj, -1);
            }
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }

        return rssi;
    }

    public int getCellStrengthAsu() {
        int strength = -1;
        try {
            Object tm = getCachedTelephonyObject();
            if (null != tm
                    && !com.mob.commons.StrCodec.decode("016)fgcbceXc0fg5eff^ebdcVbch.chdcLd").equals(tm.getClass().getSimpleName())) {
                Object valObj;
                String methodName = com.mob.commons.StrCodec.decode("006Mdd%eh-fheg.b");
                valObj = ReflectHelper.invokeInstanceMethod(tm, methodName);
                strength = ResHelper.forceCast(valObj, -1);
            }
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }

        return strength;
    }

    public int getCellCid() {
        int cellId = -1;
        try {
            Object tm = getCachedTelephonyObject();
            if (null != tm
                    && com.mob.commons.StrCodec.decode("0165fgcbceEc)fg+effCebdcUbch<chdcNd").equals(tm.getClass().getSimpleName())) {
                Object valObj;
                String methodName = com.mob.commons.StrCodec.decode("022Wdd(ehUehNcYegOe$di@hch9chdcAd>ebOchZchDhLcfcb0e");
                valObj = ReflectHelper.invokeInstanceMethod(tm, methodName);
                cellId = ResHelper.forceCast(valObj, -1);
            }
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }

        // Integer.MAX_VALUE is the platform's "unavailable" marker for cell fields. It is folded
        // into -1 so callers see one sentinel.
        if (cellId == Integer.MAX_VALUE) {
            cellId = -1;
        }

        return cellId;
    }

    public int getCellLac() {
        int cellLac = -1;
        try {
            Object tm = getCachedTelephonyObject();
            if (null != tm
                    && com.mob.commons.StrCodec.decode("016Ifgcbce]c2fgSeff'ebdc$bch6chdcCd").equals(tm.getClass().getSimpleName())) {
                Object valObj;
                String methodName = com.mob.commons.StrCodec.decode("0235dd.eh-ehOcJeg@e3di>hch;chdcZd)ebdcAd;ddch:hOcfcb e");
                valObj = ReflectHelper.invokeInstanceMethod(tm, methodName);
                cellLac = ResHelper.forceCast(valObj, -1);
            }
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }

        // Same Integer.MAX_VALUE to -1 mapping as getCellCid.
        if (cellLac == Integer.MAX_VALUE) {
            cellLac = -1;
        }

        return cellLac;
    }

    public int getCellPsc() {
        int ps = -1;
        try {
            Object tm = getCachedTelephonyObject();
            if (null != tm
                    && com.mob.commons.StrCodec.decode("016Ofgcbce_cXfg+eff<ebdc6bch<chdcLd").equals(tm.getClass().getSimpleName())) {
                Object valObj;
                String methodName = com.mob.commons.StrCodec.decode("016?dd'ehCehEcJeg]eIdi3hch.chdcFdSdhcb");
                valObj = ReflectHelper.invokeInstanceMethod(tm, methodName);
                ps = ResHelper.forceCast(valObj, -1);
            }
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }

        return ps;
    }

    public int getCellRssi() {
        int rssi = -1;
        try {
            Object tm = getCachedTelephonyObject();
            if (null != tm
                    && com.mob.commons.StrCodec.decode("016$fgcbceScUfg9effJebdcYbchWchdcCd").equals(tm.getClass().getSimpleName())) {
                Object valObj;
                String methodName = com.mob.commons.StrCodec.decode("011SddVehHdicjeg he9cedhcb");
                valObj = ReflectHelper.invokeInstanceMethod(tm, methodName);
                rssi = ResHelper.forceCast(valObj, -1);
            }
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }

        return rssi;
    }

    public int getCellSignalValue() {
        int signal = -1;
        try {
            Object tm = getCachedTelephonyObject();
            if (null != tm
                    && com.mob.commons.StrCodec.decode("016>fgcbce6c_fg8effJebdcDbchFchdcTd").equals(tm.getClass().getSimpleName())) {
                Object valObj;
                String methodName = com.mob.commons.StrCodec.decode("012Ddd1eh<dg3eh1eedccickdhcb");
                valObj = ReflectHelper.invokeInstanceMethod(tm, methodName);
                signal = ResHelper.forceCast(valObj, -1);
            }
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }

        return signal;
    }

    /**
     * Returns null when the permission is missing, scoped storage applies, the list is empty, or
     * no entry has both signal and mcc other than -1.
     */
    public ArrayList<HashMap<String, Object>> getCellInfoList() {
        try {
            if (checkPermission(com.mob.commons.StrCodec.decode("041cd^cbcidcchcbec)ie1cicechegegchdcEdPecdkfgfgfddidicgfgfbdkfedifdcgebfbfgdkdjdhfbdg"))) {

                if (isScopedStorageEnabled()) return null;
                Object tmObj = getSystemService("phone");
                if (null != tmObj) {

                    List<?> cellInfoList = (List<?>) ReflectHelper.invokeInstanceMethod(tmObj, com.mob.commons.StrCodec.decode("022YddRehXdgOe>chddJg0eddccichRdNddfgUeff-dhKdYdedc"));

                    if (cellInfoList != null && cellInfoList.size() > 0) {
                        int signal, mcc, mnc, lac, psc;
                        ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
                        for (Object cellInfo : cellInfoList) {

                            String methodName = com.mob.commons.StrCodec.decode("006=dd;ehBfgchcb");
                            Object valObj = ReflectHelper.invokeInstanceMethod(cellInfo, methodName);
                            signal = ResHelper.forceCast(valObj, -1);

                            methodName = com.mob.commons.StrCodec.decode("006%dd1ehCeb6cb");
                            valObj = ReflectHelper.invokeInstanceMethod(cellInfo, methodName);
                            mcc = ResHelper.forceCast(valObj, -1);

                            methodName = com.mob.commons.StrCodec.decode("007+ddMeh*feegegch");
                            valObj = ReflectHelper.invokeInstanceMethod(cellInfo, methodName);
                            mnc = ResHelper.forceCast(valObj, -1);

                            methodName = com.mob.commons.StrCodec.decode("006Kdd,ehTfhegWb");
                            valObj = ReflectHelper.invokeInstanceMethod(cellInfo, methodName);
                            lac = ResHelper.forceCast(valObj, -1);

                            methodName = com.mob.commons.StrCodec.decode("014<ddRehAdgQeh*eedccickdjcj4ie");
                            valObj = ReflectHelper.invokeInstanceMethod(cellInfo, methodName);
                            psc = ResHelper.forceCast(valObj, -1);


                            // Entries lacking signal or mcc are dropped. mnc, lac and psc may
                            // still be -1 in kept entries.
                            if (signal != -1 && mcc != -1) {
                                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                                hashMap.put(com.mob.commons.StrCodec.decode("004beff"), signal);
                                hashMap.put(com.mob.commons.StrCodec.decode("003fcb"), mcc);
                                hashMap.put(com.mob.commons.StrCodec.decode("004 ciegegch"), mnc);
                                hashMap.put(com.mob.commons.StrCodec.decode("003i2egLb"), lac);
                                hashMap.put(com.mob.commons.StrCodec.decode("011deh4eedccickdjcj>ie"), psc);
                                dataList.add(hashMap);
                            }

                        }
                        if (dataList.size() > 0) {
                            return dataList;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }
        return null;
    }

    public String getUiModeName() {
        String name = com.mob.commons.StrCodec.decode("009Xdfdgejfdekdhdgfdej");
        try {
            UiModeManager uiManager = (UiModeManager) getSystemService("uimode");
            if (uiManager != null) {
                int mode = uiManager.getCurrentModeType();
                switch (mode) {
                    case Configuration.UI_MODE_TYPE_NORMAL:
                        name = com.mob.commons.StrCodec.decode("0050dgfbcgdfdh");
                        break;
                    case Configuration.UI_MODE_TYPE_DESK:
                        name = com.mob.commons.StrCodec.decode("004Jejfddigj");
                        break;
                    case Configuration.UI_MODE_TYPE_CAR:
                        name = com.mob.commons.StrCodec.decode("003(fgdkfe");
                        break;
                    case Configuration.UI_MODE_TYPE_TELEVISION:
                        name = com.mob.commons.StrCodec.decode("010=djfdebfdffdhdidhfbdg");
                        break;
                    case Configuration.UI_MODE_TYPE_APPLIANCE:
                        name = com.mob.commons.StrCodec.decode("009Odkfhfhebdhdkdgfgfd");
                        break;
                    case Configuration.UI_MODE_TYPE_WATCH:
                        name = com.mob.commons.StrCodec.decode("005)gcdkdjfgei");
                        break;
                    case Configuration.UI_MODE_TYPE_VR_HEADSET:
                        name = com.mob.commons.StrCodec.decode("009Dfffeeifddkejdifddj");
                        break;
                    case Configuration.UI_MODE_TYPE_UNDEFINED:
                    default:
                        name = com.mob.commons.StrCodec.decode("009-dfdgejfdekdhdgfdej");
                        break;
                }
            }
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }
        return name;
    }

    /**
     * Returns null when the permission is missing or there is no service or connection info. Each
     * optional field is added only if its own reflective call succeeds, so keys may be absent.
     */
    public HashMap<String, Object> getWifiInfo() {
        HashMap<String, Object> info = null;
        try {
            if (checkPermission(com.mob.commons.StrCodec.decode("036cd8cbcidcchcbec]iePcicechegegchdc1d7ecdkfgfgfddidicggcdhekdhcgdidjdkdjfd"))) {
                Object wmObj = getSystemService("wifi");

                if (null != wmObj) {
                    Object wInfo = ReflectHelper.invokeInstanceMethod(wmObj, com.mob.commons.StrCodec.decode("017_dd'eh]fgdc0ddebh1chdcDdGdh<d>dedc"));

                    if (null != wInfo) {
                        info = new HashMap<String, Object>();
                        info.put("bsmt", getWifiBssid());
                        info.put("ssmt", getWifiSsid());

                        try {
                            boolean hiddenSSID = (Boolean) ReflectHelper.invokeInstanceMethod(wInfo, com.mob.commons.StrCodec.decode("013_dd3ehIeichcbcbFedOdididhej"));
                            info.put(com.mob.commons.StrCodec.decode("006g4chcbcbAed"), hiddenSSID);
                        } catch (Throwable ignore) {
                        }
                        try {
                            int lipAddr = (Integer) ReflectHelper.invokeInstanceMethod(wInfo, com.mob.commons.StrCodec.decode("012WddYeh8ebch_dQckdi5ieeWcb"));
                            info.put("spmt", lipAddr);
                        } catch (Throwable ignore) {
                        }

                        try {
                            int netId = (Integer) ReflectHelper.invokeInstanceMethod(wInfo, com.mob.commons.StrCodec.decode("012+dd6ehZdg!ehUeedccickdhcb"));
                            info.put(com.mob.commons.StrCodec.decode("009deh7eedccickdhcb"), netId);
                        } catch (Throwable ignore) {
                        }
                        try {
                            int netId = (Integer) ReflectHelper.invokeInstanceMethod(wInfo, com.mob.commons.StrCodec.decode("007+dd-eh4feegegch"));
                            info.put(com.mob.commons.StrCodec.decode("005fe;cc*ef"), netId);
                        } catch (Throwable ignore) {
                        }
                        try {
                            int netId = (Integer) ReflectHelper.invokeInstanceMethod(wInfo, com.mob.commons.StrCodec.decode("012=dd@ehTekci<e0cdcfZedb[cj"));
                            info.put(com.mob.commons.StrCodec.decode("009AdeciHe^cdcfKedbGcj"), netId);
                        } catch (Throwable ignore) {
                        }
                    }
                }
            }
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }
        return info;
    }

    /**
     * Returns null when the permission is missing, there is no service, or the platform returns no
     * list. Otherwise each scan entry becomes a map of reflected fields. The field lists differ
     * above O_MR1.
     */
    public ArrayList<HashMap<String, Object>> getWifiScanResults() {
        ArrayList<HashMap<String, Object>> list = null;
        try {
            if (checkPermission(com.mob.commons.StrCodec.decode("036cd4cbcidcchcbec*ieJcicechegegchdcLd6ecdkfgfgfddidicggcdhekdhcgdidjdkdjfd"))) {
                Object wmObj = getSystemService("wifi");
                if (null != wmObj) {
                    String[] fields;
                    String[] buggyFields;
                    List<?> listObj = (List<?>) ReflectHelper.invokeInstanceMethod(wmObj, com.mob.commons.StrCodec.decode("014]ddFeh_diRbcdLfe3eZegcf>fh.eg"));
                    if (listObj == null) return null;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                        fields = com.mob.commons.StrCodec.decode("086[dididhejifehdididhejif7bcicZedchDf.chWh.ch7eZegifVfePccOef+ifdeciWeEcdcf^edbTcjif)bgcddefEgcchcbEhg'if9bedhe=ciekciNeBcdefif.bedhe?ciekciRe@cdgbif7h7chceMeUegLhcAce<i").split(",");
                        buggyFields = com.mob.commons.StrCodec.decode("031RccIedYcfMeOdgHcKce$e>ifhcdc>ie0ci$ch_dcciekcich9ed1cbBfJcjdgPcRce,e").split(",");
                    } else {
                        fields = "SSID,BSSID,hessid,anqpDomainId,capabilities,level,frequency,channelWidth,centerFreq0,centerFreq1,timestamp,seen,isAutoJoinCandidate,numIpConfigFailures,blackListTimestamp,untrusted,numConnection,numUsage,distanceCm,distanceSdCm,flags".split(",");
                        buggyFields = com.mob.commons.StrCodec.decode("039;eechdechdiegchcbifccOedZcf[e1dgMc2ce*e<ifdc;ie0ci.chPdcciekcich]ed1cbYfLcjdg>c_ce)e").split(",");
                    }
                    list = new ArrayList<HashMap<String, Object>>();
                    Object scanResult;
                    String className;
                    for (Object item : listObj) {
                        scanResult = item;
                        className = null;
                        HashMap<String, Object> hashMap = new HashMap<String, Object>();
                        int len = fields.length;
                        // className is set only by the field matched on the first check. If that
                        // field is missing from fields, or its value is empty, the entry is
                        // dropped at the check below.
                        for (int i = 0; i < len; i++) {
                            try {
                                String field = fields[i].trim();
                                if (com.mob.commons.StrCodec.decode("004Qdididhej").equals(field)) {
                                    String ssidObj = (String) ReflectHelper.getInstanceField(scanResult, field);
                                    className = ssidObj;
                                    if (!TextUtils.isEmpty(ssidObj)) {
                                        hashMap.put(field, ssidObj);
                                    } else {
                                        break;
                                    }
                                } else {
                                    if (com.mob.commons.StrCodec.decode("012bcicPedch+fVch!hLch5e1eg").equals(field)) {
                                        String capStr = (String) ReflectHelper.getInstanceField(scanResult, field);
                                        // An entry whose matched string field contains "[IBSS]" is
                                        // dropped, even if other fields were already collected.
                                        if (null != capStr && capStr.contains("[IBSS]")) {
                                            className = null;
                                            break;
                                        } else {
                                            hashMap.put(field, capStr);
                                            continue;
                                        }
                                    } else {
                                        hashMap.put(field, ReflectHelper.getInstanceField(scanResult, field));
                                    }
                                }
                            } catch (Throwable ignore) {
                            }
                        }
                        if (TextUtils.isEmpty(className)) {
                            continue;
                        }
                        // These fields are stored as toString() text. A null field value stays
                        // null, and a missing field is left out.
                        len = buggyFields.length;
                        for (int i = 0; i < len; i++) {
                            try {
                                String field = buggyFields[i].trim();
                                Object obj = ReflectHelper.getInstanceField(scanResult, field);
                                String str = obj == null ? null : obj.toString();
                                hashMap.put(field, str);
                            } catch (Throwable ignore) {
                            }
                        }
                        try {
                            Object obj = ReflectHelper.invokeInstanceMethod(scanResult, com.mob.commons.StrCodec.decode("018Pchegfjeffkgbgbce$b5fe1eUeg%iRdcWdOcbQe[ci"));
                            hashMap.put(com.mob.commons.StrCodec.decode("021Fchegfjeffkgbgbfi>b+fedjdjfe)e_eg0i-dc>d.cbSe-ci"), obj);
                        } catch (Throwable ignore) {
                        }
                        try {
                            // Read only below API 28. The list is copied so the map does not hold
                            // the platform's own list.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                List<String> infoElements = (List<String>) ReflectHelper.getInstanceField(scanResult, com.mob.commons.StrCodec.decode("009cdScd>i ebch_de%eg"));
                                hashMap.put(com.mob.commons.StrCodec.decode("009cd%cdQiGebchPdeSeg"), infoElements == null ? null : (new ArrayList<String>(infoElements)));
                            }
                        } catch (Throwable ignore) {
                        }
                        list.add(hashMap);
                    }
                    return list;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    public boolean isWifiEnabled() {
        boolean isEnabled = false;
        try {
            if (checkPermission(com.mob.commons.StrCodec.decode("036cdPcbcidcchcbecZieAcicechegegchdcVd^ecfgeidkdggkfdcggcdhekdhcgdidjdkdjfd"))) {
                Object wmObj = getSystemService("wifi");
                if (null != wmObj) {

                    String methodName = com.mob.commons.StrCodec.decode("009Weg:hc-ci6h4diVbcd");
                    isEnabled = (Boolean) ReflectHelper.invokeInstanceMethod(wmObj, methodName);
                }
            }
        } catch (Throwable e) {
            MobLog.getInstance().w(e);
        }
        return isEnabled;
    }

    /**
     * Blocks are separated by blank lines, and a line starting with the decoded marker opens a new
     * block. Lines before the first block go into the top-level map. Each line is split on ':' and
     * only the first two pieces are kept, so "a: b:c" gives key "a" and value "b".
     */
    public HashMap<String, Object> readFileProperties() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        try {
            FileReader fr = new FileReader(com.mob.commons.StrCodec.decode("013ki3cidc-bkbi-cfch>d)dedc"));
            BufferedReader br = new BufferedReader(fr);
            String line = null;
            ArrayList<HashMap<String, String>> cpuMap = new ArrayList<HashMap<String, String>>();
            map.put(com.mob.commons.StrCodec.decode("010iNcidc<be4egegdccieg"), cpuMap);
            HashMap<String, String> itemData = null;
            while ((line = br.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    if (null != itemData) {
                        cpuMap.add(itemData);
                    }
                    itemData = null;
                    continue;
                }
                line = line.trim();
                if (line.startsWith(com.mob.commons.StrCodec.decode("009i9cidcYbeCegegdcci"))) {
                    if (null != itemData) {
                        cpuMap.add(itemData);
                    }
                    itemData = new HashMap<String, String>();
                }
                String[] dataArray = line.split(":");
                if (dataArray != null && dataArray.length > 1) {
                    if (null == itemData) {
                        map.put(dataArray[0].trim(), dataArray[1].trim());
                    } else {
                        itemData.put(dataArray[0].trim(), dataArray[1].trim());
                    }
                }
            }
            br.close();
            fr.close();
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return map;
    }

    /**
     * Always returns null on the main thread; the thrown Throwable is caught and only logged.
     */
    public Location getLocation(int timeout, int retryTimes, boolean isUseBaidu) {
        Location result = null;
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new Throwable("Method 'getLocation' can not be called from Main Thread");
            } else {
                result = com.mob.tools.utils.MarqueeAdapter.getInstance().getLocation(context, timeout, retryTimes, isUseBaidu);
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }

        return result;
    }

    /**
     * The buffer starts with the decimal form of currentTimeMillis XOR elapsedRealtime. Each of
     * the length rounds then flips a coin. On one side a lowercase letter is inserted at index
     * i+1; on the other a digit 0-9 is appended. The result is cut to 40 characters, so the seed
     * digits plus length must reach 40 or substring throws. A 13-digit seed plus 40 inserted
     * characters gives 53, cut to 40.
     */
    public String generateRandomString(int length) {
        long date = System.currentTimeMillis();
        long ela = SystemClock.elapsedRealtime();
        date = date ^ ela;
        StringBuffer buffer = new StringBuffer();
        buffer.append(date);
        Random random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            String chars;
            if (random.nextInt(2) % 2 == 0) {

                chars = com.mob.commons.StrCodec.decode("004bgc[ci");
            } else {

                chars = com.mob.commons.StrCodec.decode("003dVcfce");
            }

            // The first branch above always sets chars to this same decoded string, so this test
            // is true exactly when the coin came up 0.
            if (com.mob.commons.StrCodec.decode("004bgc[ci").equalsIgnoreCase(chars)) {
                // nextInt(26) + 97 spans the character codes of 'a' through 'z'.
                buffer.insert(i + 1, (char) (random.nextInt(26) + 97));
            } else {
                buffer.insert(buffer.length(), random.nextInt(10));
            }
        }
        return buffer.toString().substring(0, 40);
    }

    /**
     * Base64.DEFAULT breaks lines every 76 characters, and the breaks are removed. Returns null on
     * failure.
     */
    public String aesEncryptBase64(String toEncrypt, String key) {
        String base64 = null;
        try {
            byte[] encode = Data.AES128Encode(key, toEncrypt);
            base64 = Base64.encodeToString(encode, Base64.DEFAULT);
            if (base64.contains("\n")) {
                base64 = base64.replace("\n", "");
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return base64;
    }

    /**
     * Tries sources in a fixed order and accepts the first id of at least 40 characters: the id
     * rebuilt from the cache map, then (unless isRep) the hashed fallback, then the legacy file,
     * then a new random string. Only the new random string is written back, through writeCacheId.
     */
    public String getUniqueIdInternal(boolean isRep) {
        String uniqueId = null;
        try {
            uniqueId = readCachedId();
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        // isRep skips the hashed fallback, so a caller passing true gets either a cached value,
        // the legacy value or a freshly generated one.
        if (!isRep && (TextUtils.isEmpty(uniqueId) || uniqueId.length() < 40)) {
            uniqueId = buildFallbackId();
        }

        if (!TextUtils.isEmpty(uniqueId) && uniqueId.length() >= 40) {
            return uniqueId.trim();
        }
        uniqueId = null;
        try {
            uniqueId = readLegacyCacheId();
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }

        if (!TextUtils.isEmpty(uniqueId) && uniqueId.length() >= 40) {
            return uniqueId.trim();
        }

        if (TextUtils.isEmpty(uniqueId) || uniqueId.length() < 40) {
            uniqueId = generateRandomString(40);
        }

        if (uniqueId != null) {
            try {
                uniqueId = uniqueId.trim();
                writeCacheId(uniqueId);
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            }
        }
        return uniqueId;
    }

    /**
     * Type 1 keeps non-system apps, type 2 keeps system apps, and any other type keeps all. The
     * flag key is removed from copies, so the input maps are left unchanged.
     */
    public ArrayList<HashMap<String, String>> filterAppList(ArrayList<HashMap<String, String>> originalList, int type) {
        try {
            MobLog.getInstance().d("DH PD: fabt " + type);
            ArrayList<HashMap<String, String>> filtered = new ArrayList<>();
            if (originalList != null && !originalList.isEmpty()) {
                boolean isSystem;
                for (HashMap<String, String> app : originalList) {
                    isSystem = TextUtils.equals("1", app.get(com.mob.commons.StrCodec.decode("005Rchegegcjeg")));
                    if (type == 1 && isSystem) {
                        continue;
                    }
                    if (type == 2 && !isSystem) {
                        continue;
                    }
                    HashMap<String, String> appCopy = new HashMap<>(app);
                    appCopy.remove(com.mob.commons.StrCodec.decode("005*chegegcjeg"));
                    filtered.add(appCopy);
                }
            }
            return filtered;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return new ArrayList<>();
        }
    }

    /**
     * 取消注册广播消息的接收器
     */
    public void unregisterReceiver(BroadcastReceiver br) throws Throwable {
        try {
            String mnName = com.mob.commons.StrCodec.decode("018Hcf+d1ciXeFddcheg6he-cife*ebeDchcc%eZci");

            ReflectHelper.invokeInstanceMethod(MobSDK.getContext(), mnName,
                    new Object[]{br}, new Class[]{BroadcastReceiver.class});
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }
    }

    /**
     * 注册广播消息的接收器，接收器将接收由filter指定广播类型
     */
    public void registerReceiver(BroadcastReceiver br, IntentFilter filter)
            throws Throwable {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                String mnName = com.mob.commons.StrCodec.decode("016YciVe:ddchegRheDcife[ebeEchcc:e!ci");
                ReflectHelper.invokeInstanceMethod(MobSDK.getContext(),
                        mnName, new Object[]{br, filter},
                        new Class[]{BroadcastReceiver.class, IntentFilter.class});
            } else {
                String mnName = com.mob.commons.StrCodec.decode("016Lci%e6ddcheg7he[cifeAebeNchccLeLci");
                // The API 33 overload takes an export flag; 4 is Context.RECEIVER_NOT_EXPORTED.
                int flag = 4;
                ReflectHelper.invokeInstanceMethod(MobSDK.getContext(),
                        mnName,
                        new Object[]{br, filter, flag},
                        new Class[]{BroadcastReceiver.class, IntentFilter.class, int.class});
            }
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }

    }

    /**
     * The receiver unregisters itself on its first delivery, so the callback runs at most once per
     * registration. If registration fails, the callback gets an empty Message whose obj is null.
     */
    public void registerBatteryReceiver(final Handler.Callback callback) {
        try {
            IntentFilter batteryFilter = new IntentFilter();
            batteryFilter.addAction("android.intent.action.BATTERY_CHANGED");
            BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    HashMap<String, Object> map = new HashMap<>();
                    for (String key : intent.getExtras().keySet()) {
                        map.put(key, intent.getExtras().get(key));
                    }
                    if (null != callback) {
                        Message message = Message.obtain();
                        message.obj = map;
                        callback.handleMessage(message);
                    }
                    try {
                        ReflectHelper.invokeInstanceMethod(context,
                                com.mob.commons.StrCodec.decode("018[cf4dCciFe)ddcheg>he?cifePebeWchccZe>ci"),
                                new Object[]{this}, new Class[]{BroadcastReceiver.class});
                    } catch (Throwable e) {
                    }
                }
            };

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                String mnName = com.mob.commons.StrCodec.decode("016<ci!eSddcheg$heZcife[ebe*chccMe)ci");
                ReflectHelper.invokeInstanceMethod(context,
                        mnName, new Object[]{mBatteryReceiver, batteryFilter},
                        new Class[]{BroadcastReceiver.class, IntentFilter.class});
            } else {
                String mnName = com.mob.commons.StrCodec.decode("016 ci<e+ddcheg0he:cife.ebe!chcc[eQci");
                int flag = 4;
                ReflectHelper.invokeInstanceMethod(context,
                        mnName,
                        new Object[]{mBatteryReceiver, batteryFilter, flag},
                        new Class[]{BroadcastReceiver.class, IntentFilter.class, int.class});
            }

        } catch (Throwable e) {
            MobLog.getInstance().w(e);
            if (null != callback) {
                callback.handleMessage(Message.obtain());
            }
        }

    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");

        if (imm == null) return;

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * One-shot: the receiver unregisters on its first broadcast, and puts true only for the
     * scan-results action. put may block if the queue is full.
     */
    public void waitForWifiScan(final BlockingQueue<Boolean> queue) {


        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    unregisterReceiver(this);
                    String action = intent.getAction();
                    if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                        queue.put(true);
                    }
                } catch (Throwable e) {
                    MobLog.getInstance().d(e);
                }
            }
        };

        try {
            IntentFilter intentFilter = new IntentFilter();
            String actionName = WifiManager.SCAN_RESULTS_AVAILABLE_ACTION;
            intentFilter.addAction(actionName);
            registerReceiver(receiver, intentFilter);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
    }

    /**
     * Checks Build.TAGS for a decoded word first, then falls back to hasRootFiles.
     */
    public boolean isEmulator() {
        String fingerprint = Build.TAGS;
        if (fingerprint != null && fingerprint.contains(com.mob.commons.StrCodec.decode("009heMeg6h=ghck1e4cjeg"))) {
            return true;
        }
        return hasRootFiles();
    }

    public String getHardwareName() {

        String result = null;
        try {
            result = getProperty(com.mob.commons.StrCodec.decode("0171cidceceddc2cFcicbecZifch1dedccice"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return result;
    }

    public int getDtNtType2() {
        return NtFetcher.getInstance(context).getDtNtType();
    }

    /**
     * The setting holds a component name; the text before the first decoded separator is the
     * package.
     */
    public String getDefaultInputMethod() {
        String inputMethod = null;
        try {
            String name = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD);
            if (!TextUtils.isEmpty(name)) {
                String packageName = name.split(com.mob.commons.StrCodec.decode("001k"))[0];
                inputMethod = packageName;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return inputMethod;
    }

    public HashMap<String, Object> getInputMethodInfo() {
        HashMap<String, Object> infoMap = new HashMap<String, Object>();
        try {
            String id = getDefaultInputMethod();

            String name = getAppLabel(id);

            infoMap.put(com.mob.commons.StrCodec.decode("004dcAceAe"), name);
            infoMap.put(com.mob.commons.StrCodec.decode("003i7ckdd"), id);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return infoMap;
    }

    public ArrayList<HashMap<String, Object>> getInputMethodList2() {
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        try {

            InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
            List<InputMethodInfo> methodList = imm.getInputMethodList();
            if (methodList != null) {
                for (InputMethodInfo info : methodList) {
                    if (null != info) {
                        HashMap<String, Object> infoMap = new HashMap<String, Object>();

                        CharSequence csName = info.loadLabel(context.getPackageManager());
                        infoMap.put(com.mob.commons.StrCodec.decode("004dcYce-e"), csName);

                        String pckName = info.getPackageName();
                        infoMap.put(com.mob.commons.StrCodec.decode("003i@ckdd"), pckName);
                        list.add(infoMap);
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return list;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    /**
     * Checks run in a fixed order and stop as soon as two of them report 1, so later checks are
     * skipped once two hits are found.
     */
    public boolean isRootDetected() {
        boolean result = false;
        try {
            com.mob.tools.utils.RootDetector rootDetector = new com.mob.tools.utils.RootDetector();
            int index;
            if (rootDetector.checkPackages(context) == 1) {
                index = 1;
            } else {
                index = 0;
            }
            if (rootDetector.checkSettings(context) == 1) {
                index++;
            }
            if (index >= 2) {
                return true;
            }
            if (rootDetector.checkProperties(context) == 1) {
                index++;
            }
            if (index >= 2) {
                return true;
            }
            if (rootDetector.checkFiles(context) == 1) {
                index++;
            }
            if (index >= 2) {
                return true;
            }
            if (rootDetector.checkPaths(context) == 1) {
                index++;
            }
            if (index >= 2) {
                return true;
            }
            if (index >= 2) {
                return true;
            }
            if (rootDetector.checkProcesses(context) == 1) {
                index++;
            }
            if (index >= 2) {
                return true;
            }
            if (rootDetector.checkServices(context) == 1) {
                index++;
            }
            if (index >= 2) {
                return true;
            }
            if (rootDetector.checkBinaries() == 1) {
                index++;
            }
            if (index >= 2) {
                return true;
            }
            if (index >= 2) {
                return true;
            }
            result = false;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return result;
    }

    /**
     * Values are in kB and multiplied by 1024 into bytes: "MemTotal: 3809528 kB" gives 3900956672.
     * A non-numeric second column throws and ends the loop; keys read up to then are kept.
     */
    public HashMap<String, Object> readMemInfo() {
        HashMap<String, Object> memInfo = new HashMap<String, Object>();
        BufferedReader br = null;
        try {
            String filepath = com.mob.commons.StrCodec.decode("013kiEcidcRbk'ceFe(cechHd.dedc");
            String line = null;
            br = new BufferedReader(new FileReader(filepath));
            while ((line = br.readLine()) != null) {
                String[] lineItems = line.split("\\s+");
                if (lineItems != null && lineItems.length > 1) {
                    String flag = lineItems[0];
                    long total = Long.parseLong(lineItems[1]) * 1024;
                    if ("MemTotal:".equals(flag)) {
                        memInfo.put(com.mob.commons.StrCodec.decode("015h,dcXhcf!fi3eTcedccicjdichfc8e"), total);
                    } else if (com.mob.commons.StrCodec.decode("008Vfi$eMceekci$eej").equals(flag)) {
                        memInfo.put(com.mob.commons.StrCodec.decode("014Zdeci4ee,fi(e;cedccicjdichfc?e"), total);
                    } else if (com.mob.commons.StrCodec.decode("013Sfi4e]cedkcc8c3ch=fc.ed<fej").equals(flag)) {
                        memInfo.put(com.mob.commons.StrCodec.decode("019cGcc_c8ch]fc?ed3fe'fiHe cedccicjdichfc-e"), total);
                    } else if (com.mob.commons.StrCodec.decode("007MdkObh]chccSej").equals(flag)) {
                        memInfo.put(com.mob.commons.StrCodec.decode("016cbhFchcc[e$fiFe4cedccicjdichfcVe"), total);
                    } else if ("Inactive:".equals(flag)) {
                        memInfo.put(com.mob.commons.StrCodec.decode("018+ch>dcbh?chcc7eCfi-e,cedccicjdichfcAe"), total);
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable t) {
                    MobLog.getInstance().d(t);
                }
            }
        }

        return memInfo;
    }

    /**
     * Drops the first character of the ROM version text and parses the rest as an int. "x12" gives
     * 12, which passes. Text shorter than 3 characters or non-numeric fails. Also requires the
     * decoded manufacturer.
     */
    public boolean isVersionAtLeast12() {
        boolean result = false;
        try {
            String brand = getManufacturer();
            String display = getNetworkAddress();
            boolean isVerok = false;
            if (!TextUtils.isEmpty(display) && display.length() >= 3) {
                String ver = display.substring(1);
                try {
                    int verInt = Integer.parseInt(ver);
                    if (verInt >= 12) {
                        isVerok = true;
                    }
                } catch (Throwable ignore) {
                }
            }
            result = com.mob.commons.StrCodec.decode("0061dbch;c>dccech").equalsIgnoreCase(brand)
                    && isVerok;
        } catch (Throwable t) {
            String msg = t.getMessage();
            if (msg == null) {
                msg = "";
            }
            MobLog.getInstance().d(msg);
        }
        return result;
    }

    /**
     * An unknown status (-1) counts as the main process; only a definite mismatch gives false.
     */
    public boolean isInMainProcess() {

        return getProcessStatus(context) != 0;
    }

    /**
     * Uses Application.getProcessName on P and above, otherwise reflection on a decoded class.
     * Returns "" on failure.
     */
    public String getProcessName() {
        String processName = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                Class<?> activityThread = Class.forName(com.mob.commons.StrCodec.decode("026cd9cbcidcchcbecQcii ecdkTbh9chccch[hMcjdjNgHci!ecHcb"), false, Application.class.getClassLoader());
                Method getProcessName = activityThread.getDeclaredMethod("currentProcessName");
                getProcessName.setAccessible(true);
                Object value = getProcessName.invoke(null);
                if (value instanceof String) {
                    processName = (String) value;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d("MobPush getProcessName: " + t);
        }
        return processName;
    }

    public long getLastUpdateTime() {
        try {
            PackageInfo pkgInfo = AppOpsHelper.getInstance(context).getAccessor().getPackageInfo(false, 0, getPackageName(), 0);
            return pkgInfo.lastUpdateTime;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return 0;
    }

    public String getBoard() {
        return Build.BOARD;
    }

    public String getDevice() {
        return Build.DEVICE;
    }

    public String getDisplay() {
        return Build.DISPLAY;
    }

    public String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public String getRadioVersion() {
        return Build.getRadioVersion();
    }

    /**
     * Only the first line is read. Returns null when there is no stream.
     */
    public String readSerialFromProc() {
        String result = null;
        Object pb = null;
        InputStream is = null;
        BufferedReader reader = null;
        try {
            String methodName = com.mob.commons.StrCodec.decode("021bchHhc9kiScidcJbk@eg.efVdeJkbCddcidccfIi");
            pb = getReflectValue(methodName);
            is = (java.io.InputStream) ReflectHelper.invokeInstanceMethod(pb,
                    com.mob.commons.StrCodec.decode("014Jdd(ehIdh6di.cf7hKdi?h8ci ec@ce"));
            if (null != is) {
                reader = new BufferedReader(new InputStreamReader(is));
                result = reader.readLine();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        } finally {
            DensityUtils.closeQuietly(reader, is);
            if (null != pb) {
                try {
                    ReflectHelper.invokeInstanceMethod(pb, com.mob.commons.StrCodec.decode("0070cb-e;eg2hQcidccj"));
                } catch (Throwable t) {
                }
            }
        }
        return result;
    }

    /**
     * All lines are joined without separators and lowercased. Returns "" when there is no stream
     * or on failure.
     */
    public String readFileContentLowercase() {
        Object obj = null;
        InputStream is = null;
        BufferedReader br = null;
        try {
            String methodName = com.mob.commons.StrCodec.decode("017bchJhcUkiXcidcNbkbiKcfch$d*dedc");
            obj = getReflectValue(methodName);
            is = (InputStream) ReflectHelper.invokeInstanceMethod(obj, com.mob.commons.StrCodec.decode("014?dd.eh dhTdi8cf,h?diJhAci>ecMce"));
            if (is != null) {
                StringBuffer sbBuffer = new StringBuffer();
                br = new BufferedReader(new InputStreamReader(is, "utf-8"));
                String line = null;
                while ((line = br.readLine()) != null) {
                    sbBuffer.append(line);
                }
                br.close();
                return sbBuffer.toString().toLowerCase();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        } finally {
            DensityUtils.closeQuietly(br, is);
            if (null != obj) {
                try {
                    ReflectHelper.invokeInstanceMethod(obj, com.mob.commons.StrCodec.decode("007(cbTe eg*h:cidccj"));
                } catch (Throwable t) {
                }
            }
        }
        return "";
    }

    public String getMobIdCache() {
        return com.mob.commons.info.InfoProvider.getIdCache(context);
    }

    public String getMobIdKey() {
        return com.mob.commons.info.InfoProvider.getIdKey(context);
    }

    public HashMap<String, Object> getMobInfoMap() {
        return com.mob.commons.info.InfoProvider.getInfoMap(context);
    }


    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), com.mob.commons.StrCodec.decode("010cdKcbcidcchcbcgchcb"));
    }

    public String readSerialFromFile() {
        String result = null;
        FileInputStream ins = null;
        Reader reader = null;
        BufferedReader bufferedReader = null;
        try {
            String filePath = com.mob.commons.StrCodec.decode("031ki.cidcFbk'egcjegLk3ckOe,ci!defk:ciAcd-cbdcceMk)eddcdc5h(cgchcb");
            ins = new FileInputStream(filePath);
            reader = new InputStreamReader(ins, "utf-8");
            bufferedReader = new BufferedReader(reader);
            result = bufferedReader.readLine().trim();
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        } finally {
            DensityUtils.closeQuietly(bufferedReader, reader, ins);
        }
        return result;
    }


    public long getBuildTime() {
        return Build.TIME;
    }


    /**
     * API 27 and above gives "seconds.nanoseconds" from st_atim. Below that only whole seconds are
     * available, so ".0" is appended.
     */
    public String getSystemDataTime() {
        try {
            int version = Build.VERSION.SDK_INT;
            StructStat stat = Os.stat("/data/data");
            if (version >= 27) {
                StructTimespec timespec = stat.st_atim;
                return timespec.tv_sec + "." + timespec.tv_nsec;
            } else {
                return stat.st_atime + ".0";
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * Below P only. Lines are split on single spaces and empty pieces dropped; lines with only one
     * piece are skipped.
     */
    public ArrayList<ArrayList<String>> readCpuInfoTable() {
        ArrayList<ArrayList<String>> objList = new ArrayList<ArrayList<String>>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {

                FileReader fr = new FileReader(com.mob.commons.StrCodec.decode("017ki2cidcSbkhhScj?kTcbcichcc@eIcieg"));
                BufferedReader br = new BufferedReader(fr);
                String line = null;
                while ((line = br.readLine()) != null) {
                    if (TextUtils.isEmpty(line)) {
                        continue;
                    } else {
                        line = line.trim();
                        String[] itemArray = line.split(" ");
                        if (itemArray.length > 1) {
                            ArrayList<String> itemList = new ArrayList<String>();
                            for (String itemStr : itemArray) {
                                if (TextUtils.isEmpty(itemStr)) {
                                    continue;
                                } else {
                                    itemList.add(itemStr.trim());
                                }
                            }
                            objList.add(itemList);
                        }
                    }
                }
                br.close();
                fr.close();

            } catch (Throwable t) {
                MobLog.getInstance().d(t.getMessage());
            }
        }
        return objList;
    }

    public int getScreenBrightness() {
        int brightness = -1;
        try {
            brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return brightness;
    }

    public int getScreenBrightnessMode() {

        int mode = -1;
        try {
            mode = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return mode;
    }

    /**
     * The reader gets "0" as its default, and null still maps to "0".
     */
    public String getStoredValueOrZero() {
        String dataShowb = DeviceSource.getInstance(context).getReader().getProperty(com.mob.commons.StrCodec.decode("014Ucidcecck$eBci6defXeccdLe)cecf"), "0");
        if (dataShowb != null) return dataShowb;
        return "0";
    }

    /**
     * Both entries start at -1 for all three keys, so a filesystem that cannot be stat'ed keeps
     * -1. The keys put into objMap must equal the entries of types, or resMap.get returns null
     * below.
     */
    public HashMap<String, HashMap<String, Long>> getStorageStats() {
        HashMap<String, HashMap<String, Long>> resMap = new HashMap<String, HashMap<String, Long>>();
        String[] types = new String[]{com.mob.commons.StrCodec.decode("006!egcbTbcKcicb"), com.mob.commons.StrCodec.decode("0048cb:chc")};
        for (String type : types) {
            HashMap<String, Long> typeMap = new HashMap<String, Long>();
            typeMap.put("available", -1L);
            typeMap.put(com.mob.commons.StrCodec.decode("004%deci ee"), -1L);
            typeMap.put(com.mob.commons.StrCodec.decode("005h[dcBhcf"), -1L);
            resMap.put(type, typeMap);
        }


        HashMap<String, StatFs> objMap = new HashMap<String, StatFs>();
        try {
            String path = getFilesDirPath();
            if (path != null) {
                StatFs statFs = new StatFs(path);
                objMap.put(com.mob.commons.StrCodec.decode("006*egcbGbc7cicb"), statFs);
            }
        } catch (Throwable t) {
        }


        try {
            File rootFile = Environment.getDataDirectory();
            if (rootFile != null) {
                StatFs rootStatFs = new StatFs(rootFile.getPath());
                objMap.put(com.mob.commons.StrCodec.decode("004FcbRchc"), rootStatFs);
            }
        } catch (Throwable t) {

        }


        for (Map.Entry<String, StatFs> entry : objMap.entrySet()) {
            StatFs statFs = entry.getValue();
            long available, free, total;
            // Bytes are blocks times block size: 1,000,000 blocks of 4096 bytes gives
            // 4,096,000,000.
            available = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
            free = statFs.getFreeBlocksLong() * statFs.getBlockSizeLong();
            total = statFs.getBlockCountLong() * statFs.getBlockSizeLong();

            HashMap<String, Long> momMap = resMap.get(entry.getKey());
            momMap.put("available", available);
            momMap.put(com.mob.commons.StrCodec.decode("0049deciGee"), free);
            momMap.put(com.mob.commons.StrCodec.decode("005h!dcEhcf"), total);
        }
        return resMap;
    }

    /**
     * All four values start at -1 and stay so on any failure. lowMemory is stored as 1 or 0.
     */
    public HashMap<String, Long> getMemoryStats() {
        HashMap<String, Long> resMap = new HashMap<String, Long>();
        resMap.put("available", -1L);
        resMap.put(com.mob.commons.StrCodec.decode("005h_dc8hcf"), -1L);
        resMap.put(com.mob.commons.StrCodec.decode("005*chegebdcee"), -1L);
        resMap.put(com.mob.commons.StrCodec.decode("009hg^ci0e8egBgAdcWf_cb"), -1L);

        try {
            Object activityObj = getSystemService(com.mob.commons.StrCodec.decode("008cbh=chccchLhYcj"));

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ReflectHelper.invokeInstanceMethod(activityObj,
                    com.mob.commons.StrCodec.decode("013[ddPeh,fi>e_cedccicjdhVdZdedc"), mi);
            resMap.put("available", mi.availMem);
            resMap.put(com.mob.commons.StrCodec.decode("005h$dcIhcf"), mi.totalMem);
            resMap.put(com.mob.commons.StrCodec.decode("005Fchegebdcee"), mi.lowMemory ? 1L : 0);
            resMap.put(com.mob.commons.StrCodec.decode("009hg>ciIe]egUgPdc@f%cb"), mi.threshold);

        } catch (Throwable t) {
        }

        return resMap;
    }

    public String getNetworkAddress() {
        com.mob.tools.utils.RomVersionFetcher tm = com.mob.tools.utils.RomVersionFetcher.getInstance();
        return tm.getVersion();
    }

    public int getReservedInt() {
        return -1;
    }

    /**
     * Returns true as soon as one of several checks hits. First any decoded config item resolves
     * through the reader. Then a decoded name appears in the current call stack. Then the
     * class-loading probe below. When a class is not found, the fallback scans a file under the
     * current process id for a decoded word.
     */
    public boolean isLargeScreen() {
        String[] cfgList = new String[]{
                com.mob.commons.StrCodec.decode("020b$dcceecRh:dcGiYgedcZgdJeecfecceYc:ddchegck"),
                com.mob.commons.StrCodec.decode("032Xcb_eDeccidcedccec0cd*cbcidcchcbecdbKiXdcegFe+cbecch;dTeg9hcffe$ci"),
                com.mob.commons.StrCodec.decode("028OdcciddecceIe3dcee%bch5ec!eIcbdb:i!dcegDe<cbecce6cdc[dd(e$ci"),
                com.mob.commons.StrCodec.decode("0277cedc2eMeceg.g=chfccfckcfecci!e0cbchci.ebh egTh-dcci!cSdd;e")};


        int count = cfgList.length;
        for (int i = 0; i < count; i++) {
            String cfgItem = cfgList[i];
            try {
                Object cfg = DeviceSource.getInstance(context).getReader().lookup(cfgItem, 0);
                if (null != cfg) {
                    return true;
                }
            } catch (Throwable t) {

            }
        }


        try {
            // The exception is thrown only to capture the current call stack for the scan below.
            throw new Exception("msk");
        } catch (Throwable t) {
            StackTraceElement[] elArray = t.getStackTrace();
            for (StackTraceElement el : elArray) {
                String elName = el.getClassName();
                String flagName = com.mob.commons.StrCodec.decode("035'cbUeYeccidcedccec3cd1cbcidcchcbecdb2iAdcegAe4cbecgfXi?dceg'eZcbehcichcbdd e");
                if (elName.contains(flagName)) {
                    return true;
                }
            }

            try {
                ClassLoader loader = ClassLoader.getSystemClassLoader();
                try {
                    // A class that loads but cannot be instantiated counts as detected. A class
                    // that cannot be found throws past this catch into the outer handler, which
                    // runs the file scan.
                    loader.loadClass(com.mob.commons.StrCodec.decode("0360cb'e%eccidcedccecYcdQcbcidcchcbecdbKi6dceg2eNcbecgf:iPdceg?e-cbei,efie)cieg")).newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    return true;
                }
                try {
                    loader.loadClass(com.mob.commons.StrCodec.decode("035[cbJeXeccidcedccec)cd,cbcidcchcbecdbKi:dceg?eLcbecgf9i%dcegNeIcbehcichcbdd@e")).newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                }
                // Reaching this line means both classes loaded, which counts as detected.
                return true;
            } catch (Throwable t1) {
                BufferedReader reader = null;
                try {
                    String path = com.mob.commons.StrCodec.decode("006ki:cidcSbk") +
                            android.os.Process.myPid() + com.mob.commons.StrCodec.decode("005k7ce)ci!eg");
                    reader = new BufferedReader(new FileReader(path));
                    String line = null;
                    boolean isFound = false;
                    // Stops reading after the first line containing the word, in lowercase.
                    while ((line = reader.readLine()) != null && !isFound) {
                        String lowLine = line.toLowerCase();
                        isFound = lowLine.contains(com.mob.commons.StrCodec.decode("006Mdb0iMdceg>e'cb"));
                    }
                    return isFound;
                } catch (Throwable t2) {
                    MobLog.getInstance().d(t2);
                } finally {
                    if (null != reader) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            MobLog.getInstance().d(e);
                        }
                    }

                }
                return false;
            }
        }
    }

    /**
     * True for SCREENLAYOUT_SIZE_LARGE and SCREENLAYOUT_SIZE_XLARGE.
     */
    public boolean isLargeScreenLayout() {
        int cfg = context.getResources().getConfiguration().screenLayout;
        if ((cfg & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        }
        return false;
    }

    /**
     * A missing value counts as disabled; any failure gives false.
     */
    public boolean isAdbEnabled() {
        boolean enabled = false;
        try {
            enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
        } catch (Throwable ignore) {
        }
        return enabled;
    }

    public boolean isDevelopmentEnabled() {
        boolean enabled = false;
        try {
            enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0;
        } catch (Throwable ignore) {
        }
        return enabled;
    }

    /**
     * Registering a null receiver only returns the current sticky battery broadcast. True only for
     * USB power; AC or wireless gives false.
     */
    public boolean isUsbCharging() {
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus;
            int brVersionCode = Build.VERSION.SDK_INT;
            if (brVersionCode < 33) {
                String mnName = com.mob.commons.StrCodec.decode("016Wci3e6ddcheg9he@cife:ebeNchcc?eSci");
                batteryStatus = (Intent) ReflectHelper.invokeInstanceMethod(context,
                        mnName, new Object[]{null, ifilter},
                        new Class[]{BroadcastReceiver.class, IntentFilter.class});
            } else {
                String mnName = com.mob.commons.StrCodec.decode("016[ciZe'ddcheg;he!cife7ebeTchcc eGci");
                int flag = 4;
                batteryStatus = (Intent) ReflectHelper.invokeInstanceMethod(context,
                        mnName,
                        new Object[]{null, ifilter, flag},
                        new Class[]{BroadcastReceiver.class, IntentFilter.class, int.class});
            }
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            return status == BatteryManager.BATTERY_PLUGGED_USB;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return false;
    }

    public boolean isUnsupported() {
        return false;
    }

    public boolean isDebuggable() {
        try {
            ApplicationInfo appInfo = AppOpsHelper.getInstance(context).getAccessor().getApplicationInfo(false, context.getPackageName(), 1);
            return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return false;
    }

    /**
     * True only when the first property is non-empty and the second parses to an int other than
     * -1.
     */
    public boolean hasCustomSystemProperty() {
        try {
            String firstProperty = System.getProperty(com.mob.commons.StrCodec.decode("014ghhiMec3i6cidcdbcjeidcegTh"));
            String secondProperty = System.getProperty(com.mob.commons.StrCodec.decode("014ghhi,ec_i)cidcdbcjfhdcciLh"));
            int secondValue = -1;
            try {
                secondValue = Integer.parseInt(secondProperty == null ? "-1" : secondProperty);
            } catch (Throwable ignore) {
            }
            return !TextUtils.isEmpty(firstProperty) && secondValue != -1;
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * True only when the device runs Q or above and the app targets Q or above.
     */
    public boolean isScopedStorageEnabled() {
        boolean isQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        boolean isTarget29 = context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q;
        return isQ && isTarget29;
    }

    public ArrayList<HashMap<String, String>> getReservedList() {
        return null;
    }

    /**
     * A Calendar built from the system configuration locale is used only when the default zone id
     * is empty.
     */
    public String getTimeZoneId() {
        String timeZoneId = null;
        try {
            timeZoneId = TimeZone.getDefault().getID();
            if (!TextUtils.isEmpty(timeZoneId)) {
                return timeZoneId;
            } else {
                Configuration conf = new Configuration();
                conf.setToDefaults();
                Settings.System.getConfiguration(context.getContentResolver(), conf);
                Locale locale = conf.locale == null ? Locale.getDefault() : conf.locale;
                Calendar rightNow = Calendar.getInstance(locale);
                if (rightNow != null) {
                    TimeZone timeZone = rightNow.getTimeZone();
                    timeZoneId = timeZone.getID();
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }

        return timeZoneId;
    }

    /**
     * The last feature check has no inner try. Its failure falls to the outer catch, which keeps
     * the keys already added.
     */
    public HashMap<String, Object> getSystemFeatures() {
        HashMap<String, Object> result = new HashMap<String, Object>();
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    boolean mbmt = pm.hasSystemFeature(com.mob.commons.StrCodec.decode("026cd7cbcidcchcbec1gcRcicbee0cNci!eDecRhefeig.dc$d:cj"));
                    result.put("mbmt", mbmt);
                } catch (Throwable ignore) {
                }

                try {
                    boolean wmt = pm.hasSystemFeature(com.mob.commons.StrCodec.decode("021cdUcbcidcchcbec(gc>cicbee5c+ci[eXeceechdech"));
                    result.put("wmt", wmt);
                } catch (Throwable ignore) {
                }

                try {
                    boolean gmt = pm.hasSystemFeature(com.mob.commons.StrCodec.decode("029cdVcbcidcchcbec6gcDcicbeeQcUci;eMecBf@dcLbchAchdcPd$ecdd<i=eg"));
                    result.put("gmt", gmt);
                } catch (Throwable ignore) {
                }

                try {
                    boolean nmt = pm.hasSystemFeature(com.mob.commons.StrCodec.decode("020cd6cbcidcchcbecRgc'cicbeeBcAci7e(ec:dUde-b"));
                    result.put("nmt", nmt);
                } catch (Throwable ignore) {
                }

                boolean csc = pm.hasSystemFeature(com.mob.commons.StrCodec.decode("025cdFcbcidcchcbec-gc$cicbee(c=ciKe6eccfegedecCgJdceg^h"));
                result.put(com.mob.commons.StrCodec.decode("003Jdc]h'dd"), csc);

            }
        } catch (Throwable ignore) {
        }

        return result;
    }

    /**
     * Each clock entry is added only when its file read gives non-empty text.
     */
    public HashMap<String, String> getCpuInfoMap() {
        HashMap<String, String> map = new HashMap<String, String>();


        String currentClock = readFileText(com.mob.commons.StrCodec.decode("053kWegcjeg7k8cb,e;ccchQbeLeg]k6egcjeg$he4ce,kbiOcfKkbiZcfefIkbi1cfdeciJeQcd]kXegJbcf[ch d,ddcgSb2cfcicgdeci=eBcd"));
        if (!TextUtils.isEmpty(currentClock))
            map.put(com.mob.commons.StrCodec.decode("012b(cfciciBedh'fgMiFcfeifc"), currentClock);


        String maximumClock = readFileText(com.mob.commons.StrCodec.decode("053k'egcjegUk0cb0e)ccchMbe;egQk)egcjeg5he^ceQkbiXcfJkbiHcfef7kbiAcfdeci1eOcdFkbiWcfchJd9dedccgcechOd>cgdeci8e:cd"));
        if (!TextUtils.isEmpty(maximumClock))
            map.put(com.mob.commons.StrCodec.decode("008HcechSdPfgJiXcfeifc"), maximumClock);

        String minimumClock = readFileText(com.mob.commons.StrCodec.decode("053k6egcjegOkVcb,eFccchXbe5eg(kZegcjeg)he[ceRkbiBcf.kbiAcfef;kbi.cfdeci6e.cd?kbiBcfch'd^dedccgceLc<dbcgdeci)eJcd"));
        if (!TextUtils.isEmpty(minimumClock))
            map.put(com.mob.commons.StrCodec.decode("008-ceGc+dbfgDiNcfeifc"), minimumClock);
        return map;
    }

    public String getAbi() {
        try {
            return Build.SUPPORTED_ABIS[0];
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    public String getSerialNumber() {
        String result = null;

        try {
            result = getProperty(com.mob.commons.StrCodec.decode("015OcidcecedcfchVf=cbecdeGfc>ccdcci"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return result;
    }

    /**
     * Below Q, parses a decoded proc file; a value stays 0 when its mark is absent. On N and
     * above, per-uid byte counts from TrafficStats are added, which report -1 where unsupported.
     */
    public HashMap<String, Object> getTrafficStats() {
        HashMap<String, Object> memInfo = new HashMap<String, Object>();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            BufferedReader br = null;
            try {
                FileReader fr = new FileReader(com.mob.commons.StrCodec.decode("013kiUcidcYbkdehk,cb%eScc"));
                br = new BufferedReader(fr);
                String line = null;
                StringBuilder allTrafficBuilder = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    allTrafficBuilder.append(line).append("\n");
                }
                String result = allTrafficBuilder.toString();
                if (result != null) {

                    long[] rxResult = new long[2];
                    parseMemoryLine(result, com.mob.commons.StrCodec.decode("006%ee2fcd<efWj"), rxResult);
                    memInfo.put(com.mob.commons.StrCodec.decode("012(cbdcee_dRek<fRdceegcchdech"), rxResult[0]);
                    memInfo.put(com.mob.commons.StrCodec.decode("014 cfHi!ee0c2cicbek_fEdceegcchdech"), rxResult[1]);
                    long[] txResult = new long[2];
                    parseMemoryLine(result, com.mob.commons.StrCodec.decode("007Bcice,deh,ef2j"), txResult);
                    memInfo.put(com.mob.commons.StrCodec.decode("016Tcbdcee_d9ekVf'dceefgHeff]cf4fc>ci"), txResult[0]);
                    memInfo.put(com.mob.commons.StrCodec.decode("018*cf0iQee0cUcicbekTf%dceefg6eff]cfFfcQci"), txResult[1]);
                }
            } catch (Throwable t) {
                MobLog.getInstance().d(t);
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (Throwable t) {
                        MobLog.getInstance().d(t);
                    }
                }
            }
        }

        try {
            PackageManager pm = context.getPackageManager();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                try {
                    ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_ACTIVITIES);
                    int uid = info.uid;
                    long ti = TrafficStats.getUidTxBytes(uid);
                    memInfo.put(com.mob.commons.StrCodec.decode("013)cf<i;ee$c:cicbek!fWdceedk!ii"), ti);
                    ti = TrafficStats.getUidRxBytes(uid);
                    memInfo.put(com.mob.commons.StrCodec.decode("011_cbdceeAdTekQf9dceedk3ii"), ti);
                } catch (Throwable e) {
                    MobLog.getInstance().w(e);
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }

        return memInfo;
    }

    public String getCpuFrequency() {
        String result = null;

        try {
            result = getProperty(com.mob.commons.StrCodec.decode("020HddegceecccMe,ciegchdc=d'eced_c2eg7eYed(cdJcb"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return result;
    }

    public String getKernelVersion() {
        String result = null;

        try {
            result = getProperty(com.mob.commons.StrCodec.decode("016+cidcec(iCcidccbcfJbh>eceddcJc5cicb"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return result;
    }

    /**
     * Double quotes are stripped, so "\"HomeNet\"" becomes HomeNet.
     */
    public synchronized String getWifiSsid() {
        try {
            if (checkPermission(com.mob.commons.StrCodec.decode("036cdZcbcidcchcbec-ieMcicechegegchdcQdDecdkfgfgfddidicggcdhekdhcgdidjdkdjfd"))) {
                Object wmObj = getSystemService("wifi");
                if (wmObj == null) {
                    return null;
                }
                Object wInfo = ReflectHelper.invokeInstanceMethod(wmObj, com.mob.commons.StrCodec.decode("017Jdd$ehHfgdcDddebh3chdc.dWdh0d?dedc"));

                if (null != wInfo) {
                    String ssid = (String) ReflectHelper.invokeInstanceMethod(wInfo, com.mob.commons.StrCodec.decode("007+ddIeh6dididhej"));
                    if (null != ssid) {
                        ssid = ssid.replace("\"", "");
                    }
                    return ssid;
                }
            }
        } catch (Throwable e) {

            MobLog.getInstance().d(e);
        }

        return null;
    }

    public String getProperty(String key) {
        return DeviceSource.getInstance(context).getReader().getProperty(key);
    }

    public void toggleSoftInput(View rsh) {
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");

        if (imm == null) return;

        imm.toggleSoftInputFromWindow(rsh.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    public double getScreenInch() {
        return ResHelper.getScreenInch(context);
    }

    public int getScreenPpi() {
        return ResHelper.getScreenPpi(context);
    }

    public boolean isHarmonyOs() {
        try {
            String clsName = com.mob.commons.StrCodec.decode("025b(dcceecXg2cf1cXeeReTchecegcjegXheVceecehcfchRfYcbfddb");
            String clsObj = ReflectHelper.importClass(clsName);
            String methodName = com.mob.commons.StrCodec.decode("0100dd]eh-fbegehci3cdOcb");
            String rs = (String) ReflectHelper.invokeStaticMethod(clsObj, methodName);
            String rsStr = rs.toString();
            return com.mob.commons.StrCodec.decode("0071ei,c[cicedc_dIcj").equalsIgnoreCase(rsStr);

        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return false;
    }

    public String getRomVersion() {
        return AppOpsHelper.getInstance(context).getAccessor().getSystemProperty(com.mob.commons.StrCodec.decode("028g%eecgeg0b1ecedcfchDfEcbec0ifchPdedcciceeccc+e^ciegchdc%d"));
    }

    /**
     * The prefix is used as a regex, followed by an optional ".digits" part, and the last match
     * wins. With prefix "v3", "v3.1-v3.2" yields "v3.2". Returns null when the property is empty
     * or lacks the prefix.
     */
    public String getEmuiVersion() {
        String emuiVersion = null;
        try {
            String prefix = AppOpsHelper.getInstance(context).getAccessor().getRomVersionPrefix();

            String physicalVersion = AppOpsHelper.getInstance(context).getAccessor().getSystemProperty("ro.build.ver.physical");
            if (!TextUtils.isEmpty(physicalVersion) && physicalVersion.contains(prefix)) {
                String regStr = prefix + "(\\.\\d+)?";
                Pattern p = Pattern.compile(regStr);
                Matcher matcher = p.matcher(physicalVersion);
                while (matcher.find()) {
                    emuiVersion = matcher.group();
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }


        return emuiVersion;
    }

    /**
     * -1 when the setting is missing or the read fails.
     */
    public int getSecureSettingA() {
        try {
            return Settings.Secure.getInt(context.getContentResolver(), com.mob.commons.StrCodec.decode("015i*cfci(e<cgcedccb e,cgegHhche"));
        } catch (Settings.SettingNotFoundException ignore) {
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return -1;
    }

    public int getSecureSettingB() {
        try {
            return Settings.Secure.getInt(context.getContentResolver(), com.mob.commons.StrCodec.decode("024i,cfciWeCcgFedgcdbe0cbcgcedccb7eDcgeg,hche"));
        } catch (Settings.SettingNotFoundException ignore) {
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return -1;
    }

    /**
     * API 33 and above only: the language of the first app-specific locale. null when none is set.
     */
    public String getAppLocaleLanguage() {
        
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                LocaleManager localeManager = (LocaleManager) getSystemService("locale");
                LocaleList locales = localeManager.getApplicationLocales();
                if (locales != null && !locales.isEmpty()) {
                    Locale currentLocale = locales.get(0);
                    if (currentLocale != null) {
                        return currentLocale.getLanguage();
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * API 34 and above only; 0 on older levels and on failure.
     */
    public int getGrammaticalGender() {
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            
            try {
                GrammaticalInflectionManager gim = context.getSystemService(GrammaticalInflectionManager.class);
                return gim.getApplicationGrammaticalGender();
            } catch (Throwable ignore) {
                return 0;
            }
        }
        return 0;
    }

    public synchronized String getWifiBssid() {
        try {
            if (checkPermission(com.mob.commons.StrCodec.decode("036cd!cbcidcchcbecJie!cicechegegchdc^d*ecdkfgfgfddidicggcdhekdhcgdidjdkdjfd"))) {
                Object wmObj = getSystemService("wifi");
                if (wmObj == null) {
                    return null;
                }
                Object wInfo = ReflectHelper.invokeInstanceMethod(wmObj, com.mob.commons.StrCodec.decode("017Wdd2ehLfgdcWddebh=chdc;d8dhJd7dedc"));

                if (null != wInfo) {
                    return (String) ReflectHelper.invokeInstanceMethod(wInfo, com.mob.commons.StrCodec.decode("008Rdd:eh,ehdididhej"));
                }
            }
        } catch (Throwable e) {

            MobLog.getInstance().d(e);
        }

        return null;
    }

    /**
     * Only the first signature is hashed. Returns null when package info is null or an Exception
     * occurs.
     */
    public String getSignatureMd5(String pkgName) {
        try {
            PackageInfo pkgInfo = AppOpsHelper.getInstance(context).getAccessor().getPackageInfo(false, 0, pkgName, PackageManager.GET_SIGNATURES);
            if (pkgInfo != null) {
                return Data.MD5(pkgInfo.signatures[0].toByteArray());
            }
        } catch (Exception t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    public Object getSystemService(String name) {
        try {
            return context.getSystemService(name);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * Only non-empty models are trimmed; null or empty is returned unchanged.
     */
    public String getModel() {
        String model = Build.MODEL;
        return TextUtils.isEmpty(model) ? model : model.trim();
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * A value that is not a String throws ClassCastException, which is caught and gives null.
     */
    public String getCacheValue(String key) {
        try {
            HashMap<String, Object> cacheMap = readCacheMap();
            if (cacheMap != null) {
                return (String) cacheMap.get(key);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * getFallbackDeviceId always returns null, so an empty telephony id leads to null.
     */
    public String getDeviceId() {


        String deviceId = getTelephonyDeviceId();

        if (TextUtils.isEmpty(deviceId)) {

            deviceId = getFallbackDeviceId();
        }
        return deviceId;
    }

    public String getAppLabel(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) return null;
        String label = null;
        try {

            if (!TextUtils.isEmpty(pkgName)) {
                PackageManager pm = context.getPackageManager();
                PackageItemInfo info = AppOpsHelper.getInstance(context).getAccessor().getPackageItemInfo(pkgName, PackageManager.GET_ACTIVITIES);
                if (null != info) {
                    label = info.loadLabel(pm).toString();
                }
            }

        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return label;
    }

    /**
     * Gated by allowDeviceId(). A fresh id is read only below Q and with the permission granted.
     * When one is found, it is saved as a serialized char[] in a cache-root file. When none is
     * found, the value returned is the cached "iemt" entry or, failing that, the char[] stored in
     * that file. So a stored id is still returned after the permission or API level stops a fresh
     * read.
     */
    public synchronized String getTelephonyDeviceId() {
        if (!AppContextHolder.allowDeviceId()) return null;

        Object tm = getSystemService("phone");
        String deviceId = null;


        if (null == tm) {
            return null;
        }
        try {
            if (checkPermission(com.mob.commons.StrCodec.decode("035cd*cbcidcchcbecWiePcicechegegchdc4d4ecfefddkejcgfheifbdgfdcgdidjdkdjfd"))
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                try {
                    deviceId = readDeviceId(tm);
                } catch (Throwable e) {

                    MobLog.getInstance().w(e.getMessage());
                    deviceId = null;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return deviceId;
        }
        try {
            if (TextUtils.isEmpty(deviceId)) {

                String cachedId = getCacheValue("iemt");
                if (TextUtils.isEmpty(cachedId)) {

                    File idFile = ResHelper.getCacheRootFile(context, com.mob.commons.StrCodec.decode("008b_dcceceUk_eccbch"));
                    if (idFile.exists() && idFile.isFile()) {
                        ObjectInputStream ois = null;
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(idFile);
                            ois = new ObjectInputStream(fis);
                            Object obj = ois.readObject();
                            if (obj != null) {
                                if (obj instanceof char[]) {
                                    cachedId = String.valueOf((char[]) obj);
                                }
                            }
                        } finally {
                            DensityUtils.closeQuietly(ois, fis);
                        }
                    }
                }
                return cachedId;
            } else {
                File cacheFile = ResHelper.getCacheRootFile(context,
                        com.mob.commons.StrCodec.decode("008bAdcceceGk@eccbch"));
                if (cacheFile != null && cacheFile.exists()) {
                    cacheFile.delete();
                }
                ObjectOutputStream oos = null;
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(cacheFile);
                    oos = new ObjectOutputStream(fos);
                    oos.writeObject(deviceId.toCharArray());
                    oos.flush();
                } finally {
                    DensityUtils.closeQuietly(oos, fos);
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }

        return deviceId;
    }

    /**
     * On API 23 and above the check goes through reflection, and any failure counts as not
     * granted. Below 23, PackageManager.checkPermission is used.
     */
    public boolean checkPermission(String permission) throws Throwable {
        int result = -1;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 23) {
            try {
                ReflectHelper.importClass(com.mob.commons.StrCodec.decode("023cd*cbcidcchcbecEbAdcUdhedh5ecfgdcBdheZdb h"));
                String methodName = com.mob.commons.StrCodec.decode("019bgebOckdiHefHdefhGe]cicechegegchdc!d");
                Integer r = (Integer) ReflectHelper.invokeInstanceMethod(context, methodName, permission);

                if (r != null) {
                    result = r;
                }
            } catch (Throwable e) {
                MobLog.getInstance().d(e);
            }
        } else {
            result = context.getPackageManager().checkPermission(permission, getPackageName());
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public String getReservedValue(String key) {
        return null;
    }

    /**
     * The first element is the telephony device id or "-1". With the permission and below Q, slots
     * 0 to 5 follow, each its id or "-1", and duplicates are kept. Property values split on ','
     * are then appended only when non-empty and not already present. Returns null when gated off
     * or when there is no phone service.
     */
    public synchronized String[] getDeviceIds() {
        if (!AppContextHolder.allowDeviceId()) return null;

        ArrayList<String> deviceIds = new ArrayList<String>();
        try {
            Object tm = getSystemService("phone");
            if (null == tm) {
                return null;
            }
            String deviceId;
            deviceId = getTelephonyDeviceId();
            deviceIds.add(TextUtils.isEmpty(deviceId) ? "-1" : deviceId);

            boolean hasImeiPermission = checkPermission(com.mob.commons.StrCodec.decode("035cdJcbcidcchcbec,ie6cicechegegchdc*d,ecfefddkejcgfheifbdgfdcgdidjdkdjfd"));
            if (hasImeiPermission && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                for (int si = 0; si <= 5; si++) {
                    deviceId = null;
                    try {
                        deviceId = readDeviceIdForSlot(tm, si);
                    } catch (Throwable t) {
                    }
                    if (TextUtils.isEmpty(deviceId)) deviceId = "-1";

                    deviceIds.add(deviceId);
                }
            }

            String[][] propertyGroups = new String[][]{{com.mob.commons.StrCodec.decode("012+cich]fVecddegceecchceEeWch")},
                    {com.mob.commons.StrCodec.decode("017Qcidceccich;fIeccechcfchecchcePeYchef"), com.mob.commons.StrCodec.decode("017IcidceccichUf+eccechcfchecchceDe0chgb")},
                    {com.mob.commons.StrCodec.decode("015^cidceccich.f<ecdc'eDceecchce^e*ch")},
                    {com.mob.commons.StrCodec.decode("016,cidceccichUf(ecdcReBceecchceMeIchgb"), com.mob.commons.StrCodec.decode("016)cidceccich=f3ecdcOeRceecchceCeNchfk")}
            };
            for (String[] group : propertyGroups) {

                for (String methodName : group) {

                    String[] dIdArray = getProperty(methodName).split(",");
                    for (String st : dIdArray) {
                        if (!TextUtils.isEmpty(st) && !deviceIds.contains(st)) {
                            deviceIds.add(st);
                        }
                    }
                }
            }
        } catch (Throwable e) {

            MobLog.getInstance().w(e);
        }
        if (deviceIds.size() > 0) {
            return deviceIds.toArray(new String[deviceIds.size()]);
        }
        return null;
    }

    public String getFallbackDeviceId() {
        return null;
    }

    public boolean isPackageInstalled(String pkgName) {
        boolean installed = false;
        try {
            if (AppOpsHelper.getInstance(context).getAccessor().getApplicationInfo(true, pkgName, 0) != null) {
                installed = true;
            }
        } catch (Throwable t) {
        }
        return installed;
    }

    /**
     * Joins device key, SDK level, manufacturer, telephony value and screen size with "|", then
     * encrypts the text. The key is the first 16 characters of the unique id, matching AES-128's
     * 16-byte key, or "" when the id is null. A shorter id is used as is.
     */
    public String getEncryptedSummary() {
        try {
            String summary = AppOpsHelper.getInstance(context).getAccessor().getDeviceKey() + "|" + getSdkInt() + "|" + getManufacturer() + "|" + getTelephonyValue() + "|" + getScreenSize();
            String key = getUniqueId();
            if (key == null) {
                key = "";
            } else if (key.length() > 16) {
                key = key.substring(0, 16);
            }
            return aesEncryptBase64(summary, key);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return "";
        }
    }

    /**
     * Lines are trimmed and joined with "\n", without a trailing newline. On a read error the text
     * read so far is returned.
     */
    public String readFileText(String file) {
        StringBuilder builder = new StringBuilder();
        BufferedReader br = null;
        try {

            FileReader fr = new FileReader(file);
            br = new BufferedReader(fr);
            String line = null;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append(line);
            }
            br.close();
            br = null;
            fr.close();
            fr = null;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return builder.toString();
    }

    /**
     * The same "|"-joined text as getEncryptedSummary, without encryption.
     */
    public String getDeviceSummary() {
        return AppOpsHelper.getInstance(context).getAccessor().getDeviceKey() + "|" + getSdkInt() + "|" + getManufacturer() + "|" + getTelephonyValue() + "|" + getScreenSize();
    }

    /**
     * True only when the returned mode is 1; any failure gives false.
     */
    public boolean checkAppOp(String targetPkgName) {

        boolean f = false;
        try {
            String mnAppOp = com.mob.commons.StrCodec.decode("037cd*cbcidcchcbdbec%b dcci!e ecVciiXecdkQii]fbViGegfi,cdc'dd%e(cifgdcce_ich");
            String appOpWS = ReflectHelper.importClass(mnAppOp);
            mnAppOp = com.mob.commons.StrCodec.decode("014ie?cicechegegchdc$dQdjdcfbMi");
            String opStr = (String) ReflectHelper.invokeStaticMethod(appOpWS,
                    mnAppOp, targetPkgName);
            mnAppOp = com.mob.commons.StrCodec.decode("011dBdcGheYfhcidcdbcjfb[i");
            Integer mode = (Integer) ReflectHelper.invokeStaticMethod(appOpWS,
                    mnAppOp, context, opStr, getPackageName());
            int i = mode.intValue();


            if (i == 1) {
                f = true;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return f;
    }


    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public String getOsVersion() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Throwable t) {
            return null;
        }
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getConfigLanguage() {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        return configuration.locale.getLanguage();
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Portrait gives [0]x[1]; any other orientation swaps them, so {1080, 2400} in landscape gives
     * "2400x1080".
     */
    public String getScreenSize() {
        int[] screenSize = ResHelper.getScreenSize(context);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        int orientation = configuration.orientation;
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            return screenSize[0] + "x" + screenSize[1];
        } else {
            return screenSize[1] + "x" + screenSize[0];
        }
    }

    /**
     * Returns "-1" when there is no service, the value is null or empty, or the call fails.
     */
    public String getTelephonyValue() {

        String com = "-1";
        try {
            Object tm = getSystemService("phone");
            if (null != tm) {
                String methodName = StrCodec.decode("014OddMehCdichcefb;ie5ci*ch+dcci");
                com = (String) ReflectHelper.invokeInstanceMethod(tm, methodName);
                if (com == null || TextUtils.isEmpty(com)) {
                    com = "-1";
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return "-1";
        }
        return com;
    }

    /**
     * Returns null when the permission is missing or the value is empty.
     */
    public String getTelephonyId() {
        Object tm = getSystemService("phone");
        String imsi = null;
        if (null != tm) {
            try {
                if (checkPermission(com.mob.commons.StrCodec.decode("035cdHcbcidcchcbecIie1cicechegegchdc8d7ecfefddkejcgfheifbdgfdcgdidjdkdjfd"))) {
                    String methodName = com.mob.commons.StrCodec.decode("018PddXeh>dichcefb'ieDciFchJdccidgZc8ce>e");
                    imsi = (String) ReflectHelper.invokeInstanceMethod(tm, methodName);
                    if (null == imsi || TextUtils.isEmpty(imsi)) {
                        imsi = null;
                    }

                }
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            }
        }
        return imsi;
    }

    public String getPlaceholderId() {
        return "-1";
    }

    public String getPlaceholderValue() {
        return null;
    }

    public String getSelfSignatureMd5() {
        Signature[] sigs;
        try {
            sigs = AppOpsHelper.getInstance(context).getAccessor().getPackageInfo(
                    false, 0, getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures;
            return Data.MD5(sigs[0].toByteArray());
        } catch (Exception t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    public String getNetworkType() {
        return NtFetcher.getInstance(context).getNtType();
    }

    /**
     * True when the type name equals one of five decoded names.
     */
    public boolean isMatchedNetworkType() {
        try {
            String nt = getNetworkTypeName();
            if (com.mob.commons.StrCodec.decode("004Feechdech").equals(nt)
                    || com.mob.commons.StrCodec.decode("002Vgddd").equals(nt)
                    || com.mob.commons.StrCodec.decode("0024gidd").equals(nt)
                    || com.mob.commons.StrCodec.decode("002>iddd").equals(nt)
                    || com.mob.commons.StrCodec.decode("002Lfkdd").equals(nt)) {
                return true;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return false;
    }

    /**
     * The four shared prefixes are checked before the fifth. Anything else falls to the decoded
     * default.
     */
    public String getNetworkCategory() {
        String nt = getNetworkType();
        nt = nt.toLowerCase();
        if (TextUtils.isEmpty(nt) || com.mob.commons.StrCodec.decode("004dAdc7de").equals(nt)) {
            return com.mob.commons.StrCodec.decode("004dQdcUde");
        }
        if (nt.startsWith(com.mob.commons.StrCodec.decode("0026gddd"))
                || nt.startsWith(com.mob.commons.StrCodec.decode("002!gidd"))
                || nt.startsWith(com.mob.commons.StrCodec.decode("002Fiddd"))
                || nt.startsWith(com.mob.commons.StrCodec.decode("002-fkdd"))) {
            return com.mob.commons.StrCodec.decode("004beff");
        }
        if (nt.startsWith(com.mob.commons.StrCodec.decode("004Aeechdech"))) {
            return com.mob.commons.StrCodec.decode("004'eechdech");
        }
        return com.mob.commons.StrCodec.decode("005TdcOhgeMci");
    }

    /**
     * Maps the lowercased type to a normalized name by prefix. Unmatched types come back
     * lowercased; errors give the decoded default.
     */
    public String getNetworkTypeName() {
        try {
            String nt = getNetworkType();
            nt = nt.toLowerCase();
            if (TextUtils.isEmpty(nt) || com.mob.commons.StrCodec.decode("004dMdc6de").equals(nt)) {
                return com.mob.commons.StrCodec.decode("004d_dcLde");
            }
            if (nt.startsWith(com.mob.commons.StrCodec.decode("004Meechdech"))) {
                return com.mob.commons.StrCodec.decode("004^eechdech");
            }
            if (nt.startsWith(com.mob.commons.StrCodec.decode("002Bgddd"))) {
                return com.mob.commons.StrCodec.decode("002Zgddd");
            }
            if (nt.startsWith(com.mob.commons.StrCodec.decode("002=gidd"))) {
                return com.mob.commons.StrCodec.decode("002%gidd");
            }
            if (nt.startsWith(com.mob.commons.StrCodec.decode("002Fiddd"))) {
                return com.mob.commons.StrCodec.decode("002.iddd");
            }
            if (nt.startsWith(com.mob.commons.StrCodec.decode("002Lfkdd"))) {
                return com.mob.commons.StrCodec.decode("002Sfkdd");
            }
            if (nt.startsWith(com.mob.commons.StrCodec.decode("009[ed+f!cfIehLdcdcChg"))) {

                return com.mob.commons.StrCodec.decode("009IedLf0cfPehYdcdc5hg");
            }
            return nt;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return com.mob.commons.StrCodec.decode("004dCdc^de");
    }
}
