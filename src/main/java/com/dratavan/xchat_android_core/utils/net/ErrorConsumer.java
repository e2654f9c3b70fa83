/*
 * Error handler for Rx streams that turns a Throwable into a user-facing message and passes it to
 * onFailure. The showtoast flag set at construction controls two things: whether the loading
 * indicator is hidden through LoadingBus, and whether onFailure shows a toast. Subclasses can
 * override onFailure to handle the message themselves.
 */
package com.dratavan.xchat_android_core.utils.net;

import io.reactivex.rxjava3.functions.Consumer;

import android.text.TextUtils;

import loading.LoadingBus;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.teen_mode.exception.PmRoomLimitException;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorConsumer implements Consumer<Throwable> {
    /**
     * Stays false with the no-argument constructor, so that instance neither hides the loading
     * indicator nor shows a toast.
     */
    private boolean showtoast;

    public ErrorConsumer() {
    }

    public ErrorConsumer(boolean showtoast) {
        this.showtoast = showtoast;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (showtoast) {
            // Posted before the type checks, so the indicator is hidden even for
            // PmRoomLimitException, which returns early.
            LoadingBus.getInstance().post("hide");
        }
        String errorMsg = "";
        Throwable error = throwable;
        if (error instanceof ServerException) {
            // A ServerException with a null message gives "", which onFailure then ignores.
            errorMsg = error.getMessage() != null ? error.getMessage() : "";
        } else if (error instanceof HttpException) {
            // The HTTP status is appended to the resource text, so a 404 response gives that text
            // followed by "404".
            errorMsg = AppContextHolder.getContext().getString(R.string.md5_3a7e461fc5b15b973a0027890f24ca2f) + ((HttpException) error).code();
        } else if (error instanceof UnknownHostException) {
            errorMsg = AppContextHolder.getContext().getString(R.string.md5_0eaaee88e68f01449975465f7f04d05c);
        } else if (error instanceof PmRoomLimitException) {
            // This exception ends silently: onFailure is not called.
            return;
        } else {
            // Any other error, such as a timeout, gets the same message as an unknown host.
            errorMsg = AppContextHolder.getContext().getString(R.string.md5_0eaaee88e68f01449975465f7f04d05c);
        }
        onFailure(errorMsg);
    }

    public void onFailure(String msg) {
        // Both conditions must hold, so an empty message never shows a toast.
        if (showtoast && !TextUtils.isEmpty(msg)) {
            ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), msg);
        }
    }
}
