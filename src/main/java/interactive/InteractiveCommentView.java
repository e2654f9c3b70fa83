/*
 * Declares the callbacks a view receives from comment and interactive-detail loading: an added
 * comment, loaded string data, a failure message, a detail page with its page number, and state
 * changes.
 */
package interactive;

import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.audio.bean.InteractiveDetailInfo;

import mvp.MvpView;

public interface InteractiveCommentView extends MvpView {
    void onCommentAdded(CommentInfo commentInfo);

    void onDataLoaded(String data);

    void onGetDataFail(String error);

    void onInteractiveDetailLoaded(InteractiveDetailInfo interactiveDetailInfo, int page);

    void onStateChanged(int state);
}
