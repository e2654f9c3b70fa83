package mvp;

import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * The default behaviour of MvpView's members, for classes that override them and still hand on
 * to it (a Kotlin interface keeps such defaults in a static holder).
 */
public final class AudioViewUtil {

    private AudioViewUtil() {
    }

    /** MvpView's showToast: the message as a short toast. */
    public static void showToast(MvpView view, String msg) {
        ToastUtils.show(msg);
    }
}
