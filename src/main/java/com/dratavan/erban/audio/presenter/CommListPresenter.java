/*
 * Runs comment actions for a CommentView: liking a comment and loading one page of an album's hot
 * comments. Each request is disposed at the presenter's DESTROY event. Each handler returns early
 * when the view has detached, so late results are dropped.
 */
package com.dratavan.erban.audio.presenter;

import android.annotation.SuppressLint;

import room.view.CommentView;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.audio.AudioCommentModel;

import java.util.List;

/**
 * 评论列表
 */
public class CommListPresenter extends BaseMvpPresenter<CommentView> {

    /**
     * On success the comment's id goes to onCommentDeleted. On failure the error message goes to
     * onCommentSent and the trace is printed. The result value is not used.
     */
    private void onLikeResult(long commentId, Object aLong, Throwable throwable) throws Throwable {
        if (getMvpView() == null) return;
        if (throwable == null) {
            getMvpView().onCommentDeleted(commentId);
        } else {
            getMvpView().onCommentSent(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public void likeComment(long commentId){
        AudioCommentModel.getInstance().commentLikeOperation(commentId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((aLong, throwable) -> onLikeResult(commentId, aLong, throwable));
    }

    /**
     * page is the value passed to loadHotComments and captured by the lambda, so the view learns
     * which page the list belongs to; no page state is kept here.
     */
    private void onHotListResult(int page, List list, Throwable throwable) throws Throwable {
        if (getMvpView() == null) return;
        if (throwable == null) {
            ((CommentView) getMvpView()).showCommentList(list, page);
        } else {
            getMvpView().showCommentError(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public void loadHotComments(long albumId, int page) {
        AudioCommentModel.getInstance().getAlbumCommentHotList(albumId, page)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((list, throwable) -> onHotListResult(page, list, throwable));
    }
}
