/*
 * Binds online players' game entries to rows showing a state badge coloured by game id, the
 * player's nickname, the game description, the avatar and a gender icon. The constructor flag
 * decides whether each row's tv_find_him view is shown, so one layout serves both lists; the
 * default of false hides it.
 */
package com.bralavan.melrevik.game.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_core.user.UserNickHelper
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

/**
 *
 * 游戏列表在线游戏adapter
 * The players' list (OnlineGameDialog) shows each row's Join the room (tv_find_him); the game hall's fast-match
 * rows are games, so they show none.
 */
class OnlineGameAdapter(private val findsPlayers: Boolean = false) : BaseRecyclerViewAdapter<GameInfo>(R.layout.item_online_game) {

    override fun convert(helper: BaseViewHolder, onlineGame: GameInfo?) {
        val mView = helper.getView<View>(R.id.view_state)
        // This uses the same game-id-to-badge mapping as the state badge in GameRoomListAdapter,
        // but the two tables are written out separately. Unlisted ids and a null item take the
        // fallback drawable.
        when (onlineGame?.gameId) {
            "1461227817776713818" ->mView.setBackgroundResource(R.drawable.bg_round_e74ccb_a03cc9_6)
            "1461228379255603251" ->mView.setBackgroundResource(R.drawable.bg_round_fe5356_ff946a_6)
            "1851537001" -> mView.setBackgroundResource(R.drawable.bg_round_3583ff_57b9ff_6)
            "1851537002" -> mView.setBackgroundResource(R.drawable.bg_round_ff6c96_ff7e3f_6)
            "1851537003" -> mView.setBackgroundResource(R.drawable.bg_round_b159ff_b191ff_6)
            "1461297734886621238" ->mView.setBackgroundResource(R.drawable.bg_round_b159ff_b191ff_6)
            "1490944230389182466" ->mView.setBackgroundResource(R.drawable.bg_round_0189ff_78e7e1_6)
            else -> mView.setBackgroundResource(R.drawable.bg_round_ffa30c_ffc900_6)
        }
        // Only a non-null item sets the nickname, so a null item leaves tv_nick with whatever text
        // the recycled view last held.
        if (onlineGame != null) {
            helper.setText(R.id.tv_nick, UserNickHelper.getNick(onlineGame.nick, onlineGame.uid))
        }
        helper.setText(R.id.tv_game_state, onlineGame?.desc)
        // setGone hides the view when passed true. findsPlayers false therefore makes the view
        // gone, and true keeps it visible.
        helper.setGone(R.id.tv_find_him, !findsPlayers)
        val mAvatar = helper.getView<CircleImageView>(R.id.cir_avatar)
        ImageLoadUtils.loadImageWithDefault(onlineGame?.avatar, mAvatar, R.drawable.default_avatar)
        val mGender = helper.getView<ImageView>(R.id.img_gender)
        // Any gender other than male, including null, shows the female icon.
        if (onlineGame?.gender == UserInfo.GENDER_MALE) {
            mGender.setBackgroundResource(R.drawable.ic_male)
        } else {
            mGender.setBackgroundResource(R.drawable.ic_female)
        }
    }
}
