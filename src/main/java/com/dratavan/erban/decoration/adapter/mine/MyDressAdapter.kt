/*
 * Base adapter for owned dress items. convert draws the shared parts: root selection, a use or
 * delete button, a slanted state label and the days text. It then calls the subclass's bindContent
 * for the type-specific views. In both the button and the label, being in use takes precedence
 * over status, and statuses 0 and 2 get special handling.
 */
package com.dratavan.erban.decoration.adapter.mine

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.decoration.widgets.SlantedTextView
import com.dratavan.xchat_android_core.decoration.bean.BaseDress
import com.dratavan.xchat_android_library.adapters.AbstractBaseAdapter

abstract class MyDressAdapter(layoutResId: Int) :
    AbstractBaseAdapter<BaseDress, BaseViewHolder>(layoutResId) {
    protected override fun convert(helper: BaseViewHolder, item: BaseDress) {
        helper.getView<View>(R.id.cl_root).isSelected = item.isSelected
        // The button appears only on the selected item. In use gives label_used, status 0 or 2
        // gives label_delete, and anything else gives label_can_use.
        if (item.isSelected) {
            if (item.isUsed()) {
                helper.setText(R.id.tv_use, R.string.label_used)
                helper.setBackgroundResource(R.id.tv_use, R.drawable.bg_my_dress_use_btn)
            } else if (item.status == 2 || item.status == 0) {
                helper.setText(R.id.tv_use, R.string.label_delete)
                helper.setBackgroundResource(R.id.tv_use, R.drawable.bg_my_dress_delete_btn)
            } else {
                helper.setText(R.id.tv_use, R.string.label_can_use)
                helper.setBackgroundResource(R.id.tv_use, R.drawable.bg_my_dress_use_btn)
            }
            helper.setVisible(R.id.tv_use, true)
            // tv_use is selected only while the item is in use, so any state-based drawable on it
            // can tell used from usable.
            helper.getView<TextView>(R.id.tv_use)!!.setSelected(item.isUsed())
        } else {
            helper.setGone(R.id.tv_use, true)
        }
        // state stays null for an unused item whose status is neither 0 nor 2, and that hides the
        // label below.
        var state: String? = null
        if (item.isUsed()) {
            state = AppContextHolder.context
                .getString(com.luck.picture.lib.R.string.md5_4d419ca9bfbe2ffa21a854e03fb4b1f0)
        } else if (item.status == 2) {
            state = AppContextHolder.context
                .getString(com.luck.picture.lib.R.string.md5_a85a627a139c804eb2f5701495875c09)
        } else if (item.status == 0) {
            // Status 0 noble items reuse the status 2 text, while other status 0 items show
            // past_due.
            state =
                if (item.isNobleLabel) AppContextHolder.context
                    .getString(com.luck.picture.lib.R.string.md5_a85a627a139c804eb2f5701495875c09) else AppContextHolder.context.getString(
                    R.string.past_due
                )
        }

        if (null == state) {
            helper.setGone(R.id.stv_state, true)
        } else {
            helper.setGone(R.id.stv_state, false)
            helper.getView<SlantedTextView>(R.id.stv_state)!!.setText(state)
        }
        // Noble items show a fixed string instead of remainTime.
        helper.setText(
            R.id.tv_days,
            if (item.isNobleLabel) AppContextHolder.context
                .getString(com.luck.picture.lib.R.string.md5_86ea44fd46ad3ebb66074e969ebb600e) else item.remainTime
        )
        // bindContent runs last, so a subclass can override any view set above.
        bindContent(helper, item)
    }

    /**
     * Subclasses bind their own image and text views here. It is called at the end of every
     * convert.
     */
    abstract fun bindContent(holder: BaseViewHolder, item: BaseDress)
}
