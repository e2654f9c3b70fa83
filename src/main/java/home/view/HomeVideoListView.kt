package home.view

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dratavan.xchat_android_core.home.bean.Video
import mvp.MvpView

interface HomeVideoListView : MvpView {

    fun onFailed()

    /**
     * 多类型列表
     */
    fun showMultiItems(multiItems: MutableList<MultiItemEntity>)

    /**
     * A new page of videos for the tag with this id.
     */
    fun showVideoPage(tagId: Int, data: List<Video>)

}
