/*
 * Loads the current user's interactive notices page by page and posts comments on albums, audio
 * and moments, reporting each outcome to an InteractiveNoticeView. refresh resets pageIndex to 1
 * and loadMore keeps it. Both then go through loadNotices, whose callback advances pageIndex only
 * after a page loads successfully. Every request is bound to the presenter's DESTROY event, and
 * every result handler returns first when no view is attached, so late results never touch a
 * detached view.
 */
package com.dratavan.erban.ui.im.presenter;

import android.annotation.SuppressLint;

import com.bralavan.melrevik.core.moments.moment.MomentDetailModel;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.audio.AudioCommentModel;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.model.InteractiveNoticeModel;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import app.home.InteractiveNoticeView;

import java.util.List;

public class InteractiveNoticePresenter extends BaseMvpPresenter<InteractiveNoticeView> {
    /**
     * Next page to request, counted from 1. onInteractiveLoaded advances it only on success, and
     * refresh resets it.
     */
    private int pageIndex = 1;

    /**
     * On success this calls onCommentSuccess. On failure it shows the error message as a toast and
     * prints the stack trace, leaving the view otherwise untouched.
     */
    private void onAlbumCommentResult(CommentInfo t, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }

        if (throwable == null) {
            getMvpView().onCommentSuccess();
        } else {
            ToastUtils.show(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    /**
     * Audio comment results get the same success and failure handling as album comments.
     */
    private void onAudioCommentResult(CommentInfo t, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }

        if (throwable == null) {
            getMvpView().onCommentSuccess();
        } else {
            ToastUtils.show(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    /**
     * Moment replies get the same success and failure handling as album comments.
     */
    private void onMomentCommentResult(CommentInfo t, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }

        if (throwable == null) {
            getMvpView().onCommentSuccess();
        } else {
            ToastUtils.show(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    /**
     * Shows the page together with the page number it was requested for, then advances pageIndex.
     * Example: pageIndex 3 succeeds, so showNotices(list, 3) runs and pageIndex becomes 4. A
     * failure leaves it at 3, so the next loadMore asks for page 3 again.
     */
    private void onInteractiveLoaded(List list, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }

        if (throwable == null) {
            getMvpView().showNotices(list, pageIndex);
            pageIndex++;
        } else {
            getMvpView().onLoadNoticesFailed();
            throwable.printStackTrace();
        }
    }

    /**
     * Handles the result of likeMoment with the same success and failure handling as the comment
     * handlers.
     */
    private void onMomentActionResult(CommentInfo t, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }

        if (throwable == null) {
            getMvpView().onCommentSuccess();
        } else {
            ToastUtils.show(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void loadNotices() {

        // The page size is fixed at 20 and both values go out as strings, e.g. "1" and "20".
        // bindUntilEvent(DESTROY) drops the result once the presenter is destroyed.
        // A result is delivered only while pageIndex still names the page it was requested for.
        final int page = pageIndex;
        InteractiveNoticeModel.get()
                .getInteractiveList(AuthModel.get().getCurrentUid(), page + "", 20 + "")
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((list, throwable) -> {
                    // Example: page 2 is in flight when refresh sets pageIndex to 1, so the page-2
                    // result compares 2 with 1 and is ignored. Two loadMore calls made before a
                    // reply both request the same page. Only the first reply is shown, because it
                    // advances pageIndex.
                    if (page == pageIndex) {
                        onInteractiveLoaded(list, throwable);
                    }
                });

    }

    /**
     * Posts content as a comment on the album, passing replyUid through to the model. The result
     * goes to onAlbumCommentResult.
     */
    @SuppressLint("CheckResult")
    public void commentAlbum(long albumId, long replyUid, String content) {
        AudioCommentModel.getInstance().addAlbumComment(albumId, replyUid, content)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onAlbumCommentResult);
    }

    @SuppressLint("CheckResult")
    public void commentAudio(long audioId, String content, String source) {
        AudioCommentModel.getInstance().addAudioComment(audioId, content, source)
                .compose(bindUntilEvent(PresenterEvent.DESTROY)).subscribe(this::onAudioCommentResult);
    }

    /**
     * Sends content as a reply to comment commentId under moment trendId. The arguments go to
     * replyComment in the same order.
     */
    @SuppressLint("CheckResult")
    public void commentMoment(long trendId, long commentId, String content) {
        MomentDetailModel.INSTANCE.replyComment( trendId,  commentId,  content)
                .compose(bindUntilEvent(PresenterEvent.DESTROY)).subscribe(this::onMomentCommentResult);
    }

    /**
     * Requests the page that pageIndex currently names, without resetting it.
     */
    public void loadMore() {
        loadNotices();
    }

    /**
     * Sends content to publishComment for moment trendId. The outcome goes to
     * onMomentActionResult.
     */
    @SuppressLint("CheckResult")
    public void likeMoment(long trendId, String content) {
        MomentDetailModel.INSTANCE.publishComment(trendId,content)
                .compose(bindUntilEvent(PresenterEvent.DESTROY)).subscribe(this::onMomentActionResult);
    }

    /**
     * Restarting at page 1 also makes any later page still in flight stale, since its captured
     * page no longer matches pageIndex.
     */
    public void refresh() {
        pageIndex = 1;
        loadNotices();
    }
}
