package com.dratavan.xchat_android_core.file;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bralavan.melrevik.core.moments.bean.MomentMedia;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.solnobex.android.asmr.app.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.ServiceFactory;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads local files (photos, covers, recordings, videos) to the file server and answers their URLs.
 */
public class FileModel extends BaseModel {

    /**
     * A holder class: the JVM creates INSTANCE only when get() first touches Helper.
     */
    private static final class Helper {
        public static final FileModel INSTANCE = new FileModel();
    }

    public static FileModel get() {
        return Helper.INSTANCE;
    }

    private Api api;

    private FileModel() {
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    /**
     * Builds the Retrofit Api on first use when init has not run yet.
     */
    private Api api() {
        if (api == null) {
            init();
        }
        return api;
    }

    /** Uploads the file at the path (a content:// URI is copied to a file first); answers its URL. */
    public Single<String> uploadFile(String path) {
        // fromCallable defers the content copy until subscription, so subscribeOn(io) moves the
        // disk work off the caller's thread. A copy failure thrown inside arrives as the Single's
        // error.
        return Single.fromCallable(() -> new File(transformContentFilePath(path)))
                .subscribeOn(Schedulers.io())
                .flatMap(file -> {
                    // Every upload is sent as application/octet-stream, whatever the file's real
                    // kind.
                    RequestBody body = RequestBody.create(file, MediaType.parse("application/octet-stream"));
                    // The server receives the local file name; for a copied content URI this is
                    // the cache name, such as upload_ffffffff.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                    return api().uploadFile(part);
                })
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /** Uploads an image and answers its URL with the image's size. */
    public Single<MomentMedia> uploadFileReturnImageInfo(String path) {
        // The image size is read only after the upload succeeds. The second
        // transformContentFilePath call finds the cached copy, because it exists and is non-empty,
        // so nothing is copied again.
        return uploadFile(path).map(url -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
            // allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(transformContentFilePath(path), options);
            MomentMedia media = new MomentMedia();
            media.setResUrl(url);
            media.setWidth(options.outWidth);
            media.setHeight(options.outHeight);
            return media;
        });
    }

    /**
     * A content:// URI is copied once into the cache folder and the copy's path answered; any other
     * path is answered as it is.
     */
    public String transformContentFilePath(String path) {
        if (path == null || !path.startsWith(ContentResolver.SCHEME_CONTENT)) {
            return path;
        }
        Context context = AppContextHolder.getContext();
        Uri uri = Uri.parse(path);
        // The name comes from the hex hash of the URI text, so the same URI maps to the same cache
        // file on every call. For example, a hashCode of -1 gives upload_ffffffff.
        File target = new File(context.getCacheDir(), "upload_" + Integer.toHexString(path.hashCode()));
        // An empty file counts as not yet copied and is written again.
        if (target.exists() && target.length() > 0) {
            return target.getAbsolutePath();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // openInputStream can answer null; throwing here sends that case through the same
            // catch as a read failure.
            if (in == null) {
                throw new IOException("No input stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            // Removes the partial copy; a non-empty leftover would otherwise be taken for a
            // finished copy on the next call.
            target.delete();
            // Rethrown unchecked so it can leave the lambdas that call this method, where it
            // becomes the Rx error.
            throw new IllegalStateException("Cannot copy " + path, e);
        }
    }

    /** A path not named elsewhere in the code. */
    private interface Api {

        /**
         * A multipart POST that carries the single file part built in uploadFile.
         */
        @Multipart
        @POST("file/upload")
        Single<ServiceResult<String>> uploadFile(@Part MultipartBody.Part file);
    }
}
