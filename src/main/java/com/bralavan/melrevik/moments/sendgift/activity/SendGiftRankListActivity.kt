/*
 * Shows a paged ranking of the users who sent gifts for the uid passed to start, with a header, a
 * help popup and a bar for sending a gift. The presenter loads pages and calls back into
 * showGiftRank or showError. The page field is shared state: showGiftRank sets it from each result
 * and advances it, load-more reads it, and reloadFirstPage resets it to 1. The first non-empty
 * page also stores the author and top-gifter data that the avatar clicks and the gift dialog use
 * later.
 */
package com.bralavan.melrevik.moments.sendgift.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.gift2.GiftRankView
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.ActivitySendGiftRankListBinding
import com.bralavan.melrevik.core.moments.bean.SendGiftRankInfo
import com.bralavan.melrevik.moments.dialog.DynamicGiftDialog
import com.bralavan.melrevik.moments.sendgift.adapter.SendGiftRankListAdapter
import com.bralavan.melrevik.moments.sendgift.presenter.SendGiftRankListPresenter
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.activity.UserCenterActivity
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.LazyThreadSafetyMode
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import popup.EasyPopup

/**
 * 送礼人排行榜 activity
 */
@CreatePresenter(SendGiftRankListPresenter::class)
class SendGiftRankListActivity :
    BaseMvpActivity<GiftRankView, SendGiftRankListPresenter>(),
    GiftRankView,
    View.OnClickListener {

    companion object {
        /**
         * Stores uid under the "uid" extra, which initView reads back with a default of 0.
         */
        fun start(context: Context, uid: Long) {
            val intent = Intent(context, SendGiftRankListActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: com.solnobex.android.asmr.databinding.ActivitySendGiftRankListBinding
    private lateinit var mSendGiftRankListAdapter: SendGiftRankListAdapter
    /**
     * Passed to every page request and to the gift dialog; it is 0 when the extra is missing.
     */
    private var targetUid: Long = 0
    /**
     * These author and top-gifter fields are filled only by a non-empty page 1, so clicks before
     * that use 0 or null.
     */
    private var topGifterUid: Long = 0 //榜一uid
    private var authorUid: Long = 0 //话题动态发布人uid
    private var authorAvatar: String? = null//话题动态发布人头像
    private var authorNick: String? = null//话题动态发布人nick
    /**
     * Holds the next page to request; showGiftRank sets it to the page just shown and then
     * increments it.
     */
    private var page = 1

    /**
     * LazyThreadSafetyMode.NONE gives no locking, so this popup must only be touched on the main
     * thread.
     */
    private val easyPopup: EasyPopup by lazy(LazyThreadSafetyMode.NONE) {
        EasyPopup(context).setContentView(R.layout.popup_window_gift_help)
            .setWidth(DensityUtils.dpToPx(170F))
            .apply()
    }
    private val mDynamicGiftDialog: DynamicGiftDialog by lazy { DynamicGiftDialog(this) }
    /**
     * Read once when the activity is built; showGiftRank compares it with the author uid.
     */
    private val loginUser: UserInfo? = UserModel.get().cacheLoginUserInfo

    override fun getStatusBarType(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setFullBlackStatuBar(this, true)
        binding = ActivitySendGiftRankListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes whatever is still on screen so no dialog or popup window outlives the activity.
        if (mDynamicGiftDialog.isShowing)
            mDynamicGiftDialog.dismiss()
        if (easyPopup.isShowing()) {
            easyPopup.dismiss()
        }
        dialogManager.dismissDialog()
    }

    private fun initView() {

        if (VoiceApplication.getInstance().isNightMode()) {
            binding.viewNight.visibility = View.VISIBLE
        } else {
            binding.viewNight.visibility = View.GONE
        }
        // Pushes the back button down by the status bar height, since the status bar is drawn over
        // the content.
        val paras = binding.ivBack.layoutParams as ConstraintLayout.LayoutParams
        paras.topMargin = StatusBarUtil.getStatusBarHeight(this)

        binding.ivBack.layoutParams = paras

        targetUid = intent.getLongExtra("uid", 0)


        mSendGiftRankListAdapter = SendGiftRankListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mSendGiftRankListAdapter
        mSendGiftRankListAdapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        binding.smartRefreshLayout.setEnableLoadMore(true)
        // The first page-1 request comes from the refresh started here reaching the listener set
        // just below.
        binding.smartRefreshLayout.autoRefresh()
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshlayout: RefreshLayout) {
                    reloadFirstPage()
                }

                override fun onLoadMore(refreshlayout: RefreshLayout) {
                    // page was already advanced past the last page shown, so this asks for the
                    // following page.
                    mvpPresenter?.loadSendGiftRankList(targetUid, page)
                }
            })
        binding.ivBack.setOnClickListener(this)
        binding.tvGiftValue.setOnClickListener(this)
        binding.imgGiftValue.setOnClickListener(this)
        binding.cirImgLeft.setOnClickListener(this)
        binding.cirImgRight.setOnClickListener(this)
        binding.cirImgBottom.setOnClickListener(this)
        binding.tvGive.setOnClickListener(this)


        // With these IDs set, one visibility change on the group shows or hides the whole bottom
        // bar.
        binding.group.referencedIds = intArrayOf(
            R.id.view_bottom,
            R.id.cir_img_bottom,
            R.id.tv_bottom_title,
            R.id.tv_give
        )

        mDynamicGiftDialog.also {
            // After the gift dialog closes, the ranking is fetched again from page 1.
            it.setOnDismissListener {
                reloadFirstPage()
            }
        }

    }

    private fun reloadFirstPage() {
        page = 1
        mvpPresenter?.loadSendGiftRankList(targetUid, page)
    }


    /**
     * Trace: request page 1, result page 1, so the header is filled, the list is replaced and page
     * becomes 2 for the next load-more. A null result returns before the increment, so the same
     * page is requested again. An empty list still advances page.
     */
    override fun showGiftRank(data: SendGiftRankInfo?, page: Int) {
        this.page = page
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
        val info = data ?: return
        binding.tvRank.visibility = View.VISIBLE
        binding.tvNick.visibility = View.VISIBLE
        binding.tvGiftValue.visibility = View.VISIBLE
        binding.imgGiftValue.visibility = View.VISIBLE

        if (!CollectionUtils.isEmpty(info.list)) {
            if (this.page == 1) { //重新加载数据
                // The first entry of page 1 is taken as the top gifter shown in the right header
                // avatar.
                topGifterUid = info.list[0].uid //榜一uid
                authorUid = info.authorUid //话题动态发布人uid
                authorAvatar = info.authorAvatar //话题动态发布人头像
                authorNick = info.authorNick //话题动态发布人nick
                mSendGiftRankListAdapter.setList(info.list)
                ImageLoadUtils.loadImage(info.authorAvatar, binding.cirImgLeft)
                ImageLoadUtils.loadImage(info.list[0].avatar, binding.cirImgRight)
                binding.tvBottomTitle.text = info.showMsg

                // The bar is hidden only when the logged-in user is the author. A null loginUser
                // gives null, which never equals authorUid, so the bar shows with a null avatar.
                if (loginUser?.uid != authorUid) {//显示自己
                    binding.group.visibility = View.VISIBLE
                    ImageLoadUtils.loadImage(loginUser?.avatar, binding.cirImgBottom)
                } else binding.group.visibility = View.GONE
            } else {
                mSendGiftRankListAdapter.addData(info.list)
            }
        }
        this.page++
    }

    /**
     * Both loading animations are ended so the layout can be pulled again. page is left unchanged,
     * so a retry asks for the same page.
     */
    override fun showError(message: String?) {
        ToastUtils.show(message)
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
    }

    override fun onClick(v: View) {
        if (v == binding.ivBack) {
            finish()
        } else if (v == binding.tvGiftValue || v == binding.imgGiftValue) {
            // Anchors the help popup to the gift-value icon with an 8dp vertical offset.
            easyPopup.showAtAnchorView(binding.imgGiftValue, 2, 4, 0, DensityUtils.dpToPx(8F))

        } else if (v == binding.cirImgLeft) {
            UserCenterActivity.startWithTab(this, authorUid)

        } else if (v == binding.cirImgRight) {
            UserCenterActivity.startWithTab(this, topGifterUid)

        } else if (v == binding.cirImgBottom) {
            // Uses the uid from AuthModel rather than the cached loginUser.
            UserCenterActivity.startWithTab(this, AuthModel.get().currentUid)

        } else if (v == binding.tvGive) {
            mDynamicGiftDialog.show()
            // Sends the author fields saved from the last non-empty page 1, plus targetUid.
            mDynamicGiftDialog.setData(
                authorNick,
                authorUid,
                authorAvatar,
                targetUid
            )

        }
    }

}
