package decorationview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import mvp.MvpView;

/**
 * The car (mount) store page: the cars, or the error that stopped loading them.
 */
public interface CarView extends MvpView {

    void showItems(List<MultiItemEntity> data);

    void onError(String err);
}
