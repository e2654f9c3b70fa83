/*
 * Shows a room-entry banner for a user, with a nickname, entry-count text, level and noble icons
 * and a gradient-backed container, timed against a VAP animation played in vapView. setNick,
 * loadLevelIcons, setNoble and applyGradient (through showIn or setDress) fill in the content.
 * playAnimation then drives the visible sequence from listener callbacks: it shows the view at
 * video start, fades the container in past 30% of the frames, slides the view out past 80%, and
 * finally hides it and runs the caller's block. The two progress flags are shared by these
 * callbacks and reset when the view hides, so each play fires each stage once; showIn's block
 * posts EnterRoomEffectAnimationEndEvent on EventBus.
 */
package com.dratavan.erban.decoration.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.example.resource.R
import com.solnobex.android.asmr.databinding.ViewEnterEffectBinding
import com.tencent.qgame.animplayer.AnimConfig
import com.dratavan.erban.ext.loadAndPlay
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.decoration.bean.BaseDress
import com.dratavan.xchat_android_core.level.UserLevelVo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.noble.NobleInfo
import com.dratavan.xchat_android_core.noble.UserDressInfo
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.utils.DensityUtils
import vap.VapAnimListener
import org.greenrobot.eventbus.EventBus
import com.dratavan.xchat_android_core.room.event.EnterRoomEffectAnimationEndEvent
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog

/**
 * @文件描述： EnterEffectView
 */
class EnterEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ViewEnterEffectBinding
    /**
     * Set once progress passes 0.3 so the fade-in starts only once per play; hideView clears it.
     */
    private var midPointReached = false
    /**
     * Does the same for the slide-out at 0.8 progress.
     */
    private var endPointReached = false
    private lateinit var interpolator: Interpolator
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = ViewEnterEffectBinding.inflate(LayoutInflater.from(context), this, true)
        // 初始化插值器
        interpolator = AccelerateDecelerateInterpolator()
        // Constructing the view fills it with the cached logged-in user's level icons and
        // nickname; showIn later overwrites these with the data it is given.
        val userLevelVo = UserModel.get().cacheLoginUserInfo?.userLevelVo
        loadLevelIcons(userLevelVo?.experPic, userLevelVo?.charmPic)
        setNick(UserModel.get().getNick())
    }

    /**
     * 应用渐变背景
     */
    private fun applyGradient(startColor: String, endColor: String) {
        // 渐变背景
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                Color.parseColor(startColor), // 起始色
                Color.parseColor(endColor)    // 结束色
            )
        ).apply {
            // The gradient runs left to right from startColor to endColor. Color.parseColor throws
            // IllegalArgumentException for strings it cannot parse, and callers fall back to
            // "#99FFFFFF" only when a color is null.
            cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_16).toFloat()
            setStroke(
                resources.getDimensionPixelOffset(R.dimen.dp_1),
                ContextCompat.getColor(context, com.netease.nim.uikit.R.color.white_alpha_60)
            )
        }
        binding.container.background = gradientDrawable
    }

    /**
     * 加载等级图标
     */
    private fun loadLevelIcons(experPic: String?, charmPic: String?) {
        ImageLoadUtils.loadImage(experPic, binding.experPic)
        ImageLoadUtils.loadImage(charmPic, binding.charmPic)
    }

    /**
     * 设置用户昵称
     */
    private fun setNick(nick: String) {
        binding.nameText.text = nick
        // comeText
        val spanUtils = SpanUtils.with(binding.comeText)
        // The entry count is looked up for the chat-room member whose id is the current auth uid,
        // separately from the nick passed in.
        val userInfo = ChatRoomExtUtil.getUserInfo(
            AvRoomDataManager.get().getChatRoomMember(
                AuthModel.get().currentUid.toString() + ""
            )
        )
        // With inRoomCount 3 the text is the first string, then "3", then the second string. A
        // missing member or a count of 0 or 1 gives the single "came" string instead.
        if (userInfo != null && userInfo.inRoomCount > 1) {
            spanUtils.append(context.getString(com.luck.picture.lib.R.string.md5_a61bcb8dd8913f3688d7f5b13db54b71))
            spanUtils.append(userInfo.inRoomCount.toString() + "")
            spanUtils.append(context.getString(com.luck.picture.lib.R.string.md5_0e11ffdc0c6ab4f1438f7e11703df068))
        } else {
            spanUtils.append(context.getString(com.solnobex.android.asmr.R.string.came))
        }
        spanUtils.create()
    }

    /**
     * 设置贵族图标
     */
    private fun setNoble(noblePic: String?) {
        ImageLoadUtils.loadImage(noblePic, binding.noblePic)
    }

    /**
     * 播放动画
     * @param url 动画路径
     */
    fun playAnimation(url: String?, block: () -> Unit = {}) {
        // 加载播放动画
        binding.vapView.loadAndPlay(url)
        binding.vapView.setAnimListener(object : VapAnimListener() {
            override fun onVideoStart() {
                post {
                    // Posted to the view's queue: the view is placed 10 dp from the left and
                    // shown, and the container starts transparent so the later fade-in is visible.
                    x = DensityUtils.dpToPx(10f).toFloat()
                    visibility = VISIBLE
                    binding.container.alpha = 0f
                }
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                super.onVideoRender(frameIndex, config)
                // 计算当前播放进度
                val progress = frameIndex.toFloat() / (config?.totalFrames ?: return)
                // With 100 total frames the fade-in starts at frame 31 (0.31) and the slide-out at
                // frame 81. A null config returns before either check.
                if (progress > 0.3 && !midPointReached) {
                    midPointReached = true
                    // 淡入内容
                binding.container.post {
                    fadeInContent(this@EnterEffectView)
                }
                }
                if (progress > 0.8 && !endPointReached) {
                    endPointReached = true
                    // 滑出视图
                    post {
                        slideOutView(this@EnterEffectView)
                    }
                }
            }

            // Completion adds nothing here; hiding and the caller's block are driven by the
            // slide-out's end action.
            override fun onVideoComplete() {
                super.onVideoComplete()
            }

            // Fades the container from 0 to 1 over 300 ms; onFadeInEnd is an empty hook.
            private fun fadeInContent(view: EnterEffectView) {
                // 淡入内容
                view.binding.container.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .withEndAction {
                        onFadeInEnd()
                    }
                    .start()
            }

            private fun onFadeInEnd() {
            }

            // Moves the whole view left by its own width over 1500 ms, then hides it.
            private fun slideOutView(view: EnterEffectView) {
                // 左滑(移出父容器)
                view.animate()
                    .translationX(-view.width.toFloat()) // 移出自己的宽度
                    .setDuration(1500)
                    .withEndAction {
                        hideView(view)
                    }
                    .start()
            }

            // Resetting both flags lets the next playAnimation call run its fade-in and slide-out
            // again. block runs last, after the view is GONE.
            private fun hideView(view: EnterEffectView) {
                view.visibility = GONE
                view.endPointReached = false
                view.midPointReached = false
                block()
            }

        })
    }

    /**
     * 播放徽章入场动画
     * @param item 物料
     */
    fun playDressEffect(item: BaseDress) {
        // Like showIn, this hides the noble icon and clears the container alpha before playing. It
        // also widens vapView to 375 dp and passes no block, so no end event is posted.
        binding.noblePic.visibility = INVISIBLE
        visibility = VISIBLE
        binding.container.alpha = 0f
        val layoutParams = binding.vapView.layoutParams
        layoutParams.width = DensityUtils.dpToPx(375f)
        binding.vapView.layoutParams = layoutParams
        // 加载播放动画
        playAnimation(item.enterUrl)

    }


    /**
     * 播放徽章入场动画
     * @param nick 昵称
     * @param levelInfo 等级信息
     * @param nobleInfo 贵族信息
     * @param userDressInfo 装扮信息
     */
    fun showIn(
        nick: String,
        levelInfo: UserLevelVo,
        nobleInfo: NobleInfo?,
        userDressInfo: UserDressInfo
    ) {
        // 设置数据
        setNick(nick)
        loadLevelIcons(levelInfo.experPic, levelInfo.charmPic)
        // Without noble info only the nick and level icons are updated: no gradient is applied,
        // the view is not shown, no animation plays and no end event is posted.
        if (nobleInfo == null) return
        setNoble(nobleInfo.nobleIcon)
        applyGradient(
            userDressInfo.enterStartColor ?: "#99FFFFFF",
            userDressInfo.enterEndColor ?: "#99FFFFFF"
        )
        binding.noblePic.visibility = INVISIBLE
        visibility = VISIBLE
        binding.container.alpha = 0f
        // 加载播放动画
        playAnimation(userDressInfo.enterUrl) {
            // Runs from hideView after the slide-out ends, telling subscribers that the entry
            // effect has finished.
            AbsNimLog.e("haha", "EventBus.getDefault().post(EnterRoomEffectAnimationEndEvent())")
            EventBus.getDefault()
                .post(EnterRoomEffectAnimationEndEvent())
        }
    }

    /**
     * Sets the noble icon from the dress picture and the container gradient, using "#99FFFFFF" for
     * each missing color; nothing is played.
     */
    fun setDress(dress: BaseDress) {
        setNoble(dress.picUrl)
        applyGradient(
            dress.enterStartColor ?: "#99FFFFFF",
            dress.enterEndColor ?: "#99FFFFFF"
        )
    }
}
