/*
 * Category tag view contract; the message and refresh callbacks have empty default bodies, so
 * implementers must supply only tags and error.
 */
package home.view

import com.dratavan.xchat_android_core.home.bean.CategoryTagInfo
import mvp.MvpView

/**
 * Describe: This is CategoryView
 *
 */
interface CategoryView : MvpView {

    fun showCategoryTags(info: CategoryTagInfo?, finalTag: Int)

    fun showCategoryError(msg: String?)

    fun showCategoryMessage(msg: String?) {

    }

    fun onCategoryRefresh() {

    }

}
