package com.bralavan.melrevik.moments.moment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.FragmentMomentsContainerBinding
import com.bralavan.melrevik.core.moments.moment.MomentModel
import com.bralavan.melrevik.moments.publish.view.MomentPublishActivity
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.avroom.adapter.RoomContributeListAdapter
import com.dratavan.erban.base.BaseFragment
import com.dratavan.erban.ui.utils.ImageLoadUtils
import moment.event.UnReadCountEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen's moments tab: the followed users' moments and the square in two pages, a
 * publish button, and the avatar of the latest interaction with a red point while interaction
 * notices are unread.
 */
class MomentsContainerFragment : BaseFragment() {

    private lateinit var binding: FragmentMomentsContainerBinding

    private var currentPageIndex = SQUARE_PAGE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMomentsContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initiate() {
        val titles = arrayOf(
            resources.getString(R.string.attention), resources.getString(R.string.moments_tab_recommend)
        )
        // Page order must match the titles: square type 0 lists the followed users' moments,
        // square type 1 the square.
        val pages: List<Fragment> = listOf(
            MomentsFragment.newInstance(0),
            MomentsFragment.newInstance(1)
        )
        binding.viewPager.adapter = RoomContributeListAdapter(childFragmentManager, pages)
        binding.tabLayout.setViewPager(binding.viewPager, titles)
        binding.viewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPageIndex = position
            }
        })
        binding.viewPager.setCurrentItem(currentPageIndex, false)

        // Tapping the strip above the pages scrolls the visible page back to its top.
        binding.fillView.setOnClickListener {
            val fragment = pages[currentPageIndex]
            if (fragment is MomentsFragment) {
                fragment.scrollToTop()
            }
        }
        binding.fab.setOnClickListener { MomentPublishActivity.start(requireContext()) }
        binding.avatarImage.setOnClickListener { ActivityNavigator.startInteractiveNotice(requireContext()) }
        binding.redPointView.setOnClickListener { ActivityNavigator.startInteractiveNotice(requireContext()) }

        // The main screen keeps the last unread count and avatar; show them until the next event.
        showUnread(MomentModel.cachedType, MomentModel.cachedText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnReadCount(event: UnReadCountEvent) {
        if (!mIsViewCreated) return
        showUnread(event.total, event.avatar)
    }

    private fun showUnread(total: Int, avatar: String?) {
        val unread = total > 0
        binding.redPointView.visibility = if (unread) View.VISIBLE else View.GONE
        binding.avatarImage.visibility = if (unread && !avatar.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (unread && !avatar.isNullOrEmpty()) {
            ImageLoadUtils.loadAvatarOrHead(avatar, binding.avatarImage, true)
        }
    }

    companion object {
        private const val SQUARE_PAGE = 1

        @JvmStatic
        fun newInstance(): MomentsContainerFragment = MomentsContainerFragment()
    }
}
