/*
 * Shows a user's gift wall: a collapsing header with avatar, nickname and counts, a
 * top-contributor header row, and a three-column grid that switches between lit and unlit gifts.
 * initView sets up the views and calls loadWalls, which asks the presenter for data; the presenter
 * answers through showGiftWallInfo or onLoadFailed, and both end the pull-to-refresh. The selected
 * tab lives in the isSelected flag of tvGiftLight and tvNotLight, and loadWalls, updateSortLabel,
 * showGiftWallInfo and onClick all read it. Each tab keeps its own sort order, and Launcher.start
 * supplies the "uid" extra that initView reads.
 */
package com.dratavan.erban.ui.user.activity

import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityGiftWallDetailBinding
import com.solnobex.android.asmr.databinding.LayoutGiftWallHeadContributeBinding
import com.tencent.qgame.animplayer.util.ScaleType
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ui.user.adapter.GiftWallDetailAdapter
import com.dratavan.erban.ui.user.presenter.GiftWallDetailPresenter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.ui.widget.recyclerview.decoration.HorizontalDecoration
import com.dratavan.erban.utils.AppBarStateChangeListener
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo
import com.dratavan.xchat_android_core.user.bean.GiftWallItemInfo
import com.dratavan.xchat_android_library.utils.CountFormatter
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import view.GiftWallView
import popup.EasyPopup

/**
 * 礼物墙详情
 */
@CreatePresenter(GiftWallDetailPresenter::class)
class GiftWallDetailActivity : BaseMvpActivity<GiftWallView, GiftWallDetailPresenter>(), GiftWallView,
    View.OnClickListener {

    private lateinit var binding: ActivityGiftWallDetailBinding
    private lateinit var adapter: GiftWallDetailAdapter
    /**
     * Read from the "uid" extra in initView and stays 0 when the extra is missing; it is sent with
     * every request and checked with isSelf before any profile navigation.
     */
    private var uid: Long = 0
    /**
     * Replaced by each successful response; the contributor card opens a profile only while this
     * is above 0.
     */
    private var contributeUid: Long = 0
    /**
     * Cached per tab so that switching tabs in onClick can show a list without a new request; null
     * until the first response arrives.
     */
    private var lightWalls: List<GiftWallItemInfo>? = null
    private var darkWalls: List<GiftWallItemInfo>? = null

    // 排序方式，在 1 与 -1 之间切换
    private var lightSortOrder = 1
    /**
     * The unlit tab's order is kept apart from the lit one, and loadWalls sends only the order of
     * the selected tab; a value of -1 is what updateSortLabel checks to pick the alternate label.
     */
    private var darkSortOrder = 1

    /**
     * Used so the alpha and title changes run only when the state actually flips, not on every
     * offset callback.
     */
    private var expanded = true    // AppBar 是否展开，默认为展开
    /**
     * Built on first access with the UI-thread-only lazy mode, since only activity callbacks touch
     * it; the 212dp-wide help text is styled once here through applyTitleSpans.
     */
    private val easyPopup: EasyPopup by lazy(mode = LazyThreadSafetyMode.NONE) {
        val builder = EasyPopup(context).setContentView(R.layout.popup_window_gift_wall_help).setWidth(DensityUtils.dpToPx(212f))
        val popup = builder.apply()
        applyTitleSpans(popup)
        popup
    }

    /**
     * Fills tv_content with eight string pieces in order, colouring pieces 1, 3, 5 and 7 with
     * appColor and pieces 2, 4, 6 and 8 white; tips 7 is also reused as the prefix of the
     * contributor value in showGiftWallInfo.
     */
    private fun applyTitleSpans(popup: EasyPopup) {
        SpanUtils.with(popup.findViewById<TextView>(R.id.tv_content))
            .append(context.getString(R.string.text_gift_wall_title_tips_1))
            .setForegroundColor(ContextCompat.getColor(context, R.color.appColor))
            .append(context.getString(R.string.text_gift_wall_title_tips_2))
            .setForegroundColor(ContextCompat.getColor(context, R.color.white))
            .append(context.getString(R.string.text_gift_wall_title_tips_3))
            .setForegroundColor(ContextCompat.getColor(context, R.color.appColor))
            .append(context.getString(R.string.text_gift_wall_title_tips_4))
            .setForegroundColor(ContextCompat.getColor(context, R.color.white))
            .append(context.getString(R.string.text_gift_wall_title_tips_5))
            .setForegroundColor(ContextCompat.getColor(context, R.color.appColor))
            .append(context.getString(R.string.text_gift_wall_title_tips_6))
            .setForegroundColor(ContextCompat.getColor(context, R.color.white))
            .append(context.getString(R.string.text_gift_wall_title_tips_7))
            .setForegroundColor(ContextCompat.getColor(context, R.color.appColor))
            .append(context.getString(R.string.text_gift_wall_title_tips_8))
            .setForegroundColor(ContextCompat.getColor(context, R.color.white))
            .create()
    }

    // 头部自定义视图 礼物贡献
    private val headBinding by lazy {
        // Inflated with no parent because initView hands its root to the adapter as a header view;
        // its avatarCard sends clicks to onClick.
        LayoutGiftWallHeadContributeBinding.inflate(LayoutInflater.from(this))
    }


    override fun getStatusBarType(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setFullBlackStatuBar(this, false)
        super.onCreate(savedInstanceState)
        // binding must be assigned before initView, since the lateinit property throws if it is
        // read unset.
        binding = ActivityGiftWallDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A popup left on screen after its activity is destroyed leaks its window, so it is
        // dismissed here.
        if (easyPopup.isShowing()) {
            easyPopup.dismiss()
        }
    }

    private fun loadWalls() {
        // Example: on the lit tab with lightSortOrder -1, the request is sent with sort -1; the
        // call is skipped when no presenter is attached.
        val sort = if (binding.tvGiftLight.isSelected) lightSortOrder else darkSortOrder
        mvpPresenter?.loadGiftWallDetail(uid, sort)
    }

    private fun initView() {
        uid = intent.getLongExtra("uid", 0)
        adapter = GiftWallDetailAdapter()
        adapter.addChildClickViewIds(R.id.round_avatar)
        // Only round_avatar, registered just above, triggers this; opening the last sender's
        // profile is allowed only when the wall belongs to the signed-in user.
        adapter.setOnItemChildClickListener { _, _, position ->
            if (!AuthModel.get().isSelf(uid)) return@setOnItemChildClickListener
            val item = adapter.data[position] ?: return@setOnItemChildClickListener
            ActivityNavigator.startUserCenter(context, item.lastSendUid)
        }
        adapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        adapter.addHeaderView(headBinding.root)
        binding.recyclerView.adapter = adapter

        // Total width of three columns, each counted as dp_100 plus dp_17; the remainder of the
        // screen width is split evenly for the two sides.
        val itemWidth = resources.getDimensionPixelOffset(R.dimen.dp_100) * 3 +
                resources.getDimensionPixelOffset(R.dimen.dp_17) * 3
        // Example: a 1080px screen with dp_100 = 300px and dp_17 = 51px gives 1053px of items and
        // (1080 - 1053) / 2 = 13px per side, rounded down by integer division.
        val leftRightSpacing = (screen.ScreenUtils.getScreenWidth(this) - itemWidth) / 2
        binding.recyclerView.addItemDecoration(HorizontalDecoration(leftRightSpacing, false, false))
        // Also fired by autoRefresh in onClick, so a sort change reloads through this same path.
        binding.smartRefreshLayout.setOnRefreshListener { loadWalls() }
        headBinding.avatarCard.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.tvGiftLight.setOnClickListener(this)
        binding.tvNotLight.setOnClickListener(this)
        binding.tvGiftValueRank.setOnClickListener(this)
        binding.tvGiftRank.setOnClickListener(this)
        binding.ivHelp.setOnClickListener(this)
        // The lit tab must be selected before the first loadWalls so that the request uses
        // lightSortOrder.
        binding.tvGiftLight.isSelected = true
        loadWalls()
        // Load-more is off because each response carries the whole list for the tab.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        // Any state other than COLLAPSED counts as expanded, so the header is restored as soon as
        // the bar starts to open.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
                if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    if (expanded) {
                        binding.imgAvatar.alpha = 0F
                        binding.tvNick.alpha = 0F
                        binding.tvLightNum.alpha = 0F
                        binding.tvGiftNum.alpha = 0F
                        binding.tvGiftRank.alpha = 0F
                        binding.imgTopBg.alpha = 0F
                        binding.animView.alpha = 0F
                        binding.tvTitle.visibility = View.VISIBLE
                    }
                    expanded = false
                } else {
                    if (!expanded) {
                        binding.imgAvatar.alpha = 1F
                        binding.tvNick.alpha = 1F
                        binding.tvLightNum.alpha = 1F
                        binding.tvGiftNum.alpha = 1F
                        binding.tvGiftRank.alpha = 1F
                        binding.imgTopBg.alpha = 1F
                        binding.animView.alpha = 1F
                        binding.tvTitle.visibility = View.GONE
                    }
                    expanded = true
                }
            }
        })

        // The background video loops from the bundled asset and is stretched to fill the view's
        // bounds.
        binding.animView.setLoop(Int.MAX_VALUE)
        binding.animView.setScaleType(ScaleType.FIT_XY)
        val assetManager: AssetManager = context.assets
        binding.animView.startPlay(assetManager, "icon_gift_wall_anim_bg.mp4")
    }

    /**
     * Picks the label from the tab and its order: lit with -1 shows receive time, unlit with -1
     * shows launch value, and an order of 1 on either tab shows gift value.
     */
    private fun updateSortLabel() {
        if (binding.tvGiftLight.isSelected && lightSortOrder == -1) {
            binding.tvGiftValueRank.text = getString(R.string.by_gift_receive_time)
        } else if (binding.tvNotLight.isSelected && darkSortOrder == -1) {
            binding.tvGiftValueRank.text = getString(R.string.by_gift_launch_value)
        } else {
            binding.tvGiftValueRank.text = getString(R.string.by_gift_value)
        }
    }

    /**
     * Refreshes the header, the contributor row and the three stat lines from the response, then
     * updates the list of the selected tab.
     */
    override fun showGiftWallInfo(info: GiftWallInfo) {
        binding.smartRefreshLayout.finishRefresh()
        contributeUid = info.contributeUid
        updateSortLabel()
        ImageLoadUtils.loadImage(info.avatar, binding.imgAvatar)
        binding.tvNick.text = info.nick
        // 头部 贡献
        if (info.contributeAvatar.isNullOrEmpty()) {
            ImageLoadUtils.loadDefaultImage(headBinding.avatarCard, R.drawable.icon_def_contribute)
        } else {
            ImageLoadUtils.loadAvatarByType(info.contributeAvatar, headBinding.avatarCard, R.drawable.default_avatar)
        }
        // Falls back to the default rank title when no contributor nickname is sent.
        headBinding.cardNick.text = info.contributeNick ?: getString(R.string.room_rank_title_default)
        headBinding.giftValue.text = getString(R.string.text_gift_wall_title_tips_7) + CountFormatter.format(info.contributeValue, "w")
        SpanUtils.with(binding.tvLightNum)
            .append(getString(R.string.gift_light))
            .setFontSize(resources.getDimensionPixelSize(R.dimen.sp_11))
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_F8F1D7))
            .appendSpace(DensityUtils.dpToPx(3f))
            .append("${info.giftCount}/${info.allGiftCount}")
            .setFontSize(resources.getDimensionPixelSize(R.dimen.sp_14))
            .setBold()
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_FFF88E))
            .setVerticalAlign(2)
            .create()
        SpanUtils.with(binding.tvGiftNum)
            .append(getString(R.string.gift_total))
            .setFontSize(resources.getDimensionPixelSize(R.dimen.sp_11))
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_F8F1D7))
            .appendSpace(DensityUtils.dpToPx(3f))
            .append(CountFormatter.format(info.giftNum, "w"))
            .setFontSize(resources.getDimensionPixelSize(R.dimen.sp_14))
            .setBold()
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_FFF88E))
            .setVerticalAlign(2)
            .create()
        // A rank of 0 or below shows the not-on-the-list text; for example, rank 5 shows "5".
        val rank = if (info.rank <= 0) getString(R.string.not_on_the_list) else info.rank.toString()
        SpanUtils.with(binding.tvGiftRank)
            .append(getString(R.string.gift_wall_rank))
            .setFontSize(resources.getDimensionPixelSize(R.dimen.sp_11))
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_F8F1D7))
            .appendSpace(DensityUtils.dpToPx(3f))
            .append(rank)
            .setFontSize(resources.getDimensionPixelSize(R.dimen.sp_14))
            .setBold()
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_FFF88E))
            .setVerticalAlign(2)
            .appendSpace(DensityUtils.dpToPx(2f))
            .appendImage(R.drawable.icon_solid_arrow_yellow, 2)
            .create()
        // Fills either cache that is still empty, so that the first response primes both tabs.
        if (darkWalls == null) {
            darkWalls = info.darkWalls
        }
        if (lightWalls == null) {
            lightWalls = info.lightWalls
        }
        // Only the selected tab's cache is replaced by the new response; the other tab keeps the
        // list it last held.
        if (binding.tvGiftLight.isSelected) {
            lightWalls = info.lightWalls
            adapter.setLit(true)
            adapter.setList(lightWalls)
        } else {
            darkWalls = info.darkWalls
            adapter.setLit(false)
            adapter.setList(darkWalls)
        }
    }

    /**
     * The refresh is ended here as well, so a failed request does not leave the spinner running.
     */
    override fun onLoadFailed(error: String?) {
        binding.smartRefreshLayout.finishRefresh()
        ToastUtils.show(error)
    }

    /**
     * Each branch compares the clicked view on its own; switching tabs only changes selection,
     * label and adapter content from the caches and sends no request.
     */
    override fun onClick(v: View?) {
        if (v == binding.ivBack) {
            finish()
        }
        if (v == binding.tvGiftLight) {
            binding.tvNotLight.isSelected = false
            binding.tvGiftLight.isSelected = true
            adapter.setLit(true)
            updateSortLabel()
            adapter.setList(lightWalls)
        }
        if (v == binding.tvNotLight) {
            binding.tvGiftLight.isSelected = false
            binding.tvNotLight.isSelected = true
            adapter.setLit(false)
            updateSortLabel()
            adapter.setList(darkWalls)
        }
        if (v == binding.tvGiftValueRank) {
            // Only the current tab's order flips between 1 and -1; for example, lit at 1 becomes
            // -1, the label switches to receive time, and autoRefresh reloads through the refresh
            // listener.
            binding.tvGiftValueRank.isSelected = !binding.tvGiftValueRank.isSelected
            if (binding.tvGiftLight.isSelected) {
                lightSortOrder = if (lightSortOrder == 1) -1 else 1
            } else {
                darkSortOrder = if (darkSortOrder == 1) -1 else 1
            }
            updateSortLabel()
            binding.smartRefreshLayout.autoRefresh()
        }
        if (v == binding.tvGiftRank) {
            CommonWebViewActivity.start(this, UriProvider.getGiftWallRank())
        }
        if (v == binding.ivHelp) {
            easyPopup.showAtAnchorView(binding.ivHelp, 2, 4, -DensityUtils.dpToPx(16F), -DensityUtils.dpToPx(10f))
        }
        // Needs both a known contributor and the signed-in user's own wall.
        if (v == headBinding.avatarCard && contributeUid > 0L && AuthModel.get().isSelf(uid)) {
            ActivityNavigator.startUserCenter(this, contributeUid)
        }
    }

    companion object Launcher {
        /**
         * Puts the uid under the "uid" key, which initView reads back with a default of 0.
         */
        fun start(context: Context, uid: Long) {
            val intent = Intent(context, GiftWallDetailActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

}
