/*
 * Shows a user's medal page: avatar and nickname at the top, and a two-page pager with
 * achievements at 0 and honors at 1. onCreate inflates the binding, then initView reads the user
 * id and fills the header, then the pager is built. This order matters because both pages are
 * created with that id. For the user's own id the header comes from the cached login user; for
 * anyone else it comes from the presenter through showUserInfo. The achievement page reports its
 * counts back through onStatsChanged, which writes the summary line.
 */
package com.dratavan.erban.medal.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.netease.nim.uikit.R
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.ActivityMedalBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.adapter.FragmentViewPagerAdapter
import com.dratavan.erban.medal.fragment.MedalAchievementFragment
import com.dratavan.erban.medal.fragment.MedalHonorFragment
import com.dratavan.erban.medal.presenter.MedalLevelPresenter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.widget.OnPageSelectedListener
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import medal.MedalView2

@CreatePresenter(MedalLevelPresenter::class)
class MedalActivity : BaseMvpActivity<MedalView2,MedalLevelPresenter>(),MedalView2,View.OnClickListener,
    MedalAchievementFragment.MedalAchievementListener {
    /**
     * Stays 0 until initView reads the intent extra, and is also 0 when the extra is missing.
     */
    private var userId = 0L
    private lateinit var binding : ActivityMedalBinding

    companion object {
        /**
         * Puts the uid under the same key that initView reads.
         */
        fun start(context: Context, uid: Long) {
            val intent = Intent(context, MedalActivity::class.java)
            intent.putExtra("userId", uid)
            context.startActivity(intent)
        }

    }

    /**
     * Brightens the chosen tab label, dims the other to half alpha and moves the pager. The event
     * is logged only when the pager already shows that page. A click on the other tab logs nothing
     * here, but the page change calls back through onPageSelected, where currentItem already
     * matches, so one event is logged per switch.
     */
    private fun selectTab(position : Int) {
        if (position == 0) {
            binding.tvMedalHonor.alpha = 0.5f
            binding.tvMedalAchievement.alpha = 1f
            if (binding.viewPager.currentItem == position) StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PERSONNAL_MEDAL_EFFORT)
        }else{
            binding.tvMedalHonor.alpha = 1f
            binding.tvMedalAchievement.alpha = 0.5f
            if (binding.viewPager.currentItem == position) StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PERSONNAL_MEDAL_GLORY)
        }
        binding.viewPager.currentItem = position
    }

    /**
     * Builds the summary as grey text alternating with bold counts in the app color. For example,
     * counts 3 and 1 appear highlighted between the three grey strings.
     */
    override fun onStatsChanged(medalCount: Int, honorMedalCount: Int) {
        SpanUtils.with(binding.tvTips)
                .append(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_4701c104cc5693791ac234188902508c))
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_999999))
                .append(medalCount.toString())
                .setForegroundColor(ContextCompat.getColor(this, R.color.appColor))
                .setBold()
                .append(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_b62a516de759e6d32e1f1fc474d37e33))
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_999999))
                .append(honorMedalCount.toString())
                .setForegroundColor(ContextCompat.getColor(this, R.color.appColor))
                .setBold()
                .append(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_383fbe0c9ab15e75452ed4d5cf87f64e))
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_999999))
                .create()
    }

    /**
     * The more button shows only on the user's own page; it opens MyMedalActivity.
     */
    private fun bindUserInfo(info: UserInfo, isMine: Boolean) {
        ImageLoadUtils.loadAvatarByType(info.avatar, binding.criImg, animate = info.hasDynamicAvatar())
        binding.tvNick.text = info.nick ?: ""
        if (isMine) {
            binding.tvMedalMore.visibility = View.VISIBLE
        }else{
            binding.tvMedalMore.visibility = View.GONE
        }
    }

    private fun initView() {
        userId = intent.getLongExtra("userId", 0)
        if (VoiceApplication.getInstance().isNightMode()) {
            binding.viewNight.visibility = View.VISIBLE
        }else{
            binding.viewNight.visibility = View.GONE
        }
        // Pushes the back button below the status bar, because onCreate sets a full-screen status
        // bar.
        val params = binding.ivBack.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = StatusBarUtil.getStatusBarHeight(this)
        binding.ivBack.layoutParams = params

        binding.ivBack.setOnClickListener(this)
        binding.tvMedalMore.setOnClickListener(this)
        binding.tvMedalAchievement.setOnClickListener(this)
        binding.tvMedalHonor.setOnClickListener(this)

        // The user's own page uses the cached login user; if that is missing, the header stays
        // empty. Other users are fetched, and the result arrives in showUserInfo.
        if(userId == AuthModel.get().currentUid){
            val userInfo = UserModel.get().cacheLoginUserInfo ?: return
            bindUserInfo(userInfo,true)
        }else{
            mvpPresenter?.loadUserInfo(userId)
        }

    }

    private fun initViewPager() {
        val fragments = ArrayList<Fragment>(2)
        val fragment = MedalAchievementFragment.create(userId)
        // Only the achievement page reports counts, and they feed onStatsChanged.
        fragment.setStatsListener(this)
        fragments.add(fragment)
        fragments.add(MedalHonorFragment.create(userId))

        val adapter = FragmentViewPagerAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = adapter
        // Swipes and programmatic moves both go through selectTab, which keeps the labels and the
        // logging in step.
        binding.viewPager.addOnPageChangeListener(object : OnPageSelectedListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
    }

    override fun getStatusBarType(): Int {
        return 0
    }

    override fun onClick(v: View) {
        if (v == binding.ivBack) {
            finish()
        }else if (v == binding.tvMedalMore) {
            MyMedalActivity.start(context)
        }else if (v == binding.tvMedalAchievement) {
            selectTab(0)
        }else if (v == binding.tvMedalHonor) {
            selectTab(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setFullBlackStatuBar(this,false)
        super.onCreate(savedInstanceState)
        binding = ActivityMedalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run before initViewPager because it sets userId, which the pages are
        // created with. Both need the binding inflated first.
        initView()
        initViewPager()
    }

    override fun showUserInfo(info: UserInfo?) {
        super.showUserInfo(info)
        info ?: return
        // Passed false because initView requests user info only for ids other than the current
        // user's.
        bindUserInfo(info, false)
    }

    fun showHonorMedals(medals: MutableList<HonorMedal>?) {
    }

    fun showLoading5(isLoading: Boolean) {
    }

    override fun showError(errTip: String?) {
        super.showError(errTip)
    }
}
