package com.dratavan.erban.noble.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.noble.NobleLevelUpPushInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class NobleLevelUpRewardAdapter : BaseRecyclerViewAdapter<NobleLevelUpPushInfo.Reward>(R.layout.item_noble_level_up_reward) {
    override fun convert(holder: BaseViewHolder, item: NobleLevelUpPushInfo.Reward?) {
        super.convert(holder, item)
        ImageLoadUtils.loadImage(item?.giftPic, holder.getView<ImageView>(R.id.gift_pic))
        // setGone hides the badge only when the giftIcon check returns true. A null item or a null
        // giftIcon also counts as blank, so the badge is hidden.
        holder.setGone(R.id.gift_badge, item?.giftIcon.isNullOrBlank())
                .setText(R.id.reward_name, item?.giftName)
    }
}
