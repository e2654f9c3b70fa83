package relation;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

import mvp.MvpView;

/**
 * A page of the users this user follows, or the load error.
 */
public interface AttentionListView extends MvpView {

    void showAttentionList(List<AttentionInfo> info, int pageIndex);

    void showError(Throwable error);
}
