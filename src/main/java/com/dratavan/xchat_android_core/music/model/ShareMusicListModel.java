/*
 * Fetches the shared music catalog from the server and adds shared tracks to the local music
 * database. api is null until init() creates it through ServiceFactory, so init must run before
 * any request. Each request unwraps a ServiceResult: a null result or a failure becomes an error,
 * the latter carrying the server's message. A success with null data yields an empty default
 * instead of an error. addToLocalMusic first checks that the track's URI points to audio, then
 * inserts it in a database transaction unless a matching entry already exists.
 */
package com.dratavan.xchat_android_core.music.model;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.tutu.database.AppDataBase;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.music.bean.LocalUriInfo;
import com.dratavan.xchat_android_core.music.bean.ShareMusicInfo;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.Single;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;
import network.ServiceFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ShareMusicListModel extends BaseModel implements IShareMusicListModel {
    private Api api;

    /**
     * The JVM initializes this holder once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final ShareMusicListModel INSTANCE = new ShareMusicListModel();

        static ShareMusicListModel get() {
            return INSTANCE;
        }
    }

    public static ShareMusicListModel getInstance() {
        return SingletonHolder.get();
    }

    private ShareMusicListModel() {
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<List<ShareMusicInfo>> getShareMusicList(int pageNum) {
        // Sends the same request as a search, with an empty songName.
        return searchShareMusicList("", pageNum);
    }

    @Override
    public Single<List<ShareMusicInfo>> searchShareMusicList(String songName, int pageNum) {
        // The page size is fixed at 20, and pageNum is passed on as given.
        return api.getMusicList(songName, pageNum, 20)
                .<List<ShareMusicInfo>>flatMap(serviceResult -> {
                    if (serviceResult == null) {
                        return Single.error(new Throwable("error response"));
                    } else if (serviceResult.isSuccess()) {
                        if (serviceResult.getData() != null) {
                            return Single.just(serviceResult.getData());
                        } else {
                            // A success without data gives an empty list rather than an error.
                            return Single.just(new ArrayList<>());
                        }
                    } else {
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> addMusic(String musicId) {
        // Sends the logged-in user's uid from AuthModel with the music id; a success with null
        // data yields an empty string.
        return api.addMusic(AuthModel.get().getCurrentUid(), musicId)
                .flatMap(serviceResult -> {
                    if (serviceResult == null) {
                        return Single.error(new Throwable("error response"));
                    } else if (serviceResult.isSuccess()) {
                        if (serviceResult.getData() != null) {
                            return Single.just(serviceResult.getData());
                        } else {
                            return Single.just("");
                        }
                    } else {
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<LocalUriInfo> getMusicUri(String musicId) {
        return api.getMusicUri(musicId)
                .flatMap(serviceResult -> {
                    if (serviceResult == null) {
                        return Single.error(new Throwable("error response"));
                    } else if (serviceResult.isSuccess()) {
                        if (serviceResult.getData() != null) {
                            return Single.just(serviceResult.getData());
                        } else {
                            // A success with null data yields a LocalUriInfo holding an empty
                            // string rather than an error.
                            return Single.just(new LocalUriInfo(""));
                        }
                    } else {
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Retrofit endpoints, each posting form-encoded fields and getting a reply wrapped in
     * ServiceResult.
     */
    interface Api {
        @POST("api/music/listv2")
        @FormUrlEncoded
        Single<ServiceResult<List<ShareMusicInfo>>> getMusicList(@Field("songName") String songName,
                                                                     @Field("pageNum") int pageNum,
                                                                     @Field("pageSize") int pageSize);

        @POST("api/music/add")
        @FormUrlEncoded
        Single<ServiceResult<String>> addMusic(@Field("uid") long uid, @Field("musicId") String musicId);

        @POST("api/music/getUrl")
        @FormUrlEncoded
        Single<ServiceResult<LocalUriInfo>> getMusicUri(@Field("musicId") String musicId);
    }

    /**
     * Accepts paths under the app's music directory without any network access. Any other value is
     * opened as a URL and passes only if the reported content type is exactly audio/mpeg and the
     * content length is positive. An unknown length (-1), a malformed URL or any I/O error gives
     * false.
     */
    private boolean checkUrl(String localUri) {
        boolean result = false;
        BasicConfig basicConfig = BasicConfig.INSTANCE;
        AppLogger.info("CORE", "\nlocalUri: " + localUri
                + "\nstart: " + basicConfig.getMusicDir().getAbsolutePath());
        if (localUri.startsWith(basicConfig.getMusicDir().getAbsolutePath())) {
            return true;
        }
        URLConnection conn = null;
        try {
            URL url = new URL(localUri);
            conn = url.openConnection();
            long length = conn.getContentLength();
            String contentType = conn.getContentType();
            return "audio/mpeg".equals(contentType) && length > 0;
        } catch (Exception e) {
            return result;
        } finally {
            // An HTTP connection opened here is disconnected on success and on exception alike.
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
    }

    /**
     * Copies the id, URI, song name, album, and the author as artist name; no other field of the
     * new bean is set here.
     */
    private LocalMusicBean convertToLocalMusicBean(ShareMusicInfo shareMusicInfo) {
        LocalMusicBean localMusicBean = new LocalMusicBean();
        localMusicBean.setSongId(shareMusicInfo.getMusicId());
        localMusicBean.setLocalUri(shareMusicInfo.getLocalUri());
        localMusicBean.setSongName(shareMusicInfo.getSongName());
        localMusicBean.setAlbumName(shareMusicInfo.getAlbum());
        localMusicBean.setArtistName(shareMusicInfo.getAuthor());
        return localMusicBean;
    }

    /**
     * Emits the saved bean, or an error with a localized message. Because the work runs inside
     * Single.create, an exception thrown here, such as startsWith on a null URI in checkUrl,
     * reaches the subscriber as an error.
     */
    public Single<LocalMusicBean> addToLocalMusic(ShareMusicInfo shareMusicInfo) {
        return Single.<LocalMusicBean>create(emitter -> {
            // The URL check runs before the transaction opens, so any network wait happens outside
            // it.
            if (!checkUrl(shareMusicInfo.getLocalUri())) {
                emitter.onError(new RuntimeException(AppContextHolder.getContext().getString(R.string.md5_3180241e7b07417a716316849004cc64)));
                return;
            }
            LocalMusicBean localMusicBean = convertToLocalMusicBean(shareMusicInfo);
            AppDataBase.getInstance().beginTransaction();
            try {
                // checkExist is queried with the song name and song id, and any non-empty result
                // rejects the add.
                List<LocalMusicBean> currentList = AppDataBase.getInstance().getLocalMusicDao().checkExist(localMusicBean.getSongName(), localMusicBean.getSongId());
                if (!CollectionUtils.isEmpty(currentList)) {
                    emitter.onError(new RuntimeException(AppContextHolder.getContext().getString(R.string.md5_4dcc79738271c701aa60d35a0d1dfb25)));
                    // The transaction is closed on this early return as well, by the enclosing
                    // finally.
                    return;
                }
                // The insert result must be positive; zero or a negative value is reported as an
                // error.
                long ret = AppDataBase.getInstance().getLocalMusicDao().insertLocalMusicBean(localMusicBean);
                if (ret <= 0) {
                    emitter.onError(new RuntimeException(AppContextHolder.getContext().getString(R.string.md5_fbf82e3d8ea03bdf69ccfccbcfdea464)));
                } else {
                    // Only this branch marks the transaction successful, so on every other path
                    // endTransaction ends it without committing. The subscriber is signalled
                    // before the commit in the finally block.
                    emitter.onSuccess(localMusicBean);
                    AppDataBase.getInstance().setTransactionSuccessful();
                }
            } finally {
                AppDataBase.getInstance().endTransaction();
            }
        }).compose(RxHelper.handleSchedulers());
    }
}
