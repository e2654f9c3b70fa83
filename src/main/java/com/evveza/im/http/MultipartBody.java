/*
 * Builds a multipart/form-data body from text fields and files and streams it in one pass. The
 * chaining add methods collect fields and files. writeTo emits every field part first, then every
 * file part, then the closing boundary, whatever order the add calls were made in. getContentType
 * exposes the same random boundary that writeTo uses, so both must come from the same instance.
 */
package com.evveza.im.http;

import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartBody implements HttpBody {
    private String boundary = ""; // 分隔部分的边界

    private String dashes = "--";

    private String lineBreak = "\r\n";

    private String contentType = "multipart/form-data";

    List<Pair<String, String>> parts = new ArrayList<>(); // 存储字段的列表

    List<File> files = new ArrayList<>(); // 存储文件的列表

    public MultipartBody() {
        // A random UUID is the boundary, making it unlikely to appear inside any field value or
        // file content.
        boundary = UUID.randomUUID().toString();
    }

    /**
     * Example: field ("uid","42") with boundary B gives "--B", a disposition line naming uid, two
     * header lines, a blank line, then "42", with each line ending in CRLF.
     */
    private String formatPart(Pair<String, String> item) {
        return dashes + boundary + lineBreak +
                "Content-Disposition: form-data; name=\"" + item.first + "\"" + lineBreak +
                "Content-Type: text/plain; charset=utf-8" + lineBreak +
                "Content-Transfer-Encoding: 8bit" + lineBreak +
                lineBreak +
                item.second + lineBreak;
    }

    public static MultipartBody create() {
        return new MultipartBody();
    }

    /**
     * 添加文件到multipart body中
     *
     * @param file 文件对象
     * @return 返回自身，以支持链式调用
     */
    public MultipartBody addFile(File file) {
        // 将文件添加到列表中，等待发送
        files.add(file);
        return this;
    }

    /**
     * @param name  字段名
     * @param value 字段值
     * @return 返回自身，以支持链式调用
     */
    public MultipartBody addField(String name, String value) {
        this.parts.add(new Pair<>(name, value));
        return this;
    }

    /**
     * 获取请求的Content-Type头，包含边界信息
     *
     * @return 返回包含边界信息的字符串
     */
    @Override
    public String getContentType() {
        // Example: with boundary B the header value is "multipart/form-data;boundary=B".
        return contentType + ";boundary=" + boundary;
    }

    /**
     * 将multipart body写入到输出流中
     *
     * @param outputStream 输出流
     * @throws IOException 如果写入过程中出现I/O异常
     */
    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        // 写入字段到输出流中
        for (Pair<String, String> item : parts) {
            // Each field part ends in CRLF, so the next boundary line starts on its own line.
            outputStream.write(formatPart(item).getBytes());
        }

        // 写入文件到输出流中
        for (File file : files) {
            // 写入文件部分的分隔符
            String files_part =
                    dashes + boundary + lineBreak +
                            "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + lineBreak +
                            "Content-Type: application/octet-stream;" + lineBreak +
                            lineBreak;
            // Every file part uses the form name "file", so the server receives all files under
            // one field name, each with its own filename.
            outputStream.write(files_part.getBytes());

            // 写入文件内容到输出流中
            InputStream fileInputStream = new FileInputStream(file);
            // Copies in 1 KB chunks, so a large file is never held in memory whole. The finally
            // closes the file even when a write fails.
            try {
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            } finally {
                fileInputStream.close();
            }

            // 写入文件部分的结束符
            outputStream.write(lineBreak.getBytes());

        }
        // The closing delimiter is the boundary followed by two dashes, for example "--B--" and
        // then CRLF. It is written even when no fields or files were added.
        outputStream.write((dashes + boundary + dashes + lineBreak).getBytes());
        outputStream.flush(); // 刷新输出流
        // Closing ends the request body, so nothing may be written to the stream after writeTo
        // returns.
        outputStream.close(); // 关闭输出流

    }
}
