package download.core;

import sdk.core.runtime.download.status.DownloadCallbackInfo;
import sdk.core.runtime.download.status.DownloadState;

import database.DownloadSpec;

import java.util.List;
import java.util.Map;

/**
 * 下载监听器接口
 *
 * <p>定义下载过程中各阶段的回调方法.</p>
 *
 * @see DownloadTask2
 * @see DownloadSpec
 */
public interface DownloadListener {

    /**
     * 收到响应头回调
     *
     * @param task 当前任务
     * @param responseHeaders 响应头 Map
     */
    void onHeadersReceived(DownloadTask2 task, Map<String, List<String>> responseHeaders);

    /**
     * 任务错误回调
     *
     * @param task 当前任务
     * @param state 下载状态
     * @param e 异常信息
     */
    void onTaskError(DownloadTask2 task, DownloadState state, Exception e);

    /**
     * 下载进度回调
     *
     * @param task 当前任务
     * @param blockIndex 块索引
     * @param progress 进度
     */
    void onProgress(DownloadTask2 task, int blockIndex, long progress);

    /**
     * 块下载开始回调
     *
     * @param task 当前任务
     * @param blockIndex 块索引
     * @param responseHeaders 响应头 Map
     */
    void onBlockStart(DownloadTask2 task, int blockIndex, Map<String, List<String>> responseHeaders);

    /**
     * 块下载完成回调
     *
     * @param task 当前任务
     * @param blockIndex 块索引
     * @param contentLength 块内容长度
     */
    void onBlockComplete(DownloadTask2 task, int blockIndex, long contentLength);

    /**
     * 下载信息就绪回调
     *
     * @param task 当前任务
     * @param info 下载信息
     */
    void onInfoReady(DownloadTask2 task, DownloadSpec info);

    /**
     * 任务完成回调
     *
     * @param task 当前任务
     * @param info 下载信息
     * @param callbackInfo 回调信息
     */
    void onTaskComplete(DownloadTask2 task, DownloadSpec info, DownloadCallbackInfo callbackInfo);

    /**
     * 块连接建立回调
     *
     * @param task 当前任务
     * @param blockIndex 块索引
     * @param statusCode HTTP 状态码
     * @param responseHeaders 响应头 Map
     */
    void onBlockConnected(DownloadTask2 task, int blockIndex, int statusCode, Map<String, List<String>> responseHeaders);

    /**
     * 块下载进度回调
     *
     * @param task 当前任务
     * @param blockIndex 块索引
     * @param increase 本次进度增加量（字节）
     */
    void onBlockProgress(DownloadTask2 task, int blockIndex, long increase);

    /**
     * 块需要重试回调
     *
     * @param task 当前任务
     * @param blockIndex 块索引
     * @param responseHeaders 响应头 Map
     */
    void onBlockRetry(DownloadTask2 task, int blockIndex, Map<String, List<String>> responseHeaders);

    /**
     * 任务开始回调
     *
     * @param task 当前任务
     */
    void onTaskStart(DownloadTask2 task);
}
