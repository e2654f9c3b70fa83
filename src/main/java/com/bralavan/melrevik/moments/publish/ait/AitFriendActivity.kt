/*
 * Lets the user pick a friend to mention. It shows the friend list fragment in a container and
 * turns every change in the search box into an AitSearchEvent on the default EventBus, so
 * filtering is left to whichever subscriber handles that event.
 */
package com.bralavan.melrevik.moments.publish.ait

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityAitFriendBinding
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.ui.im.friend.FriendListFragment
import org.greenrobot.eventbus.EventBus
import ait.AitSearchEvent

class AitFriendActivity : BaseActivity() {

    /**
     * After every edit, posts the current search text as an AitSearchEvent through EventBus.getDefault().
     */
    class MentionTextWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            // Empty text posts an empty query. A null editable skips this branch and posts the
            // text "null", because toString on a null reference returns that string.
            if (editable != null && editable.length == 0) {
                EventBus.getDefault().post(AitSearchEvent(""))
                return
            }
            EventBus.getDefault().post(AitSearchEvent(editable.toString()))
        }
    }

    private lateinit var binding: ActivityAitFriendBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAitFriendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(getString(R.string.mentioned_he))
        mTitleBar.setLeftImageResource(R.drawable.ic_close_black)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing fragment, so adding it again would stack a second list.
        if (savedInstanceState == null) fragmentTransaction.add(
            binding.friendFragmentContainer.id,
            FriendListFragment.newInstance(8, false)
        ).commitAllowingStateLoss()
        binding.searchInput.addTextChangedListener(MentionTextWatcher())
    }
}
