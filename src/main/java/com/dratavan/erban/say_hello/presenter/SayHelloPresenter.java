/*
 * Loads the say-hello list and deletes single entries through the SayHelloModel singleton, then
 * passes each outcome to the attached SayHelloView. Each request is cut to one result with
 * firstOrError and bound to the presenter's DESTROY event, so a reply that arrives after
 * destruction is not delivered. Every callback first checks getMvpView() for null, because the
 * view may have detached while the request ran.
 */
package com.dratavan.erban.say_hello.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.say_hello.bean.SayHelloInfo;
import com.dratavan.xchat_android_core.say_hello.model.SayHelloModel;

import sayhello.SayHelloView;

public class SayHelloPresenter extends BaseMvpPresenter<SayHelloView> {

    @SuppressLint("CheckResult")
    public void deleteSayHello(LorsaFenInfo info) {
        // A null entry has no id to send, so no request is made and the view gets no callback.
        if (null == info) {
            return;
        }

        SayHelloModel.getInstance()
                .deleteSayHello(info.getId()).firstOrError()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((result, throwable) -> handleDeleteResult(info, result, throwable));
    }

    /**
     * As with any RxJava Single BiConsumer, exactly one of result and throwable is non-null; the
     * result string is not read.
     */
    private void handleDeleteResult(LorsaFenInfo info, String result, Throwable throwable) throws Throwable {
        if (null != throwable) {
            if (getMvpView() != null) {
                getMvpView().showToast(throwable.getMessage());
            }
            throwable.printStackTrace();
        } else {
            if (getMvpView() != null) {
                getMvpView().onDeleteSuccess(info);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadSayHelloList() {
        SayHelloModel.getInstance()
                .getAllSayHelloModelList().firstOrError()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((result, throwable) -> handleListResult(result, throwable));
    }

    private void handleListResult(SayHelloInfo result, Throwable throwable) throws Throwable {
        if (null == throwable) {
            if (getMvpView() != null) {
                getMvpView().onListLoaded(result);
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().onLoadError(throwable.getMessage());
            }
            throwable.printStackTrace();
        }
    }
}
