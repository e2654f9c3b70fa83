/*
 * Dialog that shows one honor medal's details for the profile of uid and lets that user activate
 * or upgrade it. loadMedal stores the id and progress flag, then fetches the detail through
 * MedalModel.honorDetail, and bindMedal fills the views when it arrives. Because binding is only
 * assigned in onCreate, which runs when the dialog is first shown, the detail must arrive after
 * show. The action button calls MedalModel.lightUpMedal with the stored medalId; on success it
 * notifies OnRefreshListener, toasts the result and dismisses the dialog.
 */
package com.dratavan.erban.medal.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import screen.ScreenUtils

import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.DialogMedalAchievementBinding
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import com.dratavan.xchat_android_core.medal.model.MedalModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils

/**
 * Description: 勋章成就弹窗
 */
class MedalAchievementDialog(context: Context, private val uid: Long) : AppCompatDialog(context), View.OnClickListener {

    /**
     * Assigned in onCreate; bindMedal and onClick both read it and fail if it is still
     * uninitialized.
     */
    private lateinit var binding: DialogMedalAchievementBinding

    /**
     * Optional; it is only invoked after a successful light-up request.
     */
    private var listener: OnRefreshListener? = null
    /**
     * Stays 0 until loadMedal sets it; the progress rule and the action request both read this
     * field rather than the fetched medal's own id.
     */
    private var medalId = 0L
    private var showProgress = false

    //最高等级
    private val maxLevel = 3


    /**
     * On success the medal goes to bindMedal; on failure only the throwable's message is toasted,
     * and the views keep their inflated state.
     */
    @SuppressLint("CheckResult")
    private fun loadHonorDetail(medalId: Long) {
        MedalModel.honorDetail(medalId)
            .compose(RxHelper.bindContext(context))
            .subscribe({ medal: HonorMedal ->
                bindMedal(medal)
            }) { throwable -> ToastUtils.show(throwable?.message) }
    }

    private fun bindMedal(medal: HonorMedal) {
        binding.tvTitle.text = medal.honorDesc
        // The progress target is picked from currentLevel: 0 gives firstLevel, 1 gives
        // secondLevel, and any other value, including 2 and 3, gives thirdLevel. For example,
        // currentLevel 1, currentValue 40 and secondLevel 100 produce 40/100 after the prefix
        // text.
        val max = when (medal.currentLevel) {
            0 -> {
                medal.firstLevel
            }
            1 -> {
                medal.secondLevel
            }
            else -> {
                medal.thirdLevel
            }
        }
        binding.tvDesc.text = medal.upDesc
        //展示进度
        if (medalId != 9L && medalId != 10L && AuthModel.get().isSelf(uid) && showProgress) {
            binding.tvProgress.visibility = View.VISIBLE
            // Appends the prefix, the current value, a slash and the target, pairing the first two
            // with color_333333 and the last two with color_999999.
            SpanUtils.with(binding.tvProgress)
                .append(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_75ea7b29c2c7d13cf11aa1d460cc7a49))
                .setForegroundColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_333333))
                .append(medal.currentValue.toString())
                .setForegroundColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_333333))
                .append("/")
                .setForegroundColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_999999))
                .append(max.toString())
                .setForegroundColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_999999))
                .create()

        } else {
            binding.tvProgress.visibility = View.GONE
        }

        ImageLoadUtils.loadImage(medal.currentHonorIcon(), binding.imgMedal)

        //按钮背景色 默认灰色
        var tvActionBg = binding.tvAction.background as GradientDrawable
        var color = ContextCompat.getColor(context, R.color.color_D4D5D9)
        // For activated medals the button is enabled exactly when hasUp is true. Dark 282C42 is
        // used only when hasUp is true and currentLevel is below maxLevel. At or above maxLevel,
        // tvDesc and imgTips are hidden and tvTips is shown whatever hasUp is, so a maxed medal
        // with hasUp stays enabled but gray.
        if (medal.hasActivate) {
            binding.tvAction.isEnabled = medal.hasUp
            binding.tvAction.text = context.getString(R.string.upgrade)

            binding.imgTips.setImageResource(R.drawable.icon_medal_dialog_upgrade)
            if (medal.hasUp) {
                //有达成可升级项 可点击
                if (medal.currentLevel >= maxLevel) {
                    //已满级
                    binding.tvDesc.visibility = View.GONE
                    binding.imgTips.visibility = View.GONE
                    binding.tvTips.visibility = View.VISIBLE
                } else {
                    //可升级
                    color = ContextCompat.getColor(context, R.color.color_282C42)
                    binding.tvDesc.visibility = View.VISIBLE
                    binding.imgTips.visibility = View.VISIBLE
                    binding.tvTips.visibility = View.GONE
                }
            } else {
                //不可升级时
                if (medal.currentLevel >= maxLevel) {
                    //已满级
                    binding.tvDesc.visibility = View.GONE
                    binding.imgTips.visibility = View.GONE
                    binding.tvTips.visibility = View.VISIBLE
                } else {
                    //不可点击
                    binding.tvDesc.visibility = View.VISIBLE
                    binding.imgTips.visibility = View.VISIBLE
                    binding.tvTips.visibility = View.GONE
                }
            }
        } else {
            // Unactivated medals always show the description and tip image. The button is enabled
            // and uses appColor only when hasUp is true; otherwise it stays gray and disabled.
            binding.imgTips.visibility = View.VISIBLE
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvTips.visibility = View.GONE
            binding.tvAction.text = context.getString(R.string.light_up)

            binding.imgTips.setImageResource(R.drawable.icon_medal_dialog_light)
            binding.tvAction.isEnabled = medal.hasUp
            if (medal.hasUp) {
                color = ContextCompat.getColor(context, com.netease.nim.uikit.R.color.appColor)
            }
        }
        // A single setColor after all branches means any path that did not override color ends up
        // gray.
        tvActionBg.setColor(color)
        // Viewers other than uid never see the button, whatever the medal's state.
        binding.tvAction.visibility = if (AuthModel.get().isSelf(uid)) View.VISIBLE else View.GONE
    }

    @SuppressLint("CheckResult")
    private fun requestLightUp(medalId: Long) {
        // The same request serves both activation and upgrade. The listener is notified before
        // dismiss so the owner can reload, and a failure only toasts the error and leaves the
        // dialog open.
        MedalModel.lightUpMedal(medalId)
            .compose(RxHelper.bindContext(context))
            .subscribe({
                listener?.onRefresh()
                ToastUtils.show(it)
                dismiss()
            }) { throwable -> ToastUtils.show(throwable?.message) }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.tvAction -> {
                //激活 升级
                requestLightUp(medalId)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only tvAction gets this dialog as its click listener, so onClick handles nothing else.
        binding = DialogMedalAchievementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding.tvAction.setOnClickListener(this)
    }

    /**
     * 弹窗初始化
     * @param mId 勋章id
     */
    fun loadMedal(mId: Long, showP: Boolean) {
        // Both fields are set before the request so that bindMedal reads the new id and progress
        // flag.
        medalId = mId
        showProgress = showP
        loadHonorDetail(mId)
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        this.listener = listener
    }

    /**
     * Window attributes are applied after super.show() so the window exists. Width is 78% of the
     * screen, for example 1080 px gives 842 px, with centered gravity, 0.4 dim and a fully
     * transparent window background.
     */
    override fun show() {
        super.show()
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(0))
            val attributes = window.attributes
            attributes.width = (ScreenUtils.getScreenWidth(context) * 0.78f).toInt()
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.windowAnimations = R.style.ErbanCommonWindowAnimationStyle
            attributes.gravity = Gravity.CENTER
            attributes.dimAmount = 0.4f
            window.attributes = attributes
        }
    }

    /**
     * Called only after lightUpMedal succeeds, just before the dialog dismisses itself.
     */
    interface OnRefreshListener {
        fun onRefresh()
    }
}
