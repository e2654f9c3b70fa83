/*
 * Sends the play-end report without waiting for its result. Success does nothing, and a failure is
 * only logged.
 */
package record

import com.bralavan.xchat_android_core.audio.model.AudioModel2
import logging.AppLogger

/**
 * 播放记录：一条音频停止播放时向服务器上报播放结束（与 AudioModel2.startDuration 的开始成对）
 */
object PlayRecordManager {

    fun onPlayStopped(mediaId: Long, authorUid: Long) {
        AudioModel2.getInstance().endDuration(mediaId, authorUid)
            .subscribe({}, { e -> AppLogger.error("PlayRecordManager", "report play end error: ${e.message}") })
    }
}
