/*
 * Callbacks a view implements to show an audio comment list, append one comment, update the
 * comment count, and report list or comment errors.
 */
package app.comment.view;

import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.bean.AudioListCommentInfo;

import mvp.MvpView;

public interface AudioCommentView extends MvpView{
    void showCommentListError(String content);

    void showCommentError(String content);

    void showCommentList(AudioListCommentInfo audioListCommentInfo);

    void addComment(CommentInfo commentInfo);

    void setCommentCount(int count);
}
