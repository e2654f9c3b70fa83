package relation;

import com.dratavan.xchat_android_core.user.bean.FansListInfo;

import mvp.MvpView;

/**
 * A page of the user's fans.
 */
public interface FansListView extends MvpView {

    void showFansList(FansListInfo fansList, int pageIndex);

    void showError(Throwable error);
}
