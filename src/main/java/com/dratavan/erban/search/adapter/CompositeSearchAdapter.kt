/*
 * Renders composite search results as one row per ItemGroup, each row holding a nested
 * RecyclerView. itemType picks what that row builds: 0 is user results with follow toggling, 1 is
 * rooms, 2 is an audio list and 3 is a two-column video grid. Both media types add a "more" footer
 * that posts MoreClickEvent. Follow changes go through dispatchPraise, which calls FansLikeModel
 * and broadcasts PraiseEvent.
 */
package com.dratavan.erban.search.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.common.ToastHelper
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.bean.MediaInfo
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity
import com.dratavan.erban.home.activity.UserCenterActivity
import com.dratavan.erban.home.adapter.AudioListDetailAdapter
import com.dratavan.erban.home.adapter.HomeVideoAdapter
import com.dratavan.erban.praise.FansLikeModel
import com.dratavan.xchat_android_core.home.bean.Video
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import dialog.DialogManager
import app.adapter.entity.ItemGroup
import praise.PraiseEvent
import search.event.MoreClickEvent
import video.ext.playVideoWithDialog

class CompositeSearchAdapter :
    BaseRecyclerViewAdapter<ItemGroup<*>>(R.layout.item_composite_search) {

    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: ItemGroup<*>) {
        val rv = holder.getView<RecyclerView>(R.id.rv_list)
        // Holders are recycled across group types, so a grid decoration left on the holder from an
        // earlier video row is removed before a list is bound here.
        if (item.itemType != 3) {
            while (rv.itemDecorationCount > 0) rv.removeItemDecorationAt(0)
        }
        when (item.itemType) {
            0 -> {
                rv.layoutManager = LinearLayoutManager(context)
                val adapter = UserSearchResultAdapter()
                adapter.setList(item.data as List<SearchRoomInfo>)
                adapter.addChildClickViewIds(R.id.btn_action, R.id.cl_container)
                adapter.setOnItemChildClickListener { _, view, position ->
                    val searchRoomInfo: SearchRoomInfo = adapter.getItem(position)
                    when (view.id) {
                        R.id.cl_container -> {
                            UserCenterActivity.startWithTab(adapter.context, searchRoomInfo.uid)
                        }
                        R.id.btn_action -> {
                            // Unfollowing a user who is already followed asks for confirmation
                            // first, while following happens at once. Both paths pass the negated
                            // isFansLike as the new state.
                            if (searchRoomInfo.isFansLike) {
                                DialogManager(adapter.context).showOkCancelDialog(adapter.context.getString(R.string.confirm_cancel_follow_user)) {
                                    dispatchPraise(searchRoomInfo, !searchRoomInfo.isFansLike, adapter)
                                }
                            } else {
                                dispatchPraise(searchRoomInfo, !searchRoomInfo.isFansLike, adapter)
                            }
                        }
                    }
                }
                rv.adapter = adapter
            }
            1 -> {
                rv.layoutManager = LinearLayoutManager(context)
                val adapter = SearchUserRoomAdapter()
                adapter.setList(item.data as List<SearchRoomInfo>)
                rv.adapter = adapter
            }
            2 -> {
                rv.layoutManager = LinearLayoutManager(context)
                val adapter = AudioListDetailAdapter(false)
                rv.adapter = adapter
                adapter.setList(item.data as List<MediaInfo>)
                adapter.setOnItemClickListener { _, _, position ->
                    AudioPlayingActivity.start(context, item.data[position] as MediaInfo)
                }
                val footView = LayoutInflater.from(context).inflate(R.layout.item_more, null)
                footView.setOnClickListener {
                    // The audio footer posts 1 and the video footer posts 2, and EventBus
                    // subscribers handle the click.
                    EventBus.getDefault().post(MoreClickEvent(1))
                }
                adapter.setFooterView(footView)
            }
            3 -> {
                val layoutManager = GridLayoutManager(context, 2)
                rv.layoutManager = layoutManager
                // The decoration is added only when none exists, because the removal above skips
                // type 3 and a rebound video holder already carries one.
                if (rv.itemDecorationCount == 0) {
                    rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect, view: View,
                            parent: RecyclerView, state: RecyclerView.State
                        ) {
                            val childAdapterPosition = parent.getChildAdapterPosition(view)
                            val spanIndex = layoutManager.spanSizeLookup
                                .getSpanIndex(childAdapterPosition, layoutManager.spanCount)
                            // Span 0 gets the dp_8 offset on its right and span 1 gets it on its
                            // left, so the columns are separated by twice that dimension while the
                            // outer edges get none.
                            when (spanIndex) {
                                0 -> outRect.right = context.resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_8)
                                1 -> outRect.left = context.resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_8)
                            }
                        }
                    })
                }
                val adapter = HomeVideoAdapter()
                rv.adapter = adapter
                val videos = item.data as List<Video>
                for (video in videos) {
                    // This changes the group's own Video objects, setting itemType 2 on each
                    // before HomeVideoAdapter receives them.
                    video.itemType = 2
                }
                adapter.setList(videos)
                adapter.setOnItemClickListener { _, _, position ->
                    videos[position].playVideoWithDialog(context, DialogManager(context))
                }
                val footView = LayoutInflater.from(context).inflate(R.layout.item_more, null)
                footView.setOnClickListener {
                    EventBus.getDefault().post(MoreClickEvent(2))
                }
                adapter.setFooterView(footView)
            }
        }
    }

    /**
     * type is the new isFansLike value wanted for the user. On success, PraiseEvent carries that
     * value and the uid, and on error the throwable's message is shown as a toast. The nested list
     * is not changed here.
     */
    private fun dispatchPraise(item: SearchRoomInfo, type: Boolean, adapter: UserSearchResultAdapter) {
        FansLikeModel.getInstance()
            .likeUser(item.uid, type)
            .subscribe({
                EventBus.getDefault().post(PraiseEvent(type, item.uid))
            }) { throwable -> ToastHelper.showToast(adapter.context, throwable.message) }
    }

}
