/*
 * Lets the user turn a diamond balance into a cash withdrawal to a bound Alipay account. onCreate
 * inflates the view binding, adds the title-bar actions and calls initView, which sets up the tier
 * grid and asks the presenter for the withdrawal tiers; onResume reloads the user's withdrawal
 * info each time the screen returns. The presenter answers through showWithdrawRecords,
 * showWithdrawInfo, showExchangerInfo and showFailure, all of which update the shared diamondNum,
 * withdrawInfo and selectedItem. The tier list and the user info can arrive in either order, so
 * each callback checks whether the other is present before it computes fee text, and then calls
 * parseCurLayout to reset the button. Submitting goes from the button through a confirm dialog to
 * PassWordFragment, and submitWithdraw hands the entered password to the presenter.
 */
package com.dratavan.erban.bills.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityWithdrawBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.TitleBar
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.bills.presenter.WithdrawPresenter
import com.dratavan.erban.ui.setting.activity.ModifyPwdActivity
import com.dratavan.erban.ui.wallet.adapter.WithdrawJewelAdapter
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.ui.widget.password.PassWordFragment
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.pay.bean.NotRealNameYetException
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo
import com.dratavan.xchat_android_library.utils.CountFormatter
import com.dratavan.xchat_android_library.utils.ToastUtils
import app.withdraw.WithdrawDataView
import dialog.DialogManager

@CreatePresenter(WithdrawPresenter::class)
class WithdrawActivity : BaseMvpActivity<WithdrawDataView, WithdrawPresenter>(), WithdrawDataView, View.OnClickListener {
    companion object {
        /**
         * Starts the screen with no extras, because it loads all of its data itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, WithdrawActivity::class.java))
        }
    }

    /**
     * Created in initView, so showWithdrawRecords and the click listener rely on initView having
     * run before they dereference it.
     */
    private var jewelAdapter: WithdrawJewelAdapter? = null

    /**
     * Assigned in onCreate before initView; every later !! access assumes onCreate has already
     * run.
     */
    private var binding: ActivityWithdrawBinding? = null
    /**
     * Balance from the latest showWithdrawInfo or showExchangerInfo. Because it starts at 0.0,
     * parseCurLayout keeps the button disabled until the info arrives.
     */
    private var diamondNum = 0.0
    /**
     * Null until the first showWithdrawInfo; while it is null, fee text is not computed and the
     * button stays disabled.
     */
    private var withdrawInfo: WithdrawInfo? = null
    /**
     * Tier chosen for cash-out. showWithdrawRecords sets it to the first entry and a grid click
     * can replace it.
     */
    private var selectedItem: WithdrwaListInfo? = null

    /**
     * 设置Btn颜色
     */
    private fun setBtnEnable(enable: Boolean) {
        // Sets both the enabled flag and the text colour, so the disabled look always matches the
        // state.
        binding!!.btnWithdrawUn.isEnabled = enable
        val colorRes = if (enable) {
            R.color.common_button_style1_text_color
        } else {
            com.netease.nim.uikit.R.color.color_B5B5B5
        }
        binding!!.btnWithdrawUn.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    /**
     * 判断当前布局状态
     *
     * @param myDiamondNum 当前的钻石数量
     */
    private fun parseCurLayout(myDiamondNum: Double) {
        // Enables the button only when a tier is selected, info is loaded, the Alipay account is
        // non-empty and bound, and the balance covers the tier. Example: a balance of 500 against
        // a 1000-diamond tier disables it, while a balance of exactly 1000 enables it because the
        // test is >=.
        if (selectedItem != null
                && withdrawInfo != null
                && !TextUtils.isEmpty(withdrawInfo!!.alipayAccount)
                && withdrawInfo!!.isBindAlipay) {
            if (myDiamondNum >= selectedItem!!.diamondNum) {
                setBtnEnable(true)
            } else {
                setBtnEnable(false)
            }
        } else {
            setBtnEnable(false)
        }
    }

    /**
     * Fee is cashNum * rate and the payout is cashNum minus the fee, each truncated by toInt for
     * display. Example: cashNum 99 and rate 0.05 give a fee of 4.95, shown as 4, and a payout of
     * 94.05, shown as 94.
     */
    private fun setTextInfo(cashNum: Double, rate: Double) {
        //手续费
        val poundage = cashNum * rate
        //最终可提
        val finalWithdraw = cashNum - poundage
        binding!!.tvWithdrawFees.text = getString(R.string.text_withdraw_fees, poundage.toInt().toString())
        //最终可提
        binding!!.tvWithdrawFinally.text = getString(R.string.text_withdraw_finally, finalWithdraw.toInt().toString())
    }

    private fun initView() {
        binding!!.viewBinder.setOnClickListener(this)
        binding!!.btnWithdrawUn.setOnClickListener(this)
        // Tiers are laid out three per row.
        binding!!.recyclerView.layoutManager = GridLayoutManager(this, 3)
        jewelAdapter = WithdrawJewelAdapter()
        // Selects the tapped tier, re-evaluates the button, highlights the item, and refreshes the
        // fee text only when the withdrawal info is already loaded.
        jewelAdapter!!.setOnItemClickListener() { adapter, view, position ->
            if(position <= jewelAdapter!!.data.size){
                selectedItem = jewelAdapter!!.data[position]
                parseCurLayout(diamondNum)
                jewelAdapter!!.setSelectedPosition(position)
                if (withdrawInfo != null) {
                    setTextInfo(selectedItem!!.cashNum, withdrawInfo!!.rateVo.rate)
                }
            }
        }
        binding!!.recyclerView.adapter = jewelAdapter
        // Disabled until both the tier list and the user info have arrived.
        setBtnEnable(false)
        //请求网络数据
        //获取提现列表
        mvpPresenter?.loadWithdrawList()
    }

    /**
     * Called after an exchange goes through. It takes the new balance from the response, re-checks
     * the button, shows a toast and asks PayModel to reload the wallet, ignoring the result of
     * that call.
     */
    override fun showExchangerInfo(info: ExchangerInfo) {
        binding!!.tvDecibelBalance.text = CountFormatter.format(info.diamondNum)
        diamondNum = info.diamondNum
        parseCurLayout(diamondNum)
        toast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_dca0604ab31051ab84f275f9a4183397))
        //通知更新钱包余额
        PayModel.get().getWalletInfo(AuthModel.get().currentUid).subscribe()
    }

    /**
     * Replaces the grid contents and selects the first tier. An empty list leaves selectedItem as
     * it was.
     */
    override fun showWithdrawRecords(list: List<WithdrwaListInfo>) {
        //提现钻石数
        jewelAdapter!!.setList(list)
        if (jewelAdapter!!.data.size > 0) {
            selectedItem = jewelAdapter!!.data[0]
            parseCurLayout(diamondNum)
            //设置提现金额等文字信息
            if (withdrawInfo != null) {
                setTextInfo(selectedItem!!.cashNum, withdrawInfo!!.rateVo.rate)
            }
        }
    }

    /**
     * Stores the info and balance, then switches between the unbound and bound layouts. The imgZfb
     * selected state set here is also what onClick reads to choose where the binder row leads.
     */
    override fun showWithdrawInfo(info: WithdrawInfo) {
        withdrawInfo = info
        diamondNum = info.diamondNum
        // Uses the same unbound test as parseCurLayout: either an empty account or a false bind
        // flag counts as unbound.
        if (TextUtils.isEmpty(info.alipayAccount) || !info.isBindAlipay) {
            //需要绑定支付宝
            binding!!.tvUserNumber.visibility = View.GONE
            binding!!.tvNick.visibility = View.GONE
            binding!!.tvEmptyTips.visibility = View.VISIBLE
            binding!!.tvEmptyTips.text = getString(R.string.select_binder_ali_account)
            binding!!.imgZfb.isSelected  = false
        } else {
            //已绑定
            binding!!.tvUserNumber.visibility = View.VISIBLE
            binding!!.tvNick.visibility = View.VISIBLE
            binding!!.tvEmptyTips.visibility = View.GONE
            binding!!.imgZfb.isSelected = true
            // Builds two-colour text on tvUserNumber, with the label in 333333 and the account in
            // 666666; tvNick below follows the same pattern with the account name.
            val strNum = SpanUtils.with(binding!!.tvUserNumber)
                    .append(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_d727a8c929c615fced66988a72c64ec4)).setForegroundColor(ContextCompat.getColor(this@WithdrawActivity, com.netease.nim.uikit.R.color.color_333333))
                    .append(info.alipayAccount).setForegroundColor(ContextCompat.getColor(this@WithdrawActivity, R.color.color_666666))
            strNum.create()

            val strNick = SpanUtils.with(binding!!.tvNick)
                    .append(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_01aa07ea1e376676dec5d49bc1ff4277)).setForegroundColor(ContextCompat.getColor(this@WithdrawActivity, com.netease.nim.uikit.R.color.color_333333))
                    .append(info.alipayAccountName).setForegroundColor(ContextCompat.getColor(this@WithdrawActivity, R.color.color_666666))

            strNick.create()
        }
        //显示钻石
        binding!!.tvDecibelBalance.text = CountFormatter.format(info.diamondNum)
        //设置提现规则提示
        binding!!.tvTip.text = info.rateVo.tips
        // The limit line is shown only when the server sent a non-empty limit string.
        if (!TextUtils.isEmpty(info.rateVo.limitStr)){
            binding!!.tvLimitTip.text = info.rateVo.limitStr
            binding!!.tvLimitTip.visibility = View.VISIBLE
        } else {
            binding!!.tvLimitTip.visibility = View.GONE
        }
        // The balance and binding may have changed, so the button is re-evaluated. If the tier
        // list arrived first, the fee text is computed here.
        parseCurLayout(diamondNum)
        //设置提现金额等文字信息
        if (selectedItem != null) {
            setTextInfo(selectedItem!!.cashNum, info.rateVo.rate)
        }
    }

    override fun getStatusBarType(): Int {
        return 4
    }

    @SuppressLint("CheckResult")
    fun submitWithdraw(psd: String) {
        if (!TextUtils.isEmpty(psd)) {
            if (null != selectedItem) {
                val prodId = selectedItem!!.cashProdId
                val presenter = mvpPresenter
                if (null != presenter) {
                    val pwd = DESAndBase64(psd)
                    presenter.requestExchange(prodId.toInt(), pwd, withdrawInfo?.alipayAccount)
                }
            }
        }
    }

    override fun initTitleBar(title: String) {
        super.initTitleBar(title)
        if (mTitleBar != null) {
            // Help action: logs a statistics event and opens the output guide page under
            // IM_SERVER_URL.
            mTitleBar!!.addAction(object : TitleBar.ImageAction(R.drawable.ic_rcmd_help, R.string.setting_help) {
                override fun performAction(view: View) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_POCKET_CASH_OUT_RULE)
                    CommonWebViewActivity.start(this@WithdrawActivity.context, com.dratavan.xchat_android_core.UriProvider.IM_SERVER_URL + "modules/guide/output.html")
                }
            })

            // Records action: passes the current account, which is null before showWithdrawInfo
            // has run.
            mTitleBar!!.addAction(object : TitleBar.ImageAction(R.drawable.ic_withdraw_record, R.string.title_action_records) {
                override fun performAction(view: View) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_POCKET_CASH_OUT_RECORD)
                    AliWithdrawalRecordActivity.launch(this@WithdrawActivity, withdrawInfo?.alipayAccount)
                }
            })
        }
    }

    override fun isMaskNightMode(): Boolean {
        return true
    }

    override fun isTitleBarAutoSteep(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        // A bound account opens the account list and an unbound one opens the binding screen,
        // based on the imgZfb state set in showWithdrawInfo.
        if (v == binding!!.viewBinder) {
            if (binding!!.imgZfb.isSelected) {//已绑定，点击进入列表
                AliPayListActivity.launch(this, true)
            } else {//未绑定跳转至绑定界面
                BinderAlipayActivity.start(this)
            }
        }
        // A withdrawal needs a payment password. Without one, the user is sent to
        // ModifyPwdActivity instead of the confirm dialog.
        if (v == binding!!.btnWithdrawUn) {
            if (selectedItem == null) return
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_POCKET_CASH_OUT)
            if (withdrawInfo != null && withdrawInfo!!.isBindPaymentPwd) {
                // The confirm message is a fixed string followed by the selected tier's
                // cashProdName.
                dialogManager?.showOkCancelDialog(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_e74f92fdf262de84fd7c1c5c5f4fd5d4) + selectedItem?.cashProdName, true, object : DialogManager.ConfirmListener{
                    override fun onCancel() {
                        dialogManager?.dismissDialog()
                    }

                    override fun onOk() {
                        dialogManager?.dismissDialog()
                        // selectedItem is checked again when OK is pressed, and password entry
                        // then continues in PassWordFragment.
                        if (selectedItem!=null){
                            var frag= PassWordFragment.newInstance(0L)
                            frag.show(supportFragmentManager,"PassWordFragment")
                        }else{
                            toast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_90a5fae408fc391882fccb083a2b590a))
                        }

                    }
                })
            } else {
                ModifyPwdActivity.start(this, 3)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, which dereferences it.
        binding  =  ActivityWithdrawBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        if (needAddMask()) {
            addNightModeMask()
        }
        var title = getString(R.string.withdraw)
        initTitleBar(title)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made on the screens opened from here show up on return.
        mvpPresenter?.loadWithdrawUserInfo()
    }

    override fun showToast(msg: String) {
        ToastUtils.show(msg)
    }

    /**
     * A NotRealNameYetException opens a dialog that leads to the real-name page. Any other error
     * is printed and its message, which may be null, is shown as a toast.
     */
    override fun showFailure(throwable: Throwable) {
        if(throwable is NotRealNameYetException){
            dialogManager?.showOkDialog(getString(R.string.tips_need_to_certification), getString(R.string.go_to_certification), object: DialogManager.ConfirmListener{
                override fun onOk() {
                    CommonWebViewActivity.start(this@WithdrawActivity, UriProvider.getTutuRealNamePage())
                }

            })
        }else{
            throwable.printStackTrace()
            toast(throwable.message)
        }
    }
}
