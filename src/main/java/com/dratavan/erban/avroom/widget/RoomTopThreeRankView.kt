/*
 * Shows the first three entries of a room ranking list, looked up by key in RoomRankDataManager,
 * as three podium slots inside a RelativeLayout built from a view binding. updateRank is the entry
 * point: it shows the bottom layout, sets the background, clears all three slots through
 * resetViews and then fills one slot per list entry. Every filled slot gets avatar, gender,
 * nickname and a profile link through bindUserInfo, then either a medal or a gold amount with rank
 * icon, room card and badge. hide() collapses the bottom layout, which is the only state in which
 * a tap on the click view posts the dismiss event.
 */
package com.dratavan.erban.avroom.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.luck.picture.lib.R as PictureR
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutRoomTopThreeRankBinding
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.home.activity.UserCenterActivity
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.manager.RoomRankDataManager
import com.dratavan.xchat_android_core.noble.NobleInfo
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo
import com.dratavan.xchat_android_core.room.bean.RoomMedal
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.CountFormatter
import org.greenrobot.eventbus.EventBus
import event.DismissRoomRankDialogEvent

class RoomTopThreeRankView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Assigned in initViews during init, so every other method can use it once the view is
     * constructed.
     */
    private lateinit var binding: LayoutRoomTopThreeRankBinding

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = LayoutRoomTopThreeRankBinding.inflate(LayoutInflater.from(context), this, true)
        // Tapping the whole panel goes through onRankClick, whose effect depends on the state left
        // by hide or updateRank.
        binding.clickView.setOnClickListener { onRankClick(it) }
    }

    private fun onRankClick(v: View) {
        // The dismiss event is posted only after hide() has set the bottom layout to GONE; while
        // updateRank's ranking is shown the tap does nothing.
        if (binding.rankBottomLayout.visibility == GONE) {
            EventBus.getDefault().post(DismissRoomRankDialogEvent())
        }
    }

    /**
     * The view is made visible before the flags are checked, and the contribute picture wins when
     * both flags are set; with neither flag no image is loaded but the view stays visible.
     */
    private fun loadRankIcon(info: RoomContributeUserInfo, view: ImageView) {
        view.visibility = VISIBLE
        if (info.isContributeRank) {
            ImageLoadUtils.loadImage(info.experPic, view)
        } else if (info.isCharmRank) {
            ImageLoadUtils.loadImage(info.charmPic, view)
        }
    }

    /**
     * Fills one podium slot from a ranking entry; the caller passes the slot's own avatar, gender,
     * nickname and click views.
     */
    private fun bindUserInfo(avatarView: CircleImageView, genderView: ImageView, nickView: TextView, clickView: View, info: RoomContributeUserInfo) {
        var nick: String? = info.nick
        //头像
        avatarView.visibility = VISIBLE
        ImageLoadUtils.loadImageFromBuffer(info.avatar, avatarView, true)

        //性别: 1 男, 2 女
        genderView.visibility = VISIBLE
        // Gender 1 and 2 pick a drawable; any other value, such as 0, hides the gender icon.
        when (info.gender) {
            1 -> genderView.setImageResource(R.drawable.ic_male)
            2 -> genderView.setImageResource(R.drawable.ic_female)
            else -> genderView.visibility = GONE
        }
        //昵称
        if (info.nick.isNotBlank() && info.nick.length > 5) {
            nick = info.nick.substring(0, 4) + "..."
        }
        nickView.text = nick
        // The profile link is enabled only when the cached logged-in user is an anchor or union
        // anchor; with no cached user it stays disabled.
        clickView.isEnabled = UserModel.get().cacheLoginUserInfo?.isAnchorOrUnionAnchor == true
        clickView.setOnClickListener { openUserCenter(info, it) }
    }

    private fun openUserCenter(info: RoomContributeUserInfo, v: View) {
        UserCenterActivity.startWithTab(context, info.uid)
    }

    /**
     * Returns all three slots to the empty state, hiding images, clearing texts, restoring the
     * empty placeholders and disabling clicks, so slots a short list does not reach stay blank
     * instead of keeping an earlier user.
     */
    private fun resetViews() {
        //第一名
        binding.ivRoomRankGenderOne.visibility = GONE
        binding.ivRoomRankTop1Avatar.visibility = GONE
        binding.imgNobleOne.visibility = GONE
        binding.imgLevel.visibility = GONE
        binding.ivRoomCard.visibility = GONE
        binding.medalOne.visibility = GONE
        binding.labelNoOneText.text = ""
        binding.tvLabelNumberOne.text = ""
        binding.topOneAvatarDefault.setImageResource(R.drawable.icon_consume_first_empty)
        binding.viewClickOne.isEnabled = false
        //第二名
        binding.ivRoomRankGenderTwo.visibility = GONE
        binding.ivRoomRankTop2Avatar.visibility = GONE
        binding.imgNobleTwo.visibility = GONE
        binding.imgLevelTwo.visibility = GONE
        binding.ivRoomCard2.visibility = GONE
        binding.medalTwo.visibility = GONE
        binding.twoToLastText.text = ""
        binding.tvLabelNumberTwo.text = ""
        binding.topTwoAvatarDefault.setImageResource(R.drawable.icon_consume_second_empty)
        binding.viewClickTwo.isEnabled = false
        //第三名
        binding.ivRoomRankGenderThree.visibility = GONE
        binding.ivRoomRankTop3Avatar.visibility = GONE
        binding.imgNobleThree.visibility = GONE
        binding.imgLevelThree.visibility = GONE
        binding.ivRoomCard3.visibility = GONE
        binding.medalThree.visibility = GONE
        binding.threeToLastText.text = ""
        binding.tvLabelNumberThree.text = ""
        binding.topThreeAvatarDefault.setImageResource(R.drawable.icon_consume_third_empty)
        binding.viewClickThree.isEnabled = false
    }

    /**
     * A null or empty URL hides the badge view; otherwise the image is loaded and the view shown.
     */
    private fun loadBadge(view: ImageView, url: String?) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtils.loadImage(url, view)
            view.visibility = VISIBLE
        } else {
            view.visibility = GONE
        }
    }

    /**
     * Yellow marks users whose nobleId is at or above EARL_LEVEL; everyone else gets white.
     */
    private fun setLabelColor(context: Context, labelView: TextView, isYellow: Boolean) {
        if (isYellow) {
            labelView.setTextColor(ContextCompat.getColor(context, R.color.color_ffef57))
        } else {
            labelView.setTextColor(ContextCompat.getColor(context, PictureR.color.white))
        }
    }

    /**
     * A missing roomRankCard hides the view; otherwise its cardIcon is loaded as the cover.
     */
    private fun loadRoomCard(info: RoomContributeUserInfo, view: ImageView) {
        if (null == info.roomRankCard) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            ImageLoader.loadDefaultCover(view, info.roomRankCard.cardIcon);
        }
    }

    /**
     * After this call a tap on the panel posts the dismiss event.
     */
    fun hide() {
        binding.rankBottomLayout.visibility = GONE
    }

    /**
     * key selects the ranking list, bgRes is the panel background, and isMedal switches every slot
     * between medal mode and gold-amount mode.
     */
    fun updateRank(key: String, bgRes: Int, isMedal: Boolean) {
        binding.rankBottomLayout.visibility  = VISIBLE

        binding.backgroundView.setBackgroundResource(bgRes)
        val rankList = RoomRankDataManager.get().getTopThreeRankList(key)
        /**
         * 重置数据
         */
        resetViews()

        // An empty list leaves the panel visible with all three slots in their reset state.
        if (CollectionUtils.isEmpty(rankList)) {
            return
        }
        // Only indices 0 to 2 have a branch, so a five-entry list fills three slots and the rest
        // are ignored, while a two-entry list leaves the third slot empty.
        for (i in rankList.indices) {
            val userInfo: RoomContributeUserInfo = rankList[i]
            when (i) {
                0 -> {
                    /**
                     * 1号 用户
                     */
                    binding.topOneAvatarDefault.setImageResource(R.drawable.icon_consume_first)
                    setLabelColor(binding.tvLabelNumberOne.context, binding.tvLabelNumberOne, userInfo.nobleId >= NobleInfo.EARL_LEVEL)
                    bindUserInfo(binding.ivRoomRankTop1Avatar, binding.ivRoomRankGenderOne, binding.tvLabelNumberOne, binding.viewClickOne, userInfo)
                    if (isMedal) {
                        binding.labelNoOneText.text = "NO.1"
                        //勋章
                        binding.medalOne.visibility = VISIBLE
                        // The medal is built from the ranking entry's level and name and is always
                        // marked valid before being handed to the medal view.
                        val roomMedal = RoomMedal()
                        roomMedal.medalLevel = userInfo.medalLevel
                        roomMedal.medalName = userInfo.medalName
                        roomMedal.isValid = true
                        binding.medalOne.setData(roomMedal)
                    } else {
                        // In gold mode the label shows the formatted gold amount instead of a rank
                        // number, and the rank icon, room card and badge are loaded.
                        binding.labelNoOneText.text = CountFormatter.format(userInfo.goldAmount)
                        loadRankIcon(userInfo, binding.imgLevel)
                        loadRoomCard(userInfo, binding.ivRoomCard)
                        loadBadge(binding.imgNobleOne, userInfo.badge)
                    }
                }
                1 -> {
                    /**
                     * 2号 用户
                     */
                    binding.topTwoAvatarDefault.setImageResource(R.drawable.icon_consume_second)
                    setLabelColor(binding.tvLabelNumberTwo.context, binding.tvLabelNumberTwo, userInfo.nobleId >= NobleInfo.EARL_LEVEL)
                    bindUserInfo(binding.ivRoomRankTop2Avatar, binding.ivRoomRankGenderTwo, binding.tvLabelNumberTwo, binding.viewClickTwo, userInfo)
                    if (isMedal) {
                        binding.twoToLastText.text = "NO.2"
                        //勋章
                        binding.medalTwo.visibility = VISIBLE
                        val roomMedal = RoomMedal()
                        roomMedal.medalLevel = userInfo.medalLevel
                        roomMedal.medalName = userInfo.medalName
                        roomMedal.isValid = true
                        binding.medalTwo.setData(roomMedal)
                    } else {
                        binding.twoToLastText.text = CountFormatter.format(userInfo.goldAmount)
                        loadRankIcon(userInfo, binding.imgLevelTwo)
                        loadBadge(binding.imgNobleTwo, userInfo.badge)
                        loadRoomCard(userInfo, binding.ivRoomCard2)
                    }
                }
                2 -> {
                    /**
                     * 3号 用户
                     */
                    binding.topThreeAvatarDefault.setImageResource(R.drawable.icon_consume_third)
                    setLabelColor(binding.imgNobleThree.context, binding.tvLabelNumberThree, userInfo.nobleId >= NobleInfo.EARL_LEVEL)
                    bindUserInfo(binding.ivRoomRankTop3Avatar, binding.ivRoomRankGenderThree, binding.tvLabelNumberThree, binding.viewClickThree, userInfo)
                    if (isMedal) {
                        binding.threeToLastText.text = "NO.3"
                        //勋章
                        binding.medalThree.visibility = VISIBLE
                        val roomMedal = RoomMedal()
                        roomMedal.medalLevel = userInfo.medalLevel
                        roomMedal.medalName = userInfo.medalName
                        roomMedal.isValid = true
                        binding.medalThree.setData(roomMedal)
                    } else {
                        binding.threeToLastText.text = CountFormatter.format(userInfo.goldAmount)
                        loadRankIcon(userInfo, binding.imgLevelThree)
                        loadBadge(binding.imgNobleThree, userInfo.badge)
                        loadRoomCard(userInfo, binding.ivRoomCard3)
                    }
                }
            }
        }
    }
}
