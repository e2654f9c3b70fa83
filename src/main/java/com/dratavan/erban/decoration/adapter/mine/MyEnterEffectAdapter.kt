/*
 * Lists owned enter effects. When built with LinearLayout.VERTICAL, each row's width is set to
 * MATCH_PARENT once, as the holder is created; other orientations keep the layout's own width.
 * bindContent passes the whole dress to EnterEffectView and sets the product name. The days text
 * is picked from three cases in priority order: noble, then notableLimit, then the remaining time.
 */
package com.dratavan.erban.decoration.adapter.mine

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.decoration.widgets.EnterEffectView
import com.dratavan.xchat_android_core.decoration.bean.BaseDress

class MyEnterEffectAdapter(private val orientation: Int) :
    MyDressAdapter(R.layout.item_my_enter_effect) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // This runs once per holder in onCreateViewHolder, not on every bind.
        if (orientation == LinearLayout.VERTICAL) {
            val view = holder.itemView
            val lp = view.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = lp
        }
        return holder
    }

    override fun bindContent(holder: BaseViewHolder, item: BaseDress) {
        holder.getView<EnterEffectView>(R.id.v_enter_effect).setDress(item)
        holder.setText(R.id.tv_prod_name, item.prodName)
        // For example, remainTime "3" is formatted into the duration string. An empty remainTime
        // gives an empty text instead of a string with an empty argument.
        var timeStr: String?
        if (item.isNobleLabel) {
            timeStr = context.getString(com.luck.picture.lib.R.string.md5_86ea44fd46ad3ebb66074e969ebb600e)
        } else if (item.notableLimit) {
            timeStr = context.getString(R.string.dress_days_limit)
        } else {
            timeStr = item.remainTime
            timeStr = if (TextUtils.isEmpty(timeStr)) "" else context.getString(
                com.luck.picture.lib.R.string.md5_614103b76fd0d9de068d69034fb6f987,
                item.remainTime
            )
        }
        holder.setText(R.id.tv_days, timeStr)
    }
}
