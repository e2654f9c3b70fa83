package home.view;

import com.dratavan.xchat_android_core.home.bean.CategoryTagInfo;

import mvp.MvpView;

/**
 * A category tag page: the tag's media page by page, and collecting them. Pages without
 * collecting ignore its results.
 */
public interface CategoryTagView extends MvpView {

    void onTagInfoLoaded(CategoryTagInfo info, int page);

    void onLoadFailed(String msg);

    void onOperationFailed(String msg);

    default void onCollectionSuccess() {
    }

    default void onCancelCollectionSuccess() {
    }
}
