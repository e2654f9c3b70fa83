package relation;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import mvp.MvpView;

import java.util.List;

/**
 * A page of the users the current user follows, as AttentionListPresenter hands it over.
 */
public interface AttentionListView extends MvpView {

    void onGetAttentionList(List<AttentionInfo> list, int pageIndex);

    void onRequestFailed(Throwable error);
}
