/*
 * Opens one ZipOutputStream and walks the source: addFolder recurses and builds a slash-joined
 * name prefix, and addFile copies the bytes of each file into its own entry. An IOException at any
 * depth ends the whole run and deletes the partial archive.
 */
package com.dratavan.xchat_android_library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a file or a folder.
 */
public class ZipUtils {

    /**
     * Zips srcPath (a file, or a folder with everything under it, named relative to the folder)
     * into zipPath. Returns zipPath, or null when the source is missing or writing fails.
     */
    public static String zip(String srcPath, String zipPath) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return null;
        }
        File zipFile = new File(zipPath);
        // The result of mkdirs is ignored; if the folder could not be made, FileOutputStream
        // throws and the method returns null.
        if (zipFile.getParentFile() != null && !zipFile.getParentFile().exists()) {
            zipFile.getParentFile().mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            if (src.isDirectory()) {
                // With an empty prefix the folder's own name is left out: for a folder holding
                // a.txt and d/b.txt, the entries are "a.txt" and "d/b.txt".
                addFolder(out, src, "");
            } else {
                // A single file is stored under its bare name.
                addFile(out, src, src.getName());
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the half-written archive so no broken zip is left at zipPath.
            zipFile.delete();
            return null;
        }
        return zipPath;
    }

    private static void addFolder(ZipOutputStream out, File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        // listFiles gives null for an unreadable folder, which is skipped without an error.
        if (files == null) {
            return;
        }
        // Only files get entries, so empty subfolders are not in the archive.
        for (File file : files) {
            if (file.isDirectory()) {
                addFolder(out, file, prefix + file.getName() + "/");
            } else {
                addFile(out, file, prefix + file.getName());
            }
        }
    }

    private static void addFile(ZipOutputStream out, File file, String name) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        // Each entry must be closed before the next one is opened.
        out.closeEntry();
    }
}
