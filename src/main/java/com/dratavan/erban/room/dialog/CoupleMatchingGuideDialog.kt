/*
 * Guide dialog with no background dim. It loads the room-matching gift and shows that gift's
 * image. In onCreate the view is set, then MatchModel.getRoomMatchingGift is subscribed through
 * the dialog's context binding. On success the gift URL is loaded into secondaryImage; on failure
 * the error message is shown as a toast. Tapping primaryImage closes the dialog.
 */
package com.dratavan.erban.room.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import com.solnobex.android.asmr.databinding.DialogCoupleMatchingGuideBinding
import com.dratavan.erban.box.model.MatchModel
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.erban.ui.widget.dialog.BaseDialog
import com.dratavan.xchat_android_core.gift.bean.GiftInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper

class CoupleMatchingGuideDialog protected constructor() :
    BaseDialog(null, 0) {
    private lateinit var binding: DialogCoupleMatchingGuideBinding

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCoupleMatchingGuideBinding.inflate(layoutInflater)
        setContentView(binding.root!!)
        val window = window
        if (window != null) {
            val attributes = window.attributes
            if (attributes != null) {
                attributes.dimAmount = 0.0f
            }
        }

        binding.primaryImage.setOnClickListener { dismiss() }
        // Because the call sits in onCreate, the gift is requested again each time the dialog is
        // created.
        MatchModel.getRoomMatchingGift()
            .compose(RxHelper.bindContext<GiftInfo?>(context))
            .subscribe(
                { result ->
                    ImageLoader.loadDefaultCover(
                        binding.secondaryImage,
                        result.getGiftUrl()
                    )
                },
                { throwable -> showToast(throwable.message) })
    }
}
