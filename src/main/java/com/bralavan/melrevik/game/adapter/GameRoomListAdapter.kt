/*
 * Binds game rooms to list rows. Each row gets a rounded background and a state badge picked by
 * the room's game id, along with the game name, a title, the avatar, a gender icon and the online
 * count, and tapping the row opens that room. All of this runs inside convert for each bound row.
 * The click listener captures the item bound at that moment, so a recycled view gets a fresh
 * listener on every bind.
 */
package com.bralavan.melrevik.game.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import android.widget.ImageView

/**
 *
 * 游戏房间列表adapter
 */
class GameRoomListAdapter : BaseRecyclerViewAdapter<GameInfo>(R.layout.item_game_room) {

    override fun convert(helper: BaseViewHolder, info: GameInfo?) {
        val mView = helper.getView<View>(R.id.view_round)
        val mState = helper.getView<View>(R.id.view_state)
        // Rows fade to 0.1 opacity when no user is logged in. The value is set on every bind so
        // recycled rows don't keep an old alpha.
        mView.alpha = if (VoiceApplication.mIsLogin) 1.0f else 0.1f
        // Each listed game id picks a fixed background and badge pair, and some ids share
        // drawables. A null item or any unlisted id falls to the else pair.
        when (info?.gameId) {
            "1461227817776713818" -> {
                mView.setBackgroundResource(R.drawable.bg_round_b191ff_10)
                mState.setBackgroundResource(R.drawable.bg_round_e74ccb_a03cc9_6)
            }
            "1461228379255603251" -> {
                mView.setBackgroundResource(R.drawable.bg_round_57b9ff_10)
                mState.setBackgroundResource(R.drawable.bg_round_fe5356_ff946a_6)
            }
            "1851537001" -> {
                mView.setBackgroundResource(R.drawable.bg_round_57b9ff_10)
                mState.setBackgroundResource(R.drawable.bg_round_3583ff_57b9ff_6)
            }
            "1851537002" -> {
                mView.setBackgroundResource(R.drawable.bg_round_ff6c96_10)
                mState.setBackgroundResource(R.drawable.bg_round_ff6c96_ff7e3f_6)
            }
            "1851537003" -> {
                mView.setBackgroundResource(R.drawable.bg_round_b191ff_10)
                mState.setBackgroundResource(R.drawable.bg_round_b159ff_b191ff_6)
            }
            "1461297734886621238" -> {
                mView.setBackgroundResource(R.drawable.bg_round_b191ff_10)
                mState.setBackgroundResource(R.drawable.bg_round_b159ff_b191ff_6)
            }
            "1490944230389182466" -> {
                mView.setBackgroundResource(R.drawable.bg_round_ffc900_10)
                mState.setBackgroundResource(R.drawable.bg_round_0189ff_78e7e1_6)
            }
            else -> {
                mView.setBackgroundResource(R.drawable.bg_round_ffc900_10)
                mState.setBackgroundResource(R.drawable.bg_round_ffa30c_ffc900_6)
            }
        }
        helper.setText(R.id.tv_game_state, info?.gameName)
        // A null item, a null title or an empty title all give an empty string, so tv_title always
        // receives a non-null value.
        val title: String = if (info?.title.isNullOrEmpty()) {
            ""
        } else info?.title!!

        helper.setText(R.id.tv_title, title)
        val mImg = helper.getView<CircleImageView>(R.id.cir_img)
        ImageLoadUtils.loadImageWithDefault(info?.avatar, mImg, R.drawable.default_avatar)
        val mImgGender = helper.getView<ImageView>(R.id.img_gender)
        // Any gender other than male, including null, shows the female icon.
        if (info?.gender == UserInfo.GENDER_MALE) {
            mImgGender.setBackgroundResource(R.drawable.ic_male)
        } else {
            mImgGender.setBackgroundResource(R.drawable.ic_female)
        }
        // This uses the nullable toString, so a null item or a null count is shown as the text
        // null rather than throwing.
        helper.setText(R.id.tv_number, info?.onlineNum.toString())
        helper.itemView.setOnClickListener {
            if (info != null) {
                // The null check runs at tap time on the captured item, and a null item makes the
                // tap do nothing.
                AVRoomActivity.startRoom(context, info.roomId)
            }
        }
    }
}
