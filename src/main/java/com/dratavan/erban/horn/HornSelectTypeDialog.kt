/*
 * A bottom-sheet dialog lets the user pick one horn type or the "all" button. The choice is passed
 * to the registered listener, and then the dialog dismisses. The binding only exists after
 * onCreate, which inflates it and then runs setupWindow before setupListeners. setHornTypes only
 * touches the lazily created adapter, so it does not depend on the binding.
 */
package com.dratavan.erban.horn

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogRelationshipHornSelectBinding
import com.dratavan.erban.horn.adapter.HornTypeAdapter
import com.dratavan.xchat_android_core.medal.horn.bean.HornType

/**
 * 喇叭选择标签
 */
class HornSelectTypeDialog(context: Context) :
    BottomSheetDialog(context, R.style.horn_type_dialog) {

    /**
     * Optional. While it is null, a selection only dismisses the dialog.
     */
    private var typeSelectListener: ((HornType) -> Unit)? = null
    /**
     * This holds the Lazy itself, so every use goes through .value. The first access creates the
     * adapter.
     */
    private val hornTypeAdapter = lazy {
        HornTypeAdapter()
    }

    /**
     * Assigned in onCreate. The setup methods read it, so they must not run before onCreate.
     */
    private lateinit var binding: DialogRelationshipHornSelectBinding

    private fun setupListeners() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnAll.setOnClickListener {
            binding.btnAll.isSelected = true
            // "All" is reported as a HornType built from 0 and the label 全部. selectedPosition -1
            // marks that no list row is chosen.
            typeSelectListener?.invoke(HornType(0, "全部"))
            hornTypeAdapter.value.selectedPosition = -1
            dismiss()
        }

        // The clicked position indexes the adapter's data. It is stored as the selection, and the
        // "all" button is deselected.
        hornTypeAdapter.value.setOnItemClickListener { _, _, position ->
            val item = hornTypeAdapter.value.data[position]
            hornTypeAdapter.value.selectedPosition = position
            binding.btnAll.isSelected = false
            typeSelectListener?.invoke(item)
            dismiss()
        }
    }

    private fun setupWindow() {
        with(binding) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getRealMetrics(DisplayMetrics())
            // The attributes are read, changed and assigned back, so that the window fills the
            // screen.
            val attributes = window?.attributes
            attributes?.run {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            window?.attributes = attributes
            setCanceledOnTouchOutside(true)
            binding.rvSelectType.adapter = hornTypeAdapter.value
            // Each time the dialog is created, the "all" button starts out selected.
            binding.btnAll.isSelected = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRelationshipHornSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWindow()
        setupListeners()
    }

    fun setTypeSelectListener(listener: ((HornType) -> Unit)?) {
        typeSelectListener = listener
    }

    @SuppressLint("CheckResult")
    fun setHornTypes(data: List<HornType>) {
        // Replaces the adapter's whole list with the given types.
        hornTypeAdapter.value.setList(data)
    }
}
