/*
 * Feeds a banner with match announcements, one page per DayOfLoverVos. A page either shows only
 * its firstDesc text, centered behind a heart icon, or shows the couple: both avatars, an SVGA
 * animation and a colored sentence naming the male and female nicknames, shortened when long.
 * Holders are built in onCreateHolder with the animation kept across detach, and
 * onViewAttachedToWindow starts it again whenever a page comes back into view. Tapping an avatar
 * opens that user's profile through the companion click handlers.
 */
package com.dratavan.erban.box.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.opensource.svgaplayer.SVGAImageView
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.box.bean.DayOfLoverVos
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.erban.utils.SpanUtils
import com.youth.banner.adapter.BannerAdapter

class MatchSuccessEntranceAdapter(private val items: List<DayOfLoverVos>) :
    BannerAdapter<DayOfLoverVos, BaseViewHolder>(items) {

    /**
     * Counts only the supplied items.
     */
    override fun getRealCount(): Int {
        return items.size
    }

    /**
     * Starts the animation on each attach, including on text-only pages where the view is hidden.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        holder.getView<SVGAImageView>(R.id.iv_svga).startAnimation()
    }

    companion object {
        /**
         * Each handler opens the user center with the matching uid from the item that was bound
         * with the listener.
         */
        private fun onMaleAvatarClick(holder: BaseViewHolder, data: DayOfLoverVos, view: View?) {
            ActivityNavigator.startUserCenter(holder.itemView.context, data.maleUid)
        }

        private fun onFemaleAvatarClick(holder: BaseViewHolder, data: DayOfLoverVos, view: View?) {
            ActivityNavigator.startUserCenter(holder.itemView.context, data.femaleUid)
        }
    }

    override fun onBindView(
        holder: BaseViewHolder,
        data: DayOfLoverVos,
        position: Int,
        pageSize: Int
    ) {
        val ivAvatarLeft = holder.getView<RoundedImageView>(R.id.iv_avatar_left)
        val ivAvatarRight = holder.getView<RoundedImageView>(R.id.iv_avatar_right)
        val imgRightHeadBg: View = holder.getView<RoundedImageView>(R.id.img_right_head_bg)
        val imgLeftHeadBg: View = holder.getView<RoundedImageView>(R.id.img_left_head_bg)
        val tvContent = holder.getView<AppCompatTextView>(R.id.tv_content)
        val llContent = holder.getView<LinearLayoutCompat>(R.id.ll_content)
        val ivSvga = holder.getView<SVGAImageView>(R.id.iv_svga)

        // A non-empty firstDesc selects the text-only layout. Every view touched in either branch
        // is set explicitly because banner holders are reused across pages.
        if (data.firstDesc.isNotEmpty()) {
            ivAvatarLeft.visibility = View.GONE
            ivAvatarRight.visibility = View.GONE
            imgRightHeadBg.visibility = View.GONE
            imgLeftHeadBg.visibility = View.GONE
            ivSvga.visibility = View.GONE
            llContent.gravity = Gravity.CENTER
            // Puts the heart icon on the left only; the couple branch clears it with zeros.
            tvContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_match_heart, 0, 0, 0)
            tvContent.text = data.firstDesc
            tvContent.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_F5FEC5
                )
            )
        } else {
            // In the couple layout, the avatars load through ImageLoader, and the text is built
            // with SpanUtils as five pieces that alternate white fixed strings with highlighted,
            // quoted nicknames.
            ivAvatarLeft.visibility = View.VISIBLE
            ivAvatarRight.visibility = View.VISIBLE
            imgLeftHeadBg.visibility = View.VISIBLE
            imgRightHeadBg.visibility = View.VISIBLE
            ivSvga.visibility = View.VISIBLE

            llContent.gravity = Gravity.START
            tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            ImageLoader.loadDefaultCover(ivAvatarLeft, data.maleAvatar)
            ImageLoader.loadDefaultCover(ivAvatarRight, data.femaleAvatar)
            var maleNick: String?
            var femaleNick: String?
            maleNick = data.maleNick
            femaleNick = data.femaleNick
            // A nickname longer than six characters keeps its first five plus an ellipsis, so
            // "abcdefg" becomes "abcde…", while a six-character nickname is shown whole.
            if (data.maleNick.length > 6) {
                maleNick = data.maleNick.substring(0, 5)
                maleNick += "…"
            }

            if (data.femaleNick.length > 6) {
                femaleNick = data.femaleNick.substring(0, 5)
                femaleNick += "…"
            }

            // 日爱
            SpanUtils.with(tvContent)
                .append(AppContextHolder.context.getString(R.string.md5_a1651ef8328771b9159af957ba58d8ee))
                .setForegroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
                .append("“$maleNick”")
                .setForegroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_EEFF97
                    )
                )
                .append(AppContextHolder.context.getString(R.string.md5_3b04598bd00dd36669cd0c86fb2c15b4))
                .setForegroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
                .append("“$femaleNick”")
                .setForegroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_EEFF97
                    )
                )
                .append(AppContextHolder.context.getString(R.string.md5_81ff67b82b6b447d39884ac91819c2f7))
                .setForegroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
                .create()
            // Starts the animation right after a couple page is bound; text-only pages hide the
            // view instead.
            ivSvga.startAnimation()
        }
        // Listeners are set in both layouts, but on text-only pages the avatars are gone and
        // cannot be tapped.
        ivAvatarLeft.setOnClickListener { v -> onMaleAvatarClick(holder, data, v) }
        ivAvatarRight.setOnClickListener { v -> onFemaleAvatarClick(holder, data, v) }

    }

    /**
     * Inflates the page with attachToRoot false, leaving the banner to attach it, and sets up the
     * animation view once per holder rather than on every bind.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val mView = LayoutInflater.from(parent?.context).inflate(
            R.layout.item_match_entrance_content,
            parent, false
        )
        return BaseViewHolder(mView).also {
            val ivSvga = it.getView<SVGAImageView>(R.id.iv_svga)
            //detach 时不清空动画内容
            ivSvga.clearsAfterDetached = false
        }
    }
}
