/*
 * Presenter for one category tag's audio list. It loads the list for a tag, adds the user's
 * selected audios to a like list or removes them, shares an audio to a social platform and reports
 * shares. Each request is an Rx Single from a core model, and most are bound to the DESTROY event.
 * Their private handlers do nothing when no view is attached; otherwise they pass success, or the
 * error's message, to CategoryTagView. Share results are shown as toasts instead.
 */
package com.dratavan.erban.home.presenter;

import android.annotation.SuppressLint;

import cn.sharesdk.framework.Platform;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.xchat_android_core.audio.bean.AudioPlayInfo;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel;
import com.dratavan.xchat_android_core.home.bean.CategoryTagInfo;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import home.view.CategoryTagView;

import java.util.List;

public class CategoryTagItemPresenter extends BaseMvpPresenter<CategoryTagView> {
    /**
     * The server's returned message is not shown; the view only learns that the like succeeded.
     */
    private void handleLikeResult(String message, Throwable error) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (error == null) {
            getMvpView().onCollectionSuccess();
        } else {
            getMvpView().onOperationFailed(error.getMessage());
            error.printStackTrace();
        }
    }

    private void handleUnlikeResult(AudioPlayInfo result, Throwable error) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (error == null) {
            getMvpView().onCancelCollectionSuccess();
        } else {
            getMvpView().onOperationFailed(error.getMessage());
            error.printStackTrace();
        }
    }

    private void handleTagListResult(int tag, CategoryTagInfo result, Throwable error) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (error == null) {
            getMvpView().onTagInfoLoaded(result, tag);
        } else {
            getMvpView().onLoadFailed(error.getMessage());
            error.printStackTrace();
        }
    }

    /**
     * Static and does not use the view, so it still works when no view is attached. An error shows
     * its own message, and a success shows the text the share call returned.
     */
    private static void showResultToast(String message, Throwable error) throws Throwable {
        if (error != null) {
            error.printStackTrace();
            ToastUtils.show(error.getMessage());
        } else {
            ToastUtils.show(message);
        }
    }

    @SuppressLint("CheckResult")
    public void likeAudioList(long listId, List<MediaInfo> mediaList) {
        // Collects the ids of entries that are non-null and selected, each followed by a comma;
        // for example, selected ids 11 and 42 give "11,42,".
        StringBuilder audioIds = new StringBuilder();
        for (MediaInfo mediaInfo : mediaList) {
            if (mediaInfo != null && mediaInfo.isSelect()) {
                audioIds.append(mediaInfo.getMediaId()).append(",");
            }
        }
        // When nothing is selected, no request is sent and the view gets no callback. Otherwise
        // the trailing comma is cut, so "11,42," becomes "11,42".
        if (audioIds.toString().length() > 0) {
            String strLikes = audioIds.substring(0, audioIds.toString().length() - 1);
            AudioProductionModel.getInstance().addAudioListToLike(listId, strLikes)
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe((d, e) -> handleLikeResult(d, e));
        }
    }

    @SuppressLint("CheckResult")
    public void unlikeAudioList(long listId, List<MediaInfo> mediaList) {
        // Builds the id string exactly as likeAudioList does, so removal gets the same
        // comma-joined format.
        StringBuilder audioIds = new StringBuilder();
        for (MediaInfo mediaInfo : mediaList) {
            if (mediaInfo != null && mediaInfo.isSelect()) {
                audioIds.append(mediaInfo.getMediaId()).append(",");
            }
        }
        if (audioIds.toString().length() > 0) {
            String strLikes = audioIds.substring(0, audioIds.toString().length() - 1);
            AudioProductionModel.getInstance().delAudioListToLike(listId, strLikes)
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe((d, e) -> handleUnlikeResult(d, e));
        }
    }

    @SuppressLint("CheckResult")
    public void loadHomeListByTag(int categoryId, int tagId, int pageNum, int pageSize) {
        // The current user's uid is read at call time. tagId is passed back to the view so it can
        // tell which tag a response belongs to.
        NewHomeFragmentModel.getInstance().getHomeListByTagList(AuthModel.get().getCurrentUid(), categoryId, tagId, pageNum, pageSize)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((r, e) -> handleTagListResult(tagId, r, e));
    }

    @SuppressLint("CheckResult")
    public void shareAudio(Platform platform, MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return;
        }
        // The media id is sent as a string. This call is not bound to the presenter lifecycle, and
        // its static callback only shows a toast.
        ShareModel.get().shareAudio(platform,
                mediaInfo.getMediaId()+"",
                mediaInfo.getTitle(),
                mediaInfo.getName(),
                mediaInfo.getAudioUrl(),
                UriProvider.getAudioShareUrl(),
                mediaInfo.getCover())
                        .subscribe((s, throwable) -> showResultToast(s, throwable));
    }

    /**
     * The report is sent and its response is discarded; only the DESTROY binding applies.
     */
    public void reportShare(int audioId, int categoryId) {
        AudioProductionModel.getInstance().shareInfo(audioId, categoryId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe();
    }
}
