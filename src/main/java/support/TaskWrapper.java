/*
 * run registers the task with the manager's task store and calls download. It then maps the
 * outcome to a DownloadState, either finishes the DownloadJob or records the end in the store, and
 * tells the listener before releasing the dispatcher. download picks a resume offset from the
 * stored spec and loops through redirects and range retries. It then streams the body through a
 * DownloadJob, advancing the block offset and byte count. The canceled flag is shared: cancel sets
 * it and both loops poll it.
 */
package support;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import database.DownloadDatabase;
import database.DownloadSpec;
import dispatch.DownloadDispatcher;
import download.core.DownloadListener;
import download.core.DownloadManager;
import download.core.DownloadTask2;
import download.info.PkgFile;
import http.HttpConfig;
import obvavex.download.DownloadJob;
import obvavex.download.TaskFinishRunnable;
import sdk.core.runtime.download.status.DownloadCallbackInfo;
import sdk.core.runtime.download.status.DownloadState;

/**
 * Runs one download task on a dispatcher thread: a GET of the url (resumed with a Range request
 * when an earlier spec and the partial file exist), the body written into the target file as one
 * block, and the listener told of every step and of the end.
 */
public class TaskWrapper implements Runnable {

    /**
     * Past this count a redirect is not followed, and its code then fails the 200/206 check as an
     * IOException.
     */
    private static final int MAX_REDIRECTS = 10;

    public final DownloadTask2 task;
    private final DownloadDispatcher dispatcher;
    /**
     * Volatile so that a cancel from another thread is seen by the download loops.
     */
    private volatile boolean canceled;
    /**
     * Set only once streaming starts; while it is null, run skips the job's finishing steps.
     */
    private DownloadJob job;

    public TaskWrapper(DownloadTask2 task, DownloadDispatcher dispatcher) {
        this.task = task;
        this.dispatcher = dispatcher;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }

    /**
     * A call canceled while still queued only reports its end.
     */
    public void endCanceledBeforeStart() {
        DownloadListener listener = task.listener;
        if (listener != null) listener.onTaskError(task, DownloadState.CANCELED, null);
    }

    @Override
    public void run() {
        DownloadManager manager = DownloadManager.getInstance();
        DownloadDatabase store = dispatcher.store;
        DownloadListener listener = task.listener;
        manager.getTaskStore().add(task);
        if (listener != null) listener.onTaskStart(task);
        DownloadState state;
        Exception error = null;
        try {
            state = download(manager, store, listener);
        } catch (Exception e) {
            // An exception after cancel counts as CANCELED, and its exception is dropped rather
            // than reported.
            state = canceled ? DownloadState.CANCELED : DownloadState.ERROR;
            error = state == DownloadState.ERROR ? e : null;
        }
        dispatcher.finishing(this);
        if (state == DownloadState.CANCELED && job != null) {
            // Flushes and closes what the blocks wrote and tells the store of the cancel.
            new TaskFinishRunnable(job).run();
        } else {
            // After an error mid-stream, downloadBlock(0) is still called; its IOException is
            // swallowed so taskEnd and the listener are still reached.
            if (job != null && state != DownloadState.COMPLETED) {
                try {
                    job.downloadBlock(0);
                } catch (IOException ignored) {
                }
            }
            store.taskEnd(task.taskId, state, error);
        }
        manager.getTaskStore().remove(task);
        // Every state, COMPLETED included, is reported through onTaskError, with error null unless
        // the state is ERROR.
        if (listener != null) listener.onTaskError(task, state, error);
        dispatcher.finished(this);
    }

    private DownloadState download(DownloadManager manager, DownloadDatabase store, DownloadListener listener) throws IOException {
        DownloadSpec spec = store.findSpec(task.taskId);
        File existing = task.getTargetFile();
        long offset = 0;
        // Resumes only with a one-block spec and a partial file at least as long as its offset:
        // offset 4096 with a 5000-byte file resumes at 4096, and with a 3000-byte file restarts at
        // 0.
        if (spec != null && spec.blocks.size() == 1 && existing != null && existing.exists()
                && existing.length() >= spec.getCurrentOffset()) {
            offset = spec.getCurrentOffset();
        }

        String url = task.url;
        HttpConfig connection;
        int code;
        int redirects = 0;
        while (true) {
            // Checked before each request, so a cancel stops further redirects and retries.
            if (canceled) return DownloadState.CANCELED;
            connection = manager.httpFactory.create(url, task.getConnectTimeout(), task.getReadTimeout());
            Map<String, List<String>> requestHeaders = new HashMap<>();
            if (offset > 0) {
                addHeader(connection, requestHeaders, "Range", "bytes=" + offset + "-");
                // spec is non-null here because offset is positive only when a spec was found;
                // If-Match lets the server answer 412 when the ETag changed.
                if (spec.etag != null) addHeader(connection, requestHeaders, "If-Match", spec.etag);
            }
            // The map holds only the Range and If-Match headers added above.
            if (listener != null) listener.onBlockStart(task, 0, requestHeaders);
            code = connection.execute();
            if (DownloadTask2.DownloadUtils.isRedirectCode(code) && redirects < MAX_REDIRECTS) {
                String location = connection.getResponseHeader("Location");
                connection.release();
                if (location == null) throw new IOException("Redirect without Location, code " + code);
                url = location;
                redirects++;
                continue;
            }
            if (offset > 0 && (code == 412 || code == 416)) {
                // The file on the server changed or the range is past its end: start from byte 0.
                if (listener != null) listener.onBlockRetry(task, 0, connection.getResponseHeaders());
                connection.release();
                // With offset at 0 no Range is sent next time, so this retry happens at most once
                // and does not count as a redirect.
                offset = 0;
                continue;
            }
            break;
        }

        try {
            Map<String, List<String>> responseHeaders = connection.getResponseHeaders();
            if (listener != null) {
                listener.onBlockConnected(task, 0, code, responseHeaders);
                listener.onHeadersReceived(task, responseHeaders);
            }
            if (code != 200 && code != 206) throw new IOException("Response code is " + code + " for " + url);
            // A 200 means the whole body is coming, so writing restarts at 0 with a new spec.
            if (code == 200) offset = 0;

            // Must run before getTargetFile so that a task given only a folder gets its file name
            // from this response.
            manager.nameResolver.resolve(task, connection);
            File file = task.getTargetFile();
            // -1 when the header is absent or unparsable; the final length check is then skipped.
            long contentLength = parseLength(connection.getResponseHeader("Content-Length"));
            if (offset == 0) {
                // On a fresh start the old file may be deleted and a new spec with one block
                // covering the whole length replaces the stored one.
                if (manager.getFileProcessor().isAutoDelete(task)) manager.getFileProcessor().deleteFile(task);
                spec = new DownloadSpec(task.taskId, task.url, task.parentDir, task.getKey());
                spec.etag = connection.getResponseHeader("ETag");
                spec.totalLength = contentLength;
                spec.blocks.add(new PkgFile(0, contentLength, 0));
            }
            // On resume this is the stored block, whose currentOffset continues from offset.
            PkgFile block = spec.blocks.get(0);
            // Stored before streaming so that a later resume finds the spec and its ETag.
            store.update(spec);
            task.info = spec;
            if (listener != null) {
                listener.onInfoReady(task, spec);
                listener.onBlockProgress(task, 0, contentLength);
            }

            job = new DownloadJob(task, store, manager.getHeaderBuilder());
            job.filePath = file.getAbsolutePath();
            InputStream inputStream = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int read;
            // canceled is checked before each read, so a cancel takes effect once the current read
            // returns.
            while (!canceled && (read = inputStream.read(buffer)) != -1) {
                job.write(0, buffer, read);
                // Both counters advance by exactly the bytes written, so a later resume continues
                // from currentOffset.
                block.currentOffset += read;
                task.bytesWritten.addAndGet(read);
                if (listener != null) listener.onProgress(task, 0, read);
            }
            // job is already set here, so run hands it to TaskFinishRunnable.
            if (canceled) return DownloadState.CANCELED;

            job.startDownload(true, 0);
            job.downloadBlock(0);
            if (listener != null) listener.onBlockComplete(task, 0, block.currentOffset);
            // With a known length, a body of the wrong size ends as ERROR after the file is
            // written: 1000 bytes against a length of 1200 throws.
            if (spec.totalLength >= 0 && spec.getCurrentOffset() != spec.totalLength) {
                throw new IOException("Fetched length " + spec.getCurrentOffset() + " is not the content length " + spec.totalLength);
            }
            if (listener != null) listener.onTaskComplete(task, spec, new DownloadCallbackInfo());
            return DownloadState.COMPLETED;
        } finally {
            // Runs on every exit, including the early CANCELED return and exceptions.
            connection.release();
        }
    }

    private static void addHeader(HttpConfig connection, Map<String, List<String>> headers, String name, String value) {
        connection.addHeader(name, value);
        List<String> values = new ArrayList<>();
        values.add(value);
        // put replaces any earlier entry under that name, so each header keeps one value.
        headers.put(name, values);
    }

    private static long parseLength(String contentLength) {
        if (contentLength == null) return -1;
        try {
            return Long.parseLong(contentLength.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
