/*
 * Loads the store's cars for a user id and flattens them into one list for CarView. Each non-empty
 * section is a title row followed by its cars, and an EmptyItem placeholder stands in when nothing
 * comes back. The request passes through RxHelper.handleCommon and is bound to the presenter's
 * DESTROY event. Success goes to showItems and failure to onError with the exception's message.
 */
package com.dratavan.erban.decoration.presenter;

import android.annotation.SuppressLint;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.bean.StoreCar;
import com.dratavan.xchat_android_core.decoration.bean.EmptyItem;
import com.dratavan.xchat_android_core.decoration.bean.TitleItem;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import decorationview.CarView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class CarPresenter extends BaseMvpPresenter<CarView> {

    public void loadCars(long uid) {
        CarModel.get().loadStoreCars(uid)
                .compose(RxHelper.handleCommon())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .map(storeCar -> buildCarList(storeCar))
                .subscribe(carList -> showCars(carList), error -> showLoadError(error));
    }

    private static List buildCarList(StoreCar storeCar) throws Throwable {

        List list = new ArrayList();

        // Sections come in a fixed order: normal, noble, then activity. A title is added only when
        // its list is non-empty, and only the first title is given true as its second argument.
        if (!CollectionUtils.isEmpty(storeCar.getNormalCars())) {
            list.add(new TitleItem(VoiceApplication.getInstance().getString(R.string.store_dress), true));
            list.addAll(storeCar.getNormalCars());
        }
        if (!CollectionUtils.isEmpty(storeCar.getNobleCars())) {
            list.add(new TitleItem(VoiceApplication.getInstance().getString(R.string.noble_exclusive), false));
            list.addAll(storeCar.getNobleCars());
        }
        if (!CollectionUtils.isEmpty(storeCar.getActiveCars())) {
            list.add(new TitleItem(VoiceApplication.getInstance().getString(R.string.official_activity), false));
            list.addAll(storeCar.getActiveCars());
        }
        // If all three lists are empty, nothing has been added, so the view gets a single
        // EmptyItem instead of an empty list.
        if (CollectionUtils.isEmpty(list)) {
            list.add(new EmptyItem());
        }
        return list;
    }

    private void showCars(List list) throws Throwable {
        getMvpView().showItems(list);
    }

    private void showLoadError(Throwable error) throws Throwable {
        getMvpView().onError(error.getMessage());
    }
}
