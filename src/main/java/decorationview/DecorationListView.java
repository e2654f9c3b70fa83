package decorationview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import mvp.MvpView;

/**
 * A decoration list page (bubbles, entry effects, mic halos ...): shows the items its presenter
 * loaded.
 */
public interface DecorationListView extends MvpView {
    void showItems(List<MultiItemEntity> items);
}
