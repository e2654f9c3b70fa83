package com.dratavan.erban.room.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.noble.BanDialogItem
import com.dratavan.erban.room.adapter.RoomBanTextAdapter
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogRoomBanTextBinding

/**
 * Mutes a room member's text chat: the user card's ban item opens it with the member's uid, one
 * duration is picked from the list (each item's id is the duration in seconds) and OK sends the
 * mute through the room model.
 */
class RoomBanTextDialog(context: Context, private val uid: Long) : AppCompatDialog(context, R.style.dialog) {

    private val binding = DialogRoomBanTextBinding.inflate(layoutInflater)
    private val adapter = RoomBanTextAdapter()

    init {
        setCancelable(true)
        setContentView(binding.root)
        binding.tvTitleBan.text = context.getString(R.string.text_ban_text)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setList(
            listOf(
                BanDialogItem(10 * 60L, context.getString(R.string.ban_text_duration_10_minutes)),
                BanDialogItem(60 * 60L, context.getString(R.string.ban_text_duration_1_hour)),
                BanDialogItem(24 * 60 * 60L, context.getString(R.string.ban_text_duration_1_day)),
                BanDialogItem(7 * 24 * 60 * 60L, context.getString(R.string.ban_text_duration_7_days))
            )
        )
        // The shortest duration starts selected, so OK always has one.
        adapter.selectById(adapter.data[0].id)
        adapter.setOnItemClickListener { _, _, position -> adapter.selectById(adapter.data[position].id) }
        binding.btnOk.setOnClickListener { banText() }
    }

    @SuppressLint("CheckResult")
    private fun banText() {
        val item = adapter.data.firstOrNull { it.isSelected } ?: return
        ChatRoomManager.getModel().muteMemberText(uid, true, item.id)
            .compose(RxHelper.bindContext(context))
            .subscribe({
                ToastUtils.show(context.getString(R.string.add_mute_list_tips))
                dismiss()
            }, { throwable -> ToastUtils.show(throwable.message) })
    }
}
