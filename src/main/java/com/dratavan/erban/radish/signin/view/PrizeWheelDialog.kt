/*
 * Shows a non-cancelable dialog around PrizeWheelView. onCreate loads the wheel items and enables
 * the spin button only when actionable is true. A spin click disables the button and asks
 * SignInModel for the reward. It then finds the wheel item with the matching id, installs an end
 * listener on the wheel and spins to that item's index. When the animation ends, the listener
 * reports the prize and the dialog closes. The rule button opens the rule page in a full-screen
 * web dialog.
 */
package com.dratavan.erban.radish.signin.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.netease.nim.uikit.common.ToastHelper
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogPrizeWheelBinding
import com.dratavan.erban.MainActivity
import com.dratavan.erban.avroom.fragment.WebDialogFragment
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.radish.signin.SignInModel
import com.dratavan.xchat_android_core.utils.ActivityUtil

class PrizeWheelDialog(
        context: Context,
        private val actionable: Boolean
) : AppCompatDialog(context, R.style.dialog), View.OnClickListener {
    /**
     * Assigned in onCreate, and onClick relies on that because the click listeners are wired only
     * there.
     */
    private lateinit var binding: DialogPrizeWheelBinding
    /**
     * When this is null, a won prize is not reported, but the dialog still dismisses at the end of
     * the spin.
     */
    var listener: PrizeSelectListener? = null

    @SuppressLint("CheckResult")
    override fun onClick(v: View) {
        // Each branch compares the clicked view with the bound buttons.
        when (v) {
            binding.closeButton -> dismiss()
            binding.spinButton -> {
                // The button is disabled first so that repeated taps cannot start a second request
                // or spin.
                binding.spinButton.isEnabled = false
                SignInModel.getInstance().sevenDayReward
                        .subscribe({ info ->
                            if (binding.wheelView.data.none { it.signRewardConfigId == info.id }) binding.spinButton.isEnabled = true
                            binding.wheelView.data.forEachIndexed { index, item ->
                                if (item.signRewardConfigId == info.id) {
                                    // The listener must be set before startSpin, because startSpin
                                    // reads onAnimEndListener when it builds the animator.
                                    binding.wheelView.onAnimEndListener = {
                                        listener?.onPrizeWon(item.icon, item.signRewardName, item.signRewardNumStr)
                                        dismiss()
                                    }
                                    binding.wheelView.startSpin(index)
                                }
                            }
                        }, {
                            // On a failed request, the button is re-enabled so the user can retry,
                            // and the error message is shown.
                            binding.spinButton.isEnabled = true
                            ToastHelper.showToast(context, it.message)
                        })
            }
            // The dialog's context must resolve to a MainActivity, whose fragment manager hosts
            // the rule page.
            binding.ruleButton -> WebDialogFragment.newInstanceWithOptions(UriProvider.getPrizeWheelRule(), false, false, false).setFullScreen(true).setKeyDismissEnabled(false).showDialog((ActivityUtil.getActivityByContext(context) as MainActivity).supportFragmentManager)
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPrizeWheelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)
        binding.closeButton.setOnClickListener(this)
        binding.spinButton.setOnClickListener(this)
        binding.ruleButton.setOnClickListener(this)
        // With actionable false, the wheel still loads but cannot be spun.
        binding.spinButton.isEnabled = actionable
        SignInModel.getInstance().loadPrizeWheelInfo()
                .subscribe({
                    // Assigning data also starts the icon loads inside the view.
                    binding.wheelView.data = it
                }, {
                    // A failed load is only logged, so the wheel keeps drawing its placeholder
                    // segments.
                    it.printStackTrace()
                })
    }

    interface PrizeSelectListener {
        fun onPrizeWon(icon: String, name: String, num: String)
    }
}
