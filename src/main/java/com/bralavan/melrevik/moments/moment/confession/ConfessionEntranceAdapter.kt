/*
 * Shows confession posts as banner pages, each with two avatars, two nicknames, the confession
 * text and an SVGA animation. Pages are made in onCreateHolder, filled in onBindView and have
 * their animation started again on window attach. The animation is kept across detach so it can be
 * restarted. Tapping either avatar opens that person's user center, but only when the confession
 * carries that uid.
 */
package com.bralavan.melrevik.moments.moment.confession

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.ui.utils.ImageLoader
import com.youth.banner.adapter.BannerAdapter
import movement.ClickableLinkMovement

class ConfessionEntranceAdapter(
    private val data: List<MomentBean>
) : BannerAdapter<MomentBean, BaseViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_confession_entrance_content, parent, false)
        val holder = BaseViewHolder(view)
        holder.getView<TextView>(com.netease.nim.uikit.R.id.tv_content).movementMethod = ClickableLinkMovement.INSTANCE
        // Keeps the loaded animation when the page detaches. Banner pages detach and reattach
        // while scrolling, and startAnimation() is called again on attach and on bind.
        holder.getView<SVGAImageView>(R.id.iv_svga).apply { setClearsAfterDetached(false) }
        return holder
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        // Runs for every page that enters a window, whether or not the page is bound again.
        holder.getView<SVGAImageView>(R.id.iv_svga).startAnimation()
    }

    override fun onBindView(holder: BaseViewHolder, data: MomentBean, position: Int, size: Int) {
        val ivAvatarFrom = holder.getView<ImageView>(R.id.iv_avatar_left)
        val ivAvatarTo = holder.getView<ImageView>(R.id.iv_avatar_right)
        ImageLoader.loadCoverWithAnimFlag(ivAvatarFrom, data.confession?.avatar, data.dynamicAvatarFlag)
        ImageLoader.loadCoverWithAnimFlag(ivAvatarTo, data.confession?.loverAvatar, data.cpDynamicAvatarFlag)

        val tvFrom = holder.getView<TextView>(R.id.tv_nick_from)
        val tvTo = holder.getView<TextView>(R.id.tv_nick_to)
        tvFrom.text = data.confession?.nick
        tvTo.text = data.confession?.loverNick

        // Set on each bind and capturing this page's bean, so a reused holder opens the profiles
        // of the page it now shows.
        ivAvatarFrom.setOnClickListener { openFromProfile(holder, data) }
        ivAvatarTo.setOnClickListener { openLoverProfile(holder, data) }

        holder.setText(com.netease.nim.uikit.R.id.tv_content, data.confession?.content)
        holder.getView<SVGAImageView>(R.id.iv_svga).startAnimation()
    }

    override fun getRealCount(): Int {
        // Number of distinct pages, taken from the list given to the constructor. The list is only
        // read here, never changed.
        return data.size
    }

    private fun openFromProfile(holder: BaseViewHolder, data: MomentBean) {
        // Does nothing on a row without a confession.
        val uid = data.confession?.uid ?: return
        ActivityNavigator.startUserCenter(holder.itemView.context, uid)
    }

    private fun openLoverProfile(holder: BaseViewHolder, data: MomentBean) {
        // Same early exit as the sender side when there is no confession or no loverUid.
        val loverUid = data.confession?.loverUid ?: return
        ActivityNavigator.startUserCenter(holder.itemView.context, loverUid)
    }
}
