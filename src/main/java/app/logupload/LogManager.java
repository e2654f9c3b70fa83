/*
 * Collects upload material from a configured directory, zips it and hands the archive to
 * UploadClient, reporting the outcome through ResultCallback before upload returns. Callers set
 * the directory, app key and user id through the setters first; these fields are shared by every
 * later upload on the single lazily created instance. upload picks files by type (one day's media
 * log, or every file in the AudioDump folder), zips them into a timestamped archive and posts it
 * with the caller's token. Once the upload step starts, the archive is deleted in the finally
 * block, and the dump folder is deleted too after a successful type 2 upload.
 */
package app.logupload;

import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogManager {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully constructed instance from
     * any thread.
     */
    private static volatile LogManager mInstance = null;
    /**
     * Codes passed to ResultCallback.onResult: 1 with the server key on success, 2 when there are
     * no files or zipping fails, 3 when the upload fails or throws.
     */
    private int successCode = 1;
    private int zipErrorCode = 2;
    private int uploadErrorCode = 3;
    private String dir = "";
    private String appKey = "";
    private long uid;

    public interface ResultCallback{
        void onResult(int code, String key);
    }

    private LogManager()
    {

    }

    public static LogManager getInstance()
    {
        if (mInstance == null){
            synchronized (LogManager.class){
                if (mInstance == null){
                    mInstance = new LogManager();
                }
            }
        }
        return mInstance;
    }

    // 删除目录及其下一级的文件
    private boolean deleteRecursive(File dir) {
        // 若是文件或空文件夹则直接删除
        if (!dir.isDirectory()){
            return dir.delete();
        }
        else {
            // Only direct children are deleted, and their results are ignored; a child that is a
            // non-empty directory stays, so the final delete of dir fails and false is returned.
            File[] files = dir.listFiles();
            for (File file : files) {
                file.delete();
            }
            return dir.delete();
        }
    }

    /**
     * Each file becomes one entry named by its base name, so two inputs with the same name give a
     * duplicate entry, putNextEntry throws and the result is false. On any IOException both open
     * streams are closed, and a partly written archive stays on disk.
     */
    private boolean zipFiles(List<File> files, File zippedFile) {
        byte[] buffer = new byte[1024];//缓冲

        ZipOutputStream out = null;
        FileInputStream in = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zippedFile));
            //轮询要压缩的文件
            for (int i = 0; i < files.size(); i++) {
                in = new FileInputStream(files.get(i));
                //创建zip entry 结束时要求必须关闭entry
                out.putNextEntry(new ZipEntry(files.get(i).getName()));
                int length = 0;
                // read returns -1 at end of file, which ends the copy; each chunk is at most the
                // 1024-byte buffer.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
                out.closeEntry();
                in.close();

            }
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(in);
            closeQuietly(out);
            return false;
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    //获取全部音频dump文件
    private List<File> getAudioDumpFiles(long uid) {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        // Every entry of AudioDump is returned, including subdirectories; the uid argument is not
        // used.
        File file = new File(dir, "AudioDump");
        if (!file.isDirectory()) {
            return null;
        }
        File[] fs = file.listFiles();
        return new ArrayList<>(Arrays.asList(fs));
    }

    //获取指定日期的日志文件
    private List<File> getLogFiles(long uid) {
        List<File> files;
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        files = new ArrayList<>();
        // uid is a millisecond timestamp whose calendar day, formatted yyyy-MM-dd, picks the
        // single WJMedia_ log file. A missing file gives an empty list and an unset directory
        // gives null; upload treats both as nothing to send.
        File file = new File(dir, "WJMedia_" + format.format(new Date(uid)) + ".log");
        if(file.exists())
        {
            files.add(file);
        }
        return files;
    }


    // uid = 0 的时候表示当前时间
    // 媒体日志 type = 1, 音频报文 type = 2
    public void upload(int type, long uid, String token, ResultCallback callback)
    {
        String keyPrefix;
        List<File> files = null;
        File zipFile = null;
        // The parameter only selects the log day; the upload key uses the uid field set through
        // setUid.
        if (uid == 0){
            uid = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        // Default name, replaced in both type branches; any other type leaves files null and ends
        // with code 2 below.
        zipFile = new File(dir, "WJSDK_" + sdf.format(new Date(System.currentTimeMillis())) + ".zip");
        keyPrefix = appKey;
        if (type == 1)
        {
            files = getLogFiles(uid);
            zipFile = new File(dir, "WJSDK_media_" + sdf.format(new Date(System.currentTimeMillis())) + ".zip");
            keyPrefix = appKey;
        }
        else if (type == 2)
        {
            files = getAudioDumpFiles(uid);
            zipFile = new File(dir, "WJSDK_media_dump_" + sdf.format(new Date(System.currentTimeMillis())) + ".zip");
            keyPrefix = appKey;
        }

        if (files == null || files.size() == 0) {
            Log.e("LogManager", "no upload file!");
            callback.onResult(zipErrorCode, "");
            return;
        }

        boolean success = zipFiles(files, zipFile);
        if (!success) {
            Log.e("LogManager", "zip file error!");
            callback.onResult(zipErrorCode, "");
            return;
        }
        UploadClient uploadClient = new UploadClient(keyPrefix, this.uid, zipFile);
        try {
            UploadClient.UploadResult result = uploadClient.upload(token);
            if (result.success) {
                callback.onResult(successCode, result.key);

                //清除本地音频dump文件
                if(type == 2)
                {
                    File f = new File(dir, "AudioDump");
                    // Dump files survive every failed upload and are removed only after the server
                    // reports success.
                    deleteRecursive(f);
                }
            } else {
                Log.e("LogManager", "upload file error ");
                callback.onResult(uploadErrorCode, "");
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("LogManager", "upload file error :" + e.getMessage());
            callback.onResult(uploadErrorCode, "");
        }
        finally {
            //删除压缩文件
            deleteRecursive(zipFile);
        }
    }

    public void setUid(long value)
    {
        uid = value;
    }

    public void setAppKey(String value)
    {
        appKey = value;
    }

    public void setDir(String value)
    {
        dir = value;
    }
}
