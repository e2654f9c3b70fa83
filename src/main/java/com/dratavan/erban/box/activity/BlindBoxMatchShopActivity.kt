/*
 * Shows a daily matching screen with a gift offer and a three-column grid of candidate anchors,
 * and starts a match against the shown anchors. onCreate wires the clicks and dialogs, then asks
 * the presenter for entry data. showDayLoveEntrance either jumps to the success screen or fills
 * the gift area, the rule dialog and the grid. Edit-dialog submissions save filters in
 * editMatchInfo, which later change clicks reuse. Joining goes through onConfirm, which sends the
 * grid's positive uids to the presenter; showMatchInfo or showMatchFailure then closes the
 * matching dialog.
 */
package com.dratavan.erban.box.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityBlindBoxShopMacthBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.box.adapter.DayLoveAnchorAdapter
import com.dratavan.erban.box.adapter.MatchSuccessEntranceAdapter
import com.dratavan.erban.box.bean.AnchorVo
import com.dratavan.erban.box.bean.DayOfLoveSuccessVo
import com.dratavan.erban.box.bean.DayOfLoverVos
import com.dratavan.erban.box.bean.EditMatchInfo
import com.dratavan.erban.box.bean.MatchInfo
import com.dratavan.erban.box.dialog.LoveMatchingDialog
import com.dratavan.erban.box.dialog.MatchEditDialog
import com.dratavan.erban.box.dialog.MatchRuleDialog
import com.dratavan.erban.box.dialog.ProvinceDialog
import com.dratavan.erban.audio.LorsaFenActivity
import com.dratavan.erban.box.dialog.MatchTipsDialog
import com.dratavan.erban.box.presenter.BlindBoxShopMatchPresenter
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import mvp.BlindBoxShopMatchView

/**
 * The activity also serves as the listener for its own edit, tips and province dialogs, so their
 * results come back through the override methods below.
 */
@CreatePresenter(BlindBoxShopMatchPresenter::class)
class BlindBoxMatchShopActivity : BaseMvpActivity<BlindBoxShopMatchView?, BlindBoxShopMatchPresenter?>(),
    BlindBoxShopMatchView, View.OnClickListener, MatchEditDialog.OnMatchEditListener,
    MatchTipsDialog.OnConfirmListener, ProvinceDialog.OnRegionSelectListener {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No extras are attached; all screen data arrives from the presenter after onCreate.
            val intent = Intent(context, BlindBoxMatchShopActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityBlindBoxShopMacthBinding
    private lateinit var mMatchRuleDialog: MatchRuleDialog
    private lateinit var mMatchEditDialog: MatchEditDialog
    private lateinit var mMatchTipsDialog: MatchTipsDialog
    private lateinit var mProvinceDialog: ProvinceDialog
    private val mLoveMatchingDialog: LoveMatchingDialog by lazy {
        LoveMatchingDialog(this)
    }
    private val mDayLoveAnchorAdapter: DayLoveAnchorAdapter by lazy {
        DayLoveAnchorAdapter()
    }

    private var lastMatchTime: Long = 0
    /**
     * Stays null until the edit dialog submits; while null, the change button requests anchors
     * with no filters, and once set every change repeats the last filtered request.
     */
    private var editMatchInfo: EditMatchInfo? = null
    /**
     * Set from the entry data; when true the join button only shows a toast.
     */
    private var hasLover = false
    /**
     * Passed to the first-match tip so it can name the gift.
     */
    private var giftName: String? = ""
    /**
     * The one positive failure code that showMatchFailure maps to tip 5 instead of the generic tip
     * 10.
     */
    private val errorCodeLimit = 20110

    override fun getStatusBarType(): Int {
        return 0
    }

    /**
     * Builds a comma list by appending each id plus a comma, then dropping the final comma: [11,
     * 12] gives "11,12". On an empty list the delete at index -1 throws, is caught, and "" is
     * returned.
     */
    private fun joinUids(uids: MutableList<Long>): String {
        val sb = StringBuilder()
        try {
            for (i in uids.indices) {
                sb.append(uids[i])
                sb.append(",")
            }
            sb.deleteCharAt(sb.length - 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sb.toString()
    }

    /**
     * Inserts a description-only DayOfLoverVos at index 0, so the banner's first page is the
     * description, followed by the server entries. This changes vo.dayOfLoverVos in place.
     */
    private fun showDayLoverEntrance(vo: DayOfLoveSuccessVo) {
        val vos = vo.dayOfLoverVos
        val desc = DayOfLoverVos()
        desc.firstDesc = vo.firstDesc
        vos.add(0, desc)
        binding.bannerMatchSuccess.setAdapter(MatchSuccessEntranceAdapter(vos))
    }

    /**
     * Shows the empty state only when the server list has no entries; otherwise it shortens each
     * province label and pads the list before handing it to the adapter.
     */
    private fun showAnchors(list: MutableList<AnchorVo>) {
        if (list.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE
            binding.imgEmptyBackground.visibility = View.VISIBLE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.imgEmptyBackground.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            for (i in list.indices) {
                val province = list[i].province
                // If the name contains either resource string, its last character is dropped.
                // Otherwise a name of 5 or more characters is cut to its first 2, so a 6-character
                // name becomes 2 characters and a 4-character name is left as it is.
                if (province.contains(
                        AppContextHolder.context
                            .getString(com.luck.picture.lib.R.string.md5_3d14d1a1f9514183570a10fe80a32384)
                    ) || province.contains(
                        AppContextHolder.context
                            .getString(com.luck.picture.lib.R.string.md5_371528ffb7f95c7fddc0d60249e716ec)
                    )
                ) {
                    list[i].province = province.substring(0, province.length - 1)
                } else {
                    if (province.length >= 5) {
                        list[i].province = province.substring(0, 2)
                    }
                }
            }
            // Pad the list with empty placeholder cells
            if (list.size < 6) {
                // The range stops before 6, so a list of 4 gains 2 placeholders (indices 4 and
                // 5). Padding only runs for non-empty lists, so an empty server list reaches
                // the adapter as empty.
                for (i in list.size until 6) {
                    val item = AnchorVo()
                    item.isEmpty = true
                    list.add(item)
                }
            }
        }
        // setList replaces the adapter data, so onConfirm and the join click later read exactly
        // this padded list.
        mDayLoveAnchorAdapter.setList(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setFullBlackStatuBar(this, false)
        super.onCreate(savedInstanceState)
        binding = ActivityBlindBoxShopMacthBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val layoutParams: ConstraintLayout.LayoutParams =
            binding.ivBack.getLayoutParams() as ConstraintLayout.LayoutParams
        // The margin matches the status bar height, so the back button sits below the status bar
        // instead of under it.
        layoutParams.topMargin = (StatusBarUtil.getStatusBarHeight(this))
        binding.ivBack.setLayoutParams(layoutParams)
        binding.ivBack.setOnClickListener(this)
        binding.imgChange.setOnClickListener(this)
        binding.imgJoin.setOnClickListener(this)
        binding.imgRule.setOnClickListener(this)
        binding.imgEdit.setOnClickListener(this)
        mMatchRuleDialog = MatchRuleDialog(this)
        mMatchEditDialog = MatchEditDialog(this, 0)
        mMatchEditDialog.setListener(this)
        mProvinceDialog = ProvinceDialog(this, false)
        mProvinceDialog.listener = this
        // With three columns, the six padded cells fill two full rows.
        binding.recyclerView.setLayoutManager(GridLayoutManager(this, 3))
        binding.recyclerView.setAdapter(mDayLoveAnchorAdapter)
        // The reply comes back through showDayLoveEntrance.
        mvpPresenter?.getDayLoveEntrance()
        mMatchTipsDialog = MatchTipsDialog(this)
        mMatchTipsDialog.listener = this
        StatisticManager.Instance()
            .onEvent(StatisticsProtocol.Event.EVENT_BLIND_BOX_GET_INTO)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any progress dialog left open by onMatchSubmitted.
        dialogManager?.dismissDialog()
        if (mMatchRuleDialog.isShowing) {
            mMatchRuleDialog.dismiss()
        }
        if (mMatchEditDialog.isShowing) {
            mMatchEditDialog.dismiss()
        }
        if (mMatchTipsDialog.isShowing) {
            mMatchTipsDialog.dismiss()
        }
        if (mLoveMatchingDialog.isShowing) {
            mLoveMatchingDialog.dismiss()
        }
    }

    override fun onClick(v: View) {
        if (v == binding.ivBack) {
            finish()
        }
        if (v == binding.imgEdit) {
            mMatchEditDialog.show()
            StatisticManager.Instance()
                .onEvent(StatisticsProtocol.Event.EVENT_BLIND_BOX_SCREEN)
        }
        if (v == binding.imgRule) {
            mMatchRuleDialog.show()
        }
        if (v == binding.imgChange) {
            // With no saved filters this sends a plain request; otherwise it replays the saved
            // filters, which also shows the progress dialog.
            if (editMatchInfo == null) {
                mvpPresenter?.selectDayLoveAnchor()
            } else {
                onMatchSubmitted(editMatchInfo!!)
            }
            StatisticManager.Instance()
                .onEvent(StatisticsProtocol.Event.EVENT_BLIND_BOX_CHANGE)
        }
        if (v == binding.imgJoin) {
            if (hasLover) {
                ToastUtils.show(getString(R.string.you_are_already_in_a_relationship_and_can_not_join))
                return
            }
            // Empty data means the server sent no anchors, because showAnchors pads only lists
            // that are not empty.
            if (mDayLoveAnchorAdapter.data.isEmpty()) {
                mMatchTipsDialog.showTip(8)
                mMatchTipsDialog.show()
                return
            }
            // The flag defaults to true when the key is absent. First-time users see tip 6 with
            // the gift name; everyone else goes straight to onConfirm.
            val firstMatch = SharedPreferenceUtils
                .get("key_first_match", true) as Boolean
            if (firstMatch) {
                mMatchTipsDialog.showTip(6, null, giftName)
                mMatchTipsDialog.show()
            } else {
                onConfirm()
            }
        }
    }

    /**
     * The presenter's entry reply. A finished match leaves this screen at once; otherwise the
     * flags, gift display, rule dialog and grid are filled in that order.
     */
    override fun showDayLoveEntrance(info: MatchInfo) {
        if (info.isMatchSuccess()) {
            DayLoveMatchSuccessActivity.start(this, info)
            finish()
        } else {
            hasLover = info.hasLover
            giftName = info.giftName
            if (info.dayOfLoveSuccessVo != null) {
                showDayLoverEntrance(info.dayOfLoveSuccessVo)
            }
            ImageLoader.loadDefaultCover(binding.imgGift, info.giftPic)
            val span: SpanUtils = SpanUtils.with(binding.tvGiftName)
            span.append(info.giftName)
            span.setForegroundColor(ContextCompat.getColor(this, R.color.color_9F7719))
            // New users get a discount label and the newer price, followed by the regular price in
            // a lighter color with a strikethrough. Others see only the regular price, and the
            // label keeps its space as INVISIBLE.
            if (info.newFlag) {
                binding.imgGiftBackground.setImageResource(R.drawable.icon_match_shop_gift_background)
                binding.tvPrice.visibility = View.VISIBLE
                binding.tvPrice.text = info.discountStr
                span.appendSpace(DensityUtils.px2dp(3f))
                span.append(getString(R.string.how_much_gold, info.newerGiftPrice))
                span.setForegroundColor(ContextCompat.getColor(this, R.color.color_9F7719))
                span.append(getString(R.string.text_gift_price, info.giftPrice))
                span.setForegroundColor(ContextCompat.getColor(this, R.color.color_809F7719))
                span.setStrikethrough()
            } else {
                binding.imgGiftBackground.setImageResource(R.drawable.icon_match_old_user_shop_gift_background)
                binding.tvPrice.visibility = View.INVISIBLE
                span.append(getString(R.string.text_gift_price, info.giftPrice))
            }
            // Nothing appears in tvGiftName until create applies the built spans.
            span.create()
            // The rule dialog shows the newer price text above the regular price text.
            val string = info.newerGiftPriceStr + "\n" + info.giftPriceStr
            mMatchRuleDialog.setGiftInfo(string, info.giftPic, info.giftName)
            // toMutableList makes a new list, so the padding and province edits do not touch
            // info.anchorVos.
            showAnchors(info.anchorVos.toMutableList())
        }
    }

    override fun showAnchorList(list: MutableList<AnchorVo>) {
        // Ends the progress dialog that onMatchSubmitted started.
        dialogManager?.dismissDialog()
        showAnchors(list)
    }

    // 选择所在地
    override fun onPlayRequested() {
        // The chosen region comes back through onRegionSelected.
        mProvinceDialog.show()
    }

    override fun onRecordRequested() {
        LorsaFenActivity.start(context)
    }

    /**
     * Forwards the region to the edit dialog so it is shown there before the user submits.
     */
    override fun onRegionSelected(province: String, city: String) {
        mMatchEditDialog.updateAddress(province, city)
    }

    /**
     * Saves the filters before the request, so later change clicks reuse them even if this request
     * fails.
     */
    override fun onMatchSubmitted(info: EditMatchInfo) {
        editMatchInfo = info
        dialogManager?.showProgressDialog(this)
        mvpPresenter?.selectDayLoveAnchor(
            info?.gender,
            info?.timbre,
            info?.timbreId,
            info?.sameCity
        )
    }

    override fun showToast(msg: String?) {
        ToastUtils.show(msg)
    }

    /**
     * The error code is passed to the tips dialog directly as the tip type.
     */
    override fun onValidationFailed(errorCode: Int) {
        dialogManager?.dismissDialog()
        mMatchTipsDialog.showTip(errorCode)
        mMatchTipsDialog.show()
    }

    /**
     * On success the matching dialog is closed, the success screen is opened, and this screen
     * finishes.
     */
    override fun showMatchInfo(info: MatchInfo) {
        mLoveMatchingDialog.dismiss()
        DayLoveMatchSuccessActivity.start(this, info)
        finish()
    }

    /**
     * Positive codes open the tips dialog: 20110 shows tip 5, and any other positive code shows
     * tip 10 with the message. Zero or negative codes only show a toast of msg.
     */
    override fun showMatchFailure(code: Int, msg: String?) {
        mLoveMatchingDialog.dismiss()
        if (code > 0) {
            if (code == errorCodeLimit) {
                mMatchTipsDialog.showTip(5)
            } else {
                mMatchTipsDialog.showTip(10, msg)
            }
            mMatchTipsDialog.show()
        } else {
            ToastUtils.show(msg)
        }
    }

    /**
     * Also runs when the tips dialog is confirmed. For six cells where four carry uids 11 to 14,
     * it sends "11,12,13,14" and shows the matching dialog until the presenter replies.
     */
    override fun onConfirm() {
        if (mDayLoveAnchorAdapter.data.size > 0) {
            lastMatchTime = System.currentTimeMillis()
            val ids: MutableList<Long> = ArrayList()
            for (i in 0 until mDayLoveAnchorAdapter.data.size) {
                val anchorVo = mDayLoveAnchorAdapter.data[i]
                // Only entries with a positive uid are sent.
                if (anchorVo.uid > 0) {
                    ids.add(anchorVo.uid)
                }
            }
            // Returning here skips both the request and the click statistic.
            if (ids.isEmpty()) return
            val uids = joinUids(ids)
            mLoveMatchingDialog.show()
            mvpPresenter?.userDayLoveMatch(uids)
        } else {
            mMatchTipsDialog.showTip(8)
            mMatchTipsDialog.show()
        }
        // Logged both after sending the request and after showing tip 8.
        StatisticManager.Instance()
            .onEvent(StatisticsProtocol.Event.EVENT_BLIND_BOX_CLICK)
    }
}
