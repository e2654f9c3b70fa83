package com.dratavan.xchat_android_library.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * File writing for the log files.
 */
public class FileUtils2 {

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
