/*
 * Backs a paged list of songs stored in the local music database: it loads pages, fetches the
 * total count, deletes entries and starts playback through PlayerModel. Page numbers start at 1
 * and advance only after a non-empty page arrives. refresh resets the counter before reloading
 * both the list and the count. Every query is an Rx stream bound to the DESTROY event and switched
 * by RxHelper.handleSchedulers. List, count and delete results are dropped when no view is
 * attached.
 */
package com.dratavan.tutu.music.presenter;

import io.reactivex.rxjava3.functions.BiConsumer;

import android.annotation.SuppressLint;
import android.util.Log;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.tutu.database.AppDataBase;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.dratavan.xchat_android_core.music.db.model.LocalMusicDbModel;
import com.dratavan.xchat_android_core.music.model.PlayerModel;
import com.dratavan.xchat_android_core.music.view.ILocalMusicListView;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class LocalMusicListPresenter extends BaseMvpPresenter<ILocalMusicListView> {
    /**
     * Next page number to request. It starts at 1, is reset by refresh and is advanced by
     * onLoadResult.
     */
    private volatile AtomicInteger page = new AtomicInteger(1);
    private Disposable loadDisposable;

    //删除歌曲的结果item，和返回结果
    private void onDeleteResult(LocalMusicBean item, int position, Integer r, Throwable throwable) throws Exception{
        // On success the view is told first. Playback is then stopped if the deleted song is the
        // one PlayerModel is currently on, so a removed entry does not keep playing.
        if (getMvpView() == null) {
            return;
        }
        if (throwable == null) {
            getMvpView().onDeleteSuccess(item, position);
            if (PlayerModel.get().isCurrent(item)){
                PlayerModel.get().stop();
            }
        } else {
            getMvpView().onDeleteFail(throwable.getMessage());
        }
    }

    /**
     * Receives the outcome of recordMusic; the result and any error end here without reaching the
     * view.
     */
    private static void onRecordResult(String s, Throwable throwable) throws Exception{

    }

    //得到歌曲列表（播放列表）的查询结果
    private void onLoadResult(List<LocalMusicBean> localMusicBeans, Throwable throwable) throws Exception{
        // The page handed to the view is the one just loaded, read before the increment. For
        // example, page 1 returning 20 songs gives the view 1, and the next load asks for page 2.
        // An empty page leaves the counter where it is, so a later load asks for the same page
        // again.
        if (getMvpView() == null) {
            return;
        }
        if (throwable == null) {
            getMvpView().onGetListSuccess(localMusicBeans, page.get());
            if (!CollectionUtils.isEmpty(localMusicBeans)) {
                page.incrementAndGet();
            }
        } else {
            getMvpView().onGetListFail(throwable.getMessage());
        }
    }

    /**
     * The DAO delete runs inside Single.create, so it executes only when subscribed, on the
     * scheduler RxHelper.handleSchedulers sets. The row is matched by the item's local URI. The
     * method returns true as soon as the request is set up, before the delete has run.
     */
    @SuppressLint("CheckResult")
    public boolean deleteLocalMusic(LocalMusicBean item, int position){
        Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                emitter.onSuccess(AppDataBase.getInstance().getLocalMusicDao().deleteByLocalUri(item.getLocalUri()));
            }
        }).compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((user, throwable) -> onDeleteResult(item, position, user, throwable));

        return true;
    }

    /**
     * Fetches the total number of saved songs. It does not depend on the page counter, so it can
     * run alongside any page load.
     */
    @SuppressLint("CheckResult")
    public void loadLocalMusicCount(){

        LocalMusicDbModel.getInstance()
                .getLocalMusicCount()
                .compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new BiConsumer<Integer, Throwable>() {
                    @Override
                    public void accept(Integer musicCount, Throwable throwable) throws Exception {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (throwable == null) {
                            // A null count from the model is reported as 0.
                            getMvpView().onGetCountSuccess(musicCount == null ? 0 : musicCount);
                        } else {
                            getMvpView().onGetCountFail(throwable.getMessage());
                        }
                    }
                });
    }

    //刷新：重置页码后重新加载歌曲列表和歌曲数量
    public void refresh(){
        // The reset must come before loadLocalMusics, because that method reads page when it
        // builds its query.
        page.set(1);
        loadLocalMusics();
        loadLocalMusicCount();
    }

    public void loadLocalMusics(){
        // Any load still in flight is disposed first, so a late result from an older request
        // cannot reach onLoadResult and advance the counter.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        loadDisposable = LocalMusicDbModel.getInstance()
                .getLocalMusicBeans(page.get())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .compose(RxHelper.handleException())
                .compose(RxHelper.handleSchedulers())
                .subscribe(this::onLoadResult);
    }

    @SuppressLint("CheckResult")
    public void recordMusic(String songId, String channelId, String channelType, String recordTime) {
        // Sends a play record through the model. Whether it succeeds or fails, nothing is shown to
        // the user.
        LocalMusicDbModel.getInstance().musicRecord(songId, channelId, channelType, recordTime)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .compose(RxHelper.handleSchedulers())
                .subscribe(LocalMusicListPresenter::onRecordResult);
    }

    /**
     * Logs the song's local URI, then hands the song to the shared PlayerModel to play.
     */
    public void playMusic(LocalMusicBean musicInfo, int position){
        Log.e("hehe", "play: "+musicInfo.getLocalUri());
        PlayerModel.get().play(musicInfo);
    }

}
