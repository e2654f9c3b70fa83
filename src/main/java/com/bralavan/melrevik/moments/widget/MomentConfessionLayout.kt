/*
 * Renders a confession moment, but only when the moment is a confession and carries confession
 * data. It loads both partners' avatars, the gift image, both nicknames, the content and the
 * publish time, and it links to the confession wall. The remaining-time text appears only when the
 * logged-in user is one of the two participants. init hides three panel elements once, and setData
 * never shows them again.
 */
package com.bralavan.melrevik.moments.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnobex.android.asmr.databinding.LayoutMomentConfessionBinding
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.moments.moment.confession.ConfessionWallActivity
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.auth.AuthModel

class MomentConfessionLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {
    private lateinit var binding: LayoutMomentConfessionBinding
    init {
        binding = LayoutMomentConfessionBinding.inflate(LayoutInflater.from(context), this, true)
        // The heart, tag and status icons are turned off once at construction; no later call
        // re-enables them for this card.
        binding.confessionPanel.heartIcon.visibility = View.GONE
        binding.confessionPanel.tagText.visibility = View.GONE
        binding.confessionPanel.statusIcon.visibility = View.GONE
    }

    fun setData(momentBean: MomentBean) {
        // This null check is what keeps the confession!! dereferences further down from throwing.
        if (!momentBean.isConfession() || momentBean.confession == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        // The publisher's avatar uses hasDynamicAvatar as its flag, while the lover's avatar uses
        // cpHasDynamicAvatar.
        ImageLoader.loadCoverWithFlag(
            binding.confessionPanel.avatarImage,
            momentBean.confession?.avatar,
            momentBean.hasDynamicAvatar()
        )

        ImageLoader.loadCoverWithFlag(
            binding.confessionPanel.loverAvatarImage,
            momentBean.confession?.loverAvatar,
            momentBean.cpHasDynamicAvatar()
        )

        ImageLoader.loadDefaultCover(binding.confessionPanel.giftImage, momentBean.confession?.giftUrl)

        binding.confessionPanel.nickText.text = momentBean.confession?.nick
        binding.confessionPanel.loverNickText.text = momentBean.confession?.loverNick
        binding.confessionPanel.contentText.text = momentBean.confession?.content
        binding.confessionPanel.publishTimeText.text = momentBean.confession?.publishTimeStr
        // The listener opens the confession wall through a fresh Intent built from this view's
        // context.
        binding.confessionWallText.setOnClickListener {
            context.startActivity(Intent(context, ConfessionWallActivity::class.java))
        }
        // The text is hidden first so that a reused view cannot keep a previous moment's ttl.
        // Example: a viewer whose uid equals loverUid, with a non-blank ttlStr, sees the text; a
        // third party never does.
        binding.timeRemainText.visibility = View.GONE
        //保证当前登录是告白发布者或者对方
        if ((AuthModel.get()
                .isSelf(momentBean.confession!!.uid)) || AuthModel.get()
                .isSelf(momentBean.confession!!.loverUid)
        ) {
            if (momentBean.ttlStr.isNotBlank()) {
                binding.timeRemainText.visibility = View.VISIBLE
                binding.timeRemainText.text = momentBean.ttlStr
            }
        }
    }
}
