package com.dratavan.xchat_android_core.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Asks the media scanner to index the audio files of the music folder, so that a following
 * media-store query sees files copied there since the last scan.
 */
public class AsyncTaskScanMusicFile extends AsyncTask<Context, Object, Boolean> {

    /**
     * Progress and end of a scan, on the main thread.
     */
    public interface ScanMediaCallback {
        void onProgress(int max, String curFileAbsPath, int process);

        void onComplete(boolean result);
    }

    private final Context context;
    /**
     * How many folder levels below the music folder are walked; 0 walks all.
     */
    private final int maxDepth;
    private final ScanMediaCallback callback;

    public AsyncTaskScanMusicFile(Context context, int maxDepth, ScanMediaCallback callback) {
        this.context = context.getApplicationContext();
        this.maxDepth = maxDepth;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Context... contexts) {
        File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        List<File> files = new ArrayList<>();
        collect(musicDir, 1, files);
        for (int i = 0; i < files.size() && !isCancelled(); i++) {
            String path = files.get(i).getAbsolutePath();
            final CountDownLatch scanned = new CountDownLatch(1);
            MediaScannerConnection.scanFile(context, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String scannedPath, Uri uri) {
                            scanned.countDown();
                        }
                    });
            try {
                scanned.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            publishProgress(files.size(), path, i + 1);
        }
        return !isCancelled();
    }

    private void collect(File dir, int depth, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (maxDepth == 0 || depth < maxDepth) {
                    collect(child, depth + 1, out);
                }
            } else if (child.getName().toLowerCase().endsWith(".mp3")) {
                out.add(child);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        if (callback != null) {
            callback.onProgress((Integer) values[0], (String) values[1], (Integer) values[2]);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (callback != null) {
            callback.onComplete(result);
        }
    }
}
