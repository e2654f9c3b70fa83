/*
 * Drives the user's own decoration pages. It loads each tab's list and applies use, drive, delete
 * and switch actions for dresses, headwear, cars, chat backgrounds and pretty numbers. Every
 * request is bound to the presenter's DESTROY event. Each ends in a success handler that updates
 * the view or posts an EventBus event, or in an error handler that toasts the exception message.
 * loadTab chooses the loader from the tab number. The stored userId, set through setUserId, is the
 * only shared state; tab 6 and the reload after a chat background change both read it, and it
 * stays 0 until set.
 */
package com.dratavan.erban.decoration.presenter;

import app.event.DeleteDressEvent;

import android.annotation.SuppressLint;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.headwear.HeadwearModel;
import com.dratavan.xchat_android_core.decoration.model.DressModel;
import com.dratavan.xchat_android_core.decoration.model.PrettyModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import app.event.OnUseDressEvent;

import decorationview.MyDecorationMoreView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MyDecorationMorePresenter extends BaseMvpPresenter<MyDecorationMoreView> {

    /**
     * The target user for chat background queries. Every other request takes the current login uid
     * from AuthModel instead.
     */
    private long userId;

    /**
     * The result string is ignored. The view's status is hidden, a success toast is shown, and a
     * DeleteDressEvent built with two null arguments is posted on the default EventBus.
     */
    private void onDressDeleted(String result) {
        getMvpView().hideStatus();
        getMvpView().showToast(AppContextHolder.getContext().getString(com.solnobex.android.asmr.R.string.delete_dress_success));
        EventBus.getDefault().post(new DeleteDressEvent(null, null));
    }

    private void onDressDeleteError(Throwable throwable) {
        getMvpView().showToast(throwable.getMessage());
    }

    /**
     * After the view flips the car's in-use state, UserModel is asked to refresh its cached login
     * user info. The dress and headwear success handlers below follow the same two steps.
     */
    private void onCarDriven(int carId, boolean isDriven, String result) {
        getMvpView().onCarUsingChanged(carId, isDriven);
        UserModel.get().onlyUpdateLoginUserInfoCache();
    }

    private void onCarDriveError(Throwable throwable) {
        getMvpView().showToast(throwable.getMessage());
    }

    private void showMyCars(List result) {
        getMvpView().showCarList(result);
    }

    private void onMyCarsError(Throwable throwable) {
        getMvpView().showToast(throwable.getMessage());
    }

    private void showChatBackgrounds(List result) {
        getMvpView().showChatBackgroundList(result);
    }

    private void onChatBackgroundsError(Throwable throwable) {
        getMvpView().showToast(throwable.getMessage());
    }

    private void showUserDresses(int tab, List result) {
        getMvpView().showDressList(result, tab);
    }

    private void onUserDressesError(Throwable throwable) {
        getMvpView().showToast(throwable.getMessage());
    }

    private void showHeadWears(List result) {
        getMvpView().showHeadWearList(result);
    }

    private void onHeadWearsError(Throwable throwable) {
        getMvpView().showToast(throwable.getMessage());
    }

    private void showPrettyNos(List result) {
        getMvpView().showPrettyNoList(result);
    }

    private void onPrettyNosError(Throwable throwable) {
        getMvpView().showToast(throwable.getMessage());
    }

    /**
     * Posts OnUseDressEvent with the fixed type 6 and reloads the whole chat background list,
     * rather than updating one item in the view. The reload uses the stored userId field, not the
     * userId that was passed to useChatBackground.
     */
    private void onChatBackgroundUsed(int dressId, boolean isUsed, String result) {
        EventBus.getDefault().post(new OnUseDressEvent(dressId, 6, isUsed));
        loadChatBackgrounds(userId);
    }

    private void onChatBackgroundUseError(Throwable throwable) {
        getMvpView().showToast(throwable.getMessage());
    }

    private void onDressUsed(int dressId, int type, boolean isUsed, String result) {
        getMvpView().onDressUsingChanged(dressId, type, isUsed);
        UserModel.get().onlyUpdateLoginUserInfoCache();
    }

    private void onDressUseError(Throwable throwable) {
        getMvpView().showToast(throwable.getMessage());
    }

    private void onHeadWearUsed(int wearId, boolean isUsed, String result) {
        getMvpView().onHeadWearUsingChanged(wearId, isUsed);
        UserModel.get().onlyUpdateLoginUserInfoCache();
    }

    private void onHeadWearUseError(Throwable throwable) {
        getMvpView().showToast(throwable.getMessage());
    }

    /**
     * The result string is unused. The view is told the switch succeeded, and then a LogoutEvent
     * is posted on the default EventBus.
     */
    private void onPrettyNoUsed(int id, String result) {
        getMvpView().onSwitchSucceeded();
        EventBus.getDefault().post(new LogoutEvent());
    }

    private void onPrettyNoUseError(Throwable throwable) {
        getMvpView().showToast(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    private void loadChatBackgrounds(long userId) {
        DressModel.get().loadChatBackgroundMore(AuthModel.get().getCurrentUid(), userId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(result -> showChatBackgrounds(result),
                        throwable -> onChatBackgroundsError(throwable));
    }

    @SuppressLint("CheckResult")
    private void loadUserDresses(int tab, int dressType) {
        DressModel.get().loadUserDressMore(AuthModel.get().getCurrentUid(), dressType)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(result -> showUserDresses(tab, result),
                        throwable -> onUserDressesError(throwable));
    }

    @SuppressLint("CheckResult")
    private void loadHeadWears() {
        // The headwear and car lists go through RxHelper.handleCommon before the lifecycle
        // binding. The dress, chat background and pretty number lists do not.
        HeadwearModel.get().getHeadWearListV2(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleCommon())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(result -> showHeadWears(result),
                        throwable -> onHeadWearsError(throwable));
    }

    @SuppressLint("CheckResult")
    private void loadPrettyNos() {
        PrettyModel.get().loadUserPrettyNoList(AuthModel.get().getCurrentUid())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(result -> showPrettyNos(result),
                        throwable -> onPrettyNosError(throwable));
    }

    @SuppressLint("CheckResult")
    public void loadMyCars() {
        CarModel.get().getMyCars()
                .compose(RxHelper.handleCommon())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(result -> showMyCars(result),
                        throwable -> onMyCarsError(throwable));
    }
    /**
     * Maps tab numbers to loaders: 1 is headwear, 2 is cars, 6 is chat backgrounds and 8 is pretty
     * numbers. Tabs 3, 4, 5, 7 and 9 load user dresses of type 2, 1, 3, 6 and 7. For example, tab
     * 5 requests dress type 3, and the result reaches showDressList together with tab 5. Any other
     * tab number does nothing.
     */
    public void loadTab(int tab) {
        switch (tab) {
            case 1:
                loadHeadWears();
                break;
            case 2:
                loadMyCars();
                break;
            case 3:
                loadUserDresses(tab, 2);
                break;
            case 4:
                loadUserDresses(tab, 1);
                break;
            case 5:
                loadUserDresses(tab, 3);
                break;
            case 6:
                loadChatBackgrounds(userId);
                break;
            case 7:
                loadUserDresses(tab, 6);
                break;
            case 8:
                loadPrettyNos();
                break;
            case 9:
                loadUserDresses(tab, 7);
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void useChatBackground(int dressId, long userId, boolean isUsed) {
        DressModel.get().useChatBackground(AuthModel.get().getCurrentUid(), userId, dressId, isUsed)
                .compose(this.<String>bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(result -> onChatBackgroundUsed(dressId, isUsed, result),
                        throwable -> onChatBackgroundUseError(throwable));
    }

    @SuppressLint("CheckResult")
    public void useDress(int dressId, int type, boolean isUsed) {
        // The type is not sent to the model. It only tells the view, in onDressUsingChanged, which
        // kind of dress changed.
        DressModel.get().useDress(AuthModel.get().getCurrentUid(), dressId, isUsed)
                .compose(this.<String>bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(result -> onDressUsed(dressId, type, isUsed, result),
                        throwable -> onDressUseError(throwable));
    }

    @SuppressLint("CheckResult")
    public void useHeadWear(int headWearId, boolean isUsed) {
        // Unlike the other use and load calls, this one passes no current uid.
        HeadwearModel.get().userMyHeadWear(headWearId, isUsed)
                .compose(this.<String>bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(result -> onHeadWearUsed(headWearId, isUsed, result),
                        throwable -> onHeadWearUseError(throwable));
    }

    @SuppressLint("CheckResult")
    public void usePrettyNo(int id) {
        PrettyModel.get().usePrettyNo(AuthModel.get().getCurrentUid(), id)
                .compose(this.<String>bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(result -> onPrettyNoUsed(id, result),
                        throwable -> onPrettyNoUseError(throwable));
    }

    @SuppressLint("CheckResult")
    public void deleteDress(int type, int dressId) {
        DressModel.get().deleteDress(AuthModel.get().getCurrentUid(), type, dressId)
                .compose(this.<String>bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(result -> onDressDeleted(result),
                        throwable -> onDressDeleteError(throwable));
    }

    @SuppressLint("CheckResult")
    public void driveCar(int carId, boolean isDriven) {
        // This is the only call that hands String::new to RxHelper.handleCommon.
        CarModel.get().driveThisCar(carId, isDriven)
                .compose(RxHelper.handleCommon(String::new))
                .compose(this.<String>bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(result -> onCarDriven(carId, isDriven, result),
                        throwable -> onCarDriveError(throwable));
    }

    /**
     * Set this before loadTab(6) or useChatBackground. Until then the field is 0, and chat
     * background loads and reloads use that value.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
