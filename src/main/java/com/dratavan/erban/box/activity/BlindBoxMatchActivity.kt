/*
 * Runs a pool-matching screen where the user joins or leaves a pool. onCreate wires the click
 * listeners and dialogs, disables the match button and asks the presenter for entrance data.
 * onEntranceSuccess either jumps to the success screen or fills the views, stores hasLover and
 * poolId, and re-enables the button. Tapping match while unselected opens the edit dialog, whose
 * confirmation leads to saveDayLoveData; tapping it while selected cancels with the stored poolId.
 * The selected state of matchImage and matchStateImage mirrors whether matching is in progress and
 * is set by the presenter callbacks.
 */
package com.dratavan.erban.box.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityBlindBoxMacthBinding
import com.tencent.qgame.animplayer.util.ScaleType
import com.dratavan.erban.audio.LorsaFenActivity
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.box.bean.EditMatchInfo
import com.dratavan.erban.box.bean.MatchInfo
import com.dratavan.erban.box.dialog.AnchorMatchEditDialog
import com.dratavan.erban.box.dialog.MatchRuleDialog
import com.dratavan.erban.box.dialog.MatchTipsDialog
import com.dratavan.erban.box.dialog.ProvinceDialog
import com.dratavan.erban.box.presenter.BlindBoxMatchPresenter
import com.dratavan.erban.ext.loadAndPlay
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import view.BlindBoxMatchView

@CreatePresenter(BlindBoxMatchPresenter::class)
class BlindBoxMatchActivity : BaseMvpActivity<BlindBoxMatchView, BlindBoxMatchPresenter>(), BlindBoxMatchView,
    View.OnClickListener, AnchorMatchEditDialog.MatchEditListener, ProvinceDialog.OnRegionSelectListener {

    /**
     * Time of the last accepted agreement toggle, used to drop toggles that come within 1000 ms of
     * it.
     */
    private var lastClickTime = 0L

    private lateinit var binding: ActivityBlindBoxMacthBinding

    /**
     * Holds the last info confirmed in the edit dialog and is replaced on every confirmation.
     */
    private var editMatchInfo: EditMatchInfo? = null

    // 匹配的池子
    private var poolId = 0L

    // 是否有正在进行的爱情
    private var hasLover = false

    /**
     * Assigned in onCreate, so touching it before onCreate throws for an uninitialized lateinit.
     */
    private lateinit var mAnchorMatchEditDialog: AnchorMatchEditDialog

    private lateinit var mProvinceDialog: ProvinceDialog

    /**
     * Lazy, so the dialog is built on first access rather than with the activity.
     */
    private val mMatchRuleDialog by lazy {
        MatchRuleDialog(this)
    }

    private val mMatchTipsDialog by lazy {
        MatchTipsDialog(this)
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BlindBoxMatchActivity::class.java))
        }
    }

    override fun getStatusBarType(): Int {
        return 0
    }

    override fun showToast(s: String?) {
        ToastUtils.show(s)
    }

    /**
     * Clears the selection that onMatchInfoConfirmed set before the save request went out.
     */
    override fun onSaveDayLoveDataFail(s: String?) {
        binding.matchImage.isSelected = false
        ToastUtils.show(s)
    }

    /**
     * Users already in a relationship are stopped here as well as in onClick. Otherwise the info
     * must be complete, or the edit dialog reopens instead of saving.
     */
    override fun onMatchInfoConfirmed(editMatchInfo: EditMatchInfo) {
        this.editMatchInfo = editMatchInfo
        if (hasLover) {
            ToastUtils.show(getString(R.string.you_are_already_in_a_relationship_and_can_not_join))
        } else {
            // 开始匹配 获取信息的时候 查看是否输入
            editMatchInfo?.let {
                // For example, a voiceLink of "a.mp3" with timbre null reopens the dialog and
                // sends nothing.
                if (it.voiceLink.isNullOrEmpty() || it.timbre.isNullOrEmpty() || it.province.isNullOrEmpty()) {
                    mAnchorMatchEditDialog.show()
                    return
                }
            } ?: run {
                mAnchorMatchEditDialog.show()
                return
            }
            // Selected before the reply so the button shows at once; the fail callback resets it
            // and the success callback sets it again.
            binding.matchImage.isSelected = true
            mvpPresenter?.saveDayLoveData(
                AuthModel.get().currentUid, editMatchInfo!!.voiceLink, editMatchInfo
                    .voiceLength, editMatchInfo.timbre, editMatchInfo.timbreId, editMatchInfo.province,
                editMatchInfo.city, editMatchInfo.auditStatus)
        }
    }

    /**
     * The tips dialog picks its text from reason before it is shown.
     */
    override fun onValidationFailed(reason: Int) {
        mMatchTipsDialog.showTip(reason)
        mMatchTipsDialog.show()
    }

    override fun onSaveDayLoveDataSuccess(poolId: Long?) {
        // A null pool id is stored as 0, and that 0 is what a later cancel sends.
        this.poolId = poolId ?: 0L
        binding.matchImage.isSelected = true
        binding.matchStateImage.isSelected = true
    }

    override fun onCancelSuccess() {
        binding.matchImage.isSelected = false
        binding.matchStateImage.isSelected = false
    }

    override fun onRecordClick() {
        LorsaFenActivity.start(context)
    }

    // 选择所在地
    override fun onVoiceTabClick() {
        mProvinceDialog.show()
    }

    override fun onRegionSelected(province: String, city: String) {
        mAnchorMatchEditDialog.updateAddress(province, city)
    }

    // 获取数据信息
    override fun onEntranceSuccess(info: MatchInfo) {
        // On a finished match the activity hands off and finishes, so Back does not return to this
        // screen.
        info.let {
            if (it.isMatchSuccess()) {
                // 匹配成功直接跳转 成功页面
                DayLoveMatchSuccessActivity.start(this, it)
                finish()
                return
            }
            binding.apply {
                matchSuccessTipsText.text = context.getString(R.string.match_love_tips, it.giftName)
                // The server value gates both the match button and the confirm path.
                hasLover = it.hasLover
                if (it.isMatching()) {
                    matchImage.isSelected = true
                    matchStateImage.isSelected = true
                } else {
                    matchImage.isSelected = false
                    matchStateImage.isSelected = false
                }
                // Kept so that tapping the selected match button can cancel this pool.
                poolId = it.poolId
                ImageLoader.loadDefaultCover(leftRoundImage, it.anchorAvatar)
                ImageLoader.loadDefaultCover(rightRoundImage, it.genderAvatar)
                ImageLoader.loadDefaultCover(giftImage, it.giftPic)
                specialPriceText.text = it.newerGiftPriceStr
                normalPriceText.text = it.giftPriceStr
                giftNameText.text = it.giftName
                // Re-enables the button that onCreate disabled, so matching cannot start before
                // entrance data arrives.
                matchImage.setEnabled(true)
                mMatchRuleDialog.setGiftInfo("${it.newerGiftPriceStr}\n${it.giftPriceStr}", it.giftPic,
                    it.giftName)
                // The animation plays only when loveAddress is non-null and non-empty.
                it.loveAddress?.let { v ->
                    if (!TextUtils.isEmpty(v)) {
                        vpaFastMatching.loadAndPlay(v)
                    }
                }
            }
        }
    }

    /**
     * The checks are separate ifs rather than else branches; each view matches at most one of
     * them.
     */
    override fun onClick(v: View) {
        if (v == binding.backImage) {
            finish()
        }
        if (v == binding.aboutImage) {
            mMatchRuleDialog.show()
        }
        if (v == binding.agreementText || v == binding.checkBoxImage) {
            // With lastClickTime at 5000 and a tap at 5600, the gap of 600 is under 1000 and the
            // tap is ignored.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return
            }
            lastClickTime = System.currentTimeMillis()
            val select = binding.checkBoxImage.isSelected
            binding.checkBoxImage.isSelected = !select
            // The new value is saved under the key that onCreate reads, and the presenter is told
            // of it.
            SharedPreferenceUtils.put("key_match_agree_renew", !select);
            mvpPresenter?.changeAutoMatchAgree(!select);
        }
        if (v == binding.matchImage) {
            // Unselected means not matching, so a tap starts the edit flow; selected means
            // matching, so a tap cancels.
            if (!binding.matchImage.isSelected) {
                if (hasLover) ToastUtils.show(getString(R.string.you_are_already_in_a_relationship_and_can_not_join))
                else {
                    // The agreement checkbox state is passed to the dialog as its match type.
                    mAnchorMatchEditDialog.setMatchType(binding.checkBoxImage.isSelected)
                    mAnchorMatchEditDialog.show()
                }
            } else {
                mvpPresenter?.cancelDayLoveMatch(poolId)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and before the content is set.
        StatusBarUtil.setFullBlackStatuBar(this, false)
        super.onCreate(savedInstanceState)
        binding = ActivityBlindBoxMacthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pushes the back button down by the status bar height so it sits below the status bar.
        var layoutParams = binding.backImage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        binding.backImage.layoutParams = layoutParams
        binding.agreementText.setOnClickListener(this)
        binding.checkBoxImage.setOnClickListener(this)
        binding.aboutImage.setOnClickListener(this)
        binding.matchImage.setOnClickListener(this)
        binding.backImage.setOnClickListener(this)
        mAnchorMatchEditDialog = AnchorMatchEditDialog(this)
        mAnchorMatchEditDialog.setListener(this)
        mProvinceDialog = ProvinceDialog(this, false)
        mProvinceDialog.listener = this
        // 请求当前信息
        mvpPresenter?.getDayLoveEntrance()
        // Stays disabled until onEntranceSuccess enables it.
        binding.matchImage.setEnabled(false)

        // Int.MAX_VALUE loops make the animation repeat for the life of the screen.
        binding.vpaFastMatching.setLoop(Int.MAX_VALUE); // 设置循环播放
        binding.vpaFastMatching.setScaleType(ScaleType.FIT_XY); // 设置为 FIT_XY
        // Defaults to true, so the box starts checked until the user changes it.
        val aBoolean = SharedPreferenceUtils.get("key_match_agree_renew", true) as Boolean
        binding.checkBoxImage.isSelected = aBoolean
    }

    /**
     * Dismisses any dialog still showing so none stays attached to the destroyed activity's
     * window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mMatchRuleDialog.isShowing) {
            mMatchRuleDialog.dismiss()
        }
        if (mAnchorMatchEditDialog.isShowing) {
            mAnchorMatchEditDialog.dismiss()
        }
        if (mMatchTipsDialog.isShowing) {
            mMatchTipsDialog.dismiss()
        }
        if (mProvinceDialog.isShowing) {
            mProvinceDialog.dismiss()
        }
    }
}
