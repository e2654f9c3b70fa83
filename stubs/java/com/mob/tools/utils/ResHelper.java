// Stand-in for MobSDK's ResHelper (com.mob.tools.utils, not served by any registry): casts with a default,
// the SDK's cache files (under the app's files and cache dirs, in "Mob"), object files, and screen metrics.
package com.mob.tools.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ResHelper {

    /** value as a T, or defaultValue when value is null or not a T. */
    @SuppressWarnings("unchecked")
    public static <T> T forceCast(Object value, T defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            if (defaultValue instanceof Integer && value instanceof Number) {
                return (T) Integer.valueOf(((Number) value).intValue());
            }
            return (T) value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static File getCacheRootFile(Context context, String path) {
        File file = new File(new File(context.getFilesDir(), "Mob"), path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return file;
    }

    public static File getDataCacheFile(Context context, String path) {
        return getDataCacheFile(context, path, false);
    }

    public static File getDataCacheFile(Context context, String path, boolean createParent) {
        File file = new File(new File(context.getCacheDir(), "Mob"), path);
        File parent = file.getParentFile();
        if (parent != null && (createParent || !parent.exists())) {
            parent.mkdirs();
        }
        return file;
    }

    public static boolean saveObjectToFile(String path, Object object) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Object readObjectFromFile(String path) throws Throwable {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        }
    }

    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = metrics(context);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenPpi(Context context) {
        return metrics(context).densityDpi;
    }

    public static double getScreenInch(Context context) {
        DisplayMetrics metrics = metrics(context);
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }

    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            manager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }
}
