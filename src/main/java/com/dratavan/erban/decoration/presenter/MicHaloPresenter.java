/*
 * Loads the halo decoration list and shows it as a title followed by the noble entries, or as a
 * single EmptyItem when there are none. loadHalos binds the request to the presenter's DESTROY
 * event before buildHaloItems reshapes it. Errors end as a toast of the exception message.
 */
package com.dratavan.erban.decoration.presenter;

import android.annotation.SuppressLint;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.decoration.bean.EmptyItem;
import com.dratavan.xchat_android_core.decoration.bean.StoreDressList;
import com.dratavan.xchat_android_core.decoration.bean.TitleItem;
import com.dratavan.xchat_android_core.decoration.model.DressModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import decorationview.DecorationListView;

import java.util.ArrayList;
import java.util.List;

public class MicHaloPresenter extends BaseMvpPresenter<DecorationListView> {

    /**
     * Only the nobles list is read. If it is empty or missing, no title is added, and the empty
     * check below puts an EmptyItem in its place.
     */
    private static List buildHaloItems(StoreDressList storeDressList) {
        List<Object> items = new ArrayList<>();
        if (!CollectionUtils.isEmpty(storeDressList.getNobles())) {
            items.add(new TitleItem(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_16afd9f6d49d0fef107ff247794df2e0)));
            items.addAll(storeDressList.getNobles());
        }
        if (CollectionUtils.isEmpty(items)) {
            items.add(new EmptyItem());
        }
        return items;
    }

    private void showHalos(List result) {
        getMvpView().showItems(result);
    }

    private void showError(Throwable throwable) {
        getMvpView().showToast(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    public void loadHalos() {
        // Unlike the headwear request, this stream has no RxHelper.handleCommon step, only the
        // lifecycle binding.
        DressModel.get().loadHalos()
                .compose(this.<StoreDressList>bindUntilEvent(PresenterEvent.DESTROY))
                .map(dressList -> buildHaloItems(dressList))
                .subscribe(result -> showHalos(result),
                        throwable -> showError(throwable));
    }

}
