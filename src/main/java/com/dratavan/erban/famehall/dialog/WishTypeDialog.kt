/*
 * A bottom-sheet picker for a room wish type. Callers fill it with setWishTypes and register
 * setOnSelectListener. Tapping a row only marks it as selected in the adapter, and the confirm
 * button hands that selected item to the listener and closes the sheet.
 */
package com.dratavan.erban.famehall.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogWishiTypeBinding
import com.dratavan.erban.famehall.WishTypeSelectAdapter
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishType

class WishTypeDialog(context: Context) : BottomSheetDialog(context, R.style.wait_mic_dialog) {

    /**
     * Inflated at construction from the dialog's layoutInflater, so the views exist before
     * initView attaches them in onCreate.
     */
    private val binding: DialogWishiTypeBinding = DialogWishiTypeBinding.inflate(layoutInflater)
    private val adapter: WishTypeSelectAdapter = WishTypeSelectAdapter()

    private var selectListener: ((RoomWishType) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

        // A tap only moves the selection, and nothing is reported until confirm is pressed.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPosition(position)
        }

        binding.btnConfirm.setOnClickListener {
            // If no item is selected, the confirm tap does nothing and the sheet stays open.
            adapter.selectedItem?.let { item ->
                selectListener?.invoke(item)
                dismiss()
            }
        }
    }

    private fun initView() {
        setContentView(binding.root)
        val params = window?.attributes
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(DisplayMetrics())
        if (params != null) {
            // -1 is the value of WindowManager.LayoutParams.MATCH_PARENT, so the window is
            // stretched to the full width and height.
            params.width = -1
        }
        if (params != null) {
            params.height = -1
        }
        window?.attributes = params
        setCanceledOnTouchOutside(true)
        binding.recyclerView.adapter = adapter
    }

    override fun dismiss() {
        super.dismiss()
        // The list is cleared after closing, so a reopened sheet is empty unless setWishTypes is
        // called again.
        adapter.setList(null)
    }

    fun setOnSelectListener(listener: ((RoomWishType) -> Unit)?) {
        selectListener = listener
    }

    fun setWishTypes(data: List<RoomWishType>) {
        adapter.setList(data)
    }

}
