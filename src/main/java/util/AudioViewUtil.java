package util;

import com.dratavan.xchat_android_core.audio.view.IAudioRecordView;
import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * What the views' showToast and showMessage do when the view leaves them to the default: a toast.
 */
public class AudioViewUtil {

    private AudioViewUtil() {
    }

    /** view is the view (or model acting as one) the message is for. */
    public static void showToast(Object view, String msg) {
        ToastUtils.show(msg);
    }

    /** A record view's message goes through its own showToast. */
    public static void showMessage(IAudioRecordView view, String msg) {
        view.showToast(msg);
    }
}
