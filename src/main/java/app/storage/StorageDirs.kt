/*
 * Resolves directories for cache and app files. It prefers the app's external files directory when
 * storage is mounted and write permission is granted, and otherwise uses the internal cache
 * directory. getCacheDir and getAppDir pick a root once and keep it in a companion field, then
 * create an optional named subdirectory beneath it. getCacheSubDir re-checks storage on each call
 * and keeps no state.
 */
package app.storage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import logging.AppLogger
import java.io.File

class StorageDirs {

    companion object {
        /**
         * A root is set on the first lookup that yields one and is never reset, so a later
         * permission change does not move it.
         */
        private var appRoot: File? = null
        private var cacheRoot: File? = null

        @JvmStatic
        fun getCacheDir(context: Context, uniqueName: String?): File? {
            if (cacheRoot == null) {
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() &&
                    hasStoragePermission(context)
                ) {
                    cacheRoot = getExternalFilesDir(context)
                }
                if (cacheRoot == null) {
                    cacheRoot = context.cacheDir
                }
            }

            // If both choices gave null, the method logs and goes on with a null root.
            if (cacheRoot == null) {
                AppLogger.error("CORE", "Can't define system cache directory! The app should be re-installed.")
            }

            var target = cacheRoot
            if (!uniqueName.isNullOrBlank()) {
                target = File(cacheRoot, uniqueName)
                // A failed mkdirs is only logged, and the File that does not exist is still
                // returned.
                if (!target.exists() && !target.mkdirs()) {
                    AppLogger.warn("CORE", "create getCacheDirectory folder: ${target.absoluteFile} failed.")
                }
            }

            return target
        }

        @JvmStatic
        fun getAppDir(context: Context, uniqueName: String?): File? {
            if (appRoot == null) {
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() &&
                    hasStoragePermission(context)
                ) {
                    appRoot = context.getExternalFilesDir(null)
                }
                if (appRoot == null) {
                    AppLogger.warn("CORE", "appDir == null")
                    appRoot = context.cacheDir
                }
            }

            var target = appRoot
            if (!uniqueName.isNullOrBlank()) {
                target = File(appRoot, uniqueName)
                if (!target.exists() && !target.mkdirs()) {
                    AppLogger.warn("CORE", "create folder: ${target.absoluteFile} failed.")
                }
            }

            return target
        }

        /**
         * 外部存储不可用或目录创建失败时回退到内部缓存目录
         */
        @JvmStatic
        fun getCacheSubDir(context: Context, cacheDir: String?): File? {
            var subDir: File? = null
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() &&
                hasStoragePermission(context)
            ) {
                // cacheDir must be non-null here or the !! throws; a null external directory makes
                // File use the name alone, relative to the working directory.
                subDir = File(getExternalFilesDir(context), cacheDir!!)
            }

            if (subDir == null) {
                subDir = context.cacheDir
            } else if (!subDir.exists() && !subDir.mkdirs()) {
                subDir = context.cacheDir
            }

            return subDir
        }

        private fun getExternalFilesDir(context: Context): File? {
            val type: String? = null
            return context.getExternalFilesDir(type)
        }

        @JvmStatic
        fun hasStoragePermission(context: Context): Boolean =
            context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
    }
}
