/*
 * Shows one gift-wall entry per row: a formatted count, the gift image, the last sender's avatar
 * and the gift name. A single adapter-wide flag, set through setLit, gives every row either a lit
 * or an unlit look. Unlit rows get a grey image, no avatar and a flat name color. Lit rows keep
 * full color, show the avatar when a URL exists, and give the names of high-value gifts a
 * gradient.
 */
package com.dratavan.erban.ui.user.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.user.bean.GiftWallItemInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.dratavan.xchat_android_library.utils.CountFormatter

class GiftWallDetailAdapter 
    : BaseRecyclerViewAdapter<GiftWallItemInfo>(R.layout.item_gift_wall_detail) {

    // This flag is shared by all rows, and setLit does not refresh the list, so only rows bound
    // after the call pick up the new look.
    private var lit: Boolean = false

    fun setLit(lit: Boolean) {
        this.lit = lit
    }

    override fun convert(holder: BaseViewHolder, item: GiftWallItemInfo?) {
        super.convert(holder, item)
        if (item == null) {
            return
        }
        holder.setText(R.id.tv_number, "x" + CountFormatter.format(item.giftNum, "w"))
        val imageView: ImageView = holder.getView<AppCompatImageView>(R.id.img_gift)
        ImageLoadUtils.loadImage(item.picUrl, imageView)
        if (!lit) {
            // Saturation 0 makes the image grey. The else branch sets saturation back to 1 so that
            // a recycled view that was greyed before gets full color again.
            grayMatrix.setSaturation(0f)
            imageView.colorFilter = ColorMatrixColorFilter(grayMatrix)
        } else {
            grayMatrix.setSaturation(1f)
            imageView.colorFilter = ColorMatrixColorFilter(grayMatrix)
        }
        val avatarView = holder.getView<RoundedImageView>(R.id.round_avatar)
        if (this.lit && !TextUtils.isEmpty(item.lastSendUidAvatar)) {
            avatarView.visibility = View.VISIBLE
            ImageLoadUtils.loadImage(item.lastSendUidAvatar, avatarView)
        } else {
            avatarView.visibility = View.GONE
        }
        val nameView = holder.getView<AppCompatTextView>(R.id.tv_name)
        nameView.text = item.giftName
        // Only lit rows with a value above 9999 get the gradient: a value of 10000 gets it, while
        // 9999 keeps the flat color.
        if (this.lit && item.giftValue > 9999) {
            applyGradient(nameView)
        } else {
            // Clearing the shader is needed because views are recycled, and a gradient left on the
            // paint would override the text color set next.
            nameView.paint.shader = null
            nameView.setTextColor(ContextCompat.getColor(this.context, R.color.color_DBCCF7))
        }
    }

    private fun applyGradient(textView: AppCompatTextView) {
        // The gradient runs from x 0 to the measured text width, so its two colors span the name
        // exactly. CLAMP repeats the end colors past that width.
        val textWidth = textView.paint.measureText(textView.text.toString())
        val shader = LinearGradient(
            0f, 0f, textWidth, 0f,
            ContextCompat.getColor(context, R.color.color_FC92E8),
            ContextCompat.getColor(context, R.color.color_9F44FF),
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = shader
        textView.invalidate()
    }

    private val grayMatrix = ColorMatrix()
}
