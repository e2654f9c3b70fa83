/*
 * A dialog that shows the profile carried by a BigCustomerPushEvent and offers one action, which
 * opens a one-to-one chat with that user. The view binding is inflated when the dialog is built,
 * and onCreate fills every view once from the event. setCancelable(false) stops the back key and
 * outside taps from closing it. The action button starts the chat and then dismisses the dialog.
 */
package com.dratavan.erban.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogBigCustomerPushBinding
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.event.BigCustomerPushEvent

class BigCustomerPushDialog(context: Context, private val pushEvent: BigCustomerPushEvent) :
    BaseDialog(context, R.style.dialog) {
    private val binding = DialogBigCustomerPushBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)
        ImageLoader.loadDefaultCover(binding.avatarImage, pushEvent.avatar)
        ImageLoadUtils.loadImageWithBlur(pushEvent.avatar, binding.headerImage, 20, 2)
        binding.nickText.text = pushEvent.nick
        binding.userIdText.text = "ID:${pushEvent.erbanNo}"
        // A gender value of 1 picks the male background and icon. Any other value, including
        // unexpected ones, gets the female drawables.
        val isMale = pushEvent.gender == 1
        binding.genderText.setBackgroundResource(if (isMale) R.drawable.bg_gender_male else R.drawable.bg_gender_famale)
        binding.genderText.setCompoundDrawablesWithIntrinsicBounds(
            if (isMale) R.drawable.ic_user_male else R.drawable.ic_user_female, 0, 0, 0
        )
        // The gender badge's text is the age. The gender itself is shown only by the badge's icon
        // and background.
        binding.genderText.text = pushEvent.age.toString()
        binding.channelText.text = pushEvent.channel
        binding.jobText.text = pushEvent.job
        binding.demandText.text = pushEvent.demand
        binding.remarkText.text = pushEvent.remark
        binding.referrerText.text = "iD: ${pushEvent.pushUser}"

        // A scrolling movement method lets the remark and demand texts scroll inside their own
        // views when the text is longer than the view.
        binding.remarkText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.demandText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.actionText.setOnClickListener {
            NimP2PMessageActivity.start(context, pushEvent.uid.toString())
            // The dialog is dismissed after the chat activity is started, so it closes as the chat
            // opens.
            dismiss()
        }
    }
}
