/*
 * Shows the signed-in user's history as three swipeable tabs: audio records, videos and rooms.
 * currentPosition follows the visible page through the page listener, and both the bold title
 * styling and the clear button read it. The clear button shows a confirmation whose message
 * depends on the page, then calls into the fragment for that page. Open the screen with
 * start(context).
 */
package com.dratavan.erban.home.activity

import dialog.DialogManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.audio.record.fragment.AudioRecordListFragment
import com.solnobex.android.asmr.databinding.ActivityHistoryListBinding
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.home.adapter.FragmentViewPagerAdapter
import com.dratavan.erban.home.fragment.RoomHistoryListFragment
import com.dratavan.erban.home.fragment.VideoHistoryListFragment
import com.dratavan.erban.ui.widget.OnPageSelectedListener
import com.dratavan.xchat_android_core.auth.AuthModel

class HistoryListActivity : BaseActivity() {

    private lateinit var mBinding: ActivityHistoryListBinding
    /**
     * Index of the visible page, where 0 is audio, 1 is video and 2 is rooms. Only the page
     * listener changes it after setup.
     */
    private var currentPosition = 0

    /**
     * These fragments are kept in fields so the clear action can call the fragment of the page
     * that is showing. They are assigned in initView, which must run before any click.
     */
    private lateinit var audioFragment: AudioRecordListFragment
    private lateinit var videoFragment: VideoHistoryListFragment
    private lateinit var roomFragment: RoomHistoryListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityHistoryListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initTitleBar(getString(R.string.title_history))
        initView()
    }

    private fun initView() {
        val fragments = mutableListOf<Fragment>()
        val mTitles = arrayOf(
            getString(R.string.text_audio),
            getString(R.string.video),
            getString(R.string.main_tab_rooms)
        )

        // The 2 is passed unchanged to newInstance, together with the current uid from AuthModel.
        audioFragment = AudioRecordListFragment.newInstance(2, AuthModel.get().currentUid)
        videoFragment = VideoHistoryListFragment()
        roomFragment = RoomHistoryListFragment()

        fragments.add(audioFragment)
        fragments.add(videoFragment)
        fragments.add(roomFragment)

        val adapter = FragmentViewPagerAdapter(supportFragmentManager, fragments)
        mBinding.viewPager.adapter = adapter
        // The limit equals the page count, so all three fragments stay alive and none is recreated
        // when the user swipes between them.
        mBinding.viewPager.offscreenPageLimit = fragments.size
        // The titles line up with the fragments by index, and getTitleView(i) below assumes one
        // title for each fragment.
        mBinding.tabLayout.setViewPager(mBinding.viewPager, mTitles)

        mBinding.viewPager.addOnPageChangeListener(object : OnPageSelectedListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                // The selected tab's title is bold and the others are normal. For example,
                // selecting page 1 bolds the video title and sets the audio and rooms titles to
                // normal.
                for (i in fragments.indices) {
                    if (currentPosition == i) {
                        mBinding.tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    } else {
                        mBinding.tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    }
                }
            }
        })
        // The same styling runs once here because the listener fires only on a page change, so it
        // would not style the initial page 0.
        mBinding.viewPager.currentItem = currentPosition
        for (i in fragments.indices) {
            if (currentPosition == i) {
                mBinding.tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                mBinding.tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
        }

        // 确认后清空当前页的历史记录
        mBinding.clearImage.setOnClickListener {
            // The rooms page (2) takes its message from the picture library's resources, while the
            // audio and video pages share tips_clear_history.
            val content = if (currentPosition == 2) {
                AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_e27fa84f926660deeaece1936e3c05a9)
            } else {
                getString(R.string.tips_clear_history)
            }
            dialogManager.showOkCancelDialog(content, object : DialogManager.ConfirmListener {
                override fun onOk() {
                    // Dispatch by page: 0 calls deleteAllRecords on the audio fragment, 1 calls
                    // loadHistory on the video fragment, and any other value calls refreshData on
                    // the room fragment.
                    when (currentPosition) {
                        0 -> audioFragment.deleteAllRecords()
                        1 -> videoFragment.loadHistory()
                        else -> roomFragment.refreshData()
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Opens the history screen with no extras, so it always starts on the audio tab.
         */
        fun start(context: Context) {
            val intent = Intent(context, HistoryListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
