package obvavex.download;

import android.util.SparseArray;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

import database.DownloadDatabase;
import download.core.DownloadTask2;
import executor.ThreadPools;

/**
 * Writes the blocks of one download into its file. Written bytes are flushed to disk in the
 * background every FLUSH_BYTES, and the task's spec is saved after each flush so a resume starts
 * from data that is on disk.
 */
public class DownloadJob {

    public static final long FLUSH_BYTES = 1024 * 1024;

    public final DownloadTask2 task;
    /** Told when the job ends; keeps the spec of an unfinished download. */
    public final DownloadDatabase callbacks;
    private final DataSink.Listener sinkFactory;
    private final Object sinkLock = new Object();
    private final SparseArray<DataSink> sinks = new SparseArray<>();

    /** Blocks that opened a sink; null until the first write. */
    public List<Integer> pendingBlocks;
    /** Blocks that take no more data. */
    public final List<Integer> processedBlocks = new ArrayList<>();
    /** Set by the one finish pass (TaskFinishRunnable). */
    public boolean running;
    /** Bytes written since the last flush. */
    public final AtomicLong pendingCount = new AtomicLong();
    /** The flush in the background, if one was started. */
    public volatile Future<?> future;
    public String filePath;

    public DownloadJob(DownloadTask2 task, DownloadDatabase callbacks, DataSink.Listener sinkFactory) {
        this.task = task;
        this.callbacks = callbacks;
        this.sinkFactory = sinkFactory;
    }

    public void write(int blockIndex, byte[] buffer, int length) throws IOException {
        synchronized (sinkLock) {
            if (processedBlocks.contains(blockIndex)) return;
            DataSink sink = sinks.get(blockIndex);
            if (sink == null) {
                if (filePath == null) filePath = task.getTargetFile().getAbsolutePath();
                long position = 0;
                if (task.info != null && blockIndex < task.info.blocks.size()) {
                    position = task.info.blocks.get(blockIndex).startOffset + task.info.blocks.get(blockIndex).currentOffset;
                }
                sink = sinkFactory.create(new File(filePath), position);
                sinks.put(blockIndex, sink);
                if (pendingBlocks == null) pendingBlocks = new ArrayList<>();
                pendingBlocks.add(blockIndex);
            }
            sink.write(buffer, 0, length);
        }
        if (pendingCount.addAndGet(length) >= FLUSH_BYTES) {
            startDownload(false, blockIndex);
        }
    }

    /**
     * Starts the flush of what the blocks wrote, unless one is running, and with wait set waits
     * for it to end.
     */
    public void startDownload(boolean wait, int blockIndex) {
        Future<?> flush;
        synchronized (this.sinkLock) {
            flush = future;
            if (flush == null || flush.isDone()) {
                flush = future = ThreadPools.IO.submit(this::flushAll);
            }
        }
        if (wait) {
            try {
                flush.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    private void flushAll() {
        synchronized (sinkLock) {
            long flushed = pendingCount.get();
            try {
                for (int i = 0; i < sinks.size(); i++) {
                    sinks.valueAt(i).flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            pendingCount.addAndGet(-flushed);
        }
        if (task.info != null) callbacks.update(task.info);
    }

    /**
     * Ends a block: what it wrote is flushed and its sink closed.
     */
    public void downloadBlock(int blockIndex) throws IOException {
        synchronized (sinkLock) {
            if (!processedBlocks.contains(blockIndex)) processedBlocks.add(blockIndex);
            DataSink sink = sinks.get(blockIndex);
            if (sink == null) return;
            sinks.remove(blockIndex);
            try {
                sink.flush();
            } finally {
                sink.close();
            }
        }
    }
}
