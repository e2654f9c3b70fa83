/*
 * Builds the data for the home video screen. One call fetches the whole page and flattens it into
 * a single multi-type list; the other fetches a new batch of videos for one tag. Each item is
 * given an itemType from HomeVideo before it reaches the view, so one list can hold tags, section
 * titles, videos, change items and a banner. Both calls are bound to the presenter's DESTROY
 * event, and both report failures through showToast.
 */
package com.dratavan.erban.home.presenter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.home.model.VideoModel
import com.dratavan.xchat_android_core.home.bean.HomeVideo
import com.dratavan.xchat_android_core.home.bean.ItemChange
import com.dratavan.xchat_android_core.home.bean.Tag
import com.dratavan.xchat_android_library.utils.CollectionUtils
import home.view.HomeVideoListView

class HomeVideoFragmentPresenter : BaseMvpPresenter<HomeVideoListView>() {

    @SuppressLint("CheckResult")
    fun loadTagVideos(tagId: Int) {
        VideoModel
                .changeVideo(tagId)
                .map {
                    // Every returned item is marked as a video in place, matching the video items
                    // of the home list.
                    for (opusVideoVoItem in it) {
                        opusVideoVoItem.itemType = HomeVideo.ITEM_TYPE_VIDEO
                    }
                    return@map it
                }
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                        {
                            // An empty batch shows a string-resource toast, and showVideoPage is
                            // not called.
                            if (it.isEmpty()) {
                                mvpView?.showToast(AppContextHolder.context.getString(R.string.md5_b06f598f07c1f087e65cf010db4f2886))
                            } else {
                                mvpView?.showVideoPage(tagId, it)
                            }
                        },
                        {
                            mvpView?.showToast(it.message)
                        }
                )
    }

    @SuppressLint("CheckResult")
    fun loadHomeVideoData() {
        VideoModel
                .videoList()
                .map {
                    val homeTagVideos = ArrayList<MultiItemEntity>()

                    val tags = it.tags
                    // The extra Tag with id -100 is appended to the response's own tags list, so
                    // that list is changed in place and the new tag comes last among the tags.
                    tags.add(Tag(AppContextHolder.context.getString(R.string.md5_ba69faba8a56a933bc4149fa2cb9d683), -100))
                    homeTagVideos.addAll(it.tags)
                    // Each entry of videoList becomes a section: a title row, its videos, then an
                    // ItemChange for its tagId when showChange is set. Example: sections A (two
                    // videos, showChange) and B (one video) plus a banner give tags…, A, a1, a2,
                    // change(A), banner, B, b1.
                    for ((index, tag) in it.videoList.withIndex()) {
                        tag.itemType = HomeVideo.ITEM_TYPE_TITLE
                        homeTagVideos.add(tag)
                        for (opusVideoVoItem in tag.opusVideoVoList) {
                            opusVideoVoItem.itemType = HomeVideo.ITEM_TYPE_VIDEO
                        }
                        //添加这个tag下的视频数据
                        homeTagVideos.addAll(tag.opusVideoVoList)
                        if (tag.showChange) {
                            homeTagVideos.add(ItemChange(tag.tagId))
                        }

                        //过滤掉空的banner，同时只在第一项添加banner
                        if (!CollectionUtils.isEmpty(it.banner) && index == 0) {
                            // The index == 0 check adds the banner once, after the first section's
                            // videos and change item. It is added only when the banner collection
                            // is not empty.
                            homeTagVideos.add(it.banner!!)
                        }
                    }
                    return@map homeTagVideos
                }
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.showMultiItems(it)
                }, {
                    // A failure shows the message, calls onFailed on the view and prints the stack
                    // trace.
                    mvpView?.showToast(it.message)
                    mvpView?.onFailed()
                    it.printStackTrace()
                })
    }
}
