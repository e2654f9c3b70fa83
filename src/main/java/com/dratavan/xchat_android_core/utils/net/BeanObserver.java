/*
 * Converts a failed Single into one readable message string for subclasses. onError checks the
 * exception type in order: an unknown host gets a fixed resource string, a cancellation gets its
 * toString, and any other error gets its message, or a resource fallback when the message is null.
 */
package com.dratavan.xchat_android_core.utils.net;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BeanObserver<T> implements SingleObserver<T> {
    @Override
    public void onError(Throwable e) {
        if (e instanceof java.net.UnknownHostException) {
            onErrorMsg(AppContextHolder.getContext().getString(R.string.md5_44ed625b1914f08d820407a2b413dba6));
            return;
        }else if(e instanceof java.util.concurrent.CancellationException){
            // toString gives the exception class name plus any message, so the text is never null
            // here even if getMessage() would be.
            onErrorMsg(e.toString());
            return;
        }
        else if (((Throwable) e).getMessage() == null) {
            onErrorMsg(AppContextHolder.getContext().getString(R.string.md5_0bffc62bb355794e6f48a651cddf205b));
        } else {
            onErrorMsg(e.getMessage());
        }
    }

    public abstract void onErrorMsg(String message);

    public abstract void onSuccess(T t);

    /**
     * Empty, so no Disposable is kept and the subscriber cannot cancel the call itself.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }
}
