/*
 * Serves audio works, albums, rankings, collections and play history from HTTP endpoints, and
 * keeps a Room table of downloaded audio items with their download progress. Network methods call
 * the private Retrofit Api, usually adding the logged-in user's uid from AuthModel, and pass the
 * ServiceResult through an RxHelper transformer. Local methods go through AppDataBase's download
 * DAO, mostly inside a Single.create block that begins a transaction, commits only when the DAO's
 * result passes a check, and then ends it. Updates to a download's state and its total length
 * share the single-thread scheduler, so they reach the table in the order they were issued. One
 * instance exists, reached through getInstance.
 */
package com.dratavan.xchat_android_core.audio;

import io.reactivex.rxjava3.functions.Function;

import androidx.room.rxjava3.EmptyResultSetException;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.xchat_android_core.audio.bean.AudioPlayInfo;
import com.dratavan.tutu.database.AppDataBase;
import com.dratavan.xchat_android_core.audio.bean.AllPlayerInfo;
import com.dratavan.xchat_android_core.audio.bean.UserProductionListInfo;
import com.dratavan.xchat_android_core.audio.db.bean.AudioProductionBean;
import com.dratavan.xchat_android_core.audio.db.converter.AudioProductionConverter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.ErrorThrowable;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.home.bean.PersonalWork;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import network.ServiceFactory;
import scheduler.SchedulerProvider;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AudioProductionModel implements IAudioProductionModel {
    public static final int TAG_ALL = 0;//全部作品
    /**
     * Type codes sent as the type query of the user/video/collection endpoint:
     * getAudioCollectionList pairs TYPE_COLLECTION with an album id in the uid slot, while
     * getAudioHistoryList pairs TYPE_HISTORY with the current user's uid.
     */
    public static final int TYPE_COLLECTION = 1;
    public static final int TYPE_HISTORY = 2;

    /**
     * Retrofit proxy for the endpoints declared in Api, built once in the constructor; every
     * network method in this class goes through it, so no call here can run before the instance
     * exists.
     */
    private Api api;

    /**
     * Private so that the only instance is the one SingletonHolder builds.
     */
    private AudioProductionModel() {
        api = ServiceFactory.create(Api.class);
    }

    /**
     * SingletonHolder is initialised on the first call, so the instance and its Api proxy are
     * created lazily. The JVM's class-initialisation locking makes that creation happen once even
     * when several threads call this at the same time.
     */
    public static AudioProductionModel getInstance() {
        return SingletonHolder.getInstance3();
    }

    @Override
    public Single<String> addAudioListToLike(long albumId, String opusIds) {
        // Sends the current user's uid, the album id and the opus ids string unchanged. The Single
        // emits the String produced by RxHelper.handleStringData.
        return api.addAudioListToLike(AuthModel.get().getCurrentUid(), albumId, opusIds)
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> delAlbum(long albumId) {
        return api.delAlbum(AuthModel.get().getCurrentUid(), albumId)
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<HomeAlbumInfo> editAlbum(String albumName, long albumId, String content, String cover, boolean status) {
        return api.editAlbum(albumName, albumId, content, cover, status)
                .compose(RxHelper.handleCommon(HomeAlbumInfo::new));
    }

    @Override
    public Single<AudioPlayInfo> delAudioListToLike(long albumId, String opusIds) {
        // Unlike addAudioListToLike, no uid is sent here, only the album id and the opus ids
        // string.
        return api.delAudioListToLike(albumId, opusIds)
                .compose(RxHelper.<AudioPlayInfo>handleCommon());
    }

    @Override
    public void init() {
        ModelHelper.initModel(this);
    }

    @Override
    public Single<AllPlayerInfo> getAllPlayerInfo() {
        return api.getAllPlayerInfo()
                .compose(RxHelper.handleCommon(AllPlayerInfo::new));
    }

    @Override
    public Single<HomeAlbumInfo> addAlbum(String albumName, boolean status, int albumType) {
        return api.addAlbum(AuthModel.get().getCurrentUid(), albumName, status, albumType)
                .compose(RxHelper.handleCommon(HomeAlbumInfo::new));
    }

    @Override
    public Single<UserProductionListInfo> getUserProductionTags(String authorId) {
        return api.getUserProductionTags(authorId)
                .compose(RxHelper.handleCommon(UserProductionListInfo::new));
    }


    @Override
    public Single<List<MediaInfo>> getUserProductionByTag(String authorId, int tagId, int page) {
        // Convenience overload that fixes the page size at 20, the same size the other paged lists
        // in this class use.
        return getUserProductionByTag(authorId, tagId, page, 20);
    }

    @Override
    public Single<List<MediaInfo>> getUserProductionByTag(String authorId, int tagId, int page, int pageSize) {
        // The logged-in user's uid goes in the uid form field and the listed author in authorId.
        // Both are form fields because the Api method is form-encoded.
        return api.getUserProductionByTag(String.valueOf(AuthModel.get().getCurrentUid()), authorId, tagId, page, pageSize)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<List<MediaInfo>> getAudioCollectionList(long albumId, int page) {
        // The album id, not a user id, is sent in the uid query together with TYPE_COLLECTION;
        // page is forwarded as currentPage with a fixed size of 20.
        return api.getAudioList(String.valueOf(albumId), TYPE_COLLECTION, page, 20)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<List<MediaInfo>> getAudioHistoryList(int page) {
        // Same endpoint as getAudioCollectionList, switched by TYPE_HISTORY and keyed by the
        // current user's uid instead of an album id.
        return api.getAudioList(String.valueOf(AuthModel.get().getCurrentUid()), TYPE_HISTORY, page, 20)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * Albums collected by the logged-in user, fetched 20 per page.
     */
    public Single<List<HomeAlbumInfo>> getAlbumCollectionList(int page) {
        return api.getAlbumCollectionList(String.valueOf(AuthModel.get().getCurrentUid()), page, 20)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * Works listed by the follow endpoint for the logged-in user, fetched 20 per page.
     */
    public Single<List<MediaInfo>> getAudioAttentionList(int page) {
        return api.getAudioAttentionList(String.valueOf(AuthModel.get().getCurrentUid()), page, 20)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<String> deleteAudioCollect(long audioId) {
        // Both ids go out as strings in form fields; the current uid is read at call time, so the
        // request targets whoever is logged in when this is invoked.
        return api.deleteAudioCollect(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(audioId))
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> deleteAudioHistory(long videoId) {
        // Removes one history entry for the current user. The id is sent as a long in the videoId
        // form field.
        return api.deleteAudioHistory(String.valueOf(AuthModel.get().getCurrentUid()), videoId)
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<List<MediaInfo>> getAudioCacheList(int page) {
        // Reads the download table one page of 20 at a time using an offset of (page - 1) * 20, so
        // pages start at 1. For example, page 1 reads rows 0 to 19 and page 3 reads rows 40 to 59.
        return AppDataBase.getInstance()
                .getAudioProductionDownloadDao()
                .getAudioProductionList((page - 1) * 20, 20)
                .map(audioProductionBeans -> {
                    List<MediaInfo> list = new ArrayList<>();
                    // Each stored bean is converted back to a MediaInfo; when the DAO returns an
                    // empty list, the empty list built above is returned instead.
                    if (!CollectionUtils.isEmpty(audioProductionBeans)) {
                        for (AudioProductionBean audioProductionBean : audioProductionBeans) {
                            list.add(AudioProductionConverter.toInfo(audioProductionBean));
                        }
                    }
                    return list;
                })
                .onErrorResumeNext(throwable -> {
                    // An EmptyResultSetException from the query becomes an empty page, so the
                    // caller sees no cached items rather than an error; any other error still
                    // reaches the subscriber.
                    if (throwable instanceof EmptyResultSetException) {
                        return Single.just(new ArrayList<MediaInfo>());
                    }
                    return Single.error(throwable);
                })
                .compose(RxHelper.handleSchedulers());
    }

    private interface Api {

        @POST("new/album/list")
        Single<ServiceResult<List<HomeAlbumInfo>>> getCreateAudioList(@Query("targetUid") long targetUid, @Query("opusId") long opusId);

        @GET("new/album/collect/list")
        Single<ServiceResult<List<HomeAlbumInfo>>> getCollectAudioList(@Query("uid") long targetUid);

        @GET("new/album/videoAlbumList")
        Single<ServiceResult<List<HomeAlbumInfo>>> getVideoAlbumList(@Query("uid") long uid, @Query("opusId") int opusId);

        @POST("new/album/collection")
        Single<ServiceResult<String>> addAudioListToLike(@Query("uid") long uid, @Query("albumId") long albumId, @Query("opusIds") String opusIds);

        @POST("new/album/batchDelVoice")
        Single<ServiceResult<AudioPlayInfo>> delAudioListToLike(@Query("albumId") long albumId, @Query("opusIds") String opusIds);

        /**
         * page is declared as a String here and is passed straight through from getMediaRankList.
         */
        @GET("allrank/audio/ranking")
        Single<ServiceResult<List<MediaInfo>>> getMediaRankList(@Query("uid") String uid, @Query("type") int type, @Query("page") String page, @Query("pageSize") int pageSize);

        @POST("user/personal/work")
        Single<ServiceResult<PersonalWork>> getPersonalWork(@Query("targetUid") long targetUid);

        @POST("new/album/recommend")
        Single<ServiceResult<List<HomeAlbumInfo>>> getRecommendAudioList(@Query("uid") long targetUid, @Query("page") int page, @Query("pageSize") int pageSize);

        @POST("new/album/editAlbum")
        Single<ServiceResult<HomeAlbumInfo>> editAlbum(@Query("albumName") String albumName, @Query("albumId") long albumId, @Query("content") String content, @Query("cover") String cover, @Query("status") boolean status);

        @POST("new/album/delAlbum")
        Single<ServiceResult<String>> delAlbum(@Query("uid") long uid, @Query("albumId") long albumId);

        @FormUrlEncoded
        @POST("new/album/addAlbum")
        Single<ServiceResult<HomeAlbumInfo>> addAlbum(@Field("uid") long uid, @Field("albumName") String albumName, @Field("status") boolean status, @Field("albumType") int albumType);

        @GET("user/album/collect/list")
        Single<ServiceResult<List<HomeAlbumInfo>>> getAlbumCollectionList(@Query("uid") String uid, @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("opusExceptional/rank")
        Single<ServiceResult<List<MediaInfo>>> getExceptionalMediaRankList(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("user/video/tags")
        Single<ServiceResult<UserProductionListInfo>> getUserProductionTags(@Field("authorId") String authorId);

        @FormUrlEncoded
        @POST("user/personal/video")
        Single<ServiceResult<List<MediaInfo>>> getUserProductionByTag(@Field("uid") String uid, @Field("authorId") String authorId, @Field("tagId") int tagId, @Field("page") int page, @Field("pageSize") int pageSize);

        /**
         * Shared by the collection and history lists: type selects which list is returned, and the
         * page number is sent as currentPage.
         */
        @GET("user/video/collection")
        Single<ServiceResult<List<MediaInfo>>> getAudioList(@Query("uid") String uid, @Query("type") int type, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

        @GET("user/follow/opus/list")
        Single<ServiceResult<List<MediaInfo>>> getAudioAttentionList(@Query("uid") String uid, @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("author/recommend/author")
        Single<ServiceResult<AllPlayerInfo>> getAllPlayerInfo();

        @FormUrlEncoded
        @POST("audio/collect/del")
        Single<ServiceResult<String>> deleteAudioCollect(@Field("uid") String uid, @Field("audioId") String audioId);

        @FormUrlEncoded
        @POST("user/video/historyDel")
        Single<ServiceResult<String>> deleteAudioHistory(@Field("uid") String uid, @Field("videoId") long videoId);

        @POST("new/album/record")
        Single<ServiceResult<Object>> shareInfo(@Query("uid") long uid, @Query("type") int type, @Query("num") int num);

        @POST("new/album/collect/status")
        Single<ServiceResult<Object>> editCollectAlbumStatus(@Query("uid") long uid, @Query("albumId") long albumId, @Query("status") boolean status);
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first touched, and only getInstance
     * touches it.
     */
    private static class SingletonHolder {
        private static final AudioProductionModel INSTANCE = new AudioProductionModel();

        static AudioProductionModel getInstance3() {
            return INSTANCE;
        }
    }

    @Override
    public Single<List<MediaInfo>> getMediaRankList(String uid, int type, String page) {
        // page is forwarded as the String it was given, and the page size is fixed at 20.
        return api.getMediaRankList(uid, type, page, 20)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<List<MediaInfo>> getExceptionalMediaRankList(int type, int pageNo) {
        // Uses the generic handleCommon without a supplier, unlike most of the list calls in this
        // class.
        return api.getExceptionalMediaRankList(type, pageNo, 20)
                .compose(RxHelper.<List<MediaInfo>>handleCommon());
    }

    @Override
    public Single<PersonalWork> getPersonalWork(long targetUid) {
        // The target uid is passed in by the caller rather than taken from AuthModel.
        return api.getPersonalWork(targetUid)
                .compose(RxHelper.<PersonalWork>handleCommon());
    }

    @Override
    public Single<List<HomeAlbumInfo>> getRecommendAudioList(long uid, int page, int pageSize) {
        // One of the few paged calls here where the caller chooses the page size.
        return api.getRecommendAudioList(uid, page, pageSize)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<List<HomeAlbumInfo>> getCreateAudioList(long targetUid, long audioId) {
        // The audio id is sent as the opusId query next to the target uid.
        return api.getCreateAudioList(targetUid, audioId)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<List<HomeAlbumInfo>> getCollectAudioList(long targetUid) {
        return api.getCollectAudioList(targetUid)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<List<HomeAlbumInfo>> getVideoAlbumList(int i) {
        // The int argument is sent as the opusId query, paired with the current user's uid.
        return api.getVideoAlbumList(AuthModel.get().getCurrentUid(), i)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<Object> shareInfo(int shareType, int type) {
        // shareType goes out as the type query and type goes out as num, so the two ints land in
        // differently named parameters.
        return api.shareInfo(AuthModel.get().getCurrentUid(), shareType, type)
                .compose(RxHelper.handleSchAndExce());
    }

    @Override
    public Single<MediaInfo> getMediaInfoById(long id) {
        // Looks up one downloaded item by media id and converts it with AudioProductionConverter.
        // Scheduling and error handling are left to RxHelper.handleSchAndExce.
        return AppDataBase.getInstance()
                .getAudioProductionDownloadDao()
                .findByMediaId(id)
                .map(new Function<AudioProductionBean, MediaInfo>() {
                    @Override
                    public MediaInfo apply(AudioProductionBean audioProductionBean) throws Exception {
                        if (audioProductionBean == null) {
                            return null;
                        }
                        return AudioProductionConverter.toInfo(audioProductionBean);
                    }
                })
                .compose(RxHelper.handleSchAndExce());
    }

    @Override
    public Single<Boolean> isExistAudio(long id) {
        // Emits true when the download table has a row for the media id, and false when the lookup
        // ends in EmptyResultSetException. Any other database error still fails the Single.
        return AppDataBase.getInstance()
                .getAudioProductionDownloadDao()
                .findByMediaId(id)
                .map(audioProductionBean -> {
                    boolean isExist = audioProductionBean != null;
                    return isExist;
                })
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof EmptyResultSetException) {
                        return Single.just(false);
                    }
                    return Single.error(throwable);
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<Integer> deleteCache(long id) {
        // Runs the delete in a transaction that is marked successful only when at least one row
        // was removed. Deleting an id that is not stored therefore emits ErrorThrowable and
        // commits nothing, and endTransaction commits or rolls back according to that mark.
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                AppDataBase.getInstance().beginTransaction();

                int number = AppDataBase.getInstance()
                        .getAudioProductionDownloadDao()
                        .deleteAudioProduction(id);
                if (number > 0) {
                    AppDataBase.getInstance().setTransactionSuccessful();
                    emitter.onSuccess(number);
                } else {
                    emitter.onError(new ErrorThrowable("delete error"));
                }
                AppDataBase.getInstance().endTransaction();
            }
        })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<Long> insertCache(MediaInfo mediaInfo) {
        return Single.create(new SingleOnSubscribe<Long>() {
            @Override
            public void subscribe(SingleEmitter<Long> emitter) throws Exception {
                AppDataBase.getInstance().beginTransaction();

                long number = AppDataBase.getInstance()
                        .getAudioProductionDownloadDao()
                        .insertAudioProduction(AudioProductionConverter.toBean(mediaInfo));
                // The DAO returns a row id for the insert. Any value of 0 or more counts as stored
                // and commits; a negative value rolls back and reports an ErrorThrowable.
                if (number >= 0) {
                    AppDataBase.getInstance().setTransactionSuccessful();
                    emitter.onSuccess(number);
                } else {
                    emitter.onError(new ErrorThrowable("insert error"));
                }
                AppDataBase.getInstance().endTransaction();
            }
        })
                .compose(RxHelper.handleSchedulers());
    }


    /**
     * Inserts the given items in one transaction, skipping those whose media id is already stored.
     * No scheduler is applied, so the work runs on whichever thread subscribes. infoList must be
     * non-null because it is iterated directly.
     */
    public Single<List<Long>> backupData(final List<MediaInfo> infoList) {
        return Single.create(new SingleOnSubscribe<List<Long>>() {
            @Override
            public void subscribe(SingleEmitter<List<Long>> emitter) throws Exception {
                AppDataBase.getInstance().beginTransaction();

                List<AudioProductionBean> audioProductionBeanList = new ArrayList<>();
                for (MediaInfo mediaInfo : infoList) {
                    audioProductionBeanList.add(AudioProductionConverter.toBean(mediaInfo));
                }
                // skip media that is already stored
                Iterator<AudioProductionBean> iterator = audioProductionBeanList.iterator();
                while (iterator.hasNext()) {
                    AudioProductionBean item = iterator.next();
                    // One existence query per item. Items are checked only against rows already
                    // stored, so two entries with the same media id inside infoList both stay in
                    // the batch.
                    if (AppDataBase.getInstance()
                            .getAudioProductionDownloadDao()
                            .mediaIsExist(item.getMediaId()) != null) {
                        iterator.remove();
                    }
                }


                List<Long> number;
                if (CollectionUtils.isEmpty(audioProductionBeanList)) {
                    // nothing new to insert still counts as success
                    number = new ArrayList<>();
                    // The single 1L makes the list non-empty, so the success branch below is
                    // taken. By size alone, callers cannot tell this case from a batch that
                    // inserted one row.
                    number.add(1L);
                } else {
                    number = AppDataBase.getInstance()
                            .getAudioProductionDownloadDao()
                            .backupData(audioProductionBeanList);

                }
                // An empty id list from the batch insert is treated as failure and rolled back.
                if (!CollectionUtils.isEmpty(number)) {
                    AppDataBase.getInstance().setTransactionSuccessful();
                    emitter.onSuccess(number);
                } else {
                    emitter.onError(new ErrorThrowable("backup error"));
                }
                AppDataBase.getInstance().endTransaction();
            }
        });
    }

    @Override
    public Single<Integer> updateAudioProductionBean(MediaInfo mediaInfo) {
        // Both subscription and delivery stay on the io scheduler, so the result is not handed to
        // the main thread; callers that update UI must switch threads themselves.
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                int number = 0;
                AppDataBase.getInstance().beginTransaction();
                try {
                    number = AppDataBase.getInstance()
                            .getAudioProductionDownloadDao()
                            .updateAudioProductionBean(AudioProductionConverter.toBean(mediaInfo));
                } catch (Exception e) {
                    // A thrown update is printed and leaves number at 0. That value passes the >=
                    // 0 check, so the transaction commits and subscribers receive 0 instead of an
                    // error.
                    e.printStackTrace();
                }
                if (number >= 0) {
                    AppDataBase.getInstance().setTransactionSuccessful();
                    emitter.onSuccess(number);
                } else {
                    emitter.onError(new ErrorThrowable("update error"));
                }
                AppDataBase.getInstance().endTransaction();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    @Override
    public Single<Integer> updateDownloadState(long mediaId, int downloadState) {
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                AppDataBase.getInstance().beginTransaction();
                int number = AppDataBase.getInstance()
                        .getAudioProductionDownloadDao()
                        .updateDownloadState(mediaId, downloadState);
                // A media id with no row updates 0 rows and produces an error, so a state change
                // for an item that was never inserted is reported as a failure.
                if (number > 0) {
                    AppDataBase.getInstance().setTransactionSuccessful();
                    emitter.onSuccess(number);
                } else {
                    emitter.onError(new ErrorThrowable("update error"));
                }
                AppDataBase.getInstance().endTransaction();
            }
        })
                // one thread for the download's record, in the order of DownloadService's callbacks: for a small file
                // the start and the end come back to back, and io jobs of their own landed in either order, leaving
                // a finished download marked started
                .subscribeOn(Schedulers.single())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<Integer> updateDownloadTaskId(long mediaId, long taskId) {
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                try {
                    // No transaction wraps this single update. The DAO takes taskId before
                    // mediaId, the reverse of this method's parameters. Zero matched rows still
                    // succeeds, and any DAO exception is forwarded as the error.
                    int number = AppDataBase.getInstance()
                            .getAudioProductionDownloadDao()
                            .updateDownloadTaskId(taskId, mediaId);
                    emitter.onSuccess(number);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        })
                .compose(RxHelper.handleSchAndExce());
    }

    @Override
    public Single<Integer> updateDownloadLength(long mediaId, long downloadLength) {
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                AppDataBase.getInstance().beginTransaction();
                // The DAO takes the length first and the media id second. Zero matched rows rolls
                // back and reports an error.
                int number = AppDataBase.getInstance()
                        .getAudioProductionDownloadDao()
                        .updateDownloadLength(downloadLength, mediaId);
                if (number > 0) {
                    AppDataBase.getInstance().setTransactionSuccessful();
                    emitter.onSuccess(number);
                } else {
                    emitter.onError(new ErrorThrowable("update error"));
                }
                AppDataBase.getInstance().endTransaction();
            }
        })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<Integer> updateDownloadTotalLength(long mediaId, long downloadTotalLength) {
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                AppDataBase.getInstance().beginTransaction();
                // Same argument order as updateDownloadLength: total length, then media id. Zero
                // matched rows is reported as an error.
                int number = AppDataBase.getInstance()
                        .getAudioProductionDownloadDao()
                        .updateTotalLength(downloadTotalLength, mediaId);
                if (number > 0) {
                    AppDataBase.getInstance().setTransactionSuccessful();
                    emitter.onSuccess(number);
                } else {
                    emitter.onError(new ErrorThrowable("insert error"));
                }
                AppDataBase.getInstance().endTransaction();
            }
        })
                // on the record's thread, before the end's state (see updateDownloadState)
                .subscribeOn(Schedulers.single())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<Integer> updateLocalUri(long mediaId, String localUri) {
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                AppDataBase.getInstance().beginTransaction();
                // Here the DAO takes mediaId first and the uri second, unlike the length updates
                // above.
                int number = AppDataBase.getInstance()
                        .getAudioProductionDownloadDao()
                        .updateLocalUri(mediaId, localUri);
                if (number > 0) {
                    AppDataBase.getInstance().setTransactionSuccessful();
                    emitter.onSuccess(number);
                } else {
                    emitter.onError(new ErrorThrowable("update error"));
                }
                AppDataBase.getInstance().endTransaction();
            }
        })
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Never fails: success emits TRUE, and a DAO exception is swallowed and emitted as FALSE. No
     * transaction wraps the call, and the two states are passed to the DAO in the order given.
     */
    public Single<Boolean> resetDownloadState(int successState, int newState) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                try {
                    AppDataBase.getInstance()
                            .getAudioProductionDownloadDao()
                            .resetDownloadState(successState, newState);
                    emitter.onSuccess(Boolean.TRUE);
                } catch (Exception e) {
                    emitter.onSuccess(Boolean.FALSE);
                }
            }
        })
                .compose(RxHelper.handleSchAndExce());
    }


    @Override
    public Single<Object> editCollectAlbumStatus(long videoId, boolean status) {
        // videoId is sent as the albumId query, together with the current user's uid and the new
        // status.
        return api.editCollectAlbumStatus(AuthModel.get().getCurrentUid(), videoId, status)
                .compose(RxHelper.handleSchAndExce());
    }
}
