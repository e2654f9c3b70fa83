/*
 * Binds user moment rows through MomentAdapter's own binding on a separate layout, then hides
 * tv_attention on every row.
 */
package com.bralavan.melrevik.moments.user_moment

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.moments.moment.adapter.MomentAdapter

class UserMomentAdapter (context: Context, currentUid: Long) :  MomentAdapter(R.layout.item_user_moment_list){

    override fun convert(helper: BaseViewHolder, item: MomentBean) {
        super.convert(helper, item)
        // This runs after super.convert, so the base binding cannot leave tv_attention visible.
        helper.setGone(R.id.tv_attention, true)
    }
}
