/*
 * Sets up Xlog file logging for the main and ":remote" processes and answers server push requests
 * to upload logs. The constructor registers a push listener; each push starts a thread that parses
 * the request, collects IM logs, media logs or audio dumps by log type, zips them into logDir,
 * uploads the zip with the request's token, and deletes the zip. handleUploadBroadcast always ends
 * by enqueueing a report of the outcome through ServiceProxy. init supplies logDir and appId, and
 * the media setters supply the media sources; all are read when a request is handled.
 */
package com.evveza.im.logupload;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.evveza.im.push.PushListener;
import com.evveza.im.push.Broadcast;
import com.evveza.im.task.ProtoCallTask;
import com.evveza.im.service.ServiceProxy;
import com.evveza.im.util.DeviceId;
import com.evveza.im.util.ProcessUtil;
import com.evveza.mars.xlog.Log;
import com.evveza.mars.xlog.Xlog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import wjhd.baseservice.proto.SdkLog;

public class LogManager {
    private final static String TAG = "LogManager";

    /**
     * Only chooses whether init turns console logging on; both branches open Xlog with the same
     * arguments.
     */
    private static boolean debugMode = false;

    /**
     * Set by init to the external "log" directory; stays empty when init returns early, and both
     * IM log lookup and zip output are built on it.
     */
    private String logDir = "";
    private String appId = "";

    private Context context = null;

    /**
     * When mediaDir is empty, both media collectors return null, which the upload handler reports
     * as RESULT_FILE_NOT_FOUND.
     */
    String mediaDir = "";
    String mediaAppId = "";


    private List<File> collectImLogs(long timestamp){
        // Flushes the in-process appender and the service's log first, so buffered lines are on
        // disk before the files are picked.
        Log.appenderFlush(true);
        ServiceProxy.getInstance().flushLog(true);
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        List<Date> fileTs = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        fileTs.add(calendar.getTime());

        List<File> ret = new ArrayList<>();
        // fileTs holds a single date, so only that day's two files can be found, each added only
        // if it exists: zero to two results.
        for (int i = 0; i < fileTs.size(); i++) {
            // Prefixes match the appName init gives the main process (WJSDK) and the :remote
            // process (WJSDK_remote), followed by the date as yyyyMMdd.
            String localLogFileName = "WJSDK_" + dateFormat.format(fileTs.get(i)) + ".xlog";
            String remoteLogFileName = "WJSDK_remote_" + dateFormat.format(fileTs.get(i)) + ".xlog";
            File localLogFile = new File(logDir, localLogFileName);
            File remoteLogFile = new File(logDir, remoteLogFileName);
            if(localLogFile.exists()) ret.add(localLogFile);
            if(remoteLogFile.exists()) ret.add(remoteLogFile);
        }
        return ret;
    }


    /**
     * The timestamp is ignored: every entry under mediaDir/AudioDump is returned. Returns null
     * when mediaDir is unset or AudioDump is not a directory.
     */
    private List<File> collectAudioDumps(long ts){
        if(TextUtils.isEmpty(mediaDir)){
            return null;
        }

        File dumpDir = new File(mediaDir, "AudioDump");
        if(!dumpDir.isDirectory()) return null;

        return new ArrayList<>(Arrays.asList(dumpDir.listFiles()));
    }


    private List<File> collectMediaLogs(long ts){
        if(TextUtils.isEmpty(mediaDir)){
            return null;
        }

        List<File> ret = new ArrayList<>();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        // One file per day with a dashed date, WJMedia_yyyy-MM-dd.log, so the result holds at most
        // one file.
        File localLogFile = new File(mediaDir, "WJMedia_" + dateFormat.format(new Date(ts)) + ".log");
        if(localLogFile.exists()) ret.add(localLogFile);

        return ret;
    }


    /**
     * Each request gets its own thread, so collecting, zipping and the blocking upload stay off
     * the push callback; a payload that fails to parse is only printed and no report is sent.
     */
    private PushListener uploadListener = new PushListener(){
        @Override
        public void onReceive(final Broadcast msg) {
            // Handle log upload request here.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SdkLog.UploadLogBroadcast broadcast = SdkLog.UploadLogBroadcast.newBuilder().mergeFrom(msg.data).build();
                        handleUploadBroadcast(broadcast);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    };


    private void handleUploadBroadcast(final SdkLog.UploadLogBroadcast broadcast){
        final SdkLog.UploadLogReportReq.Builder builder = SdkLog.UploadLogReportReq.newBuilder();
        // collect files and zip them
        Context ctx = context;
        // Device id falls back to empty if init never stored a context; the request id is echoed
        // back.
        builder.setDeviceId(ctx == null ? "" : new DeviceId(ctx).getDeviceUuid().toString()).setId(broadcast.getId()).setDesc("");

        long start = broadcast.getTime();
        // A time of 0 means now, so the current day's logs are picked.
        if(start == 0){
            start = System.currentTimeMillis();
        }

        // Zip names use the current time to the millisecond, not the requested start.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

        List<File> files = null;
        String appIdAssigned = appId;
        // This default name is kept only for an unknown type, where files stays null and no zip is
        // written.
        File outFile = new File(logDir, "WJSDK_" + dateFormat.format(new Date(System.currentTimeMillis())) + ".zip");
        if(SdkLog.LogType.TYPE_IM.equals(broadcast.getType())){
            files = collectImLogs(start);
            outFile = new File(logDir, "WJSDK_IM_" + dateFormat.format(new Date(System.currentTimeMillis())) + ".zip");

        }else if(SdkLog.LogType.TYPE_MEDIA.equals(broadcast.getType())){
            files = collectMediaLogs(start);
            outFile = new File(logDir, "WJSDK_media_" + dateFormat.format(new Date(System.currentTimeMillis())) + ".zip");
            // Media and dump uploads put mediaAppId in the object key; IM uses the appId from
            // init.
            appIdAssigned = mediaAppId;

        }else if(SdkLog.LogType.TYPE_MEDIA_DUMP.equals(broadcast.getType())){
            files = collectAudioDumps(start);
            outFile = new File(logDir, "WJSDK_media_dump_" + dateFormat.format(new Date(System.currentTimeMillis())) + ".zip");
            appIdAssigned = mediaAppId;
        }

        boolean needUploadFile = true;

        // Null covers an unknown type or a missing media source; empty covers no matching files.
        if(files == null || files.size() == 0){
            Log.e(TAG, "no upload file!");
            builder.setResult(SdkLog.UploadLogResult.RESULT_FILE_NOT_FOUND);
            needUploadFile = false;
        }


        if(!needUploadFile){
            // do nothing
        }else if(!zipFiles(files, outFile)){
            Log.e(TAG, "zip file error!");
            builder.setResult(SdkLog.UploadLogResult.RESULT_FILE_NOT_FOUND);
            needUploadFile = false;
        }

        // use qiniu object storage to upload file

        if(needUploadFile){
            QiniuUploader uploader = new QiniuUploader(appIdAssigned, broadcast.getUid(), outFile);
            try {
                // The token comes with the request; requestToken is not called here.
                String token = broadcast.getUploadToken();

                QiniuUploader.UploadResult ret = uploader.upload(token);

                if(ret.success){
                    builder.setResult(SdkLog.UploadLogResult.RESULT_OK);
                    builder.setFileUrl(ret.fileKey);
                }else{
                    Log.e(TAG, "upload file error ");
                    builder.setResult(SdkLog.UploadLogResult.RESULT_OBJECT_STORAGE_ERROR);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "upload file error :" + e.getMessage());
                builder.setResult(SdkLog.UploadLogResult.RESULT_OBJECT_STORAGE_ERROR);
            } finally {
                // Deletes the zip whether the upload succeeded, failed or threw.
                outFile.delete();
            }
        }


        //send notify to server
        ProtoCallTask<SdkLog.UploadLogReportReq, SdkLog.UploadLogReportResp> callTask = new ProtoCallTask<SdkLog.UploadLogReportReq, SdkLog.UploadLogReportResp>() {

            @Override
            protected SdkLog.UploadLogReportReq buildRequest() {
                return builder.build();
            }


            @Override
            protected MessageLite.Builder newResponseBuilder() {
                return SdkLog.UploadLogReportResp.newBuilder();
            }

            @Override
            protected void onResponse(int errCode, int errType, SdkLog.UploadLogReportResp resp) {

            }
        }.setCommandId(996).setCallType(0);

        // The report goes out on every path with RESULT_OK plus the file key,
        // RESULT_FILE_NOT_FOUND or RESULT_OBJECT_STORAGE_ERROR; onResponse is empty, so the reply
        // is not acted on.
        ServiceProxy.getInstance().enqueueTask(callTask);
        return;
    }


    /**
     * Copies each file into an entry named by its bare file name, in 1 KB chunks. Any IOException,
     * including opening a directory from an AudioDump listing, closes both streams and returns
     * false.
     */
    private boolean zipFiles(List<File> files, File zipFile){
        byte[] buf = new byte[1024];
        ZipOutputStream out = null;
        FileInputStream in = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipFile));

            for (int i = 0; i < files.size(); i++) {
                in = new FileInputStream(files.get(i));
                out.putNextEntry(new ZipEntry(files.get(i).getName()));
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.closeEntry();
                in.close();
            }
            out.close();
        } catch (IOException e) {
            closeQuietly(in);
            closeQuietly(out);
            return false;
        }
        return true;
    }

    private static void closeQuietly(Closeable c){
        // Accepts null because the error path may run before either stream exists.
        if(c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }


    public static LogManager getInstance(){
        // Double-checked locking on the volatile instance, so the constructor, and its listener
        // registration, runs once per process.
        if(instance == null){
            synchronized (LogManager.class){
                if(instance == null){
                    instance = new LogManager();
                }
            }
        }

        return instance;
    }


    public void flushLogs(){
        Log.appenderFlush(true);
        ServiceProxy.getInstance().flushLog(true);
    }


    private LogManager(){
        // Push handling starts at the first getInstance, even before init.
        ServiceProxy.getInstance().addListener(997, uploadListener);
    }


    private static volatile LogManager instance = null;


    /**
     * init xlogs
     */
    public void init(Context context, String appId){
        // Stored before the process check, so other processes can still report with a device id
        // while logDir stays empty.
        this.appId = appId;
        this.context = context;
        String processName = ProcessUtil.getProcessName(context);
        if(TextUtils.isEmpty(processName)) return;
        // Only the main process (name equal to the package) and its ":remote" process set up file
        // logging.
        if(!(processName.equals(context.getPackageName()) || processName.equals(context.getPackageName() + ":remote"))) return;

        File file = context.getExternalFilesDir("log");
        if(file == null) {
            android.util.Log.e("WYSDK", "SDK can not find external file directory!");
            return;
        }
        logDir = file.getAbsolutePath();
        // init xlog
        String appName = "WJSDK";
        // For "<package>:remote" this gives WJSDK_remote; the main process keeps WJSDK.
        if (processName.contains(":")) {
            appName = "WJSDK_" + processName.substring(processName.indexOf(":") + 1);
        }

        if (debugMode) {
            Xlog.open(true, 0, 0, logDir, logDir, appName, 0, "");
            Xlog.setConsoleLogOpen(true);
        } else {
            Xlog.open(true, 0, 0, logDir, logDir, appName, 0, "");
            Xlog.setConsoleLogOpen(false);
        }
        // From here Log calls go to Xlog.
        Log.setLogImp(new Xlog());
    }

    public void setMediaDir(String dir){
        mediaDir = dir;
    }

    public void setMediaAppId(String appid){
        mediaAppId = appid;
    }
}
