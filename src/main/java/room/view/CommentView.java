/*
 * View callbacks for a paged comment list, sent and deleted comments, and comment errors.
 */
package room.view;

import com.dratavan.xchat_android_core.audio.bean.CommentInfo;

import mvp.MvpView;

import java.util.List;

public interface CommentView extends MvpView {
	
	void showCommentList(List<CommentInfo> list, int page);
	
	void onCommentSent(String message);
	
	void showCommentError(String error);
	
	void onCommentDeleted(long id);
}
