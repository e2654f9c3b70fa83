/*
 * A full-screen match-room dialog for choosing one of two gifts and one lit-up mic-seat user, then
 * either sending that gift or waiving it. onCreate inflates the layout and routes every click to
 * onClick. onAttachedToWindow fills the two gift slots from MatchRoomModel.giftList, builds the
 * avatar list and resets the selection to the left gift. The left and right views set giftIndex,
 * which the balance display, the recharge link and sendGift all read. The send and waive requests
 * go through MatchRoomModel as Rx streams, and the dialog dismisses itself only when a request
 * succeeds.
 */
package com.dratavan.erban.room.match_room.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.WindowInsetsControllerCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.DialogSendGiftMatchRoomBinding
import com.dratavan.erban.room.match_room.adapter.SendGiftAvatarAdapter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.match_room.MatchRoomModel
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomGift
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomMicLampUser
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption
import com.dratavan.xchat_android_core.utils.net.RadishNotEnoughException
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils
import logging.AppLogger

class SendGiftDialog(context: Context) : AppCompatDialog(context), View.OnClickListener {

    private lateinit var binding: DialogSendGiftMatchRoomBinding

    private lateinit var adapter: SendGiftAvatarAdapter

    /**
     * 0 means the left gift (giftList[0]) and 1 means the right gift (giftList[1]). It can point
     * past the end of a one-item list, so each reader checks the list size before indexing.
     */
    private var giftIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSendGiftMatchRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back presses and outside touches are ignored, so the dialog closes only through
        // dismiss() after a waive or send request succeeds.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.UserInfoWindowAnimationStyle
                gravity = Gravity.CENTER
                dimAmount = 0.5f
            }
            // re-apply so the changed attributes take effect
            setAttributes(attributes)

            // A light status bar appearance gives dark icons, so they stay readable when the app
            // is not in dark mode.
            val isLightWindow = !VoiceApplication.getInstance().isDarkMode()
            WindowInsetsControllerCompat(this, binding.root).isAppearanceLightStatusBars = isLightWindow
        }

        binding.btnCancel.setOnClickListener(this)
        binding.btnAction.setOnClickListener(this)
        binding.coinGetTips.setOnClickListener(this)

        binding.leftView.setOnClickListener(this)
        binding.rightView.setOnClickListener(this)
    }

    /**
     * Setup runs on every attach, not once in onCreate, so reusing the instance reloads gifts and
     * avatars and resets the selection. adapter is a lateinit first assigned here, so any earlier
     * use of it would throw UninitializedPropertyAccessException.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val model = MatchRoomModel
        if (model.giftList.isNotEmpty()) {
            val item = model.giftList[0]
            bindGiftItem(item, binding.giftImageLeft, binding.giftNameLeft, binding.giftPriceLeft)
            // Only the first gift's balance is shown at first, which matches giftIndex being reset
            // to 0 below.
            updateGiftBalance(item)
        }

        if (model.giftList.size > 1) {
            val item = model.giftList[1]
            bindGiftItem(item, binding.giftImageRight, binding.giftNameRight, binding.giftPriceRight)
        }

        adapter = SendGiftAvatarAdapter()
        binding.recyclerView.adapter = adapter
        // The lambda's adapter parameter shadows the field, and onAvatarItemClick works on the
        // field.
        adapter.setOnItemClickListener { adapter, _, position ->
            onAvatarItemClick(adapter, position)
        }
        loadMicLampAvatars()

        giftIndex = 0
        binding.giftNameAndPriceLeft.isSelected = true
        binding.giftNameAndPriceRight.isSelected = false
        // The start motion state is the left-selected layout and the end state is the
        // right-selected one. onClick switches between them the same way.
        binding.giftListLayout.transitionToState(R.id.start)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btnCancel -> {
                waiveGift()
            }
            binding.btnAction -> {
                sendGift()
            }
            binding.coinGetTips -> {
                openGiftRecharge()
            }
            binding.leftView -> {
                binding.giftListLayout.transitionToState(R.id.start)
                binding.giftNameAndPriceLeft.isSelected = true
                binding.giftNameAndPriceRight.isSelected = false

                giftIndex = 0

                val model = MatchRoomModel
                if (model.giftList.isNotEmpty()) {
                    updateGiftBalance(model.giftList[0])
                }
            }
            // With a single gift this still sets giftIndex to 1 but leaves the left gift's balance
            // on screen. The size checks in openGiftRecharge and sendGift then make both return
            // early.
            binding.rightView -> {
                binding.giftListLayout.transitionToState(R.id.end)
                binding.giftNameAndPriceLeft.isSelected = false
                binding.giftNameAndPriceRight.isSelected = true

                giftIndex = 1

                val model = MatchRoomModel
                if (model.giftList.size > 1) {
                    updateGiftBalance(model.giftList[1])
                }
            }
        }
    }

    /**
     * Opens the screen for the currency the selected gift costs: the wallet for consumeType 1 and
     * the task-center web page for 2. Any other type does nothing.
     */
    private fun openGiftRecharge() {
        val model = MatchRoomModel
        if (model.giftList.size <= giftIndex) {
            AppLogger.debug("MatchRoom", "gift list size(${model.giftList.size}) < index($giftIndex)")
            return
        }

        // consume type 1: note, 2: radish
        val currentGift = model.giftList[giftIndex]
        if (currentGift.consumeType == 1) {
            MyWalletViewPagerActivity.start(context)
        }
        if (currentGift.consumeType == 2) {
            CommonWebViewActivity.start(context, UriProvider.getTaskCenter())
        }
    }

    /**
     * The selected position is stored in the adapter, and sendGift reads it back later through
     * getSelectedUid.
     */
    private fun onAvatarItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        this.adapter.selectPosition(position)
    }

    /**
     * Uses 24-size currency icons, while bindGiftItem uses 30-size ones. An unknown consumeType
     * shows the default head drawable and leaves coinGetTips with whatever text it already had.
     */
    private fun updateGiftBalance(currentGift: MatchRoomGift) {
        val coinIconResId = if (currentGift.consumeType == 1) {
            R.mipmap.ic_coin_note_24
        } else if (currentGift.consumeType == 2) {
            R.mipmap.ic_coin_radish_24
        } else {
            R.drawable.default_user_head
        }
        binding.balance.setCompoundDrawablesWithIntrinsicBounds(coinIconResId, 0, 0, 0)
        binding.balance.text = currentGift.balance.toString()

        if (currentGift.consumeType == 1) {
            binding.coinGetTips.setText(R.string.match_room_send_gift_balance_tips)
        }
        if (currentGift.consumeType == 2) {
            binding.coinGetTips.setText(R.string.match_room_send_gift_radish_tips)
        }
    }

    /**
     * Fills one gift slot with the gift's image, name and goldPrice, plus the icon of its
     * currency.
     */
    private fun bindGiftItem(gift: MatchRoomGift, imageView: ImageView, nameView: TextView, priceView: TextView) {
        ImageLoadUtils.loadImage(gift.giftUrl, imageView)

        val coinIconResId = if (gift.consumeType == 1) {
            R.mipmap.ic_coin_note_30
        } else if (gift.consumeType == 2) {
            R.mipmap.ic_coin_radish_30
        } else {
            R.drawable.default_user_head
        }

        nameView.text = gift.giftName
        priceView.setCompoundDrawablesWithIntrinsicBounds(coinIconResId, 0, 0, 0)
        priceView.text = gift.goldPrice.toString()
    }

    /**
     * Collects the users who can receive the gift: filled mic-queue seats whose entry in the
     * room's mic lamp list is lit. Each kept seat becomes an unselected MatchRoomMicLampUser with
     * its avatar, uid, position and lamp state.
     */
    private fun loadMicLampAvatars() {
        val data = mutableListOf<MatchRoomMicLampUser>()
        val micLampList = MatchRoomModel.getRoomData().micLampList
        val micQueue = AvRoomDataManager.get().mMicQueueMemberMap
        val size = micQueue.size()
        // With two or fewer queue entries, setNewInstance is never called. The adapter created in
        // this attach therefore keeps no data, and sendGift returns on its empty check.
        if (size <= 2) {
            return
        }

        // only positions 2..5 of the mic queue are candidates
        val count = 6.coerceAtMost(micQueue.size())
        for (position in 2 until count) {
            val queueMember = micQueue[position]
            // Seats with no member or a userId of 0 or below are treated as empty.
            val member = queueMember.mChatRoomMember ?: continue
            if (member.userId <= 0) {
                continue
            }

            // The lamp entry is matched by seat position, not by uid. A seat with no entry gives
            // null and is skipped by the check below.
            val user = micLampList.firstOrNull { user -> user.position == position }
            if (user?.isLightUp() == true) {
                val avatar = member.avatar
                val uid = member.userId
                val state = user.state
                val item = MatchRoomMicLampUser(
                    avatar = avatar,
                    uid = uid,
                    position = position,
                    state = state,
                    select = false
                )
                data.add(item)
            }
        }

        adapter.setNewInstance(data)
    }

    @SuppressLint("CheckResult")
    private fun waiveGift() {
        MatchRoomModel.waive()
            .compose(RxHelper.bindContext(context))
            .subscribe({
                dismiss()
            }, {
                it.printStackTrace()
                AppLogger.error("MatchRoom", "waive failed: ${it.message}")
                ToastUtils.show(it.message)
            })
    }

    @SuppressLint("CheckResult")
    private fun sendGift() {
        if (adapter.data.isEmpty()) {
            return
        }

        val model = MatchRoomModel
        if (model.giftList.size <= giftIndex) {
            AppLogger.debug("MatchRoom", "gift list size(${model.giftList.size}) < index($giftIndex)")
            return
        }

        val toUid = adapter.getSelectedUid()
        if (toUid <= 0) {
            ToastUtils.show(context.getString(R.string.match_send_gift_no_select_uid))
            return
        }

        val giftId = model.giftList[giftIndex].giftId
        // The single selected uid is passed as a string in targetUids.
        MatchRoomModel.sendGift(targetUids = toUid.toString(), giftId = giftId)
            .compose(RxHelper.bindContext(context))
            .subscribe({
                // isSendGiftToLog is set to true on success and false on any failure.
                AvRoomDataManager.get().isSendGiftToLog = true
                ToastUtils.show(context.getString(R.string.send_gift_suc_txt))
                dismiss()
            }, {
                AvRoomDataManager.get().isSendGiftToLog = false
                // The two shortage errors open a dialog for the matching currency (note or radish)
                // instead of a toast. Other errors are logged and shown as a toast.
                if (it is BalanceNotEnoughExeption) {
                    BalanceNotEnoughDialog.Factory.createNoteDialog(context).show()
                } else if (it is RadishNotEnoughException) {
                    BalanceNotEnoughDialog.Factory.createRadishDialog(context).show()
                } else {
                    it.printStackTrace()
                    AppLogger.error("MatchRoom", "send gift error:" + it.message)
                    ToastUtils.show(it.message)
                }
            })
    }
}
