/*
 * Shows two pages of RoomHourRankFragment, built with arguments 0 and 1, under a two-title tab
 * strip. onCreate builds the fragment list, hands it to a view-pager adapter, binds the tabs to
 * the pager and opens the first page. Tapping viewTouch closes the screen. The three overrides set
 * how the base activity treats the status bar and title bar.
 */
package com.dratavan.erban.room.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.luck.picture.lib.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityRoomHourRankBinding
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.home.adapter.FragmentViewPagerAdapter
import com.dratavan.erban.room.fragment.RoomHourRankFragment
import com.dratavan.erban.ui.widget.OnPageSelectedListener

class RoomHourRankActivity : BaseActivity() {

    companion object {

        fun launch(context: Context) {
            context.startActivity(
                Intent(context, RoomHourRankActivity::class.java)
            )
        }
    }

    private lateinit var binding: ActivityRoomHourRankBinding

    /**
     * The order here must match the titles array, because the tab at index i shows fragments[i].
     */
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoomHourRankBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Exactly two titles, one for each fragment added below.
        val titles = arrayOf(
            AppContextHolder.context.getString(R.string.md5_d8839973fc9764b78742200fcfbe4476),
            AppContextHolder.context.getString(R.string.md5_9ff22e1f6f7e98e980aca710b8debc52)
        )

        fragments.add(RoomHourRankFragment.newInstance(0))
        fragments.add(RoomHourRankFragment.newInstance(1))
        binding.viewPager.adapter = FragmentViewPagerAdapter(supportFragmentManager, fragments)
        // With the limit equal to the page count (2), neither page is destroyed when the user
        // swipes away, so switching tabs does not rebuild it.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.tabLayout.setViewPager(binding.viewPager, titles)
        binding.viewPager.addOnPageChangeListener(object : OnPageSelectedListener() {
            override fun onPageSelected(position: Int) {
            }
        })

        binding.viewPager.setCurrentItem(0)

        binding.viewTouch.setOnClickListener {
            finish()
        }
    }

    override fun getStatusBarType(): Int {
        return 3
    }

    override fun needSteepStateBar(): Boolean {
        return false
    }

    override fun isTitleBarAutoSteep(): Boolean {
        return true
    }
}
