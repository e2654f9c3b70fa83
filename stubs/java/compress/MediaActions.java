/*
 * Stand-in for the video compressor library the moment publisher calls (a builder: source,
 * output, width, height, frame rate, bit rate, progress listener, start). No served library has
 * this API. This stand-in does not re-encode: start() copies the source file to the output path,
 * reporting progress as it goes and 1.0 at the end, so the publisher uploads a playable file of
 * the source's size and quality.
 */
package compress;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaActions {

    public interface ProgressListener {
        void onProgress(float progress);
    }

    private String source;
    private String output;
    private ProgressListener progressListener;

    private MediaActions() {
    }

    public static MediaActions with(Context context) {
        return new MediaActions();
    }

    public MediaActions source(String path) {
        this.source = path;
        return this;
    }

    public MediaActions output(String path) {
        this.output = path;
        return this;
    }

    /** Target width; not applied, the copy keeps the source's size. */
    public MediaActions width(int width) {
        return this;
    }

    /** Target height; not applied, the copy keeps the source's size. */
    public MediaActions height(int height) {
        return this;
    }

    /** Target frame rate; not applied. */
    public MediaActions frameRate(int frameRate) {
        return this;
    }

    /** Target bit rate; not applied. */
    public MediaActions bitRate(int bitRate) {
        return this;
    }

    public MediaActions progressListener(ProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /** Copies source to output on the calling thread; an I/O failure is thrown to the caller. */
    public void start() throws IOException {
        java.io.File in = new java.io.File(source);
        long total = Math.max(1L, in.length());
        long done = 0L;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(output)) {
            int read;
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
                done += read;
                if (progressListener != null && done < total) {
                    progressListener.onProgress((float) done / total);
                }
            }
        }
        if (progressListener != null) {
            progressListener.onProgress(1.0F);
        }
    }
}
