// Stand-in for MobSDK's DensityUtils (com.mob.commons, not served by any registry): the SDK helpers its device
// code calls under this name: closing streams quietly and giving the host app's context.
package com.mob.commons;

import android.content.Context;

import com.mob.MobSDK;

import java.io.Closeable;

public class DensityUtils {

    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Throwable ignored) {
                    // nothing more to do
                }
            }
        }
    }

    public static Context getHostContext() {
        return MobSDK.getContext();
    }

    public static Object getHostObject() {
        return MobSDK.getContext();
    }
}
