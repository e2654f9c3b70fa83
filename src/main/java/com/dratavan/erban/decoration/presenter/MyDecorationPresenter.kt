/*
 * Loads the current user's decoration groups and sends equip, unequip and delete requests for
 * them, passing the results to the attached MyDecorationView. Every request chain is composed with
 * bindUntilEvent(PresenterEvent.DESTROY) before subscribing. Every failure shows the throwable's
 * message as a toast. On success, the view gets the id and flags the caller passed in and a
 * success toast is shown. The three equip paths then also refresh the logged-in user's info.
 */
package com.dratavan.erban.decoration.presenter

import android.annotation.SuppressLint
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.decoration.car.CarModel
import com.dratavan.xchat_android_core.decoration.headwear.HeadwearModel
import com.dratavan.xchat_android_core.decoration.model.DressModel
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import view.MyDecorationView

class MyDecorationPresenter : BaseMvpPresenter<MyDecorationView>() {

    @SuppressLint("CheckResult")
    fun loadData() {
        DressModel.get().loadUserDress(
            AuthModel.get().currentUid
        )
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .map { userDresses ->
                //过滤没有东西的装备
                val iterator = userDresses.iterator()
                // An explicit iterator is used so groups can be removed from the returned list
                // while walking it, because removing inside a for-each loop would throw
                // ConcurrentModificationException.
                while (iterator.hasNext()) {
                    val dress = iterator.next()
                    // The type picks the one sub-list that counts: 1 is headwear, 2 is car, 8 is
                    // pretty numbers, and 3 to 7 and 9 use the generic dress list. Any other type
                    // is always kept. A type-2 group with an empty carportVos is dropped even if
                    // its other lists hold items.
                    when (dress.dressType) {
                        1 -> if (dress.headwearVos.isNullOrEmpty())
                            iterator.remove()
                        2 -> if (dress.carportVos.isNullOrEmpty())
                            iterator.remove()
                        3,
                        4,
                        5,
                        6,
                        7,
                        9 -> if (dress.userDressVo.isNullOrEmpty())
                            iterator.remove()
                        8 -> if (dress.prettyNos.isNullOrEmpty())
                            iterator.remove()
                    }
                }
                // The same list instance is passed on, now holding only groups with content.
                return@map userDresses
            }.subscribe({
                mvpView.showUserDresses(it)
            }, { throwable ->
                mvpView.showToast(throwable.message)
            })
    }

    /**
     * 装备或者取消装备头饰
     */
    @SuppressLint("CheckResult")
    fun useHeadWear(id: Int, isUsed: Boolean) {
        HeadwearModel.get().userMyHeadWear(id, isUsed)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                // The view changes only after the server call succeeds, using the requested id and
                // flag, so a failed call leaves the view as it was.
                mvpView.setHeadWearUsed(id, isUsed)
                mvpView.showToast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_330363dfc524cff2488f2ebde0500896))
                // Unlike the car and dress paths, this starts a fresh user-info request instead of
                // only updating the cached login info, and its result is not used here.
                UserModel.get().updateCurrentUserInfo().subscribe()
            }, { throwable ->
                mvpView.showToast(throwable.message)
            })
    }

    /**
     * 据说是装备或取消装备座驾
     */
    @SuppressLint("CheckResult")
    fun driveThisCar(id: Int, isUsed: Boolean) {
        // Unlike the other requests, this response first goes through RxHelper.handleCommon, given
        // a lambda that returns an empty string.
        CarModel.get().driveThisCar(id, isUsed)
            .compose(RxHelper.handleCommon { String() })
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                mvpView.setCarUsed(id, isUsed)
                mvpView.showToast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_330363dfc524cff2488f2ebde0500896))
                UserModel.get().onlyUpdateLoginUserInfoCache()
            }, { throwable ->
                mvpView.showToast(throwable.message)
            })
    }

    /**
     * 装备或者取消装备挂件
     */
    @SuppressLint("CheckResult")
    fun useDress(id: Int, dressType: Int, isUsed: Boolean) {
        // dressType is not sent with this request. It is only passed to the view on success.
        DressModel.get().useDress(
            AuthModel.get().currentUid,
            id,
            isUsed
        )
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                mvpView.setDressUsed(id, dressType, isUsed)
                mvpView.showToast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_330363dfc524cff2488f2ebde0500896))
                UserModel.get().onlyUpdateLoginUserInfoCache()
            }, { throwable ->
                mvpView.showToast(throwable.message)
            })
    }

    /**
     * 删除装备
     */
    @SuppressLint("CheckResult")
    fun deleteDress(id: Int, dressType: Int) {
        DressModel.get().deleteDress(
            AuthModel.get().currentUid,
            id,
            dressType
        )
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                // Deletion reports through onDressChanged and its own success message rather than
                // a used flag.
                mvpView.onDressChanged(id, dressType)
                mvpView.showToast(AppContextHolder.context.getString(com.solnobex.android.asmr.R.string.delete_dress_success))
            }, { throwable ->
                mvpView.showToast(throwable.message)
            })
    }
}
