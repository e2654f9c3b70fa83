package home.view

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dratavan.xchat_android_core.home.bean.Video
import mvp.MvpView

interface HomeVideoListView : MvpView {

    fun onFailed()

    /**
     * 多类型列表
     */
    fun showMultiItems(items: List<MultiItemEntity?>?)

    /**
     * A page number arrives with its items; the list and its entries may be null.
     */
    fun showVideoPage(page: Int, items: List<Video?>?)

}
