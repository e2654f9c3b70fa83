/*
 * Lets the user choose a moment's privacy type with two radio buttons and returns the choice as
 * the activity result code. The starting type comes from the "type" int extra. The radio listener
 * keeps privacyType current, and both exit paths hand it back before finishing.
 */
package com.bralavan.melrevik.moments.publish.privacy

import android.os.Bundle
import com.luck.picture.lib.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityMomentPrivacyBinding
import com.bralavan.melrevik.core.moments.bean.MomentPrivacyType
import com.dratavan.erban.base.BaseActivity

class MomentPrivacyActivity : BaseActivity() {
    private lateinit var binding: ActivityMomentPrivacyBinding
    private var privacyType = MomentPrivacyType.PUBLIC.ordinal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMomentPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(AppContextHolder.context.getString(R.string.md5_bfcd088cddcfdf9cab9ecd9c043cf3fd))
        privacyType = intent.getIntExtra("type", MomentPrivacyType.PUBLIC.ordinal)

        // This check runs before the listener is attached, so it does not trigger the listener.
        // Any value other than the CP ordinal leaves the layout's default check in place.
        if (privacyType == MomentPrivacyType.CP.ordinal) {
            binding.radioGroup.check(binding.rbCp.id)
        }

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            binding.rbPublic.isChecked = checkedId == binding.rbPublic.id
            binding.rbCp.isChecked = checkedId == binding.rbCp.id
            // Any checked id other than rbPublic is treated as CP.
            privacyType = if (checkedId == binding.rbPublic.id) MomentPrivacyType.PUBLIC.ordinal else MomentPrivacyType.CP.ordinal
        }
    }

    // The selected privacy type is handed back as the result code
    override fun onLeftClickListener() {
        setResult(privacyType)
        super.onLeftClickListener()
    }

    override fun onBackPressed() {
        setResult(privacyType)
        super.onBackPressed()
    }
}
