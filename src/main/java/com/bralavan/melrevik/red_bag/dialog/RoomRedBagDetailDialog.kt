/*
 * Shows how a finished red bag turned out for the current user, along with a list of per-user
 * detail rows. onCreate inflates the binding once. show() then sizes the window, scans the
 * result's user entries for the signed-in uid to fill the tips and amount text, and builds the
 * list before requesting details by redpacketId. The reply from that request replaces the
 * adapter's list. The close button is the only way to dismiss the dialog; its listener is bound
 * while the window is attached and cleared on detach.
 */
package com.bralavan.melrevik.red_bag.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogRoomRedBagDetailBinding
import com.bralavan.melrevik.core.red_bag.bean.RedBagCalResult
import com.bralavan.melrevik.core.red_bag.model.RoomRedBagModel
import com.bralavan.melrevik.red_bag.adapter.RoomRedBagDetailAdapter
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.utils.net.RxHelper

/**
 * result supplies both the per-user grab entries read in show() and the id passed to
 * requestDetail.
 */
class RoomRedBagDetailDialog(
    context: Context,
    private var result: RedBagCalResult
) : AppCompatDialog(context), View.OnClickListener {
    private val tag = "RoomRedBagDetailDialog"

    lateinit var binding: DialogRoomRedBagDetailBinding
    lateinit var adapter: RoomRedBagDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature has to be requested before super.onCreate and setContentView,
        // because Android rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = DialogRoomRedBagDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Touching outside does nothing, so close_btn is the only exit.
        setCanceledOnTouchOutside(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The binding was inflated in onCreate, which super.show() runs before the window
        // attaches.
        binding.closeBtn.setOnClickListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the listener drops the view's reference to this dialog.
        binding.closeBtn.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.close_btn -> {
                dismiss()
            }
        }
    }

    override fun show() {
        // super.show() runs onCreate on the first call, so the lateinit binding is ready for the
        // code below.
        super.show()
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        }

        // The first entry whose second component equals the current uid sets the success title and
        // its third component as the amount. For example, a matching entry with amount 12 formats
        // 12 into the grab-amount string. With no match or an empty list, the fail title and "0"
        // are shown.
        var isGrabbed = false
        for (peopleResult in result.userResult) {
            val uid = peopleResult.component2()
            val randomAmount = peopleResult.component3()
            if(uid == AuthModel.get().currentUid) {
                isGrabbed = true
                binding.tvTips.setText(R.string.title_red_bag_detail)
                binding.tvAmount.text = context.getString(R.string.text_room_red_bag_grab_amount, randomAmount.toString())
                break
            }
        }
        if(!isGrabbed) {
            binding.tvTips.setText(R.string.title_red_bag_detail_fail)
            binding.tvAmount.text = "0"
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A new adapter is made on every show, and requestDetail fills it asynchronously.
        adapter = RoomRedBagDetailAdapter()
        binding.recyclerView.adapter = adapter

        result.let {
            requestDetail(it.redpacketId)
        }
    }

    @SuppressLint("CheckResult")
    private fun requestDetail(redBagId: Long) {
        // The request is tied to the dialog's context through RxHelper.bindContext. On success the
        // whole adapter list is replaced; on error the failure is only logged and the list stays
        // empty.
        RoomRedBagModel.getRedBagDetails(redBagId)
            .compose(RxHelper.bindContext(context))
            .subscribe({
                adapter.setList(it)
            }, {
                it.printStackTrace()
                AbsNimLog.e(tag, it.message)
            })
    }
}
