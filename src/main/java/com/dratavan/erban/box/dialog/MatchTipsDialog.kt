/*
 * Shows one of ten prompts about matching, each with its own title, message and confirm image,
 * selected by a type code passed to showTip. The type is kept in matchType so that a click on the
 * confirm image can act on it. That click opens the wallet for the recharge prompt, opens the
 * recording screen for the not-recorded prompt, or calls the confirm listener for the first-match
 * prompt, and it then closes the dialog. Callers build the dialog, optionally set a listener, call
 * showTip and then show.
 */
package com.dratavan.erban.box.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogMatchTipsBinding
import com.dratavan.erban.audio.LorsaFenActivity
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils

class MatchTipsDialog(context: Context) : AppCompatDialog(context, R.style.ErbanBottomSheetDialog), View.OnClickListener {

    private val binding = DialogMatchTipsBinding.inflate(layoutInflater)
    /**
     * Starts as MSG_TO_RECORD, so a confirm click before any showTip call opens the recording
     * screen.
     */
    private var matchType = MSG_TO_RECORD

    companion object {
        const val MSG_TO_RECORD = 1 //未录制
        const val MSG_CONFIRM = 2   //未审核通过
        const val MSG_NO_TYPE = 3 //未选择type
        const val MSG_TO_SELECT_CITY = 4    //未选择city
        const val MSG_TO_RECHARGE = 5   //未充值
        const val MSG_FIRST_MATCH = 6   //第一次匹配
        const val MSG_MATCHING = 7      //正在匹配中
        const val MSG_MATCH_FAIL = 8    //未匹配到
        const val MSG_CANCEL_MATCH = 9  //取消匹配
        const val MSG_CUSTOM = 10  //自定义
    }

    /**
     * Can be set directly or through setOnConfirmListener; it is called only for the first-match
     * prompt.
     */
    var listener: OnConfirmListener? = null

    init {
        setContentView(binding.root)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding.imgClose.setOnClickListener(this)
        binding.imgConfirm.setOnClickListener(this)
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    /**
     * type -> 1.未录制 2.未审核通过 3.未选择声音类型 4.未选择城市
     * 5.未充值，6.首次匹配，7正在匹配中 8未匹配到 9取消匹配 10自定义
     * text 用于自定义内容，name 用于首次匹配
     */
    fun showTip(type: Int, text: String? = null, name: String? = null) {
        // Stored before the when so that onClick sees the latest type. A code outside 1 to 10
        // matches no branch: the previous title, message and image stay in place while matchType
        // still changes.
        matchType = type
        when (type) {
            MSG_TO_RECORD -> {
                binding.tvTitle.text = context.getString(R.string.tip)
                binding.tvContent.text = context.getString(R.string.no_recorded_sound_bottle)
                binding.imgConfirm.setImageResource(R.drawable.icon_match_to_record_background)
            }
            MSG_CONFIRM -> {
                binding.tvTitle.text = context.getString(R.string.tip)
                binding.tvContent.text = context.getString(R.string.the_sound_bottle_has_not_been_approved)
                binding.imgConfirm.setImageResource(R.drawable.icon_match_confirm_background)
            }
            MSG_NO_TYPE -> {
                binding.tvTitle.text = context.getString(R.string.tip)
                binding.tvContent.text = context.getString(R.string.no_voice_type_selected)
                binding.imgConfirm.setImageResource(R.drawable.icon_match_to_select_background)
            }
            MSG_TO_SELECT_CITY -> {
                binding.tvTitle.text = context.getString(R.string.tip)
                binding.tvContent.text = context.getString(R.string.no_city_selected)
                binding.imgConfirm.setImageResource(R.drawable.icon_match_to_select_background)
            }
            MSG_TO_RECHARGE -> {
                binding.tvTitle.text = context.getString(R.string.common_tip)
                binding.tvContent.text = context.getString(R.string.text_need_recharge)
                binding.imgConfirm.setImageResource(R.drawable.icon_match_to_recharge_background)
            }
            // Showing this prompt stores false under key_first_match as a side effect, so it
            // counts as seen even if the user closes it without confirming.
            MSG_FIRST_MATCH -> {
                SharedPreferenceUtils.put("key_first_match", false)
                binding.tvTitle.text = context.getString(R.string.match_title)
                // name is passed as the format argument of the first-match string.
                binding.tvContent.text = context.getString(R.string.first_match_love_tips, name)
                binding.imgConfirm.setImageResource(R.drawable.icon_match_confirm_background)
            }
            MSG_MATCHING -> {
                binding.tvTitle.text = context.getString(R.string.common_tip)
                binding.tvContent.text = context.getString(R.string.matching)
                binding.imgConfirm.setImageResource(R.drawable.icon_match_confirm_background)
            }
            MSG_MATCH_FAIL -> {
                binding.tvTitle.text = context.getString(R.string.match_fail_title)
                binding.tvContent.text = context.getString(R.string.match_love_fail_tips)
                binding.imgConfirm.setImageResource(R.drawable.icon_match_confirm_background)
            }
            MSG_CANCEL_MATCH -> {
                binding.tvTitle.text = context.getString(R.string.common_tip)
                binding.tvContent.text = context.getString(R.string.cancel_match_tips)
                binding.imgConfirm.setImageResource(R.drawable.icon_match_confirm_background)
            }
            MSG_CUSTOM -> {
                binding.tvTitle.text = context.getString(R.string.common_tip)
                // Only the custom prompt uses text, and only the first-match prompt uses name;
                // every other type ignores both.
                binding.tvContent.text = text
                binding.imgConfirm.setImageResource(R.drawable.icon_match_confirm_background)
            }
        }
    }

    /**
     * Close only dismisses. Confirm runs the action tied to the stored type and then dismisses,
     * and types with no action tied to them just dismiss.
     */
    override fun onClick(view: View) {
        if (view == binding.imgClose) {
            dismiss()
        }
        // The checks are separate ifs, but matchType holds a single value, so at most one action
        // runs before dismiss.
        if (view == binding.imgConfirm) {
            if (matchType == MSG_TO_RECHARGE) MyWalletViewPagerActivity.start(context)
            if (matchType == MSG_TO_RECORD) LorsaFenActivity.start(context)
            if (matchType == MSG_FIRST_MATCH) listener?.onConfirm()
            dismiss()
        }
    }

    /**
     * Runs after super.show() so the window exists. It sets a transparent background, full width,
     * wrap-content height, centered gravity and a 40 percent dim, and each step is null-guarded in
     * case there is no window.
     */
    override fun show() {
        super.show()
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.CENTER
        attributes?.dimAmount = 0.4f
        window?.attributes = attributes
    }

    /**
     * Callback for a confirm click on the first-match prompt.
     */
    interface OnConfirmListener {
        fun onConfirm()
    }
}
