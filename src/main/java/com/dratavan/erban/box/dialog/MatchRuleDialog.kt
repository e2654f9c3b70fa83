/*
 * Shows a rules panel for matching in one of two layouts, chosen by inRoom. Outside a room it
 * offers two tabs, a matching-rules tab and a gift tab. Inside a room the tab strip, car, gift and
 * price views are hidden and only rule text is shown. The constructor binds the layout, groups
 * views so whole sections can be shown or hidden together, selects the first tab and fills its
 * text through updateRuleText. Tab clicks swap selection, backgrounds and section visibility and
 * then refill the text. setGiftInfo fills the gift views and re-runs whichever text routine
 * matches the selected tab, and every text choice also depends on whether the cached login user is
 * a signed anchor.
 */
package com.dratavan.erban.box.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogMatchRuleBinding
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.user.UserModel

class MatchRuleDialog(
        context: Context,
        private val inRoom: Boolean = false,
) : AppCompatDialog(context), View.OnClickListener {

    /**
     * Inflated from the dialog's own layoutInflater at construction, so every view access goes
     * through this one binding.
     */
    private val binding: DialogMatchRuleBinding = DialogMatchRuleBinding.inflate(layoutInflater)

    /**
     * Read once when the dialog is built, and false when no cached login user exists. A change to
     * the login user is not seen by an open dialog, so every text refresh takes the same anchor or
     * non-anchor branch.
     */
    private val signedAnchor = UserModel.get().cacheLoginUserInfo?.isSignedAnchor ?: false

    init {
        setContentView(binding.root)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding.tvDayLovers.setOnClickListener(this)
        binding.tvGiftRule.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)
        // Each group is given the ids of the views it controls, so setting one group's visibility
        // shows or hides all of its listed views together. The sections below are toggled only
        // through these groups, apart from tvPrice.
        binding.groupTab.setReferencedIds(intArrayOf(R.id.view_tab, R.id.tv_day_lovers, R.id.tv_gift_rule))
        binding.groupRuleDescription.setReferencedIds(intArrayOf(R.id.tv_rule_description, R.id.tv_rule_description_content))
        binding.groupGuide.setReferencedIds(intArrayOf(R.id.tv_guide, R.id.iv_matching_guide))
        binding.groupHowToMatch.setReferencedIds(intArrayOf(R.id.tv_how_to_match, R.id.tv_how_to_match_content))
        binding.groupCar.setReferencedIds(intArrayOf(R.id.tv_car_benefits, R.id.tv_car_benefits_content))
        binding.groupGift.setReferencedIds(intArrayOf(R.id.view_gift_background, R.id.img_gift, R.id.tv_gift_name))
        binding.groupOtherInstructions.setReferencedIds(intArrayOf(R.id.tv_other_instructions, R.id.tv_other_instructions_content))

        // The rules tab starts selected. setGiftInfo later reads tvDayLovers.isSelected to know
        // which tab is active, so this flag is the only record of the current tab.
        binding.tvDayLovers.isSelected = true
        binding.tvDayLovers.setBackgroundResource(R.drawable.icon_match_tab_title_select_bg)
        binding.tvGiftRule.isSelected = false
        binding.tvGiftRule.setBackgroundResource(0)

        // In a room the tab strip is gone, so the rules tab chosen above stays selected and the
        // gift tab is not shown for clicking.
        if (inRoom) {
            binding.groupTab.visibility = View.GONE
            binding.groupCar.visibility = View.GONE
            binding.groupGift.visibility = View.GONE
            binding.tvPrice.visibility = View.GONE
            binding.tvMatchRule.setText(R.string.match_room_rule)
        } else {
            binding.groupTab.visibility = View.VISIBLE
            binding.groupOtherInstructions.visibility = View.VISIBLE
            binding.tvMatchRule.setText(R.string.match_rule)
        }

        // Must run after the visibility choices above, since updateRuleText sets further section
        // visibility and overwrites text for the current inRoom and anchor combination.
        initState()
        updateRuleText()
    }

    @SuppressLint("CheckResult")
    private fun initState() {
    }

    @SuppressLint("CheckResult")
    private fun updateRuleText() {
        // There are four cases. In a room, a signed anchor sees the room rule description and
        // other users do not, and both see the guide and how-to-match sections with anchor or user
        // wording. Outside a room, the description and car sections are shown, gift and price are
        // hidden, and only anchors get the anchor texts.
        if (inRoom) {
            if (signedAnchor) {
                binding.groupRuleDescription.visibility = View.VISIBLE
                binding.tvRuleDescriptionContent.text = context.getString(R.string.rule_description_content_room)
            } else {
                binding.groupRuleDescription.visibility = View.GONE
            }

            binding.groupGuide.visibility = View.VISIBLE
            binding.groupHowToMatch.visibility = View.VISIBLE
            binding.tvHowToMatchContent.setText(if (signedAnchor) R.string.how_to_match_content else R.string.how_to_match_content_user)
        } else {
            binding.groupRuleDescription.visibility = View.VISIBLE
            binding.groupCar.visibility = View.VISIBLE
            binding.groupGift.visibility = View.GONE
            binding.tvPrice.visibility = View.GONE

            if (signedAnchor) {
                binding.tvRuleDescriptionContent.text = context.getString(R.string.rule_description_content)
                binding.tvCarBenefitsContent.text = context.getString(R.string.car_benefits_content)
                binding.tvOtherInstructionsContent.text = context.getString(R.string.day_lover_other_instructions_content)
                binding.tvRuleDescription.text = context.getString(R.string.rule_description)
            } else {
                binding.tvOtherInstructions.text = context.getString(R.string.other_instructions)
                binding.tvOtherInstructionsContent.text = context.getString(R.string.day_lover_other_instructions_content_user)
                binding.tvDayLovers.text = context.getString(R.string.lover_match)
            }
        }
    }

    /**
     * Applies the gift-tab layout. In a room it hides the guide and how-to-match sections and
     * picks anchor or user wording for the instructions. Outside a room it hides the description
     * and car sections and shows the gift image, name and price.
     */
    private fun updateGiftTab() {
        if (inRoom) {
            binding.groupHowToMatch.visibility = View.GONE
            binding.groupGuide.visibility = View.GONE

            binding.tvOtherInstructions.text = context.getString(if (signedAnchor) R.string.other_instructions else R.string.price_instructions)
            binding.tvOtherInstructionsContent.text = context.getString(if (signedAnchor) R.string.gift_other_instructions_content_room else R.string.gift_other_instructions_content_user_room)
            binding.tvDayLovers.text = context.getString(R.string.lover_match)
        } else {
            binding.groupRuleDescription.visibility = View.GONE
            binding.groupCar.visibility = View.GONE
            binding.groupGift.visibility = View.VISIBLE
            binding.tvPrice.visibility = View.VISIBLE

            if (signedAnchor) {
                binding.tvOtherInstructionsContent.text = context.getString(R.string.gift_other_instructions_content)
            } else {
                binding.tvOtherInstructions.text = context.getString(R.string.price_instructions)
                binding.tvOtherInstructionsContent.text = context.getString(R.string.gift_other_instructions_content_user_room)
            }
        }
    }

    /**
     * The gift views are filled first, and then the text of the currently selected tab is
     * refreshed, so calling this with either tab open keeps that tab's layout. For example, with
     * the gift tab selected, tvDayLovers.isSelected is false and updateGiftTab runs.
     */
    fun setGiftInfo(giftPrice: String, giftIcon: String, giftName: String) {
        binding.tvPrice.text = giftPrice
        binding.tvGiftName.text = giftName
        ImageLoader.loadDefaultCover(binding.imgGift, giftIcon)
        if (binding.tvDayLovers.isSelected) {
            updateRuleText()
        } else {
            updateGiftTab()
        }
    }

    override fun onClick(v: View) {
        // Switching to the rules tab sets the non-room section visibility first, and then
        // updateRuleText adjusts it and fills the text.
        if (v == binding.tvDayLovers) {
            binding.tvDayLovers.isSelected = true
            binding.tvGiftRule.isSelected = false
            binding.tvDayLovers.setBackgroundResource(R.drawable.icon_match_tab_title_select_bg)
            binding.tvGiftRule.setBackgroundResource(0)

            binding.groupRuleDescription.visibility = View.VISIBLE
            binding.groupCar.visibility = View.VISIBLE
            binding.groupGift.visibility = View.GONE
            binding.tvPrice.visibility = View.GONE

            updateRuleText()
        }

        if (v == binding.tvGiftRule) {
            binding.tvDayLovers.isSelected = false
            binding.tvGiftRule.isSelected = true
            binding.tvGiftRule.setBackgroundResource(R.drawable.icon_match_tab_title_select_bg)
            binding.tvDayLovers.setBackgroundResource(0)

            // The four visibility lines after updateGiftTab run last, so they decide those
            // sections whatever updateGiftTab set, in either inRoom mode.
            updateGiftTab()

            binding.groupRuleDescription.visibility = View.GONE
            binding.groupCar.visibility = View.GONE
            binding.groupGift.visibility = View.VISIBLE
            binding.tvPrice.visibility = View.VISIBLE
        }

        if (v == binding.imgClose) {
            dismiss()
        }
    }

    /**
     * Window attributes are changed after super.show(), once the window exists. The transparent
     * background lets the layout's own background show, the width fills the screen and the dim
     * behind the dialog is 40 percent.
     */
    override fun show() {
        super.show()
        getWindow()?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.windowAnimations = R.style.ErbanCommonWindowAnimationStyle
            params.gravity = Gravity.CENTER
            params.dimAmount = 0.4f
            it.attributes = params
        }
    }

}
