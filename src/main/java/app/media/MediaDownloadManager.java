package app.media;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Downloads media for offline play one at a time: media are queued, and each ended download
 * (completed, failed, stopped or cancelled) starts the next. The files go to the music folder
 * as &lt;mediaId&gt;.mp3.
 */
public class MediaDownloadManager {

    private static volatile MediaDownloadManager instance;

    private final Deque<MediaInfo> queue = new ArrayDeque<>();
    private boolean downloading;

    public static MediaDownloadManager getInstance() {
        if (instance == null) {
            synchronized (MediaDownloadManager.class) {
                if (instance == null) {
                    instance = new MediaDownloadManager();
                }
            }
        }
        return instance;
    }

    public synchronized void enqueue(MediaInfo media) {
        queue.add(media);
    }

    public synchronized boolean isQueueEmpty() {
        return queue.isEmpty();
    }

    /**
     * Starts the next queued download. With currentEnded, the download in progress has ended;
     * otherwise nothing starts while one is still running.
     */
    public synchronized void processNext(boolean currentEnded) {
        if (currentEnded) {
            downloading = false;
        }
        if (downloading || queue.isEmpty()) {
            return;
        }
        MediaInfo next = queue.poll();
        downloading = true;
        VoiceApplication.getInstance().cacheMedia(next, true);
    }

    /** Whether the media has been downloaded to the music folder. */
    public boolean isMediaCached(long mediaId) {
        return new File(BasicConfig.INSTANCE.getMusicDir(), mediaId + ".mp3").exists();
    }
}
