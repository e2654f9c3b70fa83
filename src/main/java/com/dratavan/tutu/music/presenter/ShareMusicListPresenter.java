/*
 * Backs a searchable list of shared songs. Searches go through ShareMusicListModel, and each
 * result is marked as already in the local list or not by querying the local music database. It
 * also fetches a song's URI and adds a song to the local list. The marking happens on an io thread
 * inside the search stream, before RxHelper.handleSchedulers and the DESTROY binding apply, so the
 * view receives items that are already flagged. Adding a song sends two separate requests, one
 * that saves it locally and one to the model's addMusic; only the first reports back to the view.
 */
package com.dratavan.tutu.music.presenter;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.BiConsumer;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.tutu.database.AppDataBase;
import com.dratavan.xchat_android_core.music.bean.LocalUriInfo;
import com.dratavan.xchat_android_core.music.bean.ShareMusicInfo;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.dratavan.xchat_android_core.music.model.ShareMusicListModel;
import com.dratavan.xchat_android_core.music.view.IShareMusicListView;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ShareMusicListPresenter extends BaseMvpPresenter<IShareMusicListView> {
    //搜索结果
    private void onSearchResult(int page, List<ShareMusicInfo> result, Throwable throwable) throws Exception{
        // page is the requested page number captured by doSearch's lambda and passed on so the
        // view can place the results.
        if (throwable == null) {
            getMvpView().onGetDataSuccess(result, page);
        } else {
            getMvpView().onGetDataFail(throwable.getMessage());
        }
    }

    //检查歌曲是否已在本地列表中
    private void checkInLocalList(ShareMusicInfo network) {
        // Null entries in a result list are skipped and left unchanged.
        if (network == null){
            return;
        }
        // A synchronous DAO query that matches on both song name and music id; any non-empty match
        // marks the song as in the local list. doSearch calls it after observeOn(Schedulers.io())
        // so it runs on an io thread.
        List<LocalMusicBean> data = AppDataBase.getInstance().getLocalMusicDao().checkExist(network.getSongName(), network.getMusicId());
        network.setInLocalList(!CollectionUtils.isEmpty(data));
    }

    //得到地址后的结果处理.
    private void onMusicUriResult(ShareMusicInfo input, LocalUriInfo output, Throwable throwable) throws Exception{
        // input is the song captured when loadMusicUri was called, so the view can pair the
        // returned local URI with the right item.
        if (getMvpView() == null){
            return;
        }
        if (throwable == null) {
            getMvpView().onGetMusicUriSuccess(output.getLocalUri(), input);
        } else {
            getMvpView().onGetMusicUriFail(throwable);
        }
    }

    //添加到播放列表的任务
    @SuppressLint("CheckResult")
    public void addToLocal(ShareMusicInfo musicInfo){
        // A null song returns here, so neither request starts.
        if (musicInfo == null) {
            return;
        }
        ShareMusicListModel.getInstance().addToLocalMusic(musicInfo)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .compose(RxHelper.handleSchedulers())
                .subscribe(new BiConsumer<LocalMusicBean, Throwable>() {
                    @Override
                    public void accept(LocalMusicBean input, Throwable throwable) throws Exception {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (throwable == null) {
                            // The flag is set on the caller's own object, so any list holding that
                            // object shows it as added without a new search.
                            musicInfo.setInLocalList(true);
                            getMvpView().onAddSuccess(musicInfo, input);
                        } else {
                            getMvpView().onAddFail(musicInfo, throwable);
                        }
                    }
                });

        // This request runs alongside the save above, with no ordering between them; its result
        // and any error are discarded here.
        ShareMusicListModel.getInstance().addMusic(musicInfo.getMusicId())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .compose(RxHelper.handleSchedulers())
                .subscribe(new BiConsumer<String, Throwable>() {
                    @Override
                    public void accept(String s, Throwable throwable) throws Exception {

                    }
                });
    }

    //搜索歌曲
    @SuppressLint("CheckResult")
    public void searchMusic(String keyword, int page){
        doSearch(keyword, page);
    }

    //加载歌曲地址
    @SuppressLint("CheckResult")
    public void loadMusicUri(ShareMusicInfo musicInfo) {
        // Sends only the music id to the model. The whole object is captured so onMusicUriResult
        // can hand it back to the view.
        ShareMusicListModel.getInstance().getMusicUri(musicInfo.getMusicId())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .compose(RxHelper.handleSchedulers())
                .subscribe((input, throwable) -> onMusicUriResult(musicInfo, input, throwable));
    }

    //实行搜索任务
    @SuppressLint("CheckResult")
    public void doSearch(String keyword, int page){
        // observeOn(Schedulers.io()) makes the map step, and with it the per-item database
        // lookups, run on an io thread. handleSchedulers then sets where the view callback runs.
        ShareMusicListModel.getInstance().searchShareMusicList(keyword, page)
                .observeOn(Schedulers.io())
                .map(new Function<List<ShareMusicInfo>, List<ShareMusicInfo>>() {
                    @Override
                    public List<ShareMusicInfo> apply(List<ShareMusicInfo> result) throws Exception {
                        // Each item is marked in place and the same list is returned.
                        for (ShareMusicInfo network : result) {
                            checkInLocalList(network);
                        }
                        return result;
                    }
                })
                .compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((result, throwable) -> onSearchResult(page, result, throwable));

    }
}
