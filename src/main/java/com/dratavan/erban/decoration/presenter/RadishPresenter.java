/*
 * Loads the current user's radish list and flattens it into titled sections for a decoration list
 * view, with an EmptyItem when there is nothing. The request uses AuthModel's current uid and is
 * bound to the presenter's DESTROY event. buildRadishItems reshapes it, and it ends in
 * showRadishes or in a toast of the error message.
 */
package com.dratavan.erban.decoration.presenter;

import android.annotation.SuppressLint;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.bean.EmptyItem;
import com.dratavan.xchat_android_core.decoration.bean.RadishList;
import com.dratavan.xchat_android_core.decoration.bean.TitleItem;
import com.dratavan.xchat_android_core.radish.RadishModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import decorationview.DecorationListView;

import java.util.ArrayList;
import java.util.List;

public class RadishPresenter extends BaseMvpPresenter<DecorationListView> {

    /**
     * Headwear comes before car goods, and each section's title is added only when its list is
     * non-empty. With 0 headwear and 2 car goods, the result is one title and then 2 entries: 3
     * items.
     */
    private static List buildRadishItems(RadishList radishList) {
        List<Object> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(radishList.getHeadwear())) {
            list.add(new TitleItem(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_551f10660618257ffb3ea217b25faf75)));
            list.addAll(radishList.getHeadwear());
        }
        if (!CollectionUtils.isEmpty(radishList.getCarGoods())) {
            list.add(new TitleItem(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f88eb93eb303e2872724192aa1105692)));
            list.addAll(radishList.getCarGoods());
        }
        // If both sources are empty, one EmptyItem stands in, so the view always receives at least
        // one item.
        if (CollectionUtils.isEmpty(list)) {
            list.add(new EmptyItem());
        }
        return list;
    }

    private void showRadishes(List result) {
        getMvpView().showItems(result);
    }

    private void showError(Throwable throwable) {
        getMvpView().showToast(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    public void loadRadishes() {
        RadishModel.get().loadRadishList(AuthModel.get().getCurrentUid())
                .compose(this.<RadishList>bindUntilEvent(PresenterEvent.DESTROY))
                .map(radishList -> buildRadishItems(radishList))
                .subscribe(result -> showRadishes(result),
                        throwable -> showError(throwable));
    }
}
