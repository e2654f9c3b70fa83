/*
 * Shows the signed-in user's profile page: avatar, nickname, id, level and noble icons, VIP state,
 * counters, wallet balance, banners and a list of service rows, and sends taps on them to other
 * screens. Data arrives two ways. The presenter calls back through the MineView methods after the
 * load calls made in initiate, onResume, onHiddenChanged and pull-to-refresh. EventBus subscribers
 * react to user, wallet and audio-update events. initiate must run first: it registers with
 * EventBus, attaches the entry adapter and fills entries, which updateUnionEntry later reads at
 * index 0. EntryAdapter is an inner class that shows the fragment's entries list and tells rows
 * apart by their string resource id.
 */
package com.dratavan.erban.home.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrevik.vip.activity.VipActivity
import com.jude.rollviewpager.Util
import com.jude.rollviewpager.hintview.ColorPointHintView
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.audio.record.activity.AudioRecordListActivity
import com.solnobex.android.asmr.databinding.FragmentMineBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.decoration.activity.DecorationStoreActivity
import com.dratavan.erban.home.activity.HistoryListActivity
import com.dratavan.erban.home.adapter.BannerAdapter
import com.dratavan.erban.home.presenter.MineFragmentPresenter
import com.dratavan.erban.medal.activity.MedalActivity
import com.dratavan.erban.ui.relation.AttentionListActivity
import com.dratavan.erban.ui.relation.FansListActivity
import com.dratavan.erban.ui.setting.activity.FeedbackActivity
import com.dratavan.erban.ui.setting.activity.SettingActivity
import com.dratavan.erban.ui.user.activity.AboutActivity
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.home.event.AudioAttentionEvent
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent
import com.dratavan.xchat_android_core.utils.TextUtils
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.dratavan.xchat_android_library.utils.CollectionUtils
import app.util.flag.ParentModeBlockEvent
import java.text.NumberFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import views.MineView

@CreatePresenter(MineFragmentPresenter::class)
class MineFragment : BaseMvpFragment<MineView, MineFragmentPresenter>(), MineView,
    View.OnClickListener {

    companion object {

        @JvmStatic
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    private lateinit var binding: FragmentMineBinding

    /**
     * Created with the fragment because the inner class needs the enclosing instance; it is
     * attached to the RecyclerView only in initiate.
     */
    private var entryAdapter = EntryAdapter()

    /**
     * Set only by showUserInfo; onClick's copy-id branch does nothing while it is still null.
     */
    private var userInfo: UserInfo? = null

    /**
     * Rows of the service list. initEntries adds feedback, about and setting, and updateUnionEntry
     * later puts one union or anchor row in front, so index 0 is expected to exist before any user
     * info is shown.
     */
    private val entries = ArrayList<EntryItem>()

    /**
     * Pull-to-refresh handler; the spinner is stopped by showUserInfo through finishRefresh, so
     * the refresh ends when user info comes back.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        mvpPresenter?.refreshUserInfo()
        mvpPresenter?.loadMissionStatus()
        mvpPresenter?.loadWalletInfo()
        mvpPresenter?.loadFirstCharge()
        mvpPresenter?.loadRewardNotice()
    }

    /**
     * One row of the service list. nameRes is both the title shown and the key that onEntryClick,
     * updateUnionEntry and convert switch on, so two rows with the same nameRes would act the
     * same; icon and nameRes default to 0 until updateUnionEntry fills them.
     */
    class EntryItem(@DrawableRes var icon: Int = 0, @StringRes var nameRes: Int = 0) {

        var desc: String? = null

        /**
         * A null or empty desc counts as none; convert then hides the value text, which is how the
         * union rows with desc "" show no value.
         */
        fun hasDesc(): Boolean {
            return !android.text.TextUtils.isEmpty(desc)
        }
    }

    /**
     * Toggles the red dot on the audio attention entry on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioAttentionUpdate(event: AudioAttentionEvent) {
        updateAudioDot(event.isHasUpdate)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initiate; without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWalletInfo(event: GetWalletInfoEvent) {
        updateWalletInfo()
    }

    /**
     * Hide and show through a fragment transaction do not call onResume, so user info is reloaded
     * here when the page becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mvpPresenter?.loadCurrentUserInfo()
        }
    }

    /**
     * Reloads the parts that can change while another screen is open; wallet info is not reloaded
     * here and is refreshed through the wallet events instead.
     */
    override fun onResume() {
        super.onResume()
        mvpPresenter?.loadCurrentUserInfo()
        mvpPresenter?.loadMissionStatus()
        mvpPresenter?.loadFirstCharge()
        mvpPresenter?.loadRedDot()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reads the cached login user rather than the event payload and redraws the whole header
     * through showUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: LoginUserInfoUpdateEvent) {
        val user = UserModel.get().cacheLoginUserInfo!!
        showUserInfo(user)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletInfoUpdate(event: UpdateWalletInfoEvent) {
        updateWalletInfo()
    }

    /**
     * Main presenter callback. Besides drawing the header it stops the refresh spinner, keeps the
     * user for the copy-id action, rebuilds the union row and asks the presenter for the
     * regression banner, so every user-info load also reloads banners.
     */
    override fun showUserInfo(userInfo: UserInfo) {
        binding.refreshLayout.finishRefresh(true)

        this.userInfo = userInfo
        ImageLoadUtils.loadAvatarByType(
            userInfo.avatar,
            binding.avatar,
            R.drawable.default_user_head,
            false,
            userInfo.hasDynamicAvatar()
        )
        binding.headerWear.bind(userInfo.userHeadwear)
        val nobleIcon = userInfo.nobleInfo?.nobleIcon
        // The noble badge is hidden when the icon is null or empty and loaded otherwise.
        if (nobleIcon.isNullOrEmpty()) {
            binding.noble.visibility = View.GONE
        } else {
            ImageLoader.loadDefaultCover(binding.noble, userInfo.nobleInfo.nobleIcon)
            binding.noble.visibility = View.VISIBLE
        }

        binding.nick.text = userInfo.nick
        ImageLoader.loadDefaultCover(binding.levelExperience, userInfo.userLevelVo.experPic)
        ImageLoader.loadDefaultCover(binding.levelCharm, userInfo.userLevelVo.charmPic)

        // The erban_id string is a format pattern that takes the user's erbanNo.
        val idFormatString = getString(R.string.erban_id)
        val userId = String.format(idFormatString, userInfo.erbanNo)
        binding.userId.text = userId

        // Four VIP states are checked in order, so permanent wins over isMeVip. Example: a user
        // with isMeVip true, not permanent and vip 5 gets "5" at sp_23 in the red color, while a
        // lapsed user gets the is_vip_over text at sp_18 in the faded color.
        val vip: String
        if (userInfo.mePermanentVip()) {
            binding.vip.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(com.example.resource.R.dimen.sp_17)
            )
            binding.vip.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF6956))
            vip = getString(R.string.forever)
        } else if (userInfo.isMeVip) {
            binding.vip.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(com.example.resource.R.dimen.sp_23)
            )
            binding.vip.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF6956))
            vip = userInfo.vip.toString()
        } else if (userInfo.isVipOver) {
            binding.vip.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(com.example.resource.R.dimen.sp_18)
            )
            binding.vip.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_1A1A1A_transparent_50
                )
            )
            vip = getString(R.string.is_vip_over)
        } else {
            binding.vip.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(com.example.resource.R.dimen.sp_17)
            )
            binding.vip.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_1A1A1A_transparent_50
                )
            )
            vip = getString(R.string.is_not_vip)

        }
        binding.vip.text = vip
        // The day label shows only for a time-limited active VIP; INVISIBLE keeps its space so the
        // layout does not shift between states.
        binding.vipDay.visibility = if (userInfo.isMeVip && !userInfo.mePermanentVip()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        userInfo.vipRatePic?.let {
            if (it.isNotEmpty()) {
                ImageLoader.loadDefaultCover(binding.promotionVip, "https://pic.cdn.example/fivepoint@3x.png")
            }
        }


        binding.dynamic.text = userInfo.dynamicNum.toString()
        binding.medal.text = userInfo.honorCount.toString()
        binding.follow.text = userInfo.followNum.toString()
        binding.fans.text = userInfo.fansNum.toString()

        // Runs on each user-info update because the union row depends on defUser, which can change
        // between loads.
        updateUnionEntry(userInfo)
        mvpPresenter?.loadRegressionBanner()
    }

    /**
     * Makes index 0 of entries the role row and sets its icon, title and description from defUser.
     * On the first call entries[0] is the feedback row, so a new EntryItem is inserted in front
     * and the list grows from 3 to 4; on later calls entries[0] already carries one of the three
     * role titles and is reused, so repeated loads never add a second role row.
     */
    private fun updateUnionEntry(userInfo: UserInfo) {
        // The first entry is reserved for the anchor center / union entry
        var unionEntry = entries[0]
        if (unionEntry.nameRes != R.string.label_anchor_center && unionEntry.nameRes != R.string.mine_apply_union && unionEntry.nameRes != R.string.mine_my_union) {
            unionEntry = EntryItem()
            entries.add(0, unionEntry)
        }
        when (userInfo.defUser) {
            7 -> {
                // 主播
                unionEntry.icon = R.drawable.ic_mine_anchor_center
                unionEntry.nameRes = R.string.label_anchor_center
                unionEntry.desc = getString(R.string.start_living)
            }
            8 -> {
                // 家族用户
                unionEntry.icon = R.drawable.ic_mine_union
                unionEntry.nameRes = R.string.mine_my_union
                unionEntry.desc = ""
            }
            else -> {
                // 普通用户
                unionEntry.icon = R.drawable.ic_mine_union
                unionEntry.nameRes = R.string.mine_apply_union
                unionEntry.desc = ""
            }
        }
        // entries was handed to the adapter through setNewInstance in initEntries, and this call
        // makes the list redraw after the insert or the field changes.
        entryAdapter.notifyDataSetChanged()
    }

    /**
     * Shows or hides the red point on the task entry.
     */
    override fun setSectionVisible(visible: Boolean) {
        binding.taskRedPoint.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null or empty list hides both the banner and the spacer below it. Otherwise a point hint
     * is set whose dots are a white 8x4 dp pill for the current page and a 4x4 dp square in the
     * translucent color for the rest, both with 2 dp corners. With only one banner both drawables
     * are null, so no indicator is drawn.
     */
    override fun showBanners(bannerInfoList: List<BannerInfo>?) {
        if (bannerInfoList != null && bannerInfoList.isNotEmpty()) {
            val hasMultiple = bannerInfoList.size > 1
            binding.bannerView.setHintView(object :
                ColorPointHintView(
                    context, -1,
                    ContextCompat.getColor(requireContext(), R.color.color_66FFFFFF)
                ) {
                override fun makeFocusDrawable(): Drawable? {
                    val pressed = GradientDrawable()
                    // -1 is the ARGB int for opaque white.
                    pressed.setColor(-1)
                    pressed.cornerRadius = Util.dip2px(context, 2f).toFloat()
                    pressed.setSize(Util.dip2px(context, 8f), Util.dip2px(context, 4f))
                    return if (hasMultiple) pressed else null
                }

                override fun makeNormalDrawable(): Drawable? {
                    val normal = GradientDrawable()
                    normal.setColor(
                        ContextCompat.getColor(
                            this@MineFragment.requireContext(),
                            R.color.color_66FFFFFF
                        )
                    )
                    normal.cornerRadius = Util.dip2px(context, 2f).toFloat()
                    normal.setSize(Util.dip2px(context, 4f), Util.dip2px(context, 4f))
                    return if (hasMultiple) normal else null
                }
            })
            // A new adapter is built on each call, so a reload replaces the earlier banners
            // instead of adding to them.
            val bannerAdapter =
                BannerAdapter(
                    bannerInfoList,
                    context,
                    binding.bannerView
                )
            binding.bannerView.setAdapter(bannerAdapter)
            binding.bannerView.setAnimationDurtion(500)
            binding.bannerView.visibility = View.VISIBLE
            binding.space.visibility = View.VISIBLE
        } else {
            binding.bannerView.visibility = View.GONE
            binding.space.visibility = View.GONE
        }
    }

    /**
     * The store red point shows whenever at least one notice is present; the notice texts
     * themselves are not displayed here.
     */
    override fun showNotices(notices: MutableList<String?>?) {
        if (CollectionUtils.isEmpty(notices)) {
            binding.storeRedPoint.visibility = View.GONE
        } else {
            binding.storeRedPoint.visibility = View.VISIBLE
        }
    }

    override fun showFirstPayImage(isShow: Boolean) {
        if (isShow) {
            return
        }
        ImageLoader.loadDefaultCover(binding.promotionWallet, "https://pic.cdn.example/first_pay@3x.png")
    }

    override fun updateSignState(signed: Boolean) {
        // Swaps the sign button image between signed and unsigned; the button itself opens the
        // task center in onClick.
        binding.sign.setImageResource(if (signed) R.drawable.img_mine_signed else R.drawable.img_mine_sign)
    }

    /**
     * Setup entry point. Registration comes first so events posted during the loads below are
     * received; the adapter and entries are set before the presenter calls, because a showUserInfo
     * reply reaches updateUnionEntry, which reads entries[0]. The last call shows any wallet info
     * that is already cached.
     */
    override fun initiate() {
        EventBus.getDefault().register(this)
        // Starts the audio dot from the model's current flag, since an event sent before
        // registration would have been missed.
        updateAudioDot(NewHomeFragmentModel.getInstance().isHasAudioUpdate)
        binding.otherServiceList.layoutManager = LinearLayoutManager(context)
        binding.otherServiceList.adapter = entryAdapter

        initEntries()
        mvpPresenter?.loadWalletInfo()
        mvpPresenter?.loadFirstCharge()
        mvpPresenter?.loadMissionStatus()
        mvpPresenter?.loadRewardNotice()

        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        bindClickListeners()
        updateWalletInfo()
    }

    private fun updateAudioDot(show: Boolean) {
        binding.audioEntry.attentionRedPoint.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Must run only once: each call appends three more rows.
     */
    private fun initEntries() {
        entries.add(EntryItem(R.drawable.ic_mine_feedback, R.string.text_personal_feedback))
        entries.add(EntryItem(R.drawable.ic_mine_about, R.string.about_app))
        entries.add(EntryItem(R.drawable.ic_mine_setting, R.string.setting))
        entryAdapter.setNewInstance(entries)
    }


    /**
     * Every listed view goes to the single onClick below, which tells them apart by identity; a
     * view added to the layout needs both a line here and a branch there.
     */
    private fun bindClickListeners() {
        binding.avatar.setOnClickListener(this)
        binding.arrowRightContainer.setOnClickListener(this)
        binding.copyId.setOnClickListener(this)

        binding.sign.setOnClickListener(this)

        binding.dynamic.setOnClickListener(this)
        binding.dynamicLabel.setOnClickListener(this)
        binding.medal.setOnClickListener(this)
        binding.medalLabel.setOnClickListener(this)
        binding.follow.setOnClickListener(this)
        binding.followLabel.setOnClickListener(this)
        binding.fans.setOnClickListener(this)
        binding.fansLabel.setOnClickListener(this)


        binding.walletBackground.setOnClickListener(this)
        binding.vipBackground.setOnClickListener(this)


        binding.audioEntry.attentionEntry
            .setOnClickListener(this)
        binding.audioEntry.cacheEntry
            .setOnClickListener(this)
        binding.audioEntry.favoriteEntry
            .setOnClickListener(this)
        binding.audioEntry.historyEntry
            .setOnClickListener(this)


        binding.serviceNoble.setOnClickListener(this)
        binding.serviceNobleLabel.setOnClickListener(this)
        binding.serviceLevel.setOnClickListener(this)
        binding.serviceLevelLabel.setOnClickListener(this)
        binding.serviceStore.setOnClickListener(this)
        binding.serviceStoreLabel.setOnClickListener(this)
        binding.serviceTask.setOnClickListener(this)
        binding.serviceTaskLabel.setOnClickListener(this)

    }

    /**
     * Does nothing when no wallet info is cached yet. Otherwise goldNum is formatted with the
     * default locale's grouping, for example 1234567 becomes "1,234,567" in an English locale.
     */
    private fun updateWalletInfo() {
        val currentWalletInfo = PayModel.get().currentWalletInfo ?: return
        binding.walletAmount.text =
            NumberFormat.getNumberInstance().format(currentWalletInfo.goldNum)
    }

    /**
     * Each value view and its label share a branch, so the whole number-and-label area opens the
     * same screen. The branches are tried in order and the first match wins.
     */
    override fun onClick(v: View) {
        when {
            v == binding.avatar || v == binding.arrowRightContainer -> {
                ActivityNavigator.startUserCenter(context, AuthModel.get().currentUid)
            }
            v == binding.copyId -> {
                // Copies the number as plain digits, not the formatted "ID" text shown on screen.
                userInfo?.let {
                    TextUtils.copyTextToClipboard(context, it.erbanNo.toString())
                    toast(
                        AppContextHolder.context
                            .getString(com.luck.picture.lib.R.string.md5_20a495364a9fa0812a97d68215b093e4)
                    )
                }
            }
            v == binding.dynamic || v == binding.dynamicLabel -> {
                ActivityNavigator.startUserCenterWithType(context, AuthModel.get().currentUid, 0)
            }
            v == binding.medal || v == binding.medalLabel -> {
                context?.let {
                    MedalActivity.start(it, AuthModel.get().currentUid)
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_MEDAL)
                }
            }
            v == binding.follow || v == binding.followLabel -> {
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_MY_HOMEPAGE_FOLLOW,
                    AppContextHolder.context
                        .getString(com.luck.picture.lib.R.string.md5_0abb144779efeef6ede97412aa57c277)
                )
                AttentionListActivity.start(context)
            }
            v == binding.fans || v == binding.fansLabel -> {
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_MY_HOMEPAGE_FOLLOWER,
                    AppContextHolder.context
                        .getString(com.luck.picture.lib.R.string.md5_7da083ea43ab30c8dc9a10cc81d964a7)
                )
                startActivity(Intent(mContext, FansListActivity::class.java))
            }
            v == binding.walletBackground -> {
                MyWalletViewPagerActivity.start(v.context)
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_MORE_MY_POCKET,
                    "我的钱包"
                )
            }
            v == binding.vipBackground -> {
                VipActivity.start(context)
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_MORE_MY_VIP,
                    AppContextHolder.context
                        .getString(com.luck.picture.lib.R.string.md5_de9a1c82b18a7d6d6eb2881e437a5634)
                )
            }
            // Clears the model's update flag before leaving; the red dot itself is hidden once
            // onAudioAttentionUpdate receives the matching event.
            v == binding.audioEntry.attentionEntry -> {
                if (NewHomeFragmentModel.getInstance().isHasAudioUpdate) {
                    NewHomeFragmentModel.getInstance().setHasAudioUpdate(false)
                }
                AudioRecordListActivity.startAttentionList(context)
            }
            v == binding.audioEntry.cacheEntry -> {
                AudioRecordListActivity.startCacheList(context)
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_MY_DOWNLOAD,
                    "点击我的页面缓存总次数"
                );
            }
            v == binding.audioEntry.favoriteEntry -> {
                ActivityNavigator.startAlbumCollection(context, AuthModel.get().currentUid)
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_MY_FAVORITE,
                    "点击我的页面收藏总次数"
                )
            }
            v == binding.audioEntry.historyEntry -> {
                context?.let { HistoryListActivity.start(it) }
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_MY_HISTORY,
                    "点击我的页面历史总次数"
                );
            }
            v == binding.serviceNoble || v == binding.serviceNobleLabel -> {
                CommonWebViewActivity.start(context, UriProvider.getNobleIntro())
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_NOBLE)
            }
            v == binding.serviceLevel || v == binding.serviceLevelLabel -> {
                CommonWebViewActivity.start(context, UriProvider.getUserLevelUrl())
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_RICHES)
            }
            // For a user in parent mode the store is not opened; a ParentModeBlockEvent is posted
            // for another part of the app to handle, and no statistic is sent.
            v == binding.serviceStore || v == binding.serviceStoreLabel -> {
                val userInfo = UserModel.get().cacheLoginUserInfo
                if (userInfo?.isParentMode == true) {
                    EventBus.getDefault().post(ParentModeBlockEvent())
                } else {
                    DecorationStoreActivity.start(context, AuthModel.get().currentUid)
                    StatisticManager.Instance().onEvent(
                        StatisticsProtocol.Event.EVENT_MORE_MALL,
                        "点击装扮商城的总次数"
                    );
                }
            }
            // The task entry, its label and the sign button all open the same task-center web
            // page.
            v == binding.serviceTask || v == binding.serviceTaskLabel || v == binding.sign -> {
                CommonWebViewActivity.start(context, UriProvider.getTaskCenter())
            }
        }
    }

    /**
     * Binds EntryItem rows to item_mine_entry and handles their taps. Only the anchor-center row
     * gets a colored, clickable value text, and onViewRecycled undoes that when the row's holder
     * is reused.
     */
    inner class EntryAdapter : BaseRecyclerViewAdapter<EntryItem>(
        R.layout.item_mine_entry
    ) {

        /**
         * Assumes the hosting activity is a BaseActivity; the cast throws otherwise.
         */
        private fun openRoom(view: View) {
            (requireActivity() as BaseActivity).handleOpenRoom()
        }

        /**
         * Chooses the action by nameRes. The anchor, apply-union and my-union rows first check
         * parent mode and post ParentModeBlockEvent instead of opening a page. The apply-union
         * statistic is sent even when the page is blocked.
         */
        private fun onEntryClick(item: EntryItem, view: View) {
            when (item.nameRes) {
                R.string.label_anchor_center -> {
                    val userInfo = UserModel.get().cacheLoginUserInfo
                    if (userInfo?.isParentMode == true) {
                        EventBus.getDefault().post(ParentModeBlockEvent())
                    } else {
                        StatisticManager.Instance().onEvent(
                            StatisticsProtocol.Event.EVENT_MORE_ANCHOR_CENTER,
                            AppContextHolder.context
                                .getString(com.luck.picture.lib.R.string.md5_bac5aff7f65db45bcd2995ddfabf300b)
                        )
                        CommonWebViewActivity.start(context, UriProvider.getAnchorCenterUrl())
                    }
                }
                R.string.mine_apply_union -> {
                    val userInfo = UserModel.get().cacheLoginUserInfo
                    if (userInfo?.isParentMode == true) {
                        EventBus.getDefault().post(ParentModeBlockEvent())
                    } else {
                        CommonWebViewActivity.start(context, UriProvider.getApplyUnionUrl())
                    }
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_APPLY_ENTRY)
                }
                R.string.mine_my_union -> {
                    val userInfo = UserModel.get().cacheLoginUserInfo
                    if (userInfo?.isParentMode == true) {
                        EventBus.getDefault().post(ParentModeBlockEvent())
                    } else {
                        CommonWebViewActivity.start(context, UriProvider.getMyUnionUrl())
                    }
                }
                R.string.text_personal_feedback -> {
                    StatisticManager.Instance().onEvent(
                        StatisticsProtocol.Event.EVENT_MORE_FEEDBACK,
                        AppContextHolder.context
                            .getString(com.luck.picture.lib.R.string.md5_1ed1044678089c7a28c574c287b25310)
                    )
                    startActivity(Intent(context, FeedbackActivity::class.java))
                }
                R.string.about_app -> {
                    startActivity(Intent(context, AboutActivity::class.java))
                    StatisticManager.Instance().onEvent(
                        StatisticsProtocol.Event.EVENT_SETTING_ABOUT_MELREVIK,
                        "关于耳萌"
                    )
                }
                R.string.setting -> {
                    startActivity(Intent(context, SettingActivity::class.java))
                }
            }
        }

        /**
         * Called for each row bind. The color and click listener on tv_value are set only for the
         * anchor row, and nothing here resets them for other rows; that reset happens in
         * onViewRecycled.
         */
        override fun convert(holder: BaseViewHolder, item: EntryItem) {
            holder.setImageResource(R.id.iv_label, item.icon)
            holder.setText(R.id.tv_title, item.nameRes)
            holder.setText(R.id.tv_value, item.desc)
            holder.setGone(R.id.tv_value, !item.hasDesc())
            if (item.nameRes == R.string.label_anchor_center) {
                holder.setTextColor(
                    R.id.tv_value,
                    ContextCompat.getColor(context, R.color.color_FFC710)
                )
                holder.getView<TextView>(R.id.tv_value).setOnClickListener { view ->
                    openRoom(view)
                }
            }
            // A new listener is set on every bind so the tap always refers to the item currently
            // shown in this holder.
            holder.itemView.setOnClickListener { view ->
                onEntryClick(item, view)
            }
        }

        /**
         * The anchor row is found by its start_living text, which only updateUnionEntry sets as a
         * description. Resetting the color and removing the listener stops a reused holder from
         * showing another row's value in the highlight color or opening a room when tapped.
         */
        override fun onViewRecycled(holder: BaseViewHolder) {
            val tvValue = holder.getView<TextView>(R.id.tv_value)
            if (tvValue.text == getString(R.string.start_living)) {
                tvValue.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_b2b2b2
                    )
                )
                tvValue.setOnClickListener(null)
            }
        }
    }


}
