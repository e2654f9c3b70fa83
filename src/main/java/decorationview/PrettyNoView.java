package decorationview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import mvp.MvpView;

/**
 * The pretty-number store page: the numbers on sale and a failed purchase with its code.
 */
public interface PrettyNoView extends MvpView {

    void showPrettyNos(List<MultiItemEntity> data);

    void onPurchaseFailed(int code, String error);
}
