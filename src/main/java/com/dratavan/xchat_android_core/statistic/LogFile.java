/*
 * Keeps the app's log directory as date-named files and trims it toward at most seven files.
 * writeLog resolves the current date's file through getLogFile, creating it when absent, and
 * passes the text to FileUtils. sortLogFileByLastModified lists the directory newest first.
 * deleteLogFiles uses that order to remove one file beyond the seventh per call. zipLogFiles trims
 * once, then packs the whole log directory into a date-named zip in the cache directory.
 */
package com.dratavan.xchat_android_core.statistic;

import android.content.Context;

import androidx.annotation.Keep;

import com.dratavan.xchat_android_library.utils.FileUtils;
import com.dratavan.xchat_android_library.utils.TimeUtils;
import com.dratavan.xchat_android_library.utils.ZipUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import logging.Logger;
import app.storage.StorageDirs;

/**
 * 日志文件
 */
@Keep
final class LogFile {
    /** 最多存七个日志文件 */
    private static final int MAX_LOG_FILE = 7;
    /**
     * Log names are PREFIXION + TimeUtils.getCurrentDate() + SUFFIX, so one file exists per
     * distinct date string. Zip names join ZIP_PREFIXION and the date with no separator.
     */
    private static final String PREFIXION = "erban-";
    private static final String SUFFIX = ".log";
    private static final String SUFFIX_ZIP = ".zip";
    private static final String ZIP_PREFIXION = "erban-android-log";

    /**
     * 检测有没有文件可以删除，每次最多删除一个多余的文件
     * @return 是否删除成功
     */
    static boolean deleteLogFiles() {
        File[] sortedFiles = sortLogFileByLastModified();
        if (sortedFiles == null) {
            return false;
        }
        if (sortedFiles.length > MAX_LOG_FILE) {
            int i = 0;
            for (File sortedFile : sortedFiles) {
                // Index 7 is the eighth newest file, and the loop returns on the first existing
                // file from there. With 9 files, one call deletes the eighth newest, and the ninth
                // waits for a later call.
                if (i > (MAX_LOG_FILE - 1)) {
                    if (sortedFile.exists()) {
                        boolean isDelete = sortedFile.delete();
                        if (isDelete) {
                            Logger.log("删除多余7个日志记录文件成功：" + sortedFile.getAbsolutePath());
                        }
                        // Returns even when delete fails, so no older file is tried in the same
                        // call.
                        return isDelete;
                    }
                }
                i++;
            }
        }
        return false;
    }

    /**
     * 获取当前最新的LogFile，不存在时创建
     * @return 最新LogFile
     * @throws IOException 创建文件失败
     */
    private static File getLogFile() throws IOException {
        File currentLogF = new File(BasicConfig.INSTANCE.getAppLogDir(), getLogStrFile());
        if (!currentLogF.exists()) {
            // A failed createNewFile is only logged; the File is still returned, and writing to it
            // is left to FileUtils.
            boolean isCreate = currentLogF.createNewFile();
            Logger.log("创建日志文件:" + currentLogF.getAbsolutePath() + (isCreate ? "成功" : "失败"));
        }
        return currentLogF;
    }

    /**
     * 获取日志文件名称
     * @return 日志文件名称
     */
    private static String getLogStrFile() {
        StringBuilder stringBuilder = new StringBuilder(PREFIXION);
        String logName = TimeUtils.getCurrentDate();
        return stringBuilder.append(logName).append(SUFFIX).toString();
    }

    /**
     * 获取日志压缩文件名称
     * @return 压缩文件名称
     */
    private static String getLogZipStrFile() {
        StringBuilder stringBuilder = new StringBuilder(ZIP_PREFIXION);
        String logName = TimeUtils.getCurrentDate();
        return stringBuilder.append(logName).append(SUFFIX_ZIP).toString();
    }

    /**
     * 按修改时间排序。
     * @return 排序后的file
     */
    static File[] sortLogFileByLastModified() {
        File logDir = BasicConfig.INSTANCE.getAppLogDir();
        // Returns null when the log directory is missing or not a directory, which deleteLogFiles
        // treats as nothing to delete.
        if (logDir != null && logDir.isDirectory() && logDir.exists()) {
            File[] files = logDir.listFiles();
            Arrays.sort(files, new LogFileComparator());
            return files;
        }
        return null;
    }

    /**
     * 写日志到文件。
     * @param strLog 日志内容
     */
    static void writeLog(String strLog) throws IOException {
        FileUtils.writeToFile(getLogFile(), strLog);
    }

    /**
     * 将日志文件压缩
     * @return 压缩文件 目录
     */
    static String zipLogFiles() {
        // Trims one surplus file first, so zipping a directory of eight logs archives seven.
        deleteLogFiles();
        Context context = BasicConfig.INSTANCE.getAppContext();
        File saveZipFile = StorageDirs.getCacheDir(context, getLogZipStrFile());
        String zipLogDir = BasicConfig.INSTANCE.getAppLogDir().getAbsolutePath();
        // Returns whatever ZipUtils.zip returns for the log directory and the cache target.
        return ZipUtils.zip(zipLogDir, saveZipFile.getAbsolutePath());
    }

    /**
     * 文件按修改时间排序 最新的在最上边，即 index 最小
     */
    private static class LogFileComparator implements Comparator<File> {

        @Override
        public int compare(File lhs, File rhs) {
            // Uses explicit branches rather than subtracting the long timestamps, giving
            // descending order: a newer lastModified sorts to a lower index, and equal times
            // return 0.
            if (lhs.lastModified() > rhs.lastModified()) {
                return -1;
            } else if (lhs.lastModified() < rhs.lastModified()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
