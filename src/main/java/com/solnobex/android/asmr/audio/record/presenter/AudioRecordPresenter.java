/*
 * Presenter for the paged audio tabs: it loads the list for a tab, deletes records or history
 * entries, shares an item and reports share events, passing results to an IAudioRecordView. One
 * AtomicInteger page counter is shared by all four tabs: loadList reads it, onListResult advances
 * it after a non-empty page, and reload sets it back to 1. Deleting a record is a chained Single
 * that looks up the media item, passes its task id to the application object, then deletes the
 * cache. Share results are shown as toasts through a static helper rather than through the view.
 */
package com.solnobex.android.asmr.audio.record.presenter;

import android.annotation.SuppressLint;

import cn.sharesdk.framework.Platform;

import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_core.audio.view.IAudioRecordView;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioRecordPresenter extends BaseMvpPresenter<IAudioRecordView> {

    /**
     * Next page to request, starting at 1. It is advanced only in onListResult and reset only by
     * reload.
     */
    private AtomicInteger pageIndex = new AtomicInteger(1);


    public void resetDownloadState(MediaInfo mediaInfo) {
        // Subscribed with no callbacks, so the view is not told of the outcome. The second
        // argument is passed as 0.
        AudioProductionModel.getInstance().updateDownloadState(mediaInfo.getMediaId(),0)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe();
    }

    @SuppressLint("CheckResult")
    public void deleteRecord(long id, int position) {
        // Steps run in order: fetch the MediaInfo, run clearDownloadTask on it, then delete the
        // cache. A failure at any step skips the later ones and reaches the handler as a
        // throwable, which is shown as a toast.
        AudioProductionModel.getInstance().getMediaInfoById(id)
                .map((mediaInfo) -> clearDownloadTask(id, mediaInfo))
                .flatMap((mediaInfo) -> deleteCacheFor(id, mediaInfo))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((data, throwable) -> this.onDeleteRecordResult(id, position, data, throwable));
    }

    @SuppressLint("CheckResult")
    public void deleteHistory(long id, int position) {
        AudioProductionModel.getInstance().deleteAudioHistory(id)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((data, throwable) -> this.onDeleteHistoryResult(id, position, data, throwable));
    }

    @SuppressLint("CheckResult")
    public void loadList(long tag, int tabPosition) {
        Single<List<MediaInfo>> single = null;
        // Tab 0 uses getAudioAttentionList, 1 getAudioCollectionList (the only one that uses tag),
        // 2 getAudioHistoryList and 3 getAudioCacheList. Any other position leaves single null, so
        // nothing is requested.
        switch (tabPosition) {
            case 0:
                single = AudioProductionModel.getInstance().getAudioAttentionList(pageIndex.get());
                break;
            case 1:
                single = AudioProductionModel.getInstance().getAudioCollectionList(tag, pageIndex.get());
                break;
            case 2:
                single = AudioProductionModel.getInstance().getAudioHistoryList(pageIndex.get());
                break;
            case 3:
                single = AudioProductionModel.getInstance().getAudioCacheList(pageIndex.get());
                break;
        }
        if (single != null) {
            single.compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe(this::onListResult);
        }
    }


    @SuppressLint("CheckResult")
    public void shareAudio(Platform platform, MediaInfo mediaInfo) {
        // A null item returns before any share request is made.
        if (mediaInfo == null) return;
        ShareModel.get().shareAudio(platform,
                String.valueOf(mediaInfo.getMediaId()),
                mediaInfo.getTitle(),
                mediaInfo.getName(),
                mediaInfo.getAudioUrl(),
                UriProvider.getAudioShareUrl(),
                mediaInfo.getCover())
                .subscribe((data, throwable) -> showShareResult(data, throwable));
    }

    public void reload(long tag, int tabPosition) {
        // Must run before loadList so that the request asks for page 1.
        pageIndex.set(1);
        loadList(tag, tabPosition);
    }

    public void reportShareInfo() {
        AudioProductionModel.getInstance().shareInfo(3, 1)
                .compose(bindUntilEvent(PresenterEvent.DESTROY)).subscribe();
    }

    private void onDeleteRecordResult(long id, int position, Integer data, Throwable throwable) throws Throwable {
        if (throwable == null) {
            // data is the count returned by deleteCache. Only a positive count removes the row, so
            // a count of 0 updates nothing and shows no toast.
            if (data > 0) getMvpView().onDeleteRecord(id, position);
        } else {
            getMvpView().showToast(throwable.getMessage());
        }
    }

    private void onDeleteHistoryResult(long id, int position, String data, Throwable throwable) throws Throwable {
        if (throwable == null) {
            // History deletion reuses the onDeleteRecord callback, and any result without an error
            // counts as success.
            getMvpView().onDeleteRecord(id, position);
        } else {
            getMvpView().showToast(throwable.getMessage());
        }
    }

    private void onListResult(List<MediaInfo> data, Throwable throwable) throws Throwable {
        if (throwable == null) {
            // The page number is read before the increment, so the view learns which page this
            // data belongs to. For example, pageIndex 2 with ten items gives onGetData(items, 2),
            // then pageIndex becomes 3. An empty page leaves it at 2, so the next loadList asks
            // for page 2 again.
            getMvpView().onGetData(data, pageIndex.get());
            if (!CollectionUtils.isEmpty(data)) pageIndex.incrementAndGet();
        } else {
            getMvpView().showToast(throwable.getMessage());
        }
    }

    private static MediaInfo clearDownloadTask(long id, MediaInfo mediaInfo) throws Throwable {
        // Passes the item's task id to the application for this media id and returns the same
        // MediaInfo so the chain can continue.
        VoiceApplication.getInstance().updateMediaUrl(id,mediaInfo.getTaskId());
        return mediaInfo;
    }

    /**
     * 清理本地缓存
     */
    private static SingleSource<Integer> deleteCacheFor(long id,MediaInfo mediaInfo)throws Throwable{
        return AudioProductionModel.getInstance()
                .deleteCache(id);
    }

    /**
     * On failure the stack trace is printed and the message is shown. On success the returned
     * string itself is the toast text.
     */
    private static void showShareResult(String data, Throwable throwable) throws Throwable {
        if (throwable != null) {
            throwable.printStackTrace();
            ToastUtils.show(throwable.getMessage());
        } else {
            ToastUtils.show(data);
        }
    }
}
