/*
 * Shows PK rankings on three tabs (today, this week and last week), each a PkRankFragment inside a
 * ViewPager with sliding tabs. The screen slides in from the bottom when it is created and slides
 * out on every finish, because the exit animation sits in finish itself. Tapping the root
 * container closes it, and the help icon opens the PK rules in a web view.
 */
package com.dratavan.erban.room.pk.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityPkRankListBinding
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.home.adapter.FragmentViewPagerAdapter
import com.dratavan.erban.room.pk.fragment.PkRankFragment
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.ui.widget.OnPageSelectedListener
import com.dratavan.xchat_android_core.UriProvider

class PkRankListActivity : BaseActivity() {

    companion object {


        fun start(context: Context) {
            context.startActivity(Intent(context, PkRankListActivity::class.java))
        }
    }

    private lateinit var binding: ActivityPkRankListBinding

    private var fragments = ArrayList<Fragment>()

    private var currentPage = 0


    /**
     * Records the index of the selected tab, from 0 to 2.
     */
    private fun onPageChanged(index: Int) {
        currentPage = index
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRulesClick(view: View) {
        CommonWebViewActivity.start(this@PkRankListActivity, UriProvider.getRoomPkRules())
    }


    override fun getStatusBarType(): Int {
        return 0
    }

    /**
     * The exit animation is set after super.finish, so it applies to this closing no matter which
     * path calls finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anim_bottom_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter animation is set before super.onCreate, so it applies to the opening
        // transition.
        overridePendingTransition(R.anim.anim_bottom_in, 0)
        super.onCreate(savedInstanceState)
        binding = ActivityPkRankListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.paint.isFakeBoldText = true
        // Tabs take their titles by position, so this order must match the order in which the
        // fragments are added below.
        val titles = arrayOf(
            getString(R.string.title_pk_rank_today),
            getString(R.string.title_pk_rank_week),
            getString(R.string.title_pk_rank_last_week)
        )

        fragments.add(PkRankFragment.createType1())
        fragments.add(PkRankFragment.createType2())
        fragments.add(PkRankFragment.createType3())

        binding.viewPager.adapter = FragmentViewPagerAdapter(supportFragmentManager, fragments)
        // With three pages and a limit of 3, all pages stay alive, so switching tabs does not
        // rebuild them.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.slidingTabs.setViewPager(binding.viewPager, titles)
        binding.viewPager.addOnPageChangeListener(object : OnPageSelectedListener() {
            override fun onPageSelected(index: Int) {
                onPageChanged(index)
            }
        })

        // A tap on the root container closes the screen, just like a back action.
        binding.rootContainer.setOnClickListener {
            onBackClick(it)
        }
        binding.ivHelp.setOnClickListener {
            onRulesClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
