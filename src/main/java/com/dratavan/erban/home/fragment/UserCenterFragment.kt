/*
 * Shows a user's profile page, either the viewer's own or someone else's. It has a photo banner
 * and header (avatar, nick, badges, online status, age, levels, car effect, voice intro), room
 * status, honors and relationship, and tabs for moments, info and production. initiate sets up
 * adapters and the tab fragment list, then asks the presenter for user info, honors and relation,
 * and personal work. The results return through showUserInfo, showHonorAndRelation and
 * showUserItems, which builds the view pager. showRoomInfo is fed from onResume. EventBus
 * subscribers, registered from onCreate to onDestroy, update follow state, the logged-in user's
 * data and the remark nick. The shared fields userId, userInfo, roomInfo and isMyFriend decide
 * which buttons and actions each view offers.
 */
package com.dratavan.erban.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nim.uikit.StatusBarUtil
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.FragmentUserCenterBinding
import com.bralavan.melrevik.moments.user_moment.UserMomentFrg
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.PictureSelectorHelper
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.TitleBar
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.common.widget.dialog.CommonPopupDialog
import com.dratavan.erban.decoration.activity.DecorationStoreActivity
import com.dratavan.erban.decoration.activity.MyDecorationActivity
import com.dratavan.erban.ext.loadAndPlay
import com.dratavan.erban.home.adapter.ProductionPageAdapter
import com.dratavan.erban.home.adapter.UserCenterHonorListAdapter
import com.dratavan.erban.home.adapter.UserOfficialTagAdapter
import com.dratavan.erban.home.dialog.UserNickRemarkDialog
import com.dratavan.erban.home.presenter.UserCenterFragmentPresenter
import com.dratavan.erban.medal.activity.MyMedalActivity
import com.dratavan.erban.praise.FansLikeModel
import com.dratavan.erban.ui.im.avtivity.BlackListPresenter
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity
import com.dratavan.erban.ui.user.adapter.UserPhotoAdapter
import com.dratavan.erban.ui.user.fragment.UserInfoFragment
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.utils.NotableUtils
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.ui.widget.OnPageSelectedListener
import com.dratavan.erban.ui.widget.recyclerview.decoration.SpacingDecoration
import com.dratavan.erban.utils.SvgaHelper
import com.dratavan.erban.utils.AppBarStateChangeListener
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.bean.UserInfoItem
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo
import com.dratavan.xchat_android_core.im.friend.IMFriendModel
import com.dratavan.xchat_android_core.noble.NobleInfo
import com.dratavan.xchat_android_core.noble.NobleUtil
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserHonorAndRelationResponse
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.user.bean.UserPhoto
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent
import com.dratavan.xchat_android_core.utils.k_TAG
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.TimeUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import dialog.DialogManager
import java.net.URL
import java.util.Date
import account.AccountTypeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import photo.PhotoConvertUtils
import ui.dialog.DialogButton
import praiseevent.IsLikedEvent
import praise.PraiseEvent
import event.RemarkNickEvent
import app.svga.SvgaLoader
import ui.usercard.UserCardActions
import home.view.UserInfoView

/**
 * All data loads below go through mvpPresenter, called with the safe-call operator. Results come
 * back through the UserInfoView callbacks this class overrides.
 */
@CreatePresenter(UserCenterFragmentPresenter::class)
class UserCenterFragment :
    BaseMvpFragment<UserInfoView, UserCenterFragmentPresenter>(),
    UserInfoView, View.OnClickListener {

    /**
     * Assigned in onCreateView. Any access before that, including through hideSvgaEffectFor,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUserCenterBinding

    //基本资料
    private var infoFragment: UserInfoFragment? = null
    /**
     * Stays 0 until onInitArguments reads it. isSelf2 compares it with the current uid. On the own
     * page onLoadLoginUserInfoEvent may rebind it.
     */
    private var userId: Long = 0
    /**
     * Set only by showRoomInfo. While it is null, enterRoom and onNoticeClick return at once, and
     * setFollowState skips the reservation refresh.
     */
    private var roomInfo: RoomInfo? = null
    /**
     * Holds the last non-null info passed to showUserInfo. showRemarkDialog force-unwraps it; that
     * is reached only from the menu item, which is added only when this is non-null.
     */
    private var userInfo: UserInfo? = null
    /**
     * Follow state from the last setFollowState call. It is false until an IsLikedEvent or
     * PraiseEvent arrives. It picks the menu label, toggleFollow's branch and the reservation
     * button state.
     */
    private var isMyFriend: Boolean = false

    /**
     * Both adapters are created in initiate and joined by concatAdapter, so honors come first and
     * official tags follow in the same flexbox list.
     */
    private var officialTagAdapter: UserOfficialTagAdapter? = null
    private var honorListAdapter: UserCenterHonorListAdapter? = null
    private var concatAdapter: ConcatAdapter? = null

    /**
     * Tab order is fixed: moments at index 0, info at 1, and the production page appended by
     * showUserItems at 2. The default tab in setupViewPager depends on these indices.
     */
    private var mFragments: MutableList<Fragment> = ArrayList()
    private val moreTip = "more_tip"
    private var mType = 1
    /**
     * Merchant mode as it was when the fragment was constructed. onResume compares it with the
     * live value before fetching room info.
     */
    private val isMerChant = VoiceApplication.getInstance().isMerchantMode()

    /**
     * -1 means no tab was asked for. newInstance always stores a value under this key.
     */
    private var tab_position = -1

    /**
     * Menu for another user's page. It offers remark (only once userInfo is loaded), follow or
     * unfollow labelled from isMyFriend, report, and block or unblock. The local userId is the
     * String form and shadows the Long field, so the report item reads this.userId explicitly.
     */
    private fun showMoreMenu() {
        val userId = userId.toString()
        val isBlackList = BlackListPresenter.getInstance().isInBlackList(userId)
        val items = mutableListOf<DialogButton>()

        userInfo?.let {
            items.add(DialogButton(getString(R.string.remark)) {
                showRemarkDialog()
            })
        }

        items.add(DialogButton(getString(if (isMyFriend) R.string.cancel_follow else R.string.follow)) {
            toggleFollowFromMenu()
        })

        items.add(UserCardActions.createReportItem(mContext, this.userId, "personal"))

        // Blacklist membership is read each time the menu opens, so the item always matches the
        // current block state.
        if (!isBlackList) {
            items.add(UserCardActions.createBlockItem(dialogManager, userId))
        } else {
            items.add(UserCardActions.createUnblockItem(dialogManager, userId))
        }

        CommonPopupDialog(mContext, "", items, AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c), false).show()
    }

    /**
     * Does nothing on the own page. Otherwise it opens the remark editor with both the displayed
     * nick and the original nick.
     */
    private fun showRemarkDialog() {
        if (AuthModel.get().isSelf(userId)) return
        val user = userInfo!!

        UserNickRemarkDialog(
            mContext,
            userId,
            user.nick,
            user.originalNick
        ).show()
    }

    /**
     * Reuses toggleFollow, so the menu entry logs the same statistics and shows the same unfollow
     * confirmation as the follow button.
     */
    private fun toggleFollowFromMenu() {
        toggleFollow()
    }

    companion object {
        /**
         * The "userId" and "tab_position" keys must match the ones read in onInitArguments.
         */
        fun newInstance(userId: Long, tab_position: Int) = UserCenterFragment().apply {
            arguments = Bundle().apply {
                putLong("userId", userId)
                putInt("tab_position", tab_position)
            }
        }

        /**
         * The end of the car effect's SVGA playback: stops it and hides it on the given page.
         */
        fun hideSvgaEffectFor(fragment: UserCenterFragment) = fragment.stopCarAnimation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the binding is the only view reference the rest of the class
        // uses.
        binding = FragmentUserCenterBinding.inflate(inflater)
        return binding.root
    }

    override fun getRootLayoutId() = R.layout.fragment_user_center

    /**
     * With a null bundle, userId stays 0 and tab_position stays -1.
     */
    override fun onInitArguments(bundle: Bundle?) {
        super.onInitArguments(bundle)
        bundle?.let {
            userId = it.getLong("userId", 0)
            tab_position = it.getInt("tab_position")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below receive
        // events for the whole fragment lifetime, including while hidden.
        EventBus.getDefault().register(this)
        // The subscription to relationship events has an empty consumer. Adding it to
        // mCompositeDisposable ties its disposal to the base fragment.
        mCompositeDisposable.add(
            ChatRoomEventNotice.getInstance().relationShipEventObservable
                .subscribe { }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Order matters here. setupBanner must run before any showUserInfo, because updateUserPhotos
     * feeds photoAdapter and moves the banner. The fragment list must exist before showUserItems
     * appends the production page.
     */
    override fun initiate() {
        binding.toolbar.setTitle("")
        // Grouping the relation avatar, headwear and value lets showHonorAndRelation show or hide
        // all three with one visibility change.
        binding.groupRelation.referencedIds = intArrayOf(
            R.id.iv_relation_avatar,
            R.id.iv_relation_head_wear,
            R.id.tv_relation_value
        )
        setTitleBarVisible(false)
        adjustTopMargins()

        // Flexbox wraps honor and tag chips onto new rows. The decoration adds 2dp and 4dp spacing
        // between them.
        binding.rvHonor.layoutManager = FlexboxLayoutManager(requireContext())
        binding.rvHonor.addItemDecoration(
            SpacingDecoration(
            DensityUtils.dpToPx(2.0f),
            DensityUtils.dpToPx(4.0f),
            true)
        )
        officialTagAdapter = UserOfficialTagAdapter()
        honorListAdapter = UserCenterHonorListAdapter()
        concatAdapter = ConcatAdapter(honorListAdapter!!, officialTagAdapter!!)
        binding.rvHonor.adapter = concatAdapter

        setupBanner()

        updateActionButtons()


        // Cleared before rebuilding, so a repeated initiate does not leave stale fragments ahead
        // of the new ones.
        mFragments.clear()
        infoFragment = UserInfoFragment.newInstance(userId)
        mFragments.add(UserMomentFrg.newInstance(userId))
        mFragments.add(infoFragment!!)
        // On the own page the cached login info is shown at once and the request is skipped. The
        // presenter is asked only when that cache is still null.
        if (isSelf2) {
            val userInfo = UserModel.get().cacheLoginUserInfo
            if (userInfo == null) {
                mvpPresenter?.getUserInfo(userId)
            } else {
                showUserInfo(userInfo)
            }
        } else mvpPresenter?.getUserInfo(userId)
        // Honors, relation and personal work are requested for every page, own or not.
        mvpPresenter?.loadUserHonorAndRelation(userId)
        mvpPresenter?.getPersonalWork(userId)
    }

    /**
     * Always hides the title background. On API 23 and up, when the toolbar has FrameLayout
     * params, it moves the back button, title and right button down by the status bar height so
     * they sit below it.
     */
    private fun adjustTopMargins() {
        binding.ivTitleBg.visibility = View.GONE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        if (binding.toolbar.getLayoutParams() is FrameLayout.LayoutParams) {
            val tbParams = binding.ivLeft1.layoutParams as ConstraintLayout.LayoutParams
            tbParams.topMargin = TitleBar.getStatusBarHeight()

            val titleParams = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
            titleParams.topMargin = TitleBar.getStatusBarHeight()

            val ivMoreParams = binding.ivRight1.layoutParams as ConstraintLayout.LayoutParams
            ivMoreParams.topMargin = TitleBar.getStatusBarHeight()
        }
    }

    /**
     * Shows or hides the title text and its background together, then reapplies the status bar
     * mode.
     */
    private fun setTitleBarVisible(visible: Boolean) {
        binding.tvTitle.visibility =  if (visible) View.VISIBLE else View.GONE
        binding.ivTitleBg.visibility = if (!visible) View.GONE else View.VISIBLE
        updateStatusBar()
    }

    /**
     * Builds a new pager adapter on each call. Clearing page listeners first keeps listeners from
     * earlier calls (showUserItems, onUserRefresh) from stacking up.
     */
    private fun setupViewPager(hasUserVoice: Boolean) {
        val adapter = ProductionPageAdapter(childFragmentManager, mFragments)
        binding.viewPager.adapter = adapter
        binding.viewPager.clearOnPageChangeListeners()
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : OnPageSelectedListener() {
            override fun onPageSelected(i: Int) {
                //模拟粗体效果
                for (index in 0 until binding.tabLayout.tabCount) {
                    if (index == i) {
                        val textView: TextView = binding.tabLayout.getTitleView(index) //获取tab
                        textView.paint.isFakeBoldText = true //文本加粗
                    } else {
                        val textView: TextView = binding.tabLayout.getTitleView(index) //获取tab
                        textView.paint.isFakeBoldText = false //取消文本加粗
                    }
                }
                // Statistics are logged for the production and info pages only; selecting the
                // moments page logs nothing.
                if (mFragments[i] is ProductionFragment) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PERSONAL_WORKS)
                } else if (mFragments[i] is UserInfoFragment) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PERSONAL_DATA)
                }
            }
        })

        // An explicit tab_position wins. Otherwise the pager opens on index 2 (production) when
        // showUserItems found a work or video item, else on index 1 (info). Example: tab_position
        // -1 with a work item gives page 2.
        if (tab_position != -1) {
            binding.viewPager.currentItem = tab_position
        } else {
            binding.viewPager.currentItem = if (hasUserVoice) 2 else 1
        }
    }

    /**
     * 判断是否是自己的主页
     *
     * @return true 是自己的主页
     */
    private val isSelf2: Boolean
        get() = userId == AuthModel.get().currentUid

    /**
     * Acts only when room info is known and the user is in a room. Entering needs the nick. The
     * statistics event is sent even when the nick is null, with a different value for the own page
     * and for others.
     */
    private fun enterRoom() {
        val roomInfo = roomInfo ?: return
        if (roomInfo.isInRoom) {
            val nick = userInfo?.nick
            if (nick != null) {
                AVRoomActivity.enterRoom(
                    requireContext(),
                    roomInfo.uid,
                    1,
                    userId,
                    nick
                )
            }
            val map: MutableMap<String?, String> = HashMap(1)
            map[AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_599dcce2998a6b40b1e38e8c6006cb0a)] = if (isSelf2) {
                AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_4422876328fc86a791703c31978da56e)
            } else {
                AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_1f81eab57263e49c26ec4de5d8aaeae6)
            }
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HIS_HOMEPAGE_FIND, map)
        }
    }

    /**
     * Skipped while detached, since StatusBarModeV2 needs the activity. The light or dark flag
     * follows the live merchant mode.
     */
    private fun updateStatusBar() {
        if (activity != null) {
            StatusBarUtil.StatusBarModeV2(activity, !VoiceApplication.instance.isMerchantMode())
        }
    }

    /**
     * Reacts only on the own page and only once login info is cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadLoginUserInfoEvent(event: LoadLoginUserInfoEvent) {
        if (UserModel.get().cacheLoginUserInfo == null || !isSelf2) {
            return
        }
        // On the own page this rebinds userId to the logged-in user whenever login info loads.
        userId = UserModel.get().cacheLoginUserInfo!!.uid
        // Rebinds userId first, so later uid comparisons use the logged-in uid.
        showUserInfo(UserModel.get().cacheLoginUserInfo)
    }

    /**
     * Matched by uid, so only the page of the logged-in user refreshes; other users' pages ignore
     * the update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrentUserInfoUpdate(event: LoginUserInfoUpdateEvent) {
        if (UserModel.get().cacheLoginUserInfo != null && UserModel.get()
                .cacheLoginUserInfo!!.uid == userId
        ) {
            showUserInfo(UserModel.get().cacheLoginUserInfo)
        }
    }

    /**
     * Null input is ignored and the previous display stays.
     */
    override fun showUserInfo(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }

        // Stored before anything else, because updateVoice and click handlers read the field, not
        // the parameter.
        this.userInfo = userInfo
        // 更新用户相册
        updateUserPhotos(userInfo)

        //用户头饰加载
        binding.headWearView.bind(userInfo.userHeadwear)
        //头像加载
        ImageLoadUtils.loadAvatarByType(userInfo.avatar, binding.ivAvatar, animate = userInfo.hasDynamicAvatar())
        //用户昵称信息
        val nobleInfo: NobleInfo? = userInfo.nobleInfo
        // An empty nick shows as an empty string in both the title and the nick view.
        val nick = if (TextUtils.isEmpty(userInfo.nick)) "" else userInfo.nick
        // The noble icon shows only when noble info has a non-empty icon URL; otherwise it is
        // hidden.
        if (nobleInfo != null && !TextUtils.isEmpty(nobleInfo.nobleIcon)) {
            val nobleIcon = nobleInfo.nobleIcon
            ImageLoadUtils.loadImage(nobleIcon, binding.ivNobleIcon)
            binding.ivNobleIcon.visibility = View.VISIBLE
        } else {
            binding.ivNobleIcon.visibility = View.GONE
        }
        binding.tvTitle.text = nick
        binding.tvNick.text = nick
        //尊爵等级特殊处理：色值变了，图没变
        if (nobleInfo?.isEarlLevel == true) {
            binding.tvNick.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ffb505))
            binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ffb505))
        }

        //当前在线状态
        var onlineStatusString = userInfo.getOnlineStatusString(context)
        // The " | " separator is added only after a non-blank status. Example: status S with
        // address A shows "S | A"; an empty status with address A shows "A".
        if (onlineStatusString.isNotBlank()) {
            onlineStatusString += " | "
        }
        if (onlineStatusString.isNotEmpty() || !userInfo.loginAddress.isNullOrEmpty()) {
            val info = onlineStatusString + userInfo.loginAddress.orEmpty()
            binding.tvOnlineStatus.text = info
            // Enabled only when onlineStatus is 1, so the view's state styling marks online users.
            binding.tvOnlineStatus.isEnabled = userInfo.onlineStatus == 1
        } else {
            // Hidden only when both the status and the address are empty.
            binding.tvOnlineStatus.visibility = View.GONE
        }

        //年龄，根据性别设置
        val male = userInfo.isMale
        // Male and female pick different backgrounds and start icons for the age badge.
        binding.tvAge.setBackgroundResource(
            if (male) R.drawable.bg_user_center_gender_male else R.drawable.bg_user_center_gender_famale
        )
        binding.tvAge.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                requireContext(),
                if (male) R.drawable.ic_user_male else R.drawable.ic_user_female
            ),
            null,
            null,
            null
        )
        // Age is computed from the birth timestamp in milliseconds.
        val age: CharSequence =
            app.media.TimeUtils.getAge(Date(userInfo.birth)).toString()
        binding.tvAge.text = age

        binding.ivVip.visibility =
            if (userInfo.isMeVip) View.VISIBLE else View.GONE

        //点赞处理
        if (isSelf2) {
            binding.flFollow.visibility = View.GONE
        } else {
            //页面初始化获取点赞状态
            FansLikeModel.getInstance().isLiked(AuthModel.get().currentUid, userId).subscribe()
        }

        binding.tvFansNum.text = userInfo.fansNum.toString()

        //经验等级
        val experPic: String? = userInfo.userLevelVo.experPic
        ImageLoadUtils.loadImage(experPic, binding.ivExperLevel)

        //魅力值信息
        val charmPic: String? = userInfo.userLevelVo.charmPic
        ImageLoadUtils.loadImage(charmPic, binding.ivCharmLevel)

        // The block flag controls both the badge and the cover overlay over the banner.
        binding.ivBlock.visibility = if (userInfo.isBlockFlag) View.VISIBLE else View.GONE
        binding.vBlockCover.visibility = if (userInfo.isBlockFlag) View.VISIBLE else View.GONE // 封面封号处理

        // infoFragment is created in initiate, so this throws if user info arrives before initiate
        // has run.
        infoFragment!!.showUserInfo(userInfo)

        //加载车辆信息
        showCarInfo(userInfo.carInfo)

        // Must come after this.userInfo is set, since updateVoice reads the field.
        updateVoice()

        // ERBAN ID
        binding.tvPrettyDisplay.text = getString(R.string.text_user_id, userInfo.erbanNo.toString())
        // A pretty number gets a start icon; resource 0 removes any icon.
        binding.tvPrettyDisplay.setCompoundDrawablesWithIntrinsicBounds(
            if (userInfo.isHasPrettyErbanNo) R.drawable.ic_user_center_pretty_no else 0,
            0,
            0,
            0
        )

        // The notable icon is shown only when notable info is present.
        val notableInfo = userInfo.notableInfo
        if (notableInfo != null) {
            binding.ivNotable.visibility = View.VISIBLE
            NotableUtils.loadIcon(binding.ivNotable, notableInfo.notableIcon)
        }
    }

    /**
     * Null items are dropped. The production page is appended at index 2 and the pager is built.
     * hasUserVoice becomes true at the first personal-work or personal-video item.
     */
    override fun showUserItems(items: List<UserInfoItem<*>?>?) {
        val userInfoItems = items.orEmpty().filterNotNull()
        mFragments.add(ProductionFragment.newInstance(userId, userInfoItems))
        var hasUserVoice = false
        for (itemDetail in userInfoItems) {
            if (itemDetail.itemType == UserInfoItem.TYPE_PERSONAL_WORK_ITEM || itemDetail.itemType == UserInfoItem.TYPE_PERSONAL_VIDEO_ITEM) {
                hasUserVoice = true
                break
            }
        }
        setupViewPager(hasUserVoice)
    }

    /**
     * Rebuilds the pager with hasUserVoice false, so without a tab_position it opens on the info
     * tab.
     */
    override fun onUserRefresh() {
        setupViewPager(false)
    }

    /**
     * Works only when the room has a notice time. On the own page it opens room creation. On
     * others it follows the user if not yet followed. The "find" statistic is logged in both
     * cases, even when the click changed nothing.
     */
    private fun onNoticeClick() {
        val roomInfo = roomInfo ?: return
        if (roomInfo.hasNoticeTime()) {
            if (isSelf2) {
                (requireActivity() as BaseActivity).handleOpenRoom()
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_INDIVIDUAL_HOMEPAGE_CREATE,
                    AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_4ffa8cb5aa5aba9d50bcacde144457a1)
                )
            } else if (!isMyFriend) {
                followUser()
            }
            val map: MutableMap<String?, String> = HashMap(1)
            map[AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_599dcce2998a6b40b1e38e8c6006cb0a)] = AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_554fff6f0d7ca60a53ac3c5207d8c735)
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HIS_HOMEPAGE_FIND, map)
        }
    }

    /**
     * Follows by liking with true. The UI changes only once onPraise receives the result.
     */
    private fun followUser() {
        FansLikeModel.getInstance().likeUser(userId, true).subscribe()
    }

    /**
     * The confirmation text depends on IMFriendModel's friend check, which is separate from
     * isMyFriend. Only OK sends the unfollow (like false); both buttons dismiss the dialog.
     */
    private fun showUnfollowConfirm() {
        val hintTip = if (IMFriendModel.get().isMyFriend(userId.toString())) {
            AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_f36f6c2159c1c8b3b35d829db1801aa5)
        } else {
            AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_ebae0fa6af91e5d2eb44e8e3f896c08c)
        }
        dialogManager.showOkCancelDialog(hintTip, true, object : DialogManager.ConfirmListener {
            override fun onCancel() {
                dialogManager.dismissDialog()
            }

            override fun onOk() {
                dialogManager.dismissDialog()
                FansLikeModel.getInstance().likeUser(userId, false).subscribe()
            }
        })
    }

    /**
     * One handler serves every view wired up in onSetListener, dispatched by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // On the own page the right button opens profile editing; on others it opens the more
            // menu.
            R.id.iv_right_1, R.id.view_click -> {
                if (isSelf2) {
                    ActivityNavigator.startUserInfoModify(context, AuthModel.get().currentUid)
                } else {
                    showMoreMenu()
                }
            }
            R.id.tv_notice -> onNoticeClick()

            // On the own page this opens the user's decorations; on others it opens the store at
            // position 1 for this user.
            R.id.iv_user_car_img -> {
                if (isSelf2) {
                    MyDecorationActivity.start(requireContext())
                } else {
                    DecorationStoreActivity.startAtPosition(requireContext(), userId, 1)
                }
            }
            // Request code 1 matches the check in onActivityResult, which shows the new recording.
            R.id.tv_record_voice -> {
                //录制声音
                if (isSelf2) {
                    ActivityNavigator.startRecordingVoice(
                        requireActivity(),
                        1,
                        -1L
                    )
                }
            }
            R.id.v_chat -> {
                val targetId: String = userId.toString()
                // These two hard-coded target ids each log their own statistic event before the
                // chat opens.
                if (targetId == "90000983") {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_NEW_SECRETARY_MESSAGE)
                }
                if (targetId == "90000985") {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_NEW_SYSTEM_MESSAGE)
                }
                NimP2PMessageActivity.start(mContext, targetId) //会话
            }

            // Copies the displayed ID number and confirms with a toast. Does nothing before user
            // info loads.
            R.id.tv_pretty_display -> {
                val userInfo = userInfo
                if (userInfo != null) {
                    com.dratavan.xchat_android_core.utils.TextUtils.copyTextToClipboard(context, userInfo.erbanNo.toString())
                    ToastUtils.show(
                        requireContext(),
                        AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_20a495364a9fa0812a97d68215b093e4)
                    )
                }
            }
            R.id.iv_left_1 -> requireActivity().finish()
            // Previews the avatar as a single-image gallery when an avatar URL exists.
            R.id.iv_avatar -> {
                if (userInfo != null && !TextUtils.isEmpty(userInfo!!.avatar)) {
                    val selectList = ArrayList<LocalMedia>(1)
                    val media = LocalMedia()
                    media.setPath(userInfo!!.avatar)
                    selectList.add(media)
                    activity?.let {
                        PictureSelectorHelper.previewImages(
                            it,
                            0,
                            selectList
                        )
                    }
                }
            }

            R.id.cl_room_status -> enterRoom()
            R.id.fl_follow -> toggleFollow()
            else -> {
            }
        }
    }

    /**
     * Follow and chat clicks are wired only on other users' pages. isSelf2 is read here, so userId
     * must already be set.
     */
    override fun onSetListener() {
        super.onSetListener()
        binding.ivAvatar.setOnClickListener(this)
        binding.ivLeft1.setOnClickListener(this)
        binding.ivRight1.setOnClickListener(this)
        binding.viewClick.setOnClickListener(this)
        binding.ivUserCarImg.setOnClickListener(this)
        binding.clRoomStatus.setOnClickListener(this)
        binding.tvNotice.setOnClickListener(this)
        binding.tvRecordVoice.setOnClickListener(this)
        binding.tvPrettyDisplay.setOnClickListener(this)
        if (!isSelf2) {
            binding.flFollow.setOnClickListener(this)
            binding.vChat.setOnClickListener(this)
        }

        // Collapsing the app bar shows the title bar and expanding hides it. Intermediate states
        // leave it as it was.
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
                if (state === AppBarStateChangeListener.State.EXPANDED) {
                    //展开状态
                    setTitleBarVisible(false)
                } else if (state === AppBarStateChangeListener.State.COLLAPSED) {
                    //折叠状态
                    setTitleBarVisible(true)
                }
            }
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reapplies the status bar mode whenever this fragment becomes visible again.
        if (!hidden) {
            updateStatusBar()
        }
    }

    /**
     * Room info is refreshed on every resume, but only on other users' pages and only while
     * merchant mode still matches the value captured at construction.
     */
    override fun onResume() {
        super.onResume()
        //属性现状未被更改
        if (isMerChant == VoiceApplication.getInstance().isMerchantMode()) {
            if (!isSelf2) {
                mvpPresenter?.getRoomInfo(userId)
            }
        }
    }

    /**
     * 录音页面返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only an OK result for request code 1 that carries a non-blank AUDIO_FILE and a
        // positive AUDIO_DURA. Any other result is ignored.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 1 && data != null) {
            val fileName = data.getStringExtra("AUDIO_FILE")
            val audioDura = data.getIntExtra("AUDIO_DURA", 0)
            if (fileName != null && fileName.isNotBlank() && audioDura > 0) {
                showVoicePlayer(fileName, audioDura)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIsLiked(event: IsLikedEvent) {
        // Passes the liked flag from the event into setFollowState.
        setFollowState(event.liked)
    }

    private fun setFollowState(isFollowing: Boolean) {
        // Stored before the early return and before updateReservation, which reads the new value.
        isMyFriend = isFollowing
        if (isSelf2) {
            binding.flFollow.visibility = View.GONE
            return
        }
        // When following, the follow button is hidden and chat widens to dp_230 in the app color
        // with white text. When not following, chat narrows to dp_140 on white so the follow
        // button fits.
        if (isFollowing) {
            binding.flFollow.visibility = View.GONE
            binding.vChat.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    com.netease.nim.uikit.R.color.appColor
                )
            )
            binding.vChat.layoutParams.width = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_230)
            binding.tvChat.setTextColor(Color.WHITE)
            binding.tvChat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_private_chat_white, 0, 0, 0
            )
        } else {
            binding.flFollow.visibility = View.VISIBLE
            binding.vChat.setBackgroundColor(Color.WHITE)
            binding.vChat.layoutParams.width = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_140)
            binding.tvChat.setTextColor(ContextCompat.getColor(mContext, R.color.color_191919))
            binding.tvChat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_private_chat, 0, 0, 0
            )
        }
        val roomInfo = roomInfo
        // Refreshes the reservation button only under the same condition where showRoomInfo shows
        // it: not in a room but with a notice time.
        if (roomInfo != null && !roomInfo.isInRoom && roomInfo.hasNoticeTime()) {
            updateReservation()
        }
    }

    /**
     * With no private photos, the banner shows one made-up photo from the background pic, or else
     * the avatar, or else "". Otherwise it uses the user's list. In both cases the banner goes
     * back to page 0 and the title background loads the first photo.
     */
    private fun updateUserPhotos(userInfo: UserInfo) {
        if (userInfo.privatePhoto.isEmpty()) {
            val avatarPhoto = UserPhoto()
            avatarPhoto.setPhotoUrl(
                if (userInfo.userExpand != null && userInfo.userExpand.backgroundPic.isNotBlank()) {
                    userInfo.userExpand.backgroundPic
                } else {
                    userInfo.avatar ?: ""
                }
            )
            privatePhotos = ArrayList()
            privatePhotos.add(avatarPhoto)
            photoAdapter.setDatas(privatePhotos)
            binding.banner.setCurrentItem(0, false)
        } else {
            privatePhotos = userInfo.privatePhoto as ArrayList<UserPhoto>
            photoAdapter.setDatas(userInfo.privatePhoto)
            binding.banner.setCurrentItem(0, false)
        }
        ImageLoadUtils.loadImage(privatePhotos.getOrNull(0)?.photoUrl, binding.ivTitleBg)
    }

    private val limit = 3
    /**
     * Shared with the banner listeners below; replaced on each updateUserPhotos call.
     */
    private var privatePhotos = ArrayList<UserPhoto>()
    private val photoAdapter = UserPhotoAdapter()

    /**
     * Builds the banner once, tied to this fragment's lifecycle, with a circle indicator and
     * listeners for page changes and taps.
     */
    private fun setupBanner() {
        binding.banner
            .setAdapter(photoAdapter)
            .setCurrentItem(0, false)
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(
                requireContext()
            ))
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {}

                override fun onPageSelected(position: Int) {
                    // Guards against a torn-down host and an empty list before touching views or
                    // dividing by the list size.
                    if (activity?.isDestroyed == true) return
                    if (context == null) return
                    if (privatePhotos.isEmpty()) return
                    // Skipped while the title background is hidden, as it is when the app bar is
                    // not collapsed.
                    if (binding.ivTitleBg.visibility == View.GONE) return
                    // The modulo keeps the index in range when banner positions exceed the list
                    // size. Example: with 3 photos, position 4 gives index 1.
                    val moduleNum = position % privatePhotos.size
                    val currentPhoto = privatePhotos[moduleNum]
                    ImageLoadUtils.loadImage(currentPhoto.photoUrl, binding.ivTitleBg)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            .setOnBannerListener { _, position ->
                if (userInfo?.privatePhoto?.isEmpty() == true) {
                    if (isSelf2) {
                        ActivityNavigator.startModifyPhotos(mContext, userId)
                    }
                    return@setOnBannerListener
                }
                activity?.let {
                    PictureSelectorHelper.previewImages(
                        it,
                        position,
                        PhotoConvertUtils.convertUserPhoto(privatePhotos)
                    )
                }
        }
    }

    /**
     * Fills the honor and tag lists and passes the honor flash URL to the honor adapter. Honor
     * clicks are wired only on the own page and open the medal page at the tapped honor.
     */
    override fun showHonorAndRelation(userInfo: UserHonorAndRelationResponse) {
        if (userInfo == null) return
        val honorMedalList = userInfo.honorList
        val officialTags = userInfo.officialTags
        val relationship = userInfo.relation
        honorListAdapter?.setList(honorMedalList)
        honorListAdapter?.setUrl(userInfo.honorFlash)
        if (isSelf2) {
            honorListAdapter?.setOnItemClickListener { adapter, view, position ->
                val honorMedal = honorListAdapter?.data?.get(position)
                MyMedalActivity.start(requireContext(), honorMedal?.honorId)
            }
        }
        officialTagAdapter?.setList(officialTags)

        // A relation shows only when relationId is greater than 0; otherwise the whole
        // avatar-headwear-value group is hidden.
        val hasValidRelation = relationship.relationId > 0
        binding.groupRelation.visibility = if (hasValidRelation) View.VISIBLE else View.GONE
        if (hasValidRelation) {
            // 加载亲密关系的用户头部信息。
            NobleUtil.loadHeadWear(relationship.headwear, binding.ivRelationHeadWear)
            ImageLoadUtils.loadUserHead(
                relationship.relationAvatar,
                binding.ivRelationAvatar,
                relationship.hasDynamicAvatar()
            )
            binding.tvRelationValue.text = getString(
                R.string.text_user_center_relation_value_format,
                relationship.intimacy.toString()
            )
            // The background follows the relation type. Types 1 and 7 use the female variant when
            // relationGender is 2 and the male one otherwise. Types 2 to 5 have fixed backgrounds.
            // Any other type passes 0, which removes the background.
            binding.tvRelationValue.setBackgroundResource(
                when (relationship.relationType) {
                    1 -> if (relationship.relationGender == 2) {
                            R.drawable.bg_user_center_relation_text_cp_female
                        } else R.drawable.bg_user_center_relation_text_cp_male
                    2 -> R.drawable.bg_user_center_relation_text_bromance
                    3 -> R.drawable.bg_user_center_relation_text_bestie
                    4 -> R.drawable.bg_user_center_relation_text_teacher
                    5 -> R.drawable.bg_user_center_relation_text_student
                    7 -> if (relationship.relationGender == 2) {
                            R.drawable.bg_user_center_relation_text_confidant_female
                        } else {
                            R.drawable.bg_user_center_relation_text_confidant_male
                        }
                    else -> 0
                }
            )
            binding.ivRelationHeadWear.setOnClickListener { // 头像 头饰
                ActivityNavigator.startUserCenter(requireContext(), relationship.relationUid)
            }
            binding.tvRelationValue.setOnClickListener { // 亲密值
                CommonWebViewActivity.start(
                    requireContext(),
                    UriProvider.getRelationshipDetails(
                        userId, relationship.relationId, relationship.relationType
                    )
                )
            }
        }
        // A non-blank homeFlutter URL plays with a loop count of Int.MAX_VALUE; a blank one hides
        // the view.
        if (userInfo.homeFlutter.isNotBlank()) {
            binding.homeFlutterAnimView.visibility = View.VISIBLE
            binding.homeFlutterAnimView.setLoop(Int.MAX_VALUE) // 无限次循环播放
            binding.homeFlutterAnimView.loadAndPlay(userInfo.homeFlutter)
        } else {
            binding.homeFlutterAnimView.visibility = View.GONE
        }
    }

    /**
     * The own page gets the edit icon and no chat. Other pages get the report icon and chat.
     * Official accounts also lose the right button and its click area. Level icons are always
     * shown.
     */
    private fun updateActionButtons() {
        val isSelf = isSelf2
        if (isSelf) {
            binding.ivRight1.setImageResource(R.drawable.ic_user_center_main_state_edit)
            binding.ivRight1.visibility = View.VISIBLE
            binding.vChat.visibility = View.GONE
            binding.viewClick.visibility = View.GONE
        } else {
            binding.ivRight1.setImageResource(R.drawable.ic_user_info_report)
            binding.ivRight1.visibility = View.VISIBLE
            binding.viewClick.visibility = View.VISIBLE
            if (AccountTypeUtils.isOfficialAccount(userId.toString())) {
                binding.ivRight1.visibility = View.GONE
                binding.viewClick.visibility = View.GONE
            } else binding.ivRight1.setImageResource(R.drawable.ic_user_info_report)
            binding.vChat.visibility = View.VISIBLE
        }
        binding.ivExperLevel.visibility = View.VISIBLE
        binding.ivCharmLevel.visibility = View.VISIBLE
    }

    /**
     * Null is ignored. Otherwise the status row starts hidden and is shown by one of two branches:
     * in a room, or with a notice time. With neither, it stays hidden.
     */
    override fun showRoomInfo(roomInfo: RoomInfo?) {
        if (roomInfo == null) return

        this.roomInfo = roomInfo
        binding.tvRoomStatus.paint.isFakeBoldText = true
        binding.clRoomStatus.visibility = View.GONE

        // 普通用户看不到“房间密码”房间的入口
        val needShow = roomInfo.isInRoom && (SuperAdminUtil.isSuperAdmin() || roomInfo.roomPwd.isNullOrBlank())
        if (needShow) {
            binding.svgaRoomStatus.visibility = View.VISIBLE
            binding.clRoomStatus.visibility = View.VISIBLE
            binding.ivNotice.visibility = View.GONE
            val ctx = context
            if (ctx != null) {
                binding.tvRoomStatus.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.color_1a1a1a
                    )
                )
            }
            //拼接房间名称信息
            binding.tvRoomStatus.text = getString(R.string.room_status_tips, roomInfo.roomStatusDesc)
            //更新功能按钮
            binding.tvNotice.visibility = View.GONE
            binding.ivRoomArrow.visibility = View.VISIBLE
            binding.tvGoRoom.visibility = View.VISIBLE
            binding.tvGoRoom.setText(R.string.text_user_center_room_status_go_to_room)
            //加载动画
            val roomStatusPic: String = roomInfo.roomStatusPic
            // Plays the room status SVGA; an empty URL is skipped inside showSvgaAnimation.
            showSvgaAnimation(roomStatusPic)
        } else if (roomInfo.hasNoticeTime()) {
            // 展示“下次播出时间”
            binding.ivNotice.visibility = View.VISIBLE
            binding.svgaRoomStatus.visibility = View.GONE
            binding.clRoomStatus.visibility = View.VISIBLE
            //隐藏房间动画，改显示预约按钮
            binding.ivRoomArrow.visibility = View.INVISIBLE
            binding.tvGoRoom.visibility = View.INVISIBLE
            // Replaces the arrow and "go" label with the reservation button. INVISIBLE keeps their
            // space in the layout.
            updateReservation()
            // 房间通知时间
            val madeTime =
                TimeUtils.formatMillis(roomInfo.noticeTime, AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_03e5dbd7f53f9c035dd24fb1b8dd3967))
            // Builds the two-color line: the prefix in the app color, then the formatted notice
            // time in grey. create() applies it to tvRoomStatus.
            val spanUtils = SpanUtils.with(binding.tvRoomStatus)
            spanUtils.append(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_4f1fcc17de468fcd939d383ee7bf1fdf))
            context?.let {
                spanUtils.setForegroundColor(
                    ContextCompat.getColor(
                        it,
                        com.netease.nim.uikit.R.color.appColor
                    )
                )
            }
            spanUtils.append(madeTime)
            context?.let {
                spanUtils.setForegroundColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_454545
                    )
                )
            }
            spanUtils.create()
        }
    }

    /**
     * 设置预约按钮状态
     */
    private fun updateReservation() {
        // The selected state and the text both follow isMyFriend, so reserving is shown as done
        // once the user is followed.
        binding.tvNotice.visibility = View.VISIBLE
        binding.tvNotice.isSelected = isMyFriend
        binding.tvNotice.text =
            if (isMyFriend) getString(R.string.text_user_center_show_reservation_done) else getString(
                R.string.text_user_center_show_reservation
            )
    }

    /**
     * Loads the room status animation tied to the context through RxHelper. It loops without end
     * (-1) and is cleared before each new drawable. Load errors are only logged.
     */
    @SuppressLint("CheckResult")
    private fun showSvgaAnimation(svgaAnimation: String) {
        if (TextUtils.isEmpty(svgaAnimation)) return
        SvgaLoader.getInstance().createObservable(svgaAnimation).compose(
            RxHelper.bindContext(
                context
            )
        ).subscribe(
                { videoItem: SVGAVideoEntity ->
                    val drawable = SVGADrawable(videoItem)
                    binding.svgaRoomStatus.loops = -1
                    binding.svgaRoomStatus.clearAnimation()
                    binding.svgaRoomStatus.setImageDrawable(drawable)
                    binding.svgaRoomStatus.startAnimation()
                },
                { throwable: Throwable? -> AbsNimLog.e(k_TAG, "showSvgaAnimation error") })
    }

    /**
     * Stops the car effect, clears its drawable and hides it, so the next showCarInfo starts from
     * a blank view. The playback callbacks and hideSvgaEffectFor both call it.
     */
    private fun stopCarAnimation() {
        binding.svgaCarEffect.stopAnimation(true)
        binding.svgaCarEffect.setImageDrawable(null)
        binding.svgaCarEffect.visibility = View.GONE
    }

    /**
     * A malformed URL throws inside the try and is only printed. On success the effect is sized to
     * the video, set to one loop and started. The callback stops it on repeat, pause or finish, so
     * it plays at most once. Parse errors log and show a toast.
     */
    private fun loadSvgaFromUrl(url: String) {
        try {
            // 网络请求资源
            val svgaUrl = URL(url)
            val parser = SvgaLoader.getInstance().getParser()
            parser.decodeFromURL(svgaUrl, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    binding.svgaCarEffect.visibility = View.VISIBLE // 将动画展示
                    SvgaHelper.adjustImageView(videoItem, binding.svgaCarEffect) // 提前设置动画布局
                    binding.svgaCarEffect.loops = 1
                    binding.svgaCarEffect.setImageDrawable(drawable)
                    binding.svgaCarEffect.startAnimation()
                    binding.svgaCarEffect.setCallback(object : SVGACallback {
                        override fun onRepeat() {
                            stopCarAnimation()
                        }

                        override fun onPause() {
                            stopCarAnimation()
                        }

                        override fun onFinished() {
                            stopCarAnimation()
                        }

                        override fun onStep(frame: Int, percentage: Double) {}

                    })
                }

                override fun onError() {
                    AbsNimLog.e(
                        k_TAG,
                        "showSvgaAnimation error"
                    )
                    ToastUtils.show(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_44ed625b1914f08d820407a2b413dba6))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing for a null car or a carId of 0 or less. A non-blank VAP effect is preferred;
     * otherwise the SVGA effect URL is used. The car image is shown in both cases.
     */
    fun showCarInfo(carInfo: CarInfo?) {
        if (carInfo == null || carInfo.carId <= 0) return //未配置车辆信息
        if (carInfo.vapEffect.isNullOrBlank()) {
            loadSvgaFromUrl(carInfo.effect)
        } else {
            playVapEffect(carInfo.vapEffect)
        }
        //加载车辆图片
        binding.ivUserCarImg.visibility = View.VISIBLE
        ImageLoadUtils.loadImage(carInfo.pic, binding.ivUserCarImg)
    }

    /**
     * Shows the player for the given URL and length and hides the record button. It is used both
     * for the saved voice and for a fresh recording from onActivityResult.
     */
    private fun showVoicePlayer(publicChatVoiceUrl: String, voiceLength: Int) {
        val lorsaFenInfo = LorsaFenInfo()
        lorsaFenInfo.setVoiceUrl(publicChatVoiceUrl)
        lorsaFenInfo.setVoiceLength(voiceLength)
        binding.voicePlayer.setLorsaFenInfo(lorsaFenInfo)
        binding.voicePlayer.visibility = View.VISIBLE
        // 隐藏“录制”按钮
        binding.tvRecordVoice.visibility = View.GONE
    }

    /**
     * 有录音时显示播放按钮，隐藏录制按钮；
     * 自己的主页没有录音时显示录制按钮，隐藏播放按钮。
     */
    private fun updateVoice() {
        // Without user info both controls are hidden. A voice with a positive duration shows the
        // player. An own page without voice shows the record button. Other pages without voice
        // keep their current state.
        if (userInfo == null) {
            binding.voicePlayer.visibility = View.GONE
            binding.tvRecordVoice.visibility = View.GONE
        }
        userInfo?.apply {
            val hasUserVoice = !userVoice.isNullOrBlank()
            when {
                // 有声音，显示播放按钮
                hasUserVoice && voiceDura > 0 -> showVoicePlayer(userVoice, voiceDura)
                // 其它情况，自己的主页显示录制按钮
                isSelf2 -> {
                    binding.voicePlayer.visibility = View.GONE
                    binding.tvRecordVoice.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shows the VAP view and plays the effect from its URL.
     */
    private fun playVapEffect(vapEffect: String) {
        binding.famouseEffect.visibility = View.VISIBLE
        binding.famouseEffect.loadAndPlay(vapEffect)
    }

    /**
     * Unfollowing logs a statistic and asks for confirmation first. Following logs a statistic and
     * is sent at once.
     */
    private fun toggleFollow() {
        if (isMyFriend) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HIS_HOMEPAGE_UNFOLLOW, AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_92bdc8b15dd72f5df7343d79c7d5b1c2))
            showUnfollowConfirm()
        } else {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HIS_HOMEPAGE_FOLLOW, AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_4c0a3ab48ef1af7edb8e77496363d457))
            followUser()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPraise(event: PraiseEvent) {
        // Any praise event dismisses the open dialog, including the unfollow confirmation, even
        // when the event concerns another user.
        dialogManager.dismissDialog()
        // Only events for this page's user, and never on the own page, change the state. A failure
        // shows the event message and keeps the current follow state.
        if (event.getUid() == userId && !isSelf2) {
            if (event.isFailed()) {
                toast(event.getMessage())
            } else {
                setFollowState(event.isLiked())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemarkNickEvent(event: RemarkNickEvent) {
        // Only the nick view is updated; the collapsed title keeps the nick from showUserInfo.
        if (event.getUid() != userId) return
        binding.tvNick.text = event.getRemark()
    }

}
