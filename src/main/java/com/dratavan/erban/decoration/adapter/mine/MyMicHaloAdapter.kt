/*
 * Shows each mic halo image over the current user's avatar, which is read from UserModel.get() on
 * every bind, so every row shows the same avatar. Selection, button, state label and days come
 * from the base convert.
 */
package com.dratavan.erban.decoration.adapter.mine

import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.decoration.bean.BaseDress
import com.dratavan.xchat_android_core.user.UserModel

class MyMicHaloAdapter : MyDressAdapter(R.layout.item_my_mic_halo) {
    override fun bindContent(holder: BaseViewHolder, item: BaseDress) {
        ImageLoader.loadDefaultCover(holder.getView<ImageView>(R.id.iv_halo), item.picUrl)
        ImageLoader.loadCover(holder.getView<ImageView>(R.id.iv_avatar), UserModel.get().avatar)
        holder.setText(R.id.tv_name, item.prodName)
    }
}
