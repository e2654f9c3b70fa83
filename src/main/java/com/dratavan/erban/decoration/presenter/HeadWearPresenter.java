/*
 * Fetches a user's store headwear and turns it into one flat list of section titles and headwear
 * entries for the view, with a single placeholder when there is nothing. loadHeadWears starts the
 * request. The response passes through RxHelper.handleCommon and is bound to the presenter's
 * DESTROY event. buildHeadWearItems then reshapes it, and the result ends in showHeadWears or, on
 * failure, showError.
 */
package com.dratavan.erban.decoration.presenter;

import android.annotation.SuppressLint;

import com.solnobex.android.asmr.app.VoiceApplication;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.bean.StoreHeadWear;
import com.dratavan.xchat_android_core.decoration.bean.EmptyItem;
import com.dratavan.xchat_android_core.decoration.bean.TitleItem;
import com.dratavan.xchat_android_core.decoration.headwear.HeadwearModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import view.HeadWearView2;

import java.util.ArrayList;
import java.util.List;

public class HeadWearPresenter extends BaseMvpPresenter<HeadWearView2> {

    /**
     * Sections are built in a fixed order: store, then noble, then activity. A section and its
     * title appear only when its source list is non-empty. For 2 store, 0 noble and 1 activity
     * entries the result is title, 2 entries, title, 1 entry: 5 items in all. Only the store title
     * gets the extra true argument. The raw List return type lets titles and entries share one
     * list.
     */
    private static List buildHeadWearItems(StoreHeadWear headWear) {
        List<Object> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(headWear.getHeadwearVos())) {
            TitleItem title = new TitleItem(VoiceApplication.getInstance().getString(com.solnobex.android.asmr.R.string.store_dress), true);
            list.add(title);
            list.addAll(headWear.getHeadwearVos());
        }
        if (!CollectionUtils.isEmpty(headWear.getNobleHeadwears())) {
            list.add(new TitleItem(VoiceApplication.getInstance().getString(com.solnobex.android.asmr.R.string.get_by_noble)));
            list.addAll(headWear.getNobleHeadwears());
        }
        if (!CollectionUtils.isEmpty(headWear.getActiveheadwears())) {
            list.add(new TitleItem(VoiceApplication.getInstance().getString(com.solnobex.android.asmr.R.string.official_activity)));
            list.addAll(headWear.getActiveheadwears());
        }
        // When all three sources are empty, the list holds only an EmptyItem, so the view is never
        // handed an empty list.
        if (CollectionUtils.isEmpty(list)) {
            list.add(new EmptyItem());
        }
        return list;
    }

    private void showHeadWears(List result) {
        getMvpView().showItems(result);
    }

    private void showError(Throwable throwable) {
        // The exception message goes to the view's onError, not to a toast as in the other
        // decoration presenters.
        getMvpView().onError(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    public void loadHeadWears(long userId) {
        // The userId argument is passed straight to the model. Unlike the other loaders here, it
        // does not read the current uid from AuthModel.
        HeadwearModel.get().loadStoreHeadWearList(userId)
                .compose(RxHelper.<StoreHeadWear>handleCommon())
                .compose(this.<StoreHeadWear>bindUntilEvent(PresenterEvent.DESTROY))
                .map(headWear -> buildHeadWearItems(headWear))
                .subscribe(result -> showHeadWears(result),
                        throwable -> showError(throwable));
    }

}
