/*
 * Binds each HonorMedal into an item_medal_level row: the medal name, its current icon loaded
 * through ImageLoadUtils, and a state label. The label's text depends on whether the medal is
 * activated, and its visibility depends on whether the medal belongs to the logged-in user.
 */
package com.dratavan.erban.medal.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class MedalLevelAdapter : BaseRecyclerViewAdapter<HonorMedal>(R.layout.item_medal_level) {

    override fun convert(helper: BaseViewHolder, item: HonorMedal) {
        helper.setText(R.id.tv_medal_name, item.honorName)
        ImageLoadUtils.loadImage(item.currentHonorIcon(), helper.getView<ImageView>(R.id.img_medal))
        var tvState = helper.getView<TextView>(R.id.tv_state)
        // Activated medals get the upgrade string and others get light_up; only the text is chosen
        // here, and visibility is decided separately below.
        if (item.hasActivate) {
            tvState.text = context.getString(R.string.upgrade)
        } else {
            tvState.text = context.getString(R.string.light_up)
        }
        // Together these branches show the label whenever the medal's uid is the current user and
        // hasUp is true. For example, an activated level-3 medal with hasUp still reaches the
        // second branch and shows; every other case is GONE.
        if (item.uid == AuthModel.get().currentUid && item.hasActivate && item.hasUp && item.currentLevel < 3) {
            tvState.visibility = View.VISIBLE
        } else if (item.uid == AuthModel.get().currentUid && item.hasUp) {
            tvState.visibility = View.VISIBLE
        } else {
            tvState.visibility = View.GONE
        }
    }
}
