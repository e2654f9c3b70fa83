/*
 * Runs media file downloads through the Aria library as a started service driven by intent
 * commands. Static request methods pack a media id and a command into an intent. onStartCommand
 * sends it to a handler that looks up the media record through AudioProductionModel and then
 * creates, stops, resumes or cancels the matching Aria task. Aria events come back through the
 * listener proxy to the task callbacks. These parse the media id from the task's extend field and
 * write state, progress and file path back to the model. After a task ends, they ask
 * MediaDownloadManager to process the next download.
 */
package com.bralavan.melrevik.audio.player.service;

import io.reactivex.rxjava3.functions.BiConsumer;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.Nullable;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.luck.picture.lib.R;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaDownloadManager;

/**
 * 负责下载
 *
 */
public class DownloadService extends Service {

    /**
     * Set by each download intent and read later by onCompleteTask, so the latest download
     * request's flag decides the completion toast for whichever task finishes.
     */
    private boolean showToast;
    private ArrayMap<String, String> taskMap = new ArrayMap<>();

    /**
     * Intent extra holding one of the COMMAND_* codes below; onStartCommand treats a missing value
     * as COMMAND_DOWNLOAD.
     */
    private static final String KEY_CMD = "key_cmd";
    public static final String KEY_MEDIA_ID = "key_media_id";
    public static final String KEY_TASK_ID = "key_task_id";
    private static final String KEY_DOWN_LOAD_URL = "key_down_load_url";
    private static final String KEY_SHOW_TOAST = "key_show_toast";
    private static final String KEY_FILE_PATH_TEMP = "key_file_path_temp";
    // 指令
    private static final int COMMAND_DOWNLOAD = 1;
    private static final int COMMAND_STOP = 2;
    private static final int COMMAND_RESUME = 3;
    private static final int COMMAND_CANCEL = 4;

    private List<String> pendingTasks = new ArrayList<>();

    /**
     * Unlike stop and resume, cancel carries the Aria task id directly, so its handler needs no
     * media lookup.
     */
    public static void requestCancel(Context context, long mediaId, String taskId) {
        // 构造 Intent,指定开启的为后台服务 DownloadService
        Intent action = new Intent(context, DownloadService.class);
        action.putExtra(KEY_MEDIA_ID, mediaId);
        // 通过 Intent 传递的数据区分是开启、停止还是下载任务
        action.putExtra(KEY_CMD, COMMAND_CANCEL);
        action.putExtra(KEY_TASK_ID, taskId);
        context.startService(action);
    }

    /**
     * Parses the task id string to a long with NimAccountUtils and cancels that Aria task; the
     * cancel callback then deletes the media's cache and moves the queue on.
     */
    private void handleCancelCommand(Intent intent) {
        long mediaId = intent.getLongExtra(KEY_MEDIA_ID, 0);
        String taskId = intent.getStringExtra(KEY_TASK_ID);
        Aria.download(this)
                .load(NimAccountUtils.toLong(taskId))
                .cancel(true);
    }

    /**
     * Only the media id is sent; the Aria task id is read from the stored media record when the
     * command is handled.
     */
    public static void requestStop(Context context, long mediaId) {
        // 构造 Intent,指定开启的为后台服务 DownloadService
        Intent action = new Intent(context, DownloadService.class);
        action.putExtra(KEY_MEDIA_ID, mediaId);
        // 通过 Intent 传递的数据区分是开启、停止还是下载任务
        action.putExtra(KEY_CMD, COMMAND_STOP);
        context.startService(action);
    }

    @SuppressLint("CheckResult")
    private void handleStopCommand(Intent intent) {
        long mediaId = intent.getLongExtra(KEY_MEDIA_ID, 0);
        // The lookup is asynchronous; when no media record arrives, nothing is stopped.
        AudioProductionModel.getInstance()
                .getMediaInfoById(mediaId)
                .subscribe(new BiConsumer<MediaInfo, Throwable>() {
                    @Override
                    public void accept(MediaInfo model, Throwable throwable) throws Exception {
                        if (model == null) return;
                        long taskId = NimAccountUtils.toLong(model.getTaskId());
                        Aria.download(this)
                                .load(taskId)
                                .stop();
                    }
                });
    }

    public static void requestResume(Context context, long mediaId) {
        // 构造 Intent,指定开启的为后台服务 DownloadService
        Intent action = new Intent(context, DownloadService.class);
        action.putExtra(KEY_MEDIA_ID, mediaId);
        // 通过 Intent 传递的数据区分是开启、停止还是下载任务
        action.putExtra(KEY_CMD, COMMAND_RESUME);
        context.startService(action);
    }

    @SuppressLint("CheckResult")
    private void handleResumeCommand(Intent intent) {
        long mediaId = intent.getLongExtra(KEY_MEDIA_ID, 0);
        // Whenever there is no usable Aria task, resume falls back to playing the media again with
        // playMedia(model, false).
        AudioProductionModel.getInstance()
                .getMediaInfoById(mediaId)
                .subscribe(new BiConsumer<MediaInfo, Throwable>() {
                    @Override
                    public void accept(MediaInfo model, Throwable throwable) throws Exception {
                        if (model == null) return;
                        long taskId = NimAccountUtils.toLong(model.getTaskId());
                        // -1 marks a record without an Aria task, matching the "-1" check in the
                        // download handler.
                        if (taskId == -1L) {
                            // 异常情况
                            VoiceApplication.getInstance().playMedia(model, false);
                            return;
                        }

                        // 下载任务不存在，重新开播
                        AbsEntity downloadEntity = Aria.download(this)
                                .getDownloadEntity(taskId);
                        // Aria has no entity for the stored id, so there is nothing to resume and
                        // the media is played again instead.
                        if (downloadEntity == null) {
                            VoiceApplication.getInstance().playMedia(model, false);
                            return;
                        }
                        Aria.download(this)
                                .load(taskId)
                                .resume();
                    }
                });
    }

    /**
     * originPath is the full path the file is written to; showToast decides whether the start and
     * completion toasts appear.
     */
    public static void requestDownload(Context context, long mediaId, String downloadUrl, String originPath, boolean showToast) {
        // 构造 Intent,指定开启的为后台服务 DownloadService
        Intent action = new Intent(context, DownloadService.class);
        action.putExtra(KEY_MEDIA_ID, mediaId);
        action.putExtra(KEY_DOWN_LOAD_URL, downloadUrl);
        action.putExtra(KEY_FILE_PATH_TEMP, originPath);
        // 通过 Intent 传递的数据区分是开启、停止还是下载任务
        action.putExtra(KEY_CMD, COMMAND_DOWNLOAD);
        action.putExtra(KEY_SHOW_TOAST, showToast);
        context.startService(action);
    }

    @SuppressLint("CheckResult")
    private void handleDownloadCommand(Intent intent) {
        long mediaId = intent.getLongExtra(KEY_MEDIA_ID, 0);
        String downloadUrl = intent.getStringExtra(KEY_DOWN_LOAD_URL);
        String originPath = intent.getStringExtra(KEY_FILE_PATH_TEMP);
        // Stored in the field rather than a local because onCompleteTask reads it later.
        showToast = intent.getBooleanExtra(KEY_SHOW_TOAST, false);

        AudioProductionModel.getInstance()
                .getMediaInfoById(mediaId)
                .subscribe(new BiConsumer<MediaInfo, Throwable>() {
                    @Override
                    public void accept(MediaInfo model, Throwable throwable) throws Exception {
                        // Without a media record there is nothing to download, so the manager is
                        // told to move on at once instead of waiting for a task callback that will
                        // not come.
                        if (model == null) {
                            MediaDownloadManager.getInstance().processNext(true);
                            return;
                        }
                        String taskId = model.getTaskId();

                        // An empty or "-1" task id means no earlier task, so the state check is
                        // skipped.
                        if (!TextUtils.isEmpty(taskId) && !"-1".equals(taskId)) {
                            AbsEntity task = Aria.download(this)
                                    .getDownloadEntity(NimAccountUtils.toLong(taskId));
                            // If the earlier task is in Aria state 4, a toast is shown and the
                            // request ends without creating a new task.
                            if (task != null && task.getState() == 4) {
                                ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_536b7fe1d86f6d3e224d4cc17e57a442));
                                return;
                            }
                        }
                        // Any task Aria already holds for the same URL is cancelled first, so
                        // create() below starts a fresh task.
                        AbsEntity entity = Aria.download(this).load(downloadUrl).getEntity();
                        if (entity != null && entity.getId() != -1L) {
                            Aria.download(this).load(entity.getId()).cancel(true);
                        }

                        // The media id goes into the extend field as a string, and every task
                        // callback parses it back with NimAccountUtils.toLong to find the record
                        // to update. The returned value is the new Aria task id.
                        long id = Aria.download(this)
                                .load(downloadUrl)     //读取下载地址
                                .setFilePath(originPath) //设置文件保存的完整路径
                                .ignoreFilePathOccupy()
                                .ignoreCheckPermissions()
                                .setExtendField(String.valueOf(mediaId))
                                .create();

                        // Saving the Aria id on the media record lets the stop and resume commands
                        // find this task from a media id alone.
                        AudioProductionModel.getInstance()
                                .updateDownloadTaskId(mediaId, id)
                                .subscribe();
                        // The start toast shows only when showToast is false; onCompleteTask uses
                        // the same test.
                        if (!showToast) {
                            ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_08efc2d16ae7e54d7a5ab1d7ddf30fa1));
                        }
                    }
                });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration routes Aria events for this service through the listener proxy to the task
        // callbacks; onDestroy undoes it.
        Aria.download(this).register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored, and a missing command extra runs the download handler.
        if (intent != null) {
            switch (intent.getIntExtra(KEY_CMD, COMMAND_DOWNLOAD)) {
                case COMMAND_DOWNLOAD:
                    handleDownloadCommand(intent);
                    break;
                case COMMAND_STOP:
                    handleStopCommand(intent);
                    break;
                case COMMAND_RESUME:
                    handleResumeCommand(intent);
                    break;
                case COMMAND_CANCEL:
                    handleCancelCommand(intent);
                    break;
                default:
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    //任务预处理
    void onPreTask(DownloadTask downloadTask) {
        // Only logs the task name and state; no record is changed here.
        Log.d("DownloadService", downloadTask.getTaskName() + ", " + downloadTask.getState());
    }

    //任务取消
    public void onCancelTask(DownloadTask task) {
        // Cancelling deletes the media's cached data instead of writing a state, then advances the
        // queue.
        DownloadEntity entity = task.getDownloadEntity();
        AbsNimLog.e("DownloadService", entity.getFileName() + "，取消下载");
        long mediaId = NimAccountUtils.toLong(task.getExtendField());
        AudioProductionModel.getInstance()
                .deleteCache(mediaId)
                .subscribe();
        MediaDownloadManager.getInstance().processNext(true);
    }

    //任务完成
    public void onCompleteTask(DownloadTask task) {
        // The success toast shows only when showToast, the flag from the latest download request,
        // is false.
        if (!showToast) {
            ToastUtils.show(getString(com.solnobex.android.asmr.R.string.download_successful_tips));
        }
        DownloadEntity entity = task.getDownloadEntity();
        AbsNimLog.e("DownloadService", entity.getFileName() + "，下载完成");
        long mediaId = NimAccountUtils.toLong(task.getExtendField());
        // State 1 marks the download done, and the task's file path is saved as the record's local
        // URI.
        AudioProductionModel.getInstance()
                .updateDownloadState(mediaId, 1)
                .subscribe();
        AudioProductionModel.getInstance()
                .updateLocalUri(mediaId, task.getFilePath())
                .subscribe();
        MediaDownloadManager.getInstance().processNext(true);
    }

    //任务失败
    public void onFailTask(DownloadTask task) {
        // Events without a task or entity are ignored, and in that case the queue is not advanced.
        if (task == null || task.getEntity() == null) return;
        DownloadEntity entity = task.getDownloadEntity();
        AbsNimLog.e("DownloadService", entity.getFileName() + "，下载失败");
        long mediaId = NimAccountUtils.toLong(task.getExtendField());
        // State 2 marks failure; the queue then moves on so one failed file does not hold up the
        // rest.
        AudioProductionModel.getInstance()
                .updateDownloadState(mediaId, 2)
                .subscribe();
        MediaDownloadManager.getInstance().processNext(true);
    }

    //任务运行中
    public void onRunningTask(DownloadTask task) {
        // Called repeatedly while downloading; each call writes the current progress as the
        // record's downloaded length.
        long mediaId = NimAccountUtils.toLong(task.getExtendField());
        AudioProductionModel.getInstance()
                .updateDownloadLength(mediaId, task.getCurrentProgress())
                .subscribe();
    }

    //任务开始
    public void onStartTask(DownloadTask task) {
        DownloadEntity entity = task.getDownloadEntity();
        AbsNimLog.e("DownloadService", entity.getFileName() + "，开始下载");

        long mediaId = NimAccountUtils.toLong(task.getExtendField());
        // State 0 marks the download as running, and the file size reported by Aria becomes the
        // record's total length.
        AudioProductionModel.getInstance()
                .updateDownloadState(mediaId, 0)
                .subscribe();
        AudioProductionModel.getInstance()
                .updateDownloadTotalLength(NimAccountUtils.toLong(task.getExtendField()), task.getFileSize())
                .subscribe();
    }

    //任务停止
    public void onStopTask(DownloadTask task) {
        DownloadEntity entity = task.getDownloadEntity();
        AbsNimLog.e("DownloadService", entity.getFileName() + "，停止下载");
        long mediaId = NimAccountUtils.toLong(task.getExtendField());
        // State 3 marks a stop. The queue advances here as it does after complete, fail and
        // cancel; only start and running events leave it alone.
        AudioProductionModel.getInstance()
                .updateDownloadState(mediaId, 3)
                .subscribe();
        MediaDownloadManager.getInstance().processNext(true);
    }
}
