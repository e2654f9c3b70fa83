/*
 * Feeds a banner carousel with HomeRoom cards inflated from item_home_room_hot_game. onBindView
 * fills the cover, texts, red-packet flag and gender-based selected states. Each time a card's
 * view is attached to the window, its live animation is restarted and its room-status SVGA is
 * loaded again. Both paths use loadRoomStatusPic, which loads the SVGA through SvgaLoader and
 * plays it without end, or hides the icon when loading fails.
 */
package com.dratavan.erban.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.home.bean.HomeRoom
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.youth.banner.adapter.BannerAdapter
import logging.AppLogger
import app.svga.SvgaLoader

class GameAdapter(private val data:List<HomeRoom>):BannerAdapter<HomeRoom,BaseViewHolder>(data) {

    /**
     * This runs on every reattach of a recycled card, because a view animation set earlier does
     * not replay by itself. The animation loaded the first time stays on the view and is reused on
     * later attaches.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        val view = holder.getView<View>(R.id.view_live_animation)
        if (view.animation == null) {
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.anim_game_room)
            view.animation = animation
        }
        view.animation.start()
        // getRealData turns the holder's position in the banner's adapter into the matching entry
        // of data.
        val roomStatusPic = getRealData(holder.absoluteAdapterPosition).roomStatusPic
        if (!roomStatusPic.isNullOrBlank()){
            loadRoomStatusPic(roomStatusPic,holder.getView(R.id.img_live_icon))
        }
    }
    @SuppressLint("CheckResult")
    private fun loadRoomStatusPic(roomStatusPic:String,roomStatusIcon:SVGAImageView){
        if (roomStatusPic.isBlank()){
            return
        }
        val svgaLoader = SvgaLoader.getInstance()
        val observable = svgaLoader.createObservable(roomStatusPic)
        // On success the icon is shown and the parsed SVGA plays with loops set to -1, so it
        // repeats without end. clearAnimation drops any view animation before the new drawable
        // starts.
        observable.compose(RxHelper.bindContext(roomStatusIcon.context)).subscribe({
            roomStatusIcon.visibility = View.VISIBLE
            val drawable = SVGADrawable(it)
            roomStatusIcon.loops = -1
            roomStatusIcon.clearAnimation()
            roomStatusIcon.setImageDrawable(drawable)
            roomStatusIcon.startAnimation()
        },{
            it.printStackTrace()
            AppLogger.info("UI",it.message)
            roomStatusIcon.visibility = View.GONE
        })
    }
    /**
     * A gender value of 1 marks the card male. That sets the selected state on the state,
     * background and animation views, and picks the male or female icon at the end of the
     * nickname.
     */
    override fun onBindView(holder: BaseViewHolder, item: HomeRoom, position: Int, size: Int) {
        ImageLoader.loadCover(holder.getView(R.id.cv_image),item.avatar)
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_online_count, item.onlineNum.toString())
        holder.setText(R.id.tv_state, item.roomStatusDesc)
        val hasRedPacket = item.isHasRedPacket
        holder.setGone(R.id.iv_red_packet, !hasRedPacket)
        val stateView = holder.getView<View>(R.id.view_state)
        val background = holder.getView<View>(R.id.view_background)
        val liveAnimationView = holder.getView<View>(R.id.view_live_animation)
        val maleGender = item.gender == 1
        stateView.isSelected = maleGender
        background.isSelected = maleGender
        liveAnimationView.isSelected = maleGender
        val nickView = holder.getView<TextView>(R.id.tv_nick)
        nickView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (maleGender) R.drawable.ic_male else R.drawable.ic_female, 0)
        nickView.text = item.nick
        val roomStatusPic = item.roomStatusPic
        // Without a status picture the icon is stopped with its frame cleared and then hidden.
        // This keeps a recycled card from playing the previous room's animation.
        if (!roomStatusPic.isNullOrBlank()){
            loadRoomStatusPic(roomStatusPic,holder.getView(R.id.img_live_icon))
        } else {
            val roomStatusIcon = holder.getView<SVGAImageView>(R.id.img_live_icon)
            roomStatusIcon.stopAnimation(true)
            roomStatusIcon.visibility = View.GONE
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        // attachToRoot is false because the banner's list adds the view itself.
        val view = inflater.inflate(R.layout.item_home_room_hot_game, parent, false)
        return BaseViewHolder(view)
    }

}
