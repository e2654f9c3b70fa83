/*
 * Shows another user's avatar and nickname with a list of gifts that bind a lover or confidant
 * relationship, then sends the chosen gift. setupViews tags each gift with its relationType and
 * hands the adapter one list, confidant gifts first. sendGift takes the adapter's selected gift
 * and sends it to info.uid. When the result code is success, it runs the caller's callback and
 * closes. Window sizing is applied in show() after super.show(), and onCreate handles content and
 * listeners.
 */
package com.dratavan.erban.room.match_room.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogCoupleBindCardBinding
import com.dratavan.erban.room.match_room.adapter.CoupleBindCardAdapter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.widget.recyclerview.decoration.SpacingDecoration
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.im.event.RefreshRelationshipValueEvent
import com.dratavan.xchat_android_core.room.match_room.bean.BindCoupleCardInfo
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import logging.AppLogger

class BindCardDialog(context: Context, private val info: BindCoupleCardInfo) :
    AppCompatDialog(context, R.style.ErbanUserInfoDialog), View.OnClickListener {

    /**
     * Inflated at construction, so the views exist before onCreate attaches them with
     * setContentView.
     */
    private val binding = DialogCoupleBindCardBinding.inflate(layoutInflater)
    private val adapter by lazy { CoupleBindCardAdapter() }

    /**
     * Runs only when the server reports success, just before dismiss.
     */
    private var sendCallback: (() -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        ImageLoadUtils.loadAvatarByType(info.avatar, binding.avatar)
        binding.nick.setText(info.nick)
        binding.recyclerView.addItemDecoration(SpacingDecoration(DensityUtils.dpToPx(10f), DensityUtils.dpToPx(15f), false))
        binding.recyclerView.setAdapter(adapter)
        // relationType 1: lover, 7: confidant
        info.gifts.forEach { it.relationType = 1 }
        info.confidantGifts.forEach { it.relationType = 7 }
        // Confidant gifts come first. So the adapter's default index 0 picks the first confidant
        // gift, or the first lover gift if there are no confidant gifts.
        adapter.setNewInstance(
            mutableListOf<BindCoupleCardInfo.Gift>().also {
                it.addAll(info.confidantGifts)
                it.addAll(info.gifts)
            }
        )
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPosition(position)
        }
        binding.sendGift.setOnClickListener(this)
        binding.close.setOnClickListener(this)
        binding.background.setOnClickListener(this)
    }

    @SuppressLint("CheckResult")
    private fun sendGift() {
        // An empty list makes getOrNull return null, and nothing is sent.
        val gift = adapter.data.getOrNull(adapter.getSelectedPosition()) ?: return
        // The recipient list holds only info.uid, and the gift id is passed as an Int via toInt().
        RelationshipModel.getInstance().sendRelationshipGift(
            AuthModel.get().currentUid,
            listOf(info.uid),
            0L,
            gift.giftId.toInt(),
            1,
            2,
            1,
            false,
            null,
            null
        ).compose(RxHelper.bindContext(context)).doOnSuccess {
            // doOnSuccess fires for any response that arrives, before the subscriber checks
            // isCode. So the refresh event is posted even when the server rejects the gift.
            EventBus.getDefault().post(RefreshRelationshipValueEvent())
        }.subscribe(
            { result ->
                if (result.isCode) {
                    sendCallback?.invoke()
                    dismiss()
                } else {
                    ToastUtils.show(result.desc)
                }
            },
            { error ->
                error.printStackTrace()
                // On error, the message is both logged under the "im" tag and shown as a toast.
                AppLogger.info("im", "bind card sending gift error: ${error.message}")
                ToastUtils.show(error.message)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setupViews()
    }

    override fun show() {
        // Window attributes are set after super.show(), so the window is full width with
        // wrap-content height, centered, with a 0.4 dim.
        super.show()
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes?.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.CENTER
                it.dimAmount = 0.4f
            }
        }
    }

    fun setSendCallback(callback: (() -> Unit)?) {
        this.sendCallback = callback
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.sendGift -> sendGift()
            // A tap on the background closes the dialog, the same as the close button.
            binding.close, binding.background -> dismiss()
        }
    }

}
