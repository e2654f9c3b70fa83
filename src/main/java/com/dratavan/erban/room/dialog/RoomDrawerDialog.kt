package com.dratavan.erban.room.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogRoomDrawerBinding

/**
 * The room's side drawer: share, minimize and exit, each as an icon with its label. A tap closes
 * the drawer and hands the action to the listener.
 */
class RoomDrawerDialog(context: Context) : AppCompatDialog(context, R.style.dialog) {

    private val binding: DialogRoomDrawerBinding = DialogRoomDrawerBinding.inflate(layoutInflater)
    private var listener: OnDrawerActionListener? = null

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        binding.ivRoomShare.setOnClickListener { onAction { it.onPrimaryAction() } }
        binding.tvRoomShare.setOnClickListener { onAction { it.onPrimaryAction() } }
        binding.ivRoomMinimize.setOnClickListener { onAction { it.onSecondaryAction() } }
        binding.tvRoomMinimize.setOnClickListener { onAction { it.onSecondaryAction() } }
        binding.ivRoomExit.setOnClickListener { onAction { it.onTertiaryAction() } }
        binding.tvRoomExit.setOnClickListener { onAction { it.onTertiaryAction() } }
    }

    fun setListener(listener: OnDrawerActionListener?) {
        this.listener = listener
    }

    private fun onAction(action: (OnDrawerActionListener) -> Unit) {
        dismiss()
        listener?.let(action)
    }

    interface OnDrawerActionListener {
        /** Share the room. */
        fun onPrimaryAction()

        /** Minimize: leave the room screen while staying in the room. */
        fun onSecondaryAction()

        /** Exit the room. */
        fun onTertiaryAction()
    }
}
