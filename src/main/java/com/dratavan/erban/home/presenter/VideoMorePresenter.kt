/*
 * Loads pages of videos for a RecommendView, picking the source from the loadMode set through
 * setLoadParams: a category list, an album or collected list, or an anchor's own videos. Each
 * page's items are tagged as video items and passed to showRecommendVideos, while failures go to
 * showError. getRecommendVideoList separately pages a recommended-video feed and hands it over as
 * one multi-type item. Every subscription is bound to the presenter's DESTROY event, and
 * setLoadParams should come before loadData because all parameters start at zero.
 */
package com.dratavan.erban.home.presenter

import android.annotation.SuppressLint

import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.home.model.VideoModel
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel
import com.dratavan.xchat_android_core.home.bean.HomeRecommendMultiInfo
import com.dratavan.xchat_android_core.home.bean.HomeVideo
import com.dratavan.xchat_android_core.home.bean.TotalList
import com.dratavan.xchat_android_core.home.bean.Video
import com.dratavan.xchat_android_library.utils.CollectionUtils
import home.view.RecommendView

class VideoMorePresenter : BaseMvpPresenter<RecommendView>() {

    //分类ID
    private var categoryId = 0

    //用户ID
    private var userId = 0L

    //加载模式
    private var loadMode = 0

    //专辑ID
    private var cursorId = 0L

    //页码
    private var pageIndex = 1

    // 推荐视频列表的页码
    private var recommendPage = 1

    /**
     * Leaves pageIndex untouched, so new parameters continue from the page count already reached.
     */
    fun setLoadParams(loadMode: Int, userId: Long, categoryId: Int, cursorId: Long = 0L) {
        this.loadMode = loadMode
        this.userId = userId
        this.categoryId = categoryId
        this.cursorId = cursorId
    }

    private fun showError(e: Throwable) {
        // loadData advanced pageIndex for the failed request. Stepping it back makes a retry ask
        // for the same page again.
        pageIndex--
        mvpView?.showToast(e.message)
        mvpView?.onRecommendRefresh()
        e.printStackTrace()
    }

    @SuppressLint("CheckResult")
    fun loadData() {
        // Only recommendPage is reset here. pageIndex is never reset, so each call moves one page
        // further, starting from 1; a failed call steps it back in showError.
        recommendPage = 1
        // Only 0 and 2 are matched; any other mode, 1 included, falls to the anchor-videos branch.
        when (loadMode) {
            // pageIndex++ sends the current value, then advances it: the first call asks for page
            // 1 and leaves pageIndex at 2.
            0 -> {
                //视频分类
                VideoModel.videoMore(categoryId, pageIndex++, 20)
                        .compose(bindUntilEvent<TotalList<Video>>(PresenterEvent.DESTROY))
                        .map {
                            // onEach returns the same list, so the tagged items are what reaches
                            // the view.
                            it.list.onEach {
                                it.itemType = HomeVideo.ITEM_TYPE_VIDEO
                            }
                            it.list
                        }
                        .subscribe({
                            mvpView?.showRecommendVideos(it)
                        }) {
                            showError(it)
                        }
            }
            // A positive cursorId selects the album request, which takes no page size; zero or
            // negative falls back to the collected-videos request.
            2 -> {
                //查看收藏
                val result = if (cursorId > 0) {
                    //专辑视频
                    VideoModel.getVideoListByAlbum(userId, cursorId, pageIndex++)
                            .map {
                                it.onEach {
                                    it.itemType = HomeVideo.ITEM_TYPE_VIDEO
                                }
                            }
                } else {
                    //收藏视频
                    VideoModel.anchorCollectVideos(userId, pageIndex++, 20)
                            .map {
                                it.list.onEach {
                                    it.itemType = HomeVideo.ITEM_TYPE_VIDEO
                                }
                            }
                }
                // Both branches yield a list of videos, so binding and subscribing are shared
                // here, after the mapping.
                result.compose(bindUntilEvent(PresenterEvent.DESTROY))
                        .subscribe({
                            mvpView?.showRecommendVideos(it)
                        }) {
                            showError(it)
                        }

            }
            else -> {
                //查看视频
                VideoModel.anchorVideos(userId, pageIndex++, 20)
                        .compose(bindUntilEvent<TotalList<Video>>(PresenterEvent.DESTROY))
                        .map {
                            it.list.onEach {
                                it.itemType = HomeVideo.ITEM_TYPE_VIDEO
                            }
                        }
                        .subscribe({
                            mvpView?.showRecommendVideos(it)
                        }) {
                            showError(it)
                        }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun deleteVideo(type: Int, position: Int, videoId: Long) {
        // Sends the collect request with false for this videoId under the stored userId; on
        // success the same position is passed back to the view.
        VideoModel.collectVideo(userId, type, false, videoId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.showRecommendPage(position)
                }) {
                    // Only a toast on failure; pageIndex is not touched here.
                    mvpView?.showToast(it.message)
                }
    }

    @SuppressLint("CheckResult")
    fun getRecommendVideoList() {
        NewHomeFragmentModel.getInstance()
                .getHomeRecommendVideoList(recommendPage, 6)
                .map {
                    // A null isLastPage counts as not last, so the page still advances: page 3
                    // moves to 4, while a last page wraps back to 1.
                    if (it.isLastPage == true) {
                        recommendPage = 1
                    } else {
                        recommendPage = recommendPage + 1
                    }

                    val list = ArrayList<HomeRecommendMultiInfo<*>>()
                    // An empty or missing list gives an empty result, so the view still receives a
                    // call.
                    if (!CollectionUtils.isEmpty(it.list)) {
                        // The whole response becomes a single item rather than one item per video.
                        list += HomeRecommendMultiInfo(14.toByte(), it)
                    }
                    list
                }
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.showRecommendItems(it)
                }) {
                    // Failures are only printed, the view is not notified and recommendPage keeps
                    // its value.
                    it.printStackTrace()
                }
    }

}
