/*
 * Describes one download: source URL, destination, priority, thread count, timeouts and retry
 * settings. The constructor resolves the Uri into a parent directory and an optional file name,
 * and decides whether the name must come from the response. It then inserts the task into the
 * shared DownloadManager database to get its id. execute hands the task to the manager's
 * dispatcher under the dispatcher's lock and then lets the dispatcher drain its queue.
 * TaskSnapshot copies the identifying fields, and DownloadUtils holds helpers for MD5 checking,
 * redirects, copying, directories and main-thread posting.
 */
package download.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import logging.Logger;
import core.module.ModuleInfo;
import core.module.ModuleUtils;
import util.FileDeleter;
import util.HexUtils;
import pkg.CompletionCallback;
import pkg.FileCheckCallback;
import pkg.PkgTask;
import pkg.TaskCompletedListener;
import executor.ThreadPools;
import checker.Md5Checker;
import dispatch.DownloadDispatcher;
import support.FileNameResolver;
import support.TaskWrapper;
import database.DownloadSpec;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.channels.FileChannel;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import tech.sud.mgp.core.PkgDownloadStatus;

/**
 * 下载任务类，封装下载任务的信息.
 *
 * <p>包含 URL、保存位置、文件名、下载参数等.
 * 任务通过 {@link DownloadManager} 调度执行.</p>
 *
 * @see DownloadManager
 * @see DownloadListener
 */
public class DownloadTask2 extends ModuleInfo implements Comparable {

    /**
     * 任务唯一标识ID，由数据库分配
     */
    public final int taskId;

    // ========== 任务基本信息 ==========
    /**
     * 下载链接
     */
    public final String url;
    /**
     * Starts at zero; as an AtomicLong it can be updated from several download threads.
     */
    public final AtomicLong bytesWritten;
    /**
     * 资源的最终路径
     */
    public final File finalFile;
    /**
     * 下载任务保存文件夹
     */
    public final File parentDir;
    // ========== 下载参数 ==========
    /**
     * 任务优先级，数值越大优先级越高
     */
    public final int priority;
    /**
     * 下载线程数
     */
    public final int threadCount;
    /**
     * HTTP 连接超时时间
     */
    public final int connectTimeout;
    /**
     * HTTP 读取超时时间
     */
    public final int readTimeout;
    /**
     * 进度回调间隔
     */
    public final int progressInterval;
    /**
     * 文件名解析从响应头获取
     */
    public final boolean filenameFromResponse;

    /**
     * 文件名
     */
    public final FileNameResolver.ResolvedName nameHolder;
    public final Uri uri;
    public String etag;
    // ========== 状态与监听 ==========
    /**
     * 下载目标文件
     */
    public File targetFile;
    public final Map<String, List<String>> headers;
    public final Boolean autoDelete;
    /**
     * 下载信息，首次获取时从数据库加载
     */
    public DownloadSpec info;
    /**
     * 下载状态监听器
     */
    public volatile DownloadListener listener;
    /**
     * 失败后最大的重试次数
     */
    public final int retryTimes;
    public final Integer mode;
    public final boolean forceMultiThread;
    /**
     * 是否启用失败自动重试
     */
    public final boolean autoResume;
    /**
     * 是否使用分块传输
     */
    public final boolean chunked;

    /**
     * 构造 DownloadTask 对象
     *
     * <p>解析保存路径并在数据库中获取任务 ID.</p>
     *
     * @param url                  下载链接
     * @param uri                  保存路径 Uri
     * @param priority             任务优先级（数值越大优先级越高）
     * @param threadCount          下载线程数
     * @param retryTimes           失败后最大重试次数
     * @param connectTimeout       HTTP 连接超时时间
     * @param readTimeout          HTTP 读取超时时间
     * @param autoResume           是否启用失败自动重试
     * @param progressInterval     进度回调间隔
     * @param headers              HTTP 请求头（未使用）
     * @param filename             自定义文件名
     * @param forceMultiThread     是否强制使用多线程
     * @param chunked              是否使用分块传输
     * @param filenameFromResponse 是否从响应头解析文件名
     * @param mode                 下载模式
     * @param autoDelete           未使用
     */
    public DownloadTask2(String url, Uri uri, int priority, int threadCount, int retryTimes, int connectTimeout, int readTimeout, boolean autoResume, int progressInterval, Map<String, List<String>> headers, String filename, boolean forceMultiThread, boolean chunked, Boolean filenameFromResponse, Integer mode, Boolean autoDelete) {
        this.url = url;
        this.uri = uri;
        this.priority = priority;
        this.threadCount = threadCount;
        this.retryTimes = retryTimes;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.autoResume = autoResume;
        this.progressInterval = progressInterval;
        this.headers = null;
        this.bytesWritten = new AtomicLong();
        this.forceMultiThread = forceMultiThread;
        this.chunked = chunked;
        this.mode = mode;
        this.autoDelete = null;
        // 非文件路径格式的情况下 filenameFromResponse 强制为 false
        // 解析保存路径
        File rawFile = new File(uri.getPath());
        String resolvedFilename;
        // Only file Uris are checked against the file system; any other Uri is used as the parent
        // path unchanged.
        if (ModuleUtils.isFileUri(uri)) {
            // A non-null flag is the caller's explicit choice; null lets the existing path decide.
            if (filenameFromResponse != null) {
                //强制指定
                if (filenameFromResponse) {
                    // Taking the name from the response needs a directory, so an existing regular
                    // file here is rejected.
                    if (rawFile.exists() && rawFile.isFile()) {
                        throw new IllegalArgumentException("If you want filename from response please make sure you provide path is directory " + rawFile.getPath());
                    }
                    //从响应头获取文件名时丢弃传入的文件名
                    resolvedFilename = ModuleUtils.isBlank(filename) ? filename : null;
                    this.filenameFromResponse = true;
                    this.parentDir = rawFile;
                } else {
                    // Without a response name there must be a name from somewhere, so an existing
                    // directory combined with a blank filename is rejected.
                    if (rawFile.exists() && rawFile.isDirectory() && ModuleUtils.isBlank(filename)) {
                        throw new IllegalArgumentException("If you don't want filename from response please make sure you have already provided valid filename or not directory path " + rawFile.getPath());
                    }
                    if (ModuleUtils.isBlank(filename)) {
                        //未指定文件名，从 path 中获取文件名称
                        resolvedFilename = rawFile.getName();
                        this.filenameFromResponse = false;
                        this.parentDir = ModuleUtils.uniqueFile(rawFile);
                    } else {
                        resolvedFilename = filename;
                        this.filenameFromResponse = false;
                        this.parentDir = rawFile;
                    }
                }
            } else {
                // An existing directory always becomes the parent, and the name, if not given, is
                // left to the response.
                if (rawFile.exists() && rawFile.isDirectory()) {//存在目录,必定作为 parent
                    this.filenameFromResponse = true;
                    this.parentDir = rawFile;
                    resolvedFilename = filename;
                } else {
                    this.filenameFromResponse = false;
                    // An existing file fixes the name, so a different non-blank filename throws
                    // IllegalArgumentException.
                    if (rawFile.exists()) {//文件存在优先于传入名称
                        if (!ModuleUtils.isBlank(filename) && !rawFile.getName().equals(filename)) {
                            throw new IllegalArgumentException("Uri already provided filename!");
                        }
                        //已存在文件,则从 path 中获取文件名称
                        resolvedFilename = rawFile.getName();
                        rawFile = ModuleUtils.uniqueFile(rawFile);
                        this.parentDir = rawFile;
                    } else {
                        resolvedFilename = filename;
                        if (ModuleUtils.isBlank(filename)) {
                            //未制定文件名,从uri获取
                            resolvedFilename = rawFile.getName();
                            rawFile = ModuleUtils.uniqueFile(rawFile);
                        }
                        this.parentDir = rawFile;
                    }
                }
            }
        } else {
            this.filenameFromResponse = false;
            this.parentDir = new File(uri.getPath());
            // Non-file Uris never take the name from the response.
            resolvedFilename = filename;
        }

        //下载任务文件
        this.nameHolder = ModuleUtils.isBlank(resolvedFilename) ? new FileNameResolver.ResolvedName() : new FileNameResolver.ResolvedName(resolvedFilename);
        //下载文件对象
        this.finalFile = ModuleUtils.isBlank(resolvedFilename) ? parentDir : (this.targetFile = new File(parentDir, resolvedFilename));
        //从数据库获取任务 ID
        this.taskId = DownloadManager.getInstance().getDatabase().insert(this);

    }

    /**
     * These static accessors are what TaskSnapshot uses to copy fields from a task.
     */
    public static String extractUrl(DownloadTask2 task) {
        return task.url;
    }

    public static File extractFinalFile(DownloadTask2 task) {
        return task.finalFile;
    }

    /**
     * 获取下载线程数
     *
     * @return 下载线程数
     */
    public int getThreadCount() {
        return threadCount;
    }

    @Override
    public int hashCode() {
        // Built from url, final file and file name, so two tasks aimed at the same target hash
        // alike even when their ids differ.
        return (url + finalFile.toString() + nameHolder.filename).hashCode();
    }

    /**
     * 交给下载调度器处理当前任务
     */
    public void execute() {
        // Calling getInstance here creates the manager on first use if it does not exist yet.
        DownloadDispatcher dispatcher = DownloadManager.getInstance().dispatcher;
        // runningCount is raised before the dispatcher lock is taken and lowered after it is
        // released, so it brackets this whole call.
        dispatcher.runningCount.incrementAndGet();

        // 持有调度器锁处理任务
        synchronized (dispatcher) {
            getVersionCode();
            ArrayList<TaskWrapper> runningCalls = new ArrayList<>();
            ArrayList<TaskWrapper> readyCalls = new ArrayList<>();
            try {
                // collectTasks fills the two lists for this task; finishTasks sits in finally so
                // it runs with whatever was collected, even when collectTasks throws.
                dispatcher.collectTasks(this, runningCalls, readyCalls);
            } finally {
                dispatcher.finishTasks(runningCalls, readyCalls);
            }
            if (runningCalls.size() <= 0) {
                readyCalls.size();
            }
        }
        dispatcher.runningCount.decrementAndGet();
        // Draining runs outside the lock, after the counter has dropped.
        dispatcher.drainQueue();
    }

    /**
     * 获取连接超时时间
     *
     * @return 连接超时时间
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * 获取读取超时时间
     *
     * @return 读取超时时间
     */
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * 获取任务 ID
     *
     * @return 任务 ID
     */
    @Override
    public int getVersionCode() {
        return taskId;
    }

    /**
     * 获取下载目标文件
     *
     * @return 目标文件，文件名为空时返回 null
     */
    public File getTargetFile() {
        // Returns null for a task created without a resolved name; once a name exists, the file is
        // built lazily and cached.
        if (nameHolder.filename == null) return null;
        if (targetFile == null) targetFile = new File(parentDir, nameHolder.filename);
        return targetFile;
    }

    @Override
    public File getRootDir() {
        return parentDir;
    }

    @Override
    public String getKey() {
        // The ModuleInfo key is the file name and may be null.
        return nameHolder.filename;
    }

    @Override
    public File getLibFile() {
        return finalFile;
    }

    @Override
    public String getPackageName() {
        // The package-name slot carries the download URL.
        return url;
    }

    /**
     * 获取最大重试次数
     *
     * @return 最大重试次数
     */
    public int getRetryTimes() {
        return retryTimes;
    }

    /**
     * 比较两个任务的优先级（用于优先级队列排序）
     *
     * @param o 比较对象
     * @return 负数表示当前任务优先级更高，0表示相同，正数表示对方优先级更高
     */
    @Override
    public int compareTo(Object o) {
        // A higher priority sorts first: for this task at 5 against one at 2 it returns 2 - 5 =
        // -3, placing this task ahead.
        return ((DownloadTask2) o).priority - this.priority;
    }

    /**
     * 获取或加载下载任务信息
     *
     * <p>先从缓存获取，缓存为空时从数据库加载.</p>
     *
     * @return 下载任务详细信息，可能返回 null
     */
    public DownloadSpec getInfo() {
        if (info == null) {
            // Looked up by taskId and cached; a null result is queried again on the next call.
            info = DownloadManager.getInstance().getDatabase().findSpec(taskId);
        }
        return info;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when the base class says so, when the ids match, or when isSameAs returns true.
        if (super.equals(o)) {
            return true;
        }
        if (o instanceof DownloadTask2) {
            DownloadTask2 task = (DownloadTask2) o;
            if (task.taskId == this.taskId) return true;
            return isSameAs(task);
        }
        return false;
    }

    @Override
    public String toString() {
        return super.toString() + "@" + taskId + "@" + url + "@" + parentDir.toString() + "/" + nameHolder.filename;
    }

    /**
     * Fixed copy of a task's id, URL, files and name, for use where a ModuleInfo is needed; it
     * keeps no reference to the task.
     */
    public static class TaskSnapshot extends ModuleInfo {
        public final int taskId;
        public final String url;
        public final File finalFile;
        public final File parentDir;
        public final String filename;

        /**
         * The taskId is passed in separately rather than read from the task.
         */
        public TaskSnapshot(int taskId, DownloadTask2 task) {
            this.taskId = taskId;
            this.url = DownloadTask2.extractUrl(task);
            this.parentDir = task.getRootDir();
            this.finalFile = DownloadTask2.extractFinalFile(task);
            this.filename = task.getKey();
        }

        @Override
        public int getVersionCode() {
            return taskId;
        }

        @Override
        public String getKey() {
            return filename;
        }

        @Override
        public File getRootDir() {
            return parentDir;
        }

        @Override
        public File getLibFile() {
            return finalFile;
        }

        @Override
        public String getPackageName() {
            return url;
        }
    }

    public static class DownloadUtils {

        public static void closeQuietly(Closeable closeable) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (IOException ignored) {
            }
        }

        /**
         * 判断是否为 HTTP 重定向响应码
         *
         * @param responseCode HTTP 响应码
         * @return 是重定向响应码返回 true，否则返回 false
         */
        public static boolean isRedirectCode(int responseCode) {
            // Covers 300, 301, 302, 303, 307 and 308; 304 Not Modified does not count as a
            // redirect here.
            return responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_SEE_OTHER || responseCode == 300 // HTTP_MULT_CHOICE
                    || responseCode == 307 // HTTP_TEMP_REDIRECT
                    || responseCode == 308;
            // 308 Permanent Redirect (not in HttpURLConnection constants but valid)
        }

        /**
         * 异步执行 MD5 校验
         *
         * @param file     待校验文件
         * @param checkMd5 期望的 MD5 值，为空时视为匹配
         * @param callback 校验结果回调
         */
        public static void verifyMd5Async(File file, String checkMd5, CompletionCallback callback) {
            // Runs verifyMd5 on ThreadPools.EXECUTOR; the result still reaches the callback on the
            // main thread.
            ThreadPools.EXECUTOR.execute(() -> verifyMd5(file, checkMd5, callback));
        }

        /**
         * 执行 MD5 校验
         *
         * @param file     待校验文件
         * @param checkMd5 期望的 MD5 值，为空时视为匹配
         * @param callback 校验结果回调
         */
        public static void verifyMd5(File file, String checkMd5, CompletionCallback callback) {
            byte[] digest = null;
            FileInputStream fis = null;
            // A null file or a read error leaves digest null, so md5 stays an empty string.
            if (file != null) {
                try {
                    fis = new FileInputStream(file);
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    DigestInputStream dis = new DigestInputStream(fis, md);
                    byte[] buffer = new byte[1024 * 256]; // 256KB 缓冲区
                    // noinspection StatementWithEmptyBody
                    while (dis.read(buffer) > 0) {
                        // 持续读取直到 EOF，DigestInputStream 自动更新 MessageDigest
                    }
                    // digest() completes the hash over everything read; the 16-byte MD5 result
                    // becomes 32 hex characters below.
                    digest = dis.getMessageDigest().digest();
                } catch (NoSuchAlgorithmException | IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // 计算 MD5 十六进制字符串
            String md5 = "";
            if (digest != null) {
                char[] hex = HexUtils.HEX_DIGITS;
                int len = digest.length;
                if (len > 0) {
                    char[] result = new char[len << 1];
                    int index = 0;
                    for (int i = 0; i < len; i++) {
                        byte b = digest[i];
                        // Writes the high nibble, then the low one. Masking with 0xF removes the
                        // sign bits that >> keeps for negative bytes, so byte 0xAB gives indices
                        // 10 and 11.
                        result[index++] = hex[(b >> 4) & 0xF];
                        result[index++] = hex[b & 0xF];
                    }
                    md5 = new String(result);
                }
            }
            // 比较结果：checkMd5 为空或匹配时视为成功
            boolean matched = TextUtils.isEmpty(checkMd5) || checkMd5.equalsIgnoreCase(md5);
            final String resultMd5 = md5;
            // Result handling always runs on the main thread.
            runOnMainThread(() -> handleMd5Result(callback, file, checkMd5, matched, resultMd5));
        }

        /**
         * 处理 MD5 校验结果
         */
        public static void handleMd5Result(CompletionCallback callback, File file, String checkMd5, boolean matched, String md5) {

            if (callback != null) {
                // The callback must be a TaskCompletedListener, or this cast throws
                // ClassCastException.
                TaskCompletedListener element = ((TaskCompletedListener) callback);
                String filePath = file == null ? "" : file.getPath();
                if (matched) {
                    Logger.logWithTag(PkgTask.TAG, "checkMd5 match:" + element.task.name + "  :mgId:" + element.task.mgId);
                    // MD5 匹配成功
                    Md5Checker md5Checker = element.task.md5Checker;
                    // With no extra checker the task completes here; with one, completion is left
                    // to FileCheckCallback.
                    if (md5Checker == null) {
                        element.task.updateStatus(PkgDownloadStatus.PKG_DOWNLOAD_COMPLETED);
                        PkgTask.complete(element.task, filePath, null);
                    } else {
                        md5Checker.check(file, element.task.expectedMd5, element.task.spec.key, new FileCheckCallback(element, filePath));

                    }
                } else {
                    // MD5 不匹配：回调失败
                    Logger.logWithTag(PkgTask.TAG, "checkMd5 error:" + element.task.name + "  :mgId:" + element.task.mgId + "  checkMd5:" + checkMd5 + "  fileMd5:" + md5);
                    // On a mismatch the file is deleted before error -10200 is reported and the
                    // task finishes.
                    FileDeleter.delete(filePath);
                    element.task.notifyError(-10200, "package flaw");
                    element.task.finish();
                }
            }
        }

        /**
         * 确保目录存在，不存在则创建
         *
         * @param path 目录路径
         * @return 成功返回 true，失败返回 false
         */
        public static boolean ensureDirectory(String path) {
            File file = new File(path);

            // An existing directory succeeds at once; an existing regular file at the path means
            // no directory can be made there.
            if (file.isDirectory()) {
                return true;
            }

            if (file.isFile()) {
                return false;
            }

            String parent = file.getParent();
            // Parents are created first through recursion: for a/b/c with only a existing, b is
            // made and then c.
            if (parent != null && !ensureDirectory(parent)) {
                return false;
            }

            return file.mkdir();
        }

        /**
         * 递归删除目录及其内容
         *
         * @param path 目录路径
         * @return 成功返回 true，失败返回 false
         */
        public static boolean deleteRecursively(String path) {
            File file = new File(path);
            if (!file.exists()) {
                return true;
            }
            if (file.isDirectory()) {
                // Child results are not checked; only the final delete of this path decides the
                // result, and that delete fails if a child remains.
                String[] children = file.list();
                if (children != null) {
                    for (String child : children) {
                        String keep = file.getPath() + File.separator + child;
                        deleteRecursively(keep);
                    }
                }
            }
            return file.delete();
        }

        /**
         * 复制文件
         *
         * @param srcPath 源文件路径
         * @param dstPath 目标文件路径
         * @return 成功返回 true，失败返回 false
         */
        public static boolean copyFile(String srcPath, String dstPath) {
            // 已存在目标文件，直接返回成功
            File dstFile = new File(dstPath);
            // An existing destination counts as success without its contents being compared.
            if (dstFile.exists()) {
                return true;
            }

            // 确保目标目录存在
            File dstFolder = dstFile.getParentFile();
            if (!dstFolder.exists() && !dstFolder.mkdirs()) {
                android.util.Log.e("RuntimeCopy", "Make dir failed: " + dstFolder.getAbsolutePath());
                return false;
            }

            // 源文件不存在
            File srcFile = new File(srcPath);
            if (!srcFile.exists()) {
                android.util.Log.e("RuntimeCopy", "File not exist: " + srcPath);
                return false;
            }

            FileInputStream fis = null;
            FileOutputStream fos = null;
            FileChannel inChannel = null;
            FileChannel outChannel = null;
            try {
                fis = new FileInputStream(srcFile);
                fos = new FileOutputStream(dstFile);
                inChannel = fis.getChannel();
                outChannel = fos.getChannel();
                inChannel.transferTo(0, inChannel.size(), outChannel);
            } catch (IOException e) {
                android.util.Log.e("RuntimeCopy", "File copy failed: " + srcPath + " -> " + dstPath);
                e.printStackTrace();
                // The partial destination is removed so that a later call does not see it in the
                // exists check and report success.
                dstFile.delete();
                return false;
            } finally {
                // Everything is closed quietly so that a failure while closing cannot replace the
                // method's result.
                closeQuietly(fis);
                closeQuietly(inChannel);
                closeQuietly(fos);
                closeQuietly(outChannel);
            }
            return true;
        }

        /**
         * 切换到主线程执行操作
         *
         * @param runnable 待执行的任务
         */
        public static void runOnMainThread(Runnable runnable) {
            Looper mainLooper = Looper.getMainLooper();
            // Off the main thread the runnable is posted and runs later; on the main thread it
            // runs before this method returns.
            if (Looper.myLooper() != mainLooper) {
                new Handler(mainLooper).post(runnable);
            } else {
                runnable.run();
            }
        }

        /**
         * 判断当前线程是否为主线程
         *
         * @return 是主线程返回 true，否则返回 false
         */
        public static boolean isMainThread() {
            return Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * dp 转 px
         *
         * @param context  上下文
         * @param dipValue dp 数值
         * @return px 数值
         */
        public static int dpToPx(Context context, int dipValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25 + 0.5 =
            // 26.75, which the cast truncates to 26.
            return (int) (dipValue * scale + 0.5f);
        }
    }
}
