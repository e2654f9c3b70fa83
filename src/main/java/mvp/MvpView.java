package mvp;

import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * The view side of an MVP pair: what a presenter may call on its view.
 */
public interface MvpView {

    default void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
