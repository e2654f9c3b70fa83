/*
 * Loads the chat background catalogue and flattens it into a single list for IDressListView. The
 * list holds a title followed by the normal items, then a title followed by the activity items,
 * and each section appears only when it has entries. An error is shown as a toast with the
 * throwable's message.
 */
package com.dratavan.erban.decoration.presenter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.R
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.decoration.bean.EmptyItem
import com.dratavan.xchat_android_core.decoration.bean.TitleItem
import com.dratavan.xchat_android_core.decoration.model.DressModel
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.solnobex.android.asmr.app.AppContextHolder
import dress.IDressListView

class ChatBackgroundPresenter : BaseMvpPresenter<IDressListView>() {
    /**
     * The subscription handle is discarded because its lifetime is tied to the DESTROY event
     * through bindUntilEvent.
     */
    @SuppressLint("CheckResult")
    fun loadData() {
        DressModel.get().loadChatBackground()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .map { storeDressList ->
                    val data = ArrayList<MultiItemEntity>()
                    if (!storeDressList!!.normals.isNullOrEmpty()) {
                        data.add(TitleItem(AppContextHolder.context.getString(R.string.md5_4e8c75e6d0d0beef3994c687f308d3a6)))
                        data.addAll(storeDressList.normals!!)
                    }
                    if (!storeDressList.activity.isNullOrEmpty()) {
                        data.add(TitleItem(AppContextHolder.context.getString(R.string.md5_9c4961f6e0a0333208a12eb05c79bef3)))
                        data.addAll(storeDressList.activity!!)
                    }
                    // The list is empty here only when both sections were skipped. For example, no
                    // normals and no activity give [EmptyItem], while two normals and no activity
                    // give [title, normal, normal].
                    if (CollectionUtils.isEmpty(data)) {
                        data.add(EmptyItem())
                    }
                    data
                }
                .subscribe({ multiItemEntities -> mvpView.showDressList(multiItemEntities) }, { throwable -> mvpView.showToast(throwable.message) })
    }
}
