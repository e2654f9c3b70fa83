/*
 * View contract for interactive notices: a loaded list with its start value, load failure, and
 * comment success.
 */
package app.home;

import com.dratavan.xchat_android_core.home.bean.InteractiveNoticeInfo;

import java.util.List;

import mvp.MvpView;

public interface InteractiveNoticeView extends MvpView {
    void onLoadNoticesFailed();

    void onCommentSuccess();

    void showNotices(List<InteractiveNoticeInfo> infoList, int start);
}
