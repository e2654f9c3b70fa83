/*
 * Both methods are static and keep no state; each upload builds a new Api proxy. The work runs off
 * the caller's thread, and only the TextView variant moves back to the main thread.
 */
package com.dratavan.xchat_android_core.statistic;

import android.view.View;
import android.widget.TextView;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import java.io.File;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.ServiceFactory;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Sends the app's log files to the server for diagnosis: LogFile zips the log folder, the zip is
 * uploaded under the current uid. The variant with a text view shows the outcome in it.
 */
public class LogModel {

    public static Single<String> sendToServer() {
        // fromCallable defers the zipping until subscription, so nothing is zipped until someone
        // subscribes. subscribeOn(io) puts the zipping and the upload on an io thread.
        return Single.fromCallable(LogFile::zipLogFiles)
                .subscribeOn(Schedulers.io())
                .flatMap(path -> {
                    File zip = new File(path);
                    // The part goes under the form name file, with the zip's own file name and the
                    // content type application/zip.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", zip.getName(),
                            RequestBody.create(zip, MediaType.parse("application/zip")));
                    // Sends the current uid as a query parameter beside the multipart body;
                    // handleStringData then turns the reply into a String.
                    return ServiceFactory.create(Api.class).upload(AuthModel.get().getCurrentUid(), part);
                })
                .compose(RxHelper.handleStringData());
    }

    public static Single<String> sendToServer(TextView stateView) {
        // observeOn(mainThread) comes before both callbacks because the TextView may only be
        // touched on the main thread. The result or error still passes on to the subscriber.
        return sendToServer()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(message -> {
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setText(message);
                })
                .doOnError(e -> {
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setText(R.string.upload_failed);
                });
    }

    private interface Api {

        @Multipart
        @POST("log/upload")
        Single<ServiceResult<String>> upload(@Query("uid") long uid, @Part MultipartBody.Part file);
    }
}
