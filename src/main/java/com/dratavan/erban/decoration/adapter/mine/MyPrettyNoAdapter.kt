/*
 * Lists owned pretty numbers. It extends BaseQuickAdapter directly, so it keeps its own state
 * logic: the v_stroke selection, the number, the days text with its color, a slanted label and a
 * delete view. Being in use takes precedence over status for the label, but the delete view
 * depends on status alone.
 */
package com.dratavan.erban.decoration.adapter.mine

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.decoration.widgets.SlantedTextView
import com.dratavan.xchat_android_core.decoration.bean.PrettyNo

class MyPrettyNoAdapter : BaseQuickAdapter<PrettyNo, BaseViewHolder>(R.layout.item_my_pretty_no) {
    protected override fun convert(holder: BaseViewHolder, item: PrettyNo) {
        holder.getView<View>(R.id.v_stroke).isSelected = item.isSelected
        holder.setText(R.id.tv_num, item.prettyNo.toString())
        holder.setText(R.id.tv_days, item.remainTime)
        // The grey color is set on every bind because a recycled holder may still carry the red
        // set for status 2.
        holder.setTextColor(R.id.tv_days, ContextCompat.getColor(context, R.color.color_B2B2B2))

        // An empty state hides the label. This happens for an unused item whose status is neither
        // 0 nor 2.
        var state = ""
        if (item.isUsed()) {
            state = AppContextHolder.context
                .getString(com.luck.picture.lib.R.string.md5_4d419ca9bfbe2ffa21a854e03fb4b1f0)
        } else if (item.status == 0) {
            state = AppContextHolder.context
                .getString(com.luck.picture.lib.R.string.md5_4d5ccd01181095475e6d860358162e39)
        } else if (item.status == 2) {
            holder.setTextColor(R.id.tv_days, ContextCompat.getColor(context, R.color.color_CD4217))

            state = AppContextHolder.context
                .getString(com.luck.picture.lib.R.string.md5_db4b7270cc28525759219c6e82fea230)
        }

        if (TextUtils.isEmpty(state)) {
            holder.setGone(R.id.stv_state, true)
        } else {
            holder.setGone(R.id.stv_state, false)
            holder.getView<SlantedTextView>(R.id.stv_state)!!.setText(state)
        }
        // Only status is checked here, so an item that is in use and has status 0 or 2 still shows
        // tv_delete.
        if (item.status == 0 || item.status == 2) {
            holder.setVisible(com.netease.nim.uikit.R.id.tv_delete, true)
        } else {
            holder.setGone(com.netease.nim.uikit.R.id.tv_delete, true)
        }
    }
}
