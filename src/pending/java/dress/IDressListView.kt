package dress

import com.chad.library.adapter.base.entity.MultiItemEntity
import mvp.MvpView

/**
 * A page of the user's dress-up items (falling effects, chat backgrounds ...).
 */
interface IDressListView : MvpView {

    fun showDressList(data: List<MultiItemEntity>)
}
