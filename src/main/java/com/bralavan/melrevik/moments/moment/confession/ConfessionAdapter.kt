/*
 * Shows confession posts in a RecyclerView and keeps each row's like button in step with like
 * events from EventBus. convert fills the two avatars, the gift image, the names, the text, the
 * time and the counts. A like tap sends a request through MomentModel with the state flipped, but
 * the row changes only in onMomentLikeEvent, which updates the matching MomentBean and rebinds the
 * visible row through bindLikeState. The adapter is registered with the default EventBus only
 * while its RecyclerView is attached to a window.
 */
package com.bralavan.melrevik.moments.moment.confession

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.common.ToastHelper
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.moment.MomentModel
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import moment.event.MomentLikeEvent
import movement.ClickableLinkMovement
import org.greenrobot.eventbus.ThreadMode

class ConfessionAdapter : BaseRecyclerViewAdapter<MomentBean>(R.layout.item_confession) {

    /**
     * Registers on window attach and unregisters on window detach, so events reach the adapter
     * only while the list is in a window.
     */
    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = EventBus.getDefault().register(this@ConfessionAdapter)
        override fun onViewDetachedFromWindow(v: View) = EventBus.getDefault().unregister(this@ConfessionAdapter)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Registered while the list is attached to a window; paired with the calls in
        // onDetachedFromRecyclerView and the listener; keep them in step when moving either one.
        recyclerView.addOnAttachStateChangeListener(attachStateListener)
        // The listener only reports attach changes that happen later, so a list that is already in
        // a window is registered here directly.
        if (recyclerView.isAttachedToWindow) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(attachStateListener)
        // A list that has already left its window was unregistered by the listener, so only a list
        // that is still attached is unregistered here.
        if (recyclerView.isAttachedToWindow) EventBus.getDefault().unregister(this)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        val tvContent = viewHolder.getView<TextView>(com.netease.nim.uikit.R.id.tv_content)
        // Set once per holder when it is created, not on every bind.
        tvContent.movementMethod = ClickableLinkMovement.INSTANCE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentLikeEvent(event: MomentLikeEvent) {
        // Scans every loaded item for the event's dynamicId and writes the new state into the bean
        // itself, so later binds show it too.
        data.forEachIndexed { index, item ->
            if (event.momentId == item.dynamicId) {
                item.isLike = event.like
                // The count moves by one according to the event's like value, not the old state. A
                // likeCount of 7 becomes 8 when like is true and 6 when it is false, and a
                // repeated event with the same value moves it again.
                if (item.isLike) {
                    item.likeCount += 1
                } else {
                    item.likeCount -= 1
                }
                // Stops when the row is not currently laid out
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index) as BaseViewHolder? ?: return
                bindLikeState(item, viewHolder.getView(R.id.tv_like_confession))
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: MomentBean) {
        ImageLoader.loadCoverWithAnimFlag(holder.getView(R.id.iv_avatar_left), item.confession?.avatar, item.dynamicAvatarFlag)
        ImageLoader.loadCoverWithAnimFlag(holder.getView(R.id.iv_avatar_right), item.confession?.loverAvatar, item.cpDynamicAvatarFlag)

        ImageLoader.loadDefaultCover(holder.getView(R.id.iv_gift), item.confession?.giftUrl)

        holder.setText(R.id.tv_nick_from, item.confession?.nick)
            .setText(R.id.tv_nick_to, item.confession?.loverNick)
            .setText(com.netease.nim.uikit.R.id.tv_content, item.confession?.content)
            .setText(R.id.tv_time, item.confession?.publishTimeStr)
            .setText(R.id.tv_comment_confession, "${item.commentCount}")
            .setText(R.id.tv_gift_confession, "${item.giftSendUserCount}")

        val tvLike = holder.getView<TextView>(R.id.tv_like_confession)
        // Replaced on every bind, so a reused row always acts on the item it currently shows.
        tvLike.setOnClickListener {
            onLikeClicked(item)
        }

        bindLikeState(item, tvLike)
    }

    private fun onLikeClicked(item: MomentBean) {
        // Asks for the opposite of the current like state. On success nothing changes here, and
        // the row is updated only when onMomentLikeEvent receives an event for this dynamicId. On
        // failure the error message is shown as a toast.
        MomentModel.likeMoment(item.dynamicId, item.uid, !item.isLike, 4)
            .compose(RxHelper.bindContext(context))
            .subscribe({
            }, {
                ToastHelper.showToast(context, it.message)
            })

    }

    private fun bindLikeState(item: MomentBean, tvLike: TextView) {
        // Built as a string because TextView.setText with an Int would look up a string resource.
        tvLike.text = "${item.likeCount}"
        // Liked rows get icon_moment_like_true with color_FF5353. Other rows get
        // icon_moment_like_false with white_transparent_50.
        if (item.isLike) {
            tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_moment_like_true, 0, 0, 0)
            tvLike.setTextColor(ContextCompat.getColor(context, R.color.color_FF5353))
        } else {
            tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_moment_like_false, 0, 0, 0)
            tvLike.setTextColor(ContextCompat.getColor(context, R.color.white_transparent_50))
        }
    }
}
