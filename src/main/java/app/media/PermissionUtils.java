/*
 * Collects permission name groups for storage, media, audio and camera access and checks whether
 * the app holds them. The get...Permissions methods pick the media-specific set on API 33 and
 * newer and the older storage set below it. hasPermissions treats a permission as satisfied when
 * the device's SDK is below the minimum level recorded for it, and otherwise asks ContextCompat.
 * openAppSettings opens the system details page for the app so the user can grant permissions by
 * hand.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;

public final class PermissionUtils {

    /**
     * Maps a permission name to the lowest SDK level where it applies; permissions not listed are
     * checked on every version.
     */
    private static final SimpleArrayMap<String, Integer> permissionMinSdk = new SimpleArrayMap<>(6);

    static {
        permissionMinSdk.put("com.android.voicemail.permission.ADD_VOICEMAIL", Build.VERSION_CODES.ICE_CREAM_SANDWICH);
        permissionMinSdk.put("android.permission.BODY_SENSORS", Build.VERSION_CODES.KITKAT_WATCH);
        permissionMinSdk.put("android.permission.READ_CALL_LOG", Build.VERSION_CODES.JELLY_BEAN);
        permissionMinSdk.put("android.permission.READ_EXTERNAL_STORAGE", Build.VERSION_CODES.JELLY_BEAN);
        permissionMinSdk.put("android.permission.USE_SIP", Build.VERSION_CODES.GINGERBREAD);
        permissionMinSdk.put("android.permission.WRITE_CALL_LOG", Build.VERSION_CODES.JELLY_BEAN);
    }

    private static volatile int cachedSdk = -1;

    public static String[] storagePermissions = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};//文件权限
    public static String[] mediaPermissions33 = new String[]{
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_AUDIO",
            "android.permission.READ_MEDIA_VIDEO"
    };//文件权限
    public static String[] storagePermissionsAlt = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static String[] mediaVideoPermissions = new String[]{
            "android.permission.READ_MEDIA_VIDEO"
    };//文件权限
    public static String[] storageAudioRecordPermissions = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO"};//文件权限,录制音频的权限
    public static String[] audioPermissions33 = new String[]{
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_MEDIA_AUDIO"
    };//文件权限,录制音频的权限
    public static String[] storageAudioPermissionsAlt = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO"};
    public static String[] mediaAudioPermissions = new String[]{
            "android.permission.READ_MEDIA_AUDIO"
    };
    public static String[] audioMediaPermissions = new String[]{
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_MEDIA_AUDIO"
    };//文件权限,录制音频的权限

    /**
     * Below 33 this returns only RECORD_AUDIO; from 33 on it also includes READ_MEDIA_AUDIO.
     */
    public static String[] getAudioPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return audioPermissions33;
        }
        return audioPermissions;
    }

    public static String[] getStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return mediaPermissions33;
        }
        return storagePermissions;
    }

    /**
     * From API 33 it returns media images plus camera; below that, the external storage read and
     * write pair plus camera.
     */
    public static String[] getCameraPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return mediaCameraPermissions33;
        }
        return storageCameraPermissions;
    }

    /**
     * Declared after the getters but still set during class initialization, before any static
     * method of this class can run.
     */
    public static String[] storageCameraPermissions = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};
    public static String[] mediaCameraPermissions33 = new String[]{
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.CAMERA"};
    private static String[] cameraPermissions = new String[]{"android.permission.CAMERA"};
    private static String[] audioPermissions = new String[]{"android.permission.RECORD_AUDIO"};
    private static String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private static String[] audioCameraPermissions = new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};

    /**
     * 跳转到应用设置
     */
    public static void openAppSettings(Activity activity, int requestCode) {
        // Failures to start the settings screen are printed and swallowed; any result comes back
        // to the activity under requestCode.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A RuntimeException from the check is swallowed and reported as not granted.
     */
    private static boolean checkPermission(Context context, String permission) {
        boolean result = false;

        try {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        } catch (RuntimeException e) {
        }

        return result;
    }

    /**
     * Returns true for an empty argument list; otherwise it stops at the first applicable
     * permission that is not granted. For example, on SDK 15 READ_CALL_LOG maps to 16, so it is
     * skipped and cannot cause false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        String[] permissionArray = permissions;
        int count = permissions.length;

        for (int index = 0; index < count; ++index) {
            String permission = permissionArray[index];
            // 没有权限则返回false
            if (isPermissionApplicable(permission) && !checkPermission(context, permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * A missing entry yields null, which counts as applicable; a listed permission applies only
     * when the running SDK is at or above its level.
     */
    private static boolean isPermissionApplicable(String permission) {
        Integer minSdk = permissionMinSdk.get(permission);
        return minSdk == null || Build.VERSION.SDK_INT >= minSdk;
    }
}
