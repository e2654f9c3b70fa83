/*
 * Recommend view callbacks for videos, refresh completion and the current page number;
 * showRecommendItems has an empty default body, so implementing it is optional.
 */
package home.view

import com.dratavan.xchat_android_core.home.bean.HomeRecommendMultiInfo
import com.dratavan.xchat_android_core.home.bean.Video
import mvp.MvpView

interface RecommendView : MvpView {
    /**
     * 推荐数据
     */
    fun showRecommendVideos(videos: List<Video>)

    fun showRecommendItems(list: MutableList<HomeRecommendMultiInfo<*>>) {
    }

    /**
     * 刷新完成
     */
    fun onRecommendRefresh()
    fun showRecommendPage(page: Int)
}
