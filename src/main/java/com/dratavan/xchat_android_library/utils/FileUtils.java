package com.dratavan.xchat_android_library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File checks that tolerate missing paths, and file writing for the log files.
 */
public class FileUtils {

    /** Whether a file or folder exists at the path; null or empty is no file. */
    public static boolean isFileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** The file's size in bytes, 0 when it does not exist. */
    public static long length(File file) {
        return file != null && file.exists() ? file.length() : 0L;
    }

    /**
     * Unpacks the zip file at zipPath into the folder destDir, keeping the entries' paths; false
     * when the zip cannot be read or an entry would land outside destDir.
     */
    public static boolean unzip(String zipPath, String destDir) {
        File dest = new File(destDir);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            String destPath = dest.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(destPath)) return false;
                if (entry.isDirectory()) {
                    if (!out.isDirectory() && !out.mkdirs()) return false;
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
                try (OutputStream output = new FileOutputStream(out)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Appends the text to the file in UTF-8, creating the file and its folders when missing.
     */
    public static void writeToFile(File file, String content) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(content);
        }
    }
}
