/*
 * Sends comment, like and interactive-detail requests through the AudioCommentModel singleton and
 * passes each result or error to the attached view. Each request is bound to the presenter's
 * DESTROY event, so the subscription ends when the presenter is destroyed. Every callback takes
 * two arguments: the result and an error, with exactly one of them set. The only shared state is
 * the pageIndex counter, which the reload, load and result-handling methods use together to page
 * the interactive details.
 */
package com.bralavan.melrevik.comment.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.audio.AudioCommentModel;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.audio.bean.InteractiveDetailInfo;

import java.util.concurrent.atomic.AtomicInteger;

import interactive.InteractiveCommentView;

public class CommentDetailPresenter extends BaseMvpPresenter<InteractiveCommentView> {

    /**
     * Next page to request. Reload sets it to 1, and only a successful result delivered to an
     * attached view advances it. Example: reload requests page 1, the view receives page 1 and the
     * counter becomes 2, so the next loadMore requests page 2.
     */
    private AtomicInteger pageIndex = new AtomicInteger(1);

    /**
     * The result is handled by onAudioCommentResult, which receives either the created comment or
     * the error.
     */
    @SuppressLint("CheckResult")
    public void postAudioComment(long audioId, String content, String atUids) {
        AudioCommentModel.getInstance()
                .addAudioComment(audioId, content, atUids)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onAudioCommentResult);
    }

    /**
     * On success the new comment goes to onCommentAdded. On failure the stack trace is printed and
     * the message is shown as a toast, but only if a view is still attached.
     */
    private void onAudioCommentResult(CommentInfo commentInfo, Throwable throwable) throws Throwable {
        if (throwable == null) {
            getMvpView().onCommentAdded(commentInfo);
        } else {
            throwable.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().showToast(throwable.getMessage());
            }
        }
    }

    /**
     * parentId is a boxed Long and is passed to the model unchanged. The result goes to
     * onAddAlbumCommentResult.
     */
    @SuppressLint("CheckResult")
    public void postAlbumComment(long audioId, Long parentId, String content) {
        AudioCommentModel.getInstance()
                .addAlbumComment(audioId, parentId, content)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onAddAlbumCommentResult);
    }

    private void onAddAlbumCommentResult(CommentInfo commentInfo, Throwable throwable) throws Throwable {
        if (throwable == null) {
            getMvpView().onCommentAdded(commentInfo);
        } else {
            if (getMvpView() != null) {
                getMvpView().showToast(throwable.getMessage());
            }
            throwable.printStackTrace();
        }
    }

    /**
     * The lambda captures position, so the result handler knows which list row to refresh.
     */
    @SuppressLint("CheckResult")
    public void likeComment(long commentId, int position) {
        AudioCommentModel.getInstance()
                .commentLikeOperation(commentId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((serverResponse, throwable) -> onCommentLikeResult(position, serverResponse, throwable));
    }

    /**
     * Reads pageIndex without changing it, because the increment happens in
     * onInteractiveDetailsResult. Two calls made before a result arrives therefore request the
     * same page.
     */
    @SuppressLint("CheckResult")
    public void loadInteractiveDetails(long commentId, int interactiveType, long lastUid) {
        AudioCommentModel.getInstance()
                .getCommentInteractiveDetails(commentId, pageIndex.get(), interactiveType, lastUid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onInteractiveDetailsResult);
    }

    /**
     * Same request as loadInteractiveDetails. It depends on the counter having been advanced by
     * the previous successful page.
     */
    public void loadMoreInteractiveDetails(long commentId, int interactiveType, long lastUid) {
        loadInteractiveDetails(commentId, interactiveType, lastUid);
    }

    /**
     * The counter is reset before the request is built, so the request asks for page 1.
     */
    public void reloadInteractiveDetails(long commentId, int interactiveType, long lastUid) {
        pageIndex.set(1);
        loadInteractiveDetails(commentId, interactiveType, lastUid);
    }

    /**
     * The view is given the page number that was just loaded, and the counter is incremented
     * afterwards. If no view is attached, the counter stays where it is and the same page is
     * requested next time.
     */
    private void onInteractiveDetailsResult(InteractiveDetailInfo detailInfo, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (getMvpView() != null) {
                getMvpView().onInteractiveDetailLoaded(detailInfo, pageIndex.get());
                pageIndex.incrementAndGet();
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().onGetDataFail(throwable.getMessage());
            }
            throwable.printStackTrace();
        }
    }

    /**
     * On success the row at position is told its state changed. On failure the error message is
     * sent to onDataLoaded.
     */
    private void onCommentLikeResult(int position, Object serverResponse, Throwable throwable) throws Throwable {
        if (throwable == null) {
            getMvpView().onStateChanged(position);
        } else {
            throwable.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onDataLoaded(throwable.getMessage());
            }
        }
    }

    /**
     * Same flow as likeComment, but it passes the album id along with the comment id.
     */
    @SuppressLint("CheckResult")
    public void likeAlbumComment(long albumId, long commentId, int position) {
        AudioCommentModel.getInstance()
                .albumCommentLike(albumId, commentId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((serverResponse, throwable) -> onAlbumCommentLikeResult(position, serverResponse, throwable));
    }

    /**
     * Same handling as onCommentLikeResult, except that success also checks that a view is
     * attached.
     */
    private void onAlbumCommentLikeResult(int position, String serverResponse, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (getMvpView() != null) {
                getMvpView().onStateChanged(position);
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().onDataLoaded(throwable.getMessage());
            }
            throwable.printStackTrace();
        }
    }

}
