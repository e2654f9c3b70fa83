package decorationview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import mvp.MvpView;

/**
 * A decoration store list, loaded page by page.
 */
public interface DecorationStoreMoreView extends MvpView {

    void onGetDataSuccess(List<MultiItemEntity> rankings, int addCount);

    void onLoadMoreFail();
}
