/*
 * Static helpers that take an IAudioRecordView first. showRecordMessage passes the message on to
 * AudioViewUtil.showMessage, while startRecording and showRecords have empty bodies.
 */
package audio;

import com.dratavan.xchat_android_core.audio.view.IAudioRecordView;

import util.AudioViewUtil;

import java.util.List;

public final class AudioRecordViewKt {
   public static final void showRecordMessage(IAudioRecordView $this$showRecordMessage, String msg) {
      AudioViewUtil.showMessage($this$showRecordMessage, msg);
   }

   public static final void startRecording(IAudioRecordView $this$startRecording, long recordId, int segmentNumber) {
   }

   public static final void showRecords(IAudioRecordView $this$showRecords, List recordInfos, int current) {
   }
}
