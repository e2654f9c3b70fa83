/*
 * Feeds a mixed home video list with load-more support, with layouts registered for tag chips,
 * section titles, video cards, change rows and a banner. convert branches on itemType for the tag,
 * title, video and banner types and then checks the item's class. An item whose class doesn't
 * match its type is left as its layout was. Video cards show a delete icon only while delete mode
 * is on.
 */
package com.dratavan.erban.home.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jude.rollviewpager.RollPagerView
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoader
import app.media.TimeUtils
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.home.bean.HomeVideo
import com.dratavan.xchat_android_core.home.bean.Tag
import com.dratavan.xchat_android_core.home.bean.Video
import com.dratavan.xchat_android_core.home.bean.formatPoint

class HomeVideoAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(), LoadMoreModule {
    // Item types: 0 tag, 1 title, 2 video, 3 change, 4 banner
    init {
        addItemType(HomeVideo.ITEM_TYPE_TAG, R.layout.item_home_video_tag)
        addItemType(HomeVideo.ITEM_TYPE_TITLE, R.layout.item_home_video_title)
        addItemType(HomeVideo.ITEM_TYPE_VIDEO, R.layout.item_home_video)
        addItemType(HomeVideo.ITEM_TYPE_VIDEO_CHANGE, R.layout.item_home_video_change)
        addItemType(HomeVideo.ITEM_TYPE_BANNER, R.layout.item_home_video_banner)
    }

    /**
     * Read only in convert, so setDeleteMode changes what rows show only when they are bound
     * again, such as after the caller refreshes the list.
     */
    private var deleteMode: Boolean = false

    fun setDeleteMode(deleteMode: Boolean) {
        this.deleteMode = deleteMode
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            HomeVideo.ITEM_TYPE_TAG -> {
                if (item is Tag) {
                    // Tag id -100 uses the bundled ranking icon instead of loading tagPic.
                    if (item.tagId == -100) {
                        helper.setImageResource(R.id.iv_tag, R.drawable.ic_home_video_tag_ranking)
                    } else {
                        ImageLoader.loadDefaultCover(helper.getView(R.id.iv_tag), item.tagPic)
                    }
                    helper.setText(R.id.tv_tag, item.tagName)
                }
            }

            HomeVideo.ITEM_TYPE_TITLE -> {
                if (item is Tag) {
                    // The icon beside a title shows only for VIP tags.
                    helper.setGone(R.id.iv_tag, !item.isVip)
                    helper.setText(R.id.tv_title, item.tagName)
                }
            }

            HomeVideo.ITEM_TYPE_VIDEO -> {
                if (item is Video) {
                    ImageLoader.loadDefaultCover(helper.getView(R.id.iv_video_cover), item.opusCover)
                    helper.setText(R.id.tv_point, item.opusPoint.formatPoint())
                    helper.setText(com.netease.nim.uikit.R.id.tv_duration, TimeUtils.formatDurationMs(item.opusDuration))
                    helper.setText(R.id.tv_title, item.opusTitle)
                    // The delete icon shows only in delete mode, and the NEW badge only when
                    // newFlag is set.
                    helper.setGone(R.id.iv_delete, !deleteMode)
                    helper.setGone(R.id.tv_new, !item.newFlag)
                }
            }

            HomeVideo.ITEM_TYPE_BANNER -> {
                // A banner item is itself a list, and only its BannerInfo elements are kept, in
                // order, while elements of other types are skipped.
                if (item is MutableList<*>) {
                    val data = mutableListOf<BannerInfo>()
                    for (i in item) {
                        if (i is BannerInfo) {
                            data.add(i)
                        }
                    }

                    // The banner layout's root view must be a RollPagerView, and each bind builds
                    // a new BannerAdapter over the filtered list.
                    val rpView: RollPagerView = helper.itemView as RollPagerView


                    val mAdapter = BannerAdapter(data, context, rpView)
                    mAdapter.setBannerType(6)
                    rpView.setAdapter(mAdapter)
                }
            }
        }

    }
}
