package room.view;

import com.dratavan.xchat_android_core.home.bean.HomeRankAnchorInfo;

import java.util.List;

import mvp.MvpView;

/**
 * An anchor ranking page: the ranked anchors page by page, and following them.
 */
public interface AnchorRankView extends MvpView {

    void showRankList(List<HomeRankAnchorInfo> list, int page);

    void showError(String errorMessage);

    void updateFansLike(long uid, boolean like);

    void hideLoading(String errorMessage);
}
