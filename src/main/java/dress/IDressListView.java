package dress;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import mvp.MvpView;

/**
 * A page of the user's dress-up items (falling effects, chat backgrounds ...).
 */
public interface IDressListView extends MvpView {

    void showDressList(List<MultiItemEntity> data);
}
