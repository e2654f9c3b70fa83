/*
 * Shows a bottom sheet with two tabs, reward and rule detail, each backed by its own view group in
 * the layout. onCreate inflates the binding and sets it as content before wiring the clicks, so
 * the binding is ready when a click arrives. Each tab handler shows its own group, hides the other
 * one, and moves the selected background onto its own button.
 */
package com.dratavan.erban.famehall.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogFameHallDetailBinding

class FameHallDialog(context: Context) : BottomSheetDialog(context) {
    /**
     * Assigned in onCreate; because it is lateinit, reading it before onCreate runs throws.
     */
    private lateinit var binding: DialogFameHallDetailBinding

    private fun initViews() {

    }

    private fun setClickListeners() {
        binding.rewardButton.setOnClickListener(this::selectTabOne)
        binding.ruleDetailButton.setOnClickListener(this::selectTabTwo)
    }

    private fun selectTabOne(view: View) {
        binding.ruleGroup.visibility = View.GONE
        binding.rewardGroup.visibility = View.VISIBLE
        binding.rewardButton.setBackgroundResource(R.mipmap.bg_fame_dialog_select)
        // Resource id 0 clears the background, so only the selected tab keeps the highlight.
        binding.ruleDetailButton.setBackgroundResource(            0)
    }

    private fun selectTabTwo(view: View) {
        binding.ruleGroup.visibility = View.VISIBLE
        binding.rewardGroup.visibility = View.GONE
        binding.ruleDetailButton.setBackgroundResource(R.mipmap.bg_fame_dialog_select)
        binding.rewardButton.setBackgroundResource(            0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFameHallDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setClickListeners()
    }
}
