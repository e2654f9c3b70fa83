/*
 * Binds one horn post per row: avatar, two medal images, background, nickname, gender icon, text
 * and time. It then shows or hides the chat and delete buttons from deleteMode and from whether
 * the post's uid matches the login uid.
 */
package com.dratavan.erban.horn.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.medal.horn.bean.HornInfo
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class HornAdapter : BaseRecyclerViewAdapter<HornInfo>(R.layout.item_relationship_horn) {
    //当前用户UID
    private val currentUid : Long? = UserModel.get().cacheLoginUserInfo?.uid
    //是否是删除模式
    var deleteMode : Boolean = false

    override fun convert(helper: BaseViewHolder, item: HornInfo?) {
        super.convert(helper, item)
        if (item == null) {
            return
        }
        ImageLoader.loadWithPlaceholder(helper.getView(R.id.userAvatar), item.avatar, R.drawable.default_avatar)
        ImageLoader.loadWithPlaceholder(helper.getView(R.id.firstMedalImg), item.experPic, R.mipmap.icon_user_exper_level)
        ImageLoader.loadWithPlaceholder(helper.getView(R.id.secondMedalImg), item.charmPic, R.mipmap.icon_user_exper_level)
        // 动态喇叭背景
        ImageLoadUtils.loadImageWithDefault(item.speakerBackPic, helper.getView(R.id.itemImg), R.mipmap.bg_item_relationship_horn)


        helper.setText(R.id.tvUserName, item.nick)

        // Only 2 picks the female icon; any other value shows the male icon.
        if(item.gender == 2){
            helper.setImageResource(R.id.userSexImg,R.drawable.ic_female)
        }else{
            helper.setImageResource(R.id.userSexImg,R.drawable.ic_male)
        }
        helper.setText(R.id.tvContent, item.content)


        helper.setText(R.id.tvTime, item.publishTimeStr)

        val uid :String? = item.uid

        // The numeric uid is compared as text. If no login user is cached and the post has no uid,
        // both sides are null and the post counts as the user's own.
        val isSelf = uid == currentUid?.toString()

        //删除模式下或喇叭是自己发的时隐藏私聊按钮
        helper.setVisible(R.id.btnFlirt,!deleteMode && !isSelf)

        //只在删除模式下显示删除按钮
        helper.setVisible(R.id.btnHornDelete,deleteMode)

    }
}
