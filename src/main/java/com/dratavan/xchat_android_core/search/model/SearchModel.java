/*
 * Implements search as a lazily created singleton. Search history goes through the Room DAO
 * wrapped in Singles, and remote searches go through a Retrofit interface that init builds. Remote
 * replies arrive as ServiceResult and RxHelper.handleCommon converts them to their payload type.
 * Recommended words are kept in memory after the first successful fetch.
 */
package com.dratavan.xchat_android_core.search.model;

import androidx.room.rxjava3.EmptyResultSetException;

import com.dratavan.tutu.database.AppDataBase;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.search.db.bean.CompositeSearchResult;
import com.dratavan.xchat_android_core.search.db.bean.SearchDataInfo;
import com.dratavan.xchat_android_core.search.db.bean.SearchRecommendWord;
import com.dratavan.xchat_android_core.search.db.bean.SearchWordBean;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import network.ServiceFactory;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class SearchModel implements ISearchModel {

    /**
     * Sent as the type query parameter of search/user/audio; getSearchUserRoom and getSearchVideo
     * send the literals 3 and 4 to that endpoint instead.
     */
    public static final int SEARCH_TYPE_USER = 1;
    public static final int SEARCH_TYPE_AUDIO = 2;
    /**
     * Null until a recommend-word fetch succeeds; from then on loadSearchRecommendWord returns it
     * without a request, and this class never resets it.
     */
    private List<SearchRecommendWord> mSearchRecommendWordsCache;


    private interface Api {

        @GET("search/user/audio")
        Single<ServiceResult<SearchDataInfo>> getSearchUserRoom(@Query("uid") long uid, @Query("key") String key, @Query("type") int type);

        @GET("search/user/audio")
        Single<ServiceResult<SearchDataInfo>> getSearchVideo(@Query("uid") long uid, @Query("key") String key, @Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("search/room")
        Single<ServiceResult<List<SearchRoomInfo>>> searchRoom(@Query("key") String key );

        @GET("search/user/audio")
        Single<ServiceResult<SearchDataInfo>> searchUserOrAudio(@Query("key") String key, @Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize ,@Query("uid")String uid);

        @GET("user/footprintroom")
        Single<ServiceResult<List<RoomInfo>>> getInRoomList(@Query("uid") long uid, @Query("type") int type, @Query("pageSize") int pageSize, @Query("currentPage") int currentPage);

        /**
         * 搜索推荐词
         */
        @GET("search/recommend/word")
        Single<ServiceResult<List<SearchRecommendWord>>> recommendWord();

        /**
         * 混搜接口
         */
        @GET("search/multiple")
        Single<ServiceResult<CompositeSearchResult>> searchMultiple(@Query("uid") long uid, @Query("key") String key);

    }

    private Api api;

    private SearchModel() {
    }

    /**
     * The JVM creates INSTANCE, thread-safely, when getInstance first touches this holder.
     */
    private static class SingletonHolder {
        private static final SearchModel INSTANCE = new SearchModel();

        static SearchModel get() {
            return INSTANCE;
        }
    }

    public static SearchModel getInstance() {
        return SingletonHolder.get();
    }


    @Override
    public void init() {
        // api is null until this runs, so every remote method needs init first.
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<List<String>> getKeyWordList() {
        return AppDataBase.getInstance().getSearchWordDao().getSearchWordList()
                .flatMap((Function<List<SearchWordBean>, SingleSource<List<String>>>) searchWordBeans -> {
                    List<String> models = new ArrayList<>();
                    if (!CollectionUtils.isEmpty(searchWordBeans)) {
                        for (SearchWordBean item : searchWordBeans) {
                            models.add(item.getWords());
                        }
                    }
                    return Single.just(models);
                })
                .onErrorResumeNext(throwable -> {
                    // Room's EmptyResultSetException becomes an empty list; any other error passes
                    // through.
                    if (throwable instanceof EmptyResultSetException) {
                        return Single.just(new ArrayList<>());
                    }
                    return Single.error(throwable);
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public synchronized Single<Long> insertSearchTv(String tv) {

        // synchronized guards only building the Single; the delete and insert run each time it is
        // subscribed.
        return Single.create((SingleOnSubscribe<Long>) e -> {
            // Deleting the same text first leaves one row per word, so searching "cat" twice
            // stores one "cat" row, not two.
            AppDataBase.getInstance().getSearchWordDao().deleteByWords(tv);

            SearchWordBean searchWordBean = new SearchWordBean();
            searchWordBean.setWords(tv);
            // Emits the row ID from the insert; a ROLLBACK conflict throws here and ends the
            // Single with an error.
            e.onSuccess(AppDataBase.getInstance().getSearchWordDao().insertSearchWords(searchWordBean));
        }).compose(RxHelper.handleSchedulers());
    }

    @Override
    public synchronized Single<Integer> removeAllSearch() {
        return Single.create((SingleOnSubscribe<Integer>) e -> {
            // Emits the number of deleted rows, zero when the table was already empty.
            e.onSuccess(AppDataBase.getInstance().getSearchWordDao().clearAll());
        }).compose(RxHelper.handleSchedulers());
    }


    @Override
    public Single<List<SearchRoomInfo>> searchRoom(String key ) {
        // handleCommon turns ServiceResult<List> into the bare list, given a supplier of new
        // ArrayLists.
        return api.searchRoom(key)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<SearchDataInfo> searchUserOrAudio(String key, int type, int pageIndex, String uid) {
        // Page size is fixed at 20; pageIndex and uid are sent as given.
        return api.searchUserOrAudio(key, type, pageIndex, 20 ,uid)
                .compose(RxHelper.handleCommon(SearchDataInfo::new));
    }

    @Override
    public Single<List<RoomInfo>> getInRoomList() {
        // Requests only the first page of 20 type-1 footprint rooms for the current user.
        return api.getInRoomList(AuthModel.get().getCurrentUid(), 1, 20, 1)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<SearchDataInfo> getSearchUserRoom(String marks) {

        // Sends no page or pageSize, only the current uid, the key and type 3.
        return api.getSearchUserRoom(AuthModel.get().getCurrentUid(), marks, 3)
                .compose(RxHelper.handleCommon(SearchDataInfo::new));
    }

    @Override
    public Single<SearchDataInfo> getSearchVideo(String marks, int pageIndex) {
        // Same endpoint with type 4, the caller's pageIndex and a fixed page size of 20.
        return api.getSearchVideo(AuthModel.get().getCurrentUid(), marks, 4, pageIndex, 20)
                .compose(RxHelper.handleCommon(SearchDataInfo::new));
    }

    @Override
    public Single<List<SearchRecommendWord>> loadSearchRecommendWord() {
        // Cached path: emits the stored list with no network call and no handleCommon step.
        if (mSearchRecommendWordsCache != null) {
            return Single.create(emitter -> {
                emitter.onSuccess(mSearchRecommendWordsCache);
            });
        }

        return api.recommendWord().compose(RxHelper.handleCommon())
                .doAfterSuccess((chatRoomMembers) -> {
                    mSearchRecommendWordsCache = chatRoomMembers;
                });
    }

    @Override
    public Single<CompositeSearchResult> compositeSearch(String key) {
        // Sends the current user's uid with the key; handleCommon gets no supplier here.
        return api.searchMultiple(AuthModel.get().getCurrentUid(), key)
                .compose(RxHelper.handleCommon());
    }

}
