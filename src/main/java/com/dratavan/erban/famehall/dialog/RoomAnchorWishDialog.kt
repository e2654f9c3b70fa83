/*
 * A bottom sheet form for starting a wish collects seven inputs: a name of up to 6 characters, a
 * count of up to 100, a joining crowd, a participation way, a gift, a draw type and a draw
 * condition. Each choice comes from a new WishTypeDialog picker, which is tracked in typeDialogs
 * so that dismiss can close it. Every text change and every selection calls refreshSubmitState,
 * which enables the submit button only when all seven inputs are set. Choosing a way loads that
 * way's gifts through fetchWishGifts. submitWish sends a WishRequest and, on success, closes the
 * dialog, flags the room and clears the form. onCreate must run setupWindow before initPage.
 */
package com.dratavan.erban.famehall.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogAnchorWishBinding
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishConditionSelect
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishType
import com.dratavan.xchat_android_core.medal.horn.bean.WishGiftInfo
import com.dratavan.xchat_android_core.medal.horn.bean.WishRequest
import com.dratavan.xchat_android_core.medal.horn.model.WishModel
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils

class RoomAnchorWishDialog(context: Context) :
    BottomSheetDialog(context, R.style.wait_mic_dialog) {
    /**
     * Inflated when the dialog is constructed, so views can be reached before onCreate;
     * setupWindow attaches its root as the content view.
     */
    private val binding: DialogAnchorWishBinding = DialogAnchorWishBinding.inflate(layoutInflater)

    /**
     * Holds the gifts for the currently selected wishWay and is read by onGiftClick to build the
     * picker rows. It stays empty until fetchWishGifts has data. The selection fields below use -1
     * for "not chosen", and any negative value counts as missing.
     */
    private val wishGifts: MutableList<WishGiftInfo> = mutableListOf()

    //选中的参与方式
    private var wishWay: Int = -1

    //选中的允许加入的人群
    private var wishJoin: Int = -1

    //选中的礼物
    private var giftId: Int = -1

    //选中的开奖方式
    private var openType: Int = -1

    //选中的开奖条件
    private var openCondition: Int = -1

    /**
     * 缓存type选择选择弹窗
     */
    private val typeDialogs: MutableList<WishTypeDialog> = mutableListOf()

    /**
     * A cached list for the type is copied in at once and no request is made. On a cache miss the
     * list is cleared and filled later from the network. A failed request only shows a toast and
     * caches nothing, so choosing the same way again retries it.
     */
    @SuppressLint("CheckResult")
    private fun fetchWishGifts(type: Int) {

        //1，从缓存中获取数据
        val gifts = WishModel.wishGiftMap[type]
        if (gifts != null) {
            wishGifts.clear()
            wishGifts.addAll(gifts.toList())
            return
        }
        // Clearing before the request stops gifts from the previous way from appearing in the
        // picker while the new list is loading.
        wishGifts.clear()
        //2.从网络中获取数据
        WishModel.getWishGiftInfo(type, AvRoomDataManager.get().roomId)
            .compose(RxHelper.bindContext(context))
            .subscribe({ data ->
                if (type == wishWay) {
                    // The response is applied only if the user has not switched ways meanwhile.
                    // For example, if the user picks way 1 and then way 2 before way 1 returns,
                    // way 1's list is cached but not shown. The result is cached either way.
                    wishGifts.clear()
                    wishGifts.addAll(data)
                }
                //3.数据放入缓存
                WishModel.wishGiftMap[type] = data
            }, {
                ToastUtils.show(it.message)
            })

    }

    /**
     * Stretches the dialog window to match its parent in both directions after setting the content
     * view, and lets a touch outside close it.
     */
    private fun setupWindow() {
        setContentView(binding.root)
        val mWindow = window
        val params = mWindow?.attributes
        val mWindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        mWindowManager.defaultDisplay.getRealMetrics(dm)
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The changed attributes take effect only when they are assigned back to the window.
        window?.attributes = params
        setCanceledOnTouchOutside(true)
    }

    @SuppressLint("SetTextI18n")
    private fun initListeners() {
        binding.btnClose.setOnClickListener { onCancelClick(it) }
        binding.etWishName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) return

                // Longer input is cut to the first 6 characters. For example, pasting 9 characters
                // keeps the first 6 and moves the cursor to position 6. Because setText fires this
                // watcher again, the second pass sees exactly 6 characters and goes straight to
                // the counter.
                val ems = 6
                if (s.length > ems){
                    binding.etWishName.setText(s.subSequence(0,ems).toString())
                    binding.etWishName.setSelection(ems)
                }

                // Reads the field again rather than s, so that after a cut the counter shows the
                // trimmed length, for example "6/6".
                binding.tvWishTitleEms.text = "${binding.etWishName.editableText.toString().length}/$ems"
            }

            override fun afterTextChanged(s: Editable?) {
                //内容变化后刷新按钮状态
                refreshSubmitState()
            }
        })
        binding.etWishCount.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field is allowed through so the user can clear it. Any value above 100
                // is replaced by "100", with the cursor placed after its 3 characters. For
                // example, typing "150" leaves "100".
                if (s == null || s.isEmpty()) return
                if (s.toString().toInt() > 100){
                    binding.etWishCount.setText("100")
                    binding.etWishCount.setSelection(3)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                //数量变化后刷新按钮状态
                refreshSubmitState()
            }
        })
        binding.tvWishJoin.setOnClickListener { onJoinClick(it) }
        binding.tvWishWay.setOnClickListener { onWayClick(it) }
        binding.tvWishReward.setOnClickListener { onGiftClick(it) }
        binding.tvWishOpenPrize.setOnClickListener { onOpenTypeClick(it) }
        binding.tvWishCompleteCondition.setOnClickListener { onOpenConditionClick(it) }
        binding.btnWish.setOnClickListener { onSubmitClick(it) }
        // btnWishRule slides the explanation image in over the form, and btnBack slides the form
        // back.
        binding.btnWishRule.setOnClickListener { onBackClick(it) }
        binding.btnBack.setOnClickListener { onPreviewClick(it) }
    }

    /**
     * 希望对话框关闭事件
     */
    private fun onCancelClick(v: View) {
        // Goes through the overridden dismiss, which also closes any open pickers.
        dismiss()
    }

    /**
     * 选择加入群组
     *
     */
    private fun onJoinClick(v: View) {
        // Each click creates a new picker and adds it to typeDialogs, so the list grows with every
        // open until dismiss clears it. The chosen type is kept as an Int and sent as a string in
        // the request.
        val wishTypeDialog = WishTypeDialog(context)
        typeDialogs.add(wishTypeDialog)
        wishTypeDialog.setWishTypes(RoomWishConditionSelect.wishJoin)
        wishTypeDialog.show()
        wishTypeDialog.setOnSelectListener { roomWishType ->
            run {
                binding.tvJoinCrowd.text = roomWishType.name
                wishJoin = roomWishType.type
            }
            //重新计算提交按钮状态
            refreshSubmitState()
        }
    }

    /**
     * 选择参与方式
     *
     */
    private fun onWayClick(v: View) {
        val wishTypeDialog = WishTypeDialog(context)
        typeDialogs.add(wishTypeDialog)
        wishTypeDialog.setWishTypes(RoomWishConditionSelect.wishWay)
        wishTypeDialog.show()
        wishTypeDialog.setOnSelectListener { roomWishType ->
            run {
                binding.tvJoinWay.text = roomWishType.name
                // The gift list depends on the way, so a new way starts a gift fetch and clears
                // the chosen gift. giftId of -1 keeps submit disabled until a gift is picked
                // again.
                wishWay = roomWishType.type

                //根据参与方式填充对应的礼物列表
                fetchWishGifts(wishWay)

                //参与方式变了，原先选中的礼物清空
                binding.tvReward.text = ""
                giftId = -1
            }

            //重新计算提交按钮状态
            refreshSubmitState()
        }
    }

    /**
     * 选择礼物
     */
    private fun onGiftClick(v: View) {
        // Gifts are loaded per way, so there is nothing to list until a way is chosen.
        if (wishWay < 0) {
            ToastUtils.show("请先选择参与方式")
            return
        }
        val wishTypeDialog = WishTypeDialog(context)
        typeDialogs.add(wishTypeDialog)
        val roomWishTypes = mutableListOf<RoomWishType>()
        // Each gift becomes a picker row whose type is the giftId and whose label is the name
        // followed by the price and the consume-type text in parentheses. For example, a gift
        // named "Rose" priced 10 shows as "Rose(10" plus that text plus ")".
        wishGifts.forEach {
            roomWishTypes.add(
                RoomWishType(
                    it.giftId,
                    it.giftName + "(" + it.goldPrice + RoomWishConditionSelect.getGiftTypeStr(
                        it.consumeType
                    ) + ")"
                )
            )
        }
        // If the fetch is still pending or has failed, wishGifts is empty and the picker shows no
        // rows.
        wishTypeDialog.setWishTypes(roomWishTypes)
        wishTypeDialog.show()
        wishTypeDialog.setOnSelectListener { roomWishType ->
            run {
                binding.tvReward.text = roomWishType.name
                giftId = roomWishType.type
            }
            //重新计算提交按钮状态
            refreshSubmitState()
        }
    }

    /**
     * 选择开奖方式
     */
    private fun onOpenTypeClick(v: View) {
        val wishTypeDialog = WishTypeDialog(context)
        typeDialogs.add(wishTypeDialog)
        wishTypeDialog.setWishTypes(RoomWishConditionSelect.wishOpen)
        wishTypeDialog.show()
        wishTypeDialog.setOnSelectListener { roomWishType ->
            run {
                binding.tvCompleteNum.text = roomWishType.name
                // The condition lists depend on the draw type, so changing the type drops any
                // condition already chosen and disables submit until a new one is picked.
                openType = roomWishType.type

                //开奖条件需要刷新
                openCondition = -1
                binding.tvCondition.text = ""
            }
            refreshSubmitState()
        }
    }

    /**
     * 选择开奖条件
     */
    private fun onOpenConditionClick(v: View) {
        // The list of conditions depends on the draw type, so a type must be chosen first.
        if (openType < 0) {
            ToastUtils.show("请先选择开奖方式")
            return
        }
        val wishTypeDialog = WishTypeDialog(context)
        typeDialogs.add(wishTypeDialog)

        val conditionWishList = mutableListOf<RoomWishType>()
        // Type 1 offers the time list and type 2 the people list. Any other value leaves the
        // picker empty.
        when (openType) {
            1 -> {  //按照时间开
                conditionWishList.addAll(RoomWishConditionSelect.TIME_LIST)
            }
            2 -> {  //按人数开奖
                conditionWishList.addAll(RoomWishConditionSelect.PEOPLE_LIST)
            }
        }
        wishTypeDialog.setWishTypes(conditionWishList)
        wishTypeDialog.show()
        wishTypeDialog.setOnSelectListener { roomWishType ->
            run {
                openCondition = roomWishType.type
                binding.tvCondition.text = roomWishType.name
            }
            refreshSubmitState()
        }
    }

    private fun onSubmitClick(v: View) {
        submitWish()
    }

    private fun onBackClick(v: View) {
        slideToForm()
    }

    private fun onPreviewClick(v: View) {
        slideToPreview()
    }

    /**
     * Hides the explanation image on open, so the form is what shows first.
     */
    private fun initPage() {
        initListeners()
        slideOutPrizePanel()
    }

    /**
     * 重新计算提交按钮状态
     */
    private fun refreshSubmitState() {
        // Checks in order: count, name, gift, draw type, crowd, way and condition. The first
        // missing input disables the button and greys its text to 60% white. For example, a form
        // complete except for the condition stays disabled. Only when all seven pass is the button
        // enabled with plain white text.
        if (binding.etWishCount.text.toString().isEmpty()) {
            binding.btnWish.isEnabled = false
            binding.btnWish.setTextColor(
                context.resources.getColor(
                    com.netease.nim.uikit.R.color.white_alpha_60
                )
            )
            return
        }
        if (binding.etWishName.text.toString().isEmpty()) {
            binding.btnWish.isEnabled = false
            binding.btnWish.setTextColor(
                context.resources.getColor(
                    com.netease.nim.uikit.R.color.white_alpha_60
                )
            )
            return
        }
        if (giftId < 0) {
            binding.btnWish.isEnabled = false
            binding.btnWish.setTextColor(
                context.resources.getColor(
                    com.netease.nim.uikit.R.color.white_alpha_60
                )
            )
            return
        }
        if (openType < 0) {
            binding.btnWish.isEnabled = false
            binding.btnWish.setTextColor(
                context.resources.getColor(
                    com.netease.nim.uikit.R.color.white_alpha_60
                )
            )
            return
        }
        if (wishJoin < 0) {
            binding.btnWish.isEnabled = false
            binding.btnWish.setTextColor(
                context.resources.getColor(
                    com.netease.nim.uikit.R.color.white_alpha_60
                )
            )
            return
        }
        if (wishWay < 0) {
            binding.btnWish.isEnabled = false
            binding.btnWish.setTextColor(
                context.resources.getColor(
                    com.netease.nim.uikit.R.color.white_alpha_60
                )
            )
            return
        }
        if (openCondition < 0) {
            binding.btnWish.isEnabled = false
            binding.btnWish.setTextColor(
                context.resources.getColor(
                    com.netease.nim.uikit.R.color.white_alpha_60
                )
            )
            return
        }
        binding.btnWish.isEnabled = true
        binding.btnWish.setTextColor(
            context.resources.getColor(
                com.luck.picture.lib.R.color.white
            )
        )

    }

    /**
     * 重置表单
     */
    private fun clearForm() {
        // setText("") fires the text watchers, which call refreshSubmitState along the way. The
        // ids are reset to -1 afterwards, and the button is disabled explicitly at the end.
        binding.etWishCount.setText("")
        binding.etWishCount.setHint(R.string.wish_prize_num)

        binding.etWishName.setText("")
        binding.etWishName.setHint(R.string.wish_prize_name)
        binding.tvJoinCrowd.text = ""

        binding.tvJoinWay.text = ""
        binding.tvReward.text = ""


        binding.tvCompleteNum.text = ""
        binding.tvCondition.text = ""

        giftId = -1 //礼物
        openType = -1 //开奖方式
        wishJoin = -1 //参与人群
        wishWay = -1 //参与方式
        openCondition = -1 //开奖条件

        binding.btnWish.isEnabled = false
        binding.btnWish.setTextColor(
            context.resources.getColor(
                com.netease.nim.uikit.R.color.white_alpha_60
            )
        )
    }

    /**
     * 默认滑动奖品生效说明
     */
    private fun slideOutPrizePanel() {
        // Moves the explanation image left by its own width over 10 ms and then sets it GONE. If
        // the view has not been measured yet, its width is 0 and only the GONE step hides it.
        val d = binding.wishExplainImg
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(d, View.TRANSLATION_X, 0f, -d.measuredWidth.toFloat())
        animator.duration = 10
        animator.start()
        // Added after start, but the end callback still reaches this listener because the
        // animation ends on a later frame.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                //隐藏说明
                binding.wishExplainImg.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    /**
     * 提交表单
     */
    private fun submitWish() {
        // Repeats the checks of refreshSubmitState and returns without any message if an input is
        // missing. The count is at most 100 because of the watcher on the count field.
        val wishCount = binding.etWishCount.editableText.toString()
        if (wishCount.isEmpty()) {
            return
        }
        val wishName = binding.etWishName.editableText.toString()
        if (wishName.isEmpty()) {
            return
        }
        if (giftId < 0) {
            return
        }
        if (openType < 0) {
            return
        }
        if (wishJoin < 0) {
            return
        }
        if (wishWay < 0) {
            return
        }
        if (openCondition < 0) {
            return
        }
        // With no cached login user, nothing is sent and the dialog stays open.
        val userInfo = UserModel.get().cacheLoginUserInfo
        userInfo?.run {
            WishModel.startWish(
                WishRequest(
                    this.uid,
                    AvRoomDataManager.get().roomUid,
                    wishCount.toInt(),
                    wishWay,
                    giftId,
                    openType,
                    openCondition,
                    wishName,
                    wishJoin.toString()
                )
            ).compose(RxHelper.bindContext(context)).subscribe({
                // On success the dialog closes, the room is flagged as having an active wish, and
                // the form is cleared so that reopening this instance starts blank. On failure
                // only a toast is shown, and the user's inputs are kept.
                dismiss()
                //希望启动成功
                AvRoomDataManager.get().isInRoomAnchorWish = true
                //重置表单
                clearForm()
            }, {
                ToastUtils.show(it.message)
            })
        }
    }

    /**
     * 表单滑动到说明
     */
    private fun slideToForm() {
        // Both panels are made visible first so they are drawn while they slide. Over 300 ms, the
        // form and the submit button slide right by the form's width while the explanation slides
        // in from the left to 0.
        binding.wishExplainImg.visibility = View.VISIBLE
        binding.mainLayout.visibility = View.VISIBLE
        binding.btnWish.visibility = View.VISIBLE
        val d = binding.mainLayout
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(d, View.TRANSLATION_X, 0f, d.measuredWidth.toFloat())

        val dExplain = binding.wishExplainImg
        val animatorExplain: ObjectAnimator =
            ObjectAnimator.ofFloat(
                dExplain,
                View.TRANSLATION_X,
                -dExplain.measuredWidth.toFloat(),
                0f
            )

        val btnWish = binding.btnWish
        val animatorBtn: ObjectAnimator =
            ObjectAnimator.ofFloat(btnWish, View.TRANSLATION_X, 0f, binding.mainLayout.measuredWidth.toFloat())

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator, animatorExplain,animatorBtn)
        animatorSet.duration = 300
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Once the slide ends, the form and submit button are removed and the back button
            // replaces the rule button.
            override fun onAnimationEnd(animation: Animator) {
                //显示希望说明
                binding.wishExplainImg.visibility = View.VISIBLE
                //隐藏表单
                binding.mainLayout.visibility = View.GONE
                binding.btnWish.visibility = View.GONE

                binding.btnBack.visibility = View.VISIBLE
                binding.btnWishRule.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * 说明滑动到表单
     */
    private fun slideToPreview() {
        // The reverse of slideToForm: over 300 ms the form and the button return from the right to
        // 0 while the explanation slides out to the left.
        binding.wishExplainImg.visibility = View.VISIBLE
        binding.mainLayout.visibility = View.VISIBLE
        binding.btnWish.visibility = View.VISIBLE
        val d = binding.mainLayout
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(d, View.TRANSLATION_X, d.measuredWidth.toFloat(), 0f)

        val dExplain = binding.wishExplainImg
        val animatorExplain: ObjectAnimator =
            ObjectAnimator.ofFloat(
                dExplain,
                View.TRANSLATION_X,
                0f,
                -dExplain.measuredWidth.toFloat()
            )

        val btnWish = binding.btnWish
        val animatorBtn: ObjectAnimator =
            ObjectAnimator.ofFloat(btnWish, View.TRANSLATION_X, binding.mainLayout.measuredWidth.toFloat(), 0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator, animatorExplain,animatorBtn)
        animatorSet.duration = 300
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.wishExplainImg.visibility = View.VISIBLE
                binding.mainLayout.visibility = View.VISIBLE
                binding.btnWish.visibility = View.VISIBLE
            }

            // Once the slide ends, the explanation is hidden and the rule button replaces the back
            // button.
            override fun onAnimationEnd(animation: Animator) {
                //希望说明隐藏
                binding.wishExplainImg.visibility = View.GONE
                //显示表单
                binding.mainLayout.visibility = View.VISIBLE
                binding.btnWish.visibility = View.VISIBLE

                binding.btnBack.visibility = View.GONE
                binding.btnWishRule.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * After the sheet closes, every picker opened from it is closed too. Clearing the list stops
     * the dialog from keeping references to them.
     */
    override fun dismiss() {
        super.dismiss()
        //关闭所有的子弹窗
        typeDialogs.forEach {
            it.dismiss()
        }
        typeDialogs.clear()
    }

    /**
     * Order matters here: the content view is set and sized first, and the listeners and the
     * initial hiding of the explanation come after.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        initPage()
    }
}
