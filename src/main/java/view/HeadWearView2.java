package view;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import mvp.MvpView;

/**
 * The user's head-wear page: the head wears, or the error that stopped loading them.
 */
public interface HeadWearView2 extends MvpView {

    void showItems(List<MultiItemEntity> data);

    void onError(String err);
}
