/*
 * View callbacks for showing a tag list or an empty state.
 */
package app.tag

import com.solnobex.android.asmr.bean.TagInfo
import mvp.MvpView

/**
 * 标签列表View接口
 */
interface TagListView : MvpView {

    fun showTags(tags: MutableList<TagInfo>)

    fun showEmpty()
}
