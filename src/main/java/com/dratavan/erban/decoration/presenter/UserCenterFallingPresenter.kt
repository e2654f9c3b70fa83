/*
 * Fetches the user-center falling decorations and flattens their three groups into one list of
 * MultiItemEntity for IDressListView, in the order normals, activity, nobles. Each non-empty group
 * is preceded by a TitleItem built from a string resource. A load failure shows the throwable's
 * message as a toast.
 */
package com.dratavan.erban.decoration.presenter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.decoration.bean.EmptyItem
import com.dratavan.xchat_android_core.decoration.bean.TitleItem
import com.dratavan.xchat_android_core.decoration.model.DressModel
import com.dratavan.xchat_android_library.utils.CollectionUtils
import dress.IDressListView

class UserCenterFallingPresenter : BaseMvpPresenter<IDressListView>() {

    @SuppressLint("CheckResult")
    fun loadData() {
        DressModel.get().loadUserCenterFalling()
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .map { bean ->
                val resultList = arrayListOf<MultiItemEntity>()
                // A null or empty group adds neither title nor items. With normals empty, two
                // activity items and one noble item, the list is title, two items, title, one
                // item: five entries.
                if (!bean.normals.isNullOrEmpty()) {
                    resultList.add(TitleItem(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_aabaef060da55a6705ce0ccf16f9b27d)))
                    resultList.addAll(bean.normals)
                }
                if (!bean.activity.isNullOrEmpty()) {
                    resultList.add(TitleItem(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_9c4961f6e0a0333208a12eb05c79bef3)))
                    resultList.addAll(bean.activity)
                }
                if (!bean.nobles.isNullOrEmpty()) {
                    resultList.add(TitleItem(AppContextHolder.context.getString(com.solnobex.android.asmr.R.string.noble_exclusive)))
                    resultList.addAll(bean.nobles)
                }
                // The view always gets at least one entry: a lone EmptyItem when all three groups
                // are null or empty.
                if (CollectionUtils.isEmpty(resultList))
                    resultList.add(EmptyItem())
                return@map resultList
            }
            .subscribe({
                mvpView.showDressList(it)
            }, { throwable ->
                mvpView.showToast(throwable.message)
            })
    }
}
