/*
 * Sends album comment actions to the audio comment model and routes each single result back to the
 * comment view. Each public method starts one request, ties it to the presenter's DESTROY event,
 * and hands the two-argument callback to a private handler that receives either a result or an
 * error, never both. Before the view sees a loaded list, each comment is tagged as hot or general,
 * so one view can tell the two groups apart.
 */
package com.dratavan.erban.album.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.audio.AudioCommentModel;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.bean.AudioListCommentInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

import app.comment.view.AudioCommentView;

public class AlbumAudioCommentPresenter extends BaseMvpPresenter<AudioCommentView> {

    @SuppressLint("CheckResult")
    public void addAlbumComment(long albumId, Long parentId, String content) {
        // parentId is a boxed Long and is passed through unchanged, so it may be null. On success
        // the new comment is added to the view after the success toast.
        AudioCommentModel.getInstance()
                .addAlbumComment(albumId, parentId, content)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onCommentResult);
    }

    @SuppressLint("CheckResult")
    public void likeAlbumComment(long commentId, long mediaId, int commentNum) {
        // commentNum is captured in the lambda and is the count the view shows on success; it is
        // not taken from the server reply.
        AudioCommentModel.getInstance().albumCommentLike(commentId, mediaId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((msg, throwable) -> onAlbumCommentLikeResult(commentNum, msg, throwable));
    }

    @SuppressLint("CheckResult")
    public void loadAlbumComments(long mediaId, int page) {
        AudioCommentModel.getInstance().getAlbumCommentList(mediaId, page)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onAlbumCommentListLoaded);
    }

    private void onCommentResult(CommentInfo result, Throwable throwable) throws Throwable {
        if (throwable == null) {
            getMvpView().showToast(BasicConfig.INSTANCE.getString(com.solnobex.android.asmr.R.string.toast_comment_success));
            getMvpView().addComment(result);
        } else {
            throwable.printStackTrace();
            getMvpView().showToast(throwable.getMessage());
        }
    }

    private void onAlbumCommentLikeResult(int commentNum, String result, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (getMvpView() != null) {
                getMvpView().setCommentCount(commentNum);
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().showCommentError(throwable.getMessage());
            }
            throwable.printStackTrace();
        }
    }

    private void onAlbumCommentListLoaded(AudioListCommentInfo audioListCommentInfo, Throwable throwable) throws Throwable {
        if (throwable == null) {
            // Either list may be null, and each non-null list is tagged in place. The whole info
            // object then goes to the view, not the two lists separately.
            List<CommentInfo> hotList = audioListCommentInfo.getAlbumHotList();
            List<CommentInfo> commentList = audioListCommentInfo.getAlbumGeneralList();
            if (hotList != null) {
                for (CommentInfo commentInfo : hotList) {
                    commentInfo.setType(CommentInfo.TYPE_HOT_COMMENT);
                }
            }
            if (commentList != null) {
                for (CommentInfo commentInfo : commentList) {
                    commentInfo.setType(CommentInfo.TYPE_ALL_COMMENT);
                }
            }
            getMvpView().showCommentList(audioListCommentInfo);
        } else {
            if (getMvpView() != null) {
                getMvpView().showCommentListError(throwable.getMessage());
            }
        }
    }

}
