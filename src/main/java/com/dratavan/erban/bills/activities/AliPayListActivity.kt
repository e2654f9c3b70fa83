/*
 * Shows the user's accounts in a pull-to-refresh list and lets them pick one, in one of two modes
 * chosen by the showStatus extra passed to launch. With showStatus false, confirming saves the
 * chosen account under key_ali_pay_account, posts AliAccountChangedEvent and closes. With it true,
 * confirming marks the account as used, or deletes it once the more menu has switched the screen
 * into delete mode. AliPayPresenter loads and changes the data and reports back through the
 * WithdrawView callbacks, which refill or trim the adapter and then call selectCurrentAccount to
 * restore the highlight.
 */
package com.dratavan.erban.bills.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.luck.picture.lib.R
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.R as AppR
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityAliPayListBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.bills.adapter.AliPayListAdapter
import com.dratavan.erban.bills.presenter.AliPayPresenter
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo
import com.dratavan.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.AliAccountChangedEvent
import event.RefreshEvent
import app.withdraw.WithdrawView
import ui.dialog.DialogButton
import org.greenrobot.eventbus.ThreadMode

/**
 * 设置支付宝账户界面
 */
@CreatePresenter(AliPayPresenter::class)
class AliPayListActivity : BaseMvpActivity<WithdrawView, AliPayPresenter>(), WithdrawView, View.OnClickListener {

    /**
     * Created in initView, and every callback reads it, so initView must run before any presenter
     * result arrives.
     */
    private lateinit var adapter: AliPayListAdapter
    /**
     * The row the confirm button acts on; set by selectCurrentAccount and by item clicks, and
     * cleared by neither.
     */
    private var selectedInfo: WithdrawInfo? = null
    /**
     * True selects the manage mode (used flag, id-card check, more menu); false selects the plain
     * picking mode that inserts a placeholder row.
     */
    private var showStatus = false
    private lateinit var binding: ActivityAliPayListBinding



    companion object {
        /**
         * The extra key must match the one read in initView; leaving out the flag opens the
         * picking mode.
         */
        fun launch(context: Context, showStatus:Boolean = false) {
            val intent = Intent(context, AliPayListActivity::class.java)
            intent.putExtra("showStatus", showStatus)
            context.startActivity(intent)
        }
    }



    /**
     * Picks the highlighted row: in manage mode the row flagged used, otherwise the row whose
     * aliAccount equals the saved preference. Because the loop never breaks, the last match wins.
     * For example, with rows [placeholder, A, B] and B saved, selectIndex ends at 2.
     */
    private fun selectCurrentAccount() {
        val selectedAccount = SharedPreferenceUtils.get("key_ali_pay_account", "")
        // These three lines also leave delete mode, which is why the cancel button calls this
        // method.
        binding.cancelText.setVisibility(View.GONE)
        binding.confirmText.setSelected(false)
        binding.titleText.setText(getString(AppR.string.select_ali_pay_account))
        if (adapter.data.size > 0) {
            var selectIndex = 0
            for (i in 0 until adapter.data.size) {
                // && binds tighter than ||, so this reads (used and manage mode) or (picking mode
                // and saved account matches).
                adapter.data[i]?.let{wi ->
                    if (wi.used && showStatus || (!showStatus && wi.aliAccount == selectedAccount)) {
                        selectIndex = i
                    }
                }
            }
            // If no row matched, row 0 is highlighted, which in picking mode is the placeholder
            // row.
            adapter.data[selectIndex]?.let { wi ->
                selectedInfo = wi
                adapter.setSelectedPosition(selectIndex)
            }
        }
    }

    private fun initView() {
        showStatus = intent.getBooleanExtra("showStatus", false)

        binding.moreImage.setVisibility(if (showStatus) View.VISIBLE else View.GONE)

        // The back button is pushed down by the status bar height because onCreate draws the
        // content under a full-screen status bar.
        val params: ConstraintLayout.LayoutParams = binding.backImage.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = StatusBarUtil.getStatusBarHeight(this@AliPayListActivity)
        binding.backImage.setLayoutParams(params)
        binding.moreImage.setOnClickListener(this)
        binding.backImage.setOnClickListener(this)
        binding.confirmText.setOnClickListener(this)
        binding.cancelText.setOnClickListener(this)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        adapter = AliPayListAdapter()
        binding.recyclerView.setAdapter(adapter)
        // Shown by the adapter whenever the list is empty.
        val emptyView = layoutInflater.inflate(AppR.layout.fragment_no_data_large_iv, null)
        (emptyView.findViewById<View>(AppR.id.no_data_text) as TextView).text = getString(AppR.string.empty_ali_account)
        adapter.setEmptyView(emptyView)
        adapter.setOnItemClickListener { _, _, position: Int ->
            adapter?.let{
                if (position <= it.data.size) {
                    val wi = adapter.data[position]
                    // Selection is allowed in delete mode, in picking mode, or for rows with
                    // hasIdCard; any other row in manage mode opens a dialog that leads to
                    // BinderAlipayActivity with that row's account and name.
                    if (wi.hasIdCard || binding.confirmText.isSelected || !showStatus) {
                        adapter.setSelectedPosition(position)
                        selectedInfo = wi
                    } else {
                        dialogManager?.showOkCancelDialog(
                            AppContextHolder.context.getString(R.string.md5_4b027f3979224227ba69dafa09f4be38),
                            AppContextHolder.context.getString(R.string.md5_c685ae8897ec2448f2bf9fb58eab86e2) + AppContextHolder.context.getString(R.string.md5_5cb65d7e3305d266e0f2e90c491e37b7),
                            AppContextHolder.context.getString(R.string.md5_0489d184e07a940c3804024c15a11db2),
                            null,
                            true
                        ) {
                            BinderAlipayActivity.startWithUser(this@AliPayListActivity, wi.aliAccount, wi.aliName)
                        }
                    }
                }
            }
        }
        // Only pull-to-refresh reloads; there is no paging.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            mvpPresenter?.loadAliList(null)
        }
        // Initial load; results arrive in showWithdrawList.
        mvpPresenter?.loadAliList(null)
    }

    override fun showWithdrawCompleted() {
        dialogManager?.dismissDialog()
        ToastUtils.show(AppContextHolder.context.getString(R.string.md5_eca43d984382bfca3cb5fee123c2f615))
        finish()
    }

    override fun getStatusBarType(): Int {
        return 0
    }

    override fun isMaskNightMode(): Boolean {
        return true
    }

    /**
     * A non-null msg means this list follows an action, so the progress dialog is closed and a
     * toast shown; otherwise it answers a pull, whose spinner is stopped.
     */
    override fun showWithdrawList(arrayList: MutableList<WithdrawInfo>, msg: String?) {
        if (msg != null) {
            dialogManager?.dismissDialog()
            ToastUtils.show(AppContextHolder.context.getString(R.string.md5_0007d170de017dafc266aa03926d7f00))
        } else {
            binding.refreshLayout.finishRefresh()
        }
        // In picking mode a placeholder row with isEmpty set goes first, so two accounts become
        // three rows with the placeholder at index 0.
        if (arrayList.isNotEmpty() && !showStatus) {
            val info = WithdrawInfo()
            info.isEmpty = true
            arrayList.add(0, info)
        }
        adapter.setList(arrayList)
        selectCurrentAccount()
    }

    /**
     * A non-null aliAccount means a delete succeeded. The first row with that account is removed
     * locally, without a reload. A null one means a failure: the withdraw text is shown instead.
     */
    override fun showWithdrawResult(withdraw: String?, aliAccount: String?) {
        if (aliAccount != null) {
            dialogManager?.dismissDialog()
            if (adapter.data.size <= 0) return
            for (i in 0 until adapter.data.size) {
                val wi = adapter.data[i]
                if (TextUtils.equals(wi?.aliAccount, aliAccount)) {
                    adapter.removeAt(i)
                    break
                }
            }
            ToastUtils.show(AppContextHolder.context.getString(R.string.md5_0007d170de017dafc266aa03926d7f00))

            // When one row is left, it is flagged used on the client and redrawn, so
            // selectCurrentAccount highlights it in manage mode.
            if (adapter.data.size == 1) {
                adapter.data[0].used = true
                adapter.notifyDataSetChanged()
            }
            selectCurrentAccount()
        } else {
            binding.refreshLayout.finishRefresh()
            ToastUtils.show(withdraw)
        }
    }

    /**
     * Also closes any progress dialog opened before a presenter call.
     */
    override fun showToast(msg: String?) {
        ToastUtils.show(msg)
        dialogManager?.dismissDialog()
    }

    override fun onClick(v: View) {
        if (v == binding.confirmText) {
            if (adapter.data.size > 0) {
                // Delete mode sets the position to -1, so confirm requires a fresh tap even though
                // selectedInfo still holds the old row.
                if (adapter.getSelectedPosition() < 0) {
                    ToastUtils.show(AppContextHolder.context.getString(R.string.md5_cf8f54efe126b8060646c8399b5ea71e))
                    return
                }
                val wi = selectedInfo
                if (wi == null) {
                    ToastUtils.show(AppContextHolder.context.getString(R.string.md5_cf8f54efe126b8060646c8399b5ea71e))
                    return
                }
                // Picking mode: the choice is stored only on the device and broadcast, with no
                // presenter call.
                if (!showStatus) {
                    SharedPreferenceUtils.put("key_ali_pay_account", wi.aliAccount)
                    EventBus.getDefault().post(AliAccountChangedEvent(wi.aliAccount))
                    finish()
                    return
                } else {
                    // A selected confirm button marks delete mode; after the user accepts, the
                    // row's account and used flag go to deleteAccount, and the result returns
                    // through showWithdrawResult.
                    if (binding.confirmText.isSelected) {
                        dialogManager?.showOkCancelDialog(AppContextHolder.context.getString(R.string.md5_e48089c2f5cae6ffbd52d053f6e42eec) + wi.aliAccount
                        ) {
                            dialogManager?.showProgressDialog(this)
                            mvpPresenter?.deleteAccount(selectedInfo!!.aliAccount, selectedInfo!!.used)
                        }
                    } else {
                        // A row without an id card cannot be marked used; the dialog offers
                        // BinderAlipayActivity with that row's details instead.
                        if (!wi.hasIdCard) {
                            dialogManager?.showOkCancelDialog(
                                AppContextHolder.context.getString(R.string.md5_4b027f3979224227ba69dafa09f4be38),
                                AppContextHolder.context.getString(R.string.md5_c685ae8897ec2448f2bf9fb58eab86e2) + AppContextHolder.context.getString(R.string.md5_5cb65d7e3305d266e0f2e90c491e37b7),
                                AppContextHolder.context.getString(R.string.md5_0489d184e07a940c3804024c15a11db2),
                                null,
                                true
                            ) {
                                BinderAlipayActivity.startWithUser(
                                    this@AliPayListActivity,
                                    selectedInfo?.aliAccount,
                                    selectedInfo?.aliName
                                )
                            }
                        } else {
                            dialogManager?.showProgressDialog(this)
                            mvpPresenter?.markAccountUsed(wi.id, wi.aliAccount, wi.aliName)
                        }
                    }
                }
            }
        }
        // The more button is only visible in manage mode. The remove entry is offered only when
        // rows exist.
        if (v == binding.moreImage) {
            val buttons: MutableList<DialogButton?> = ArrayList<DialogButton?>()
            buttons.add(DialogButton(getString(AppR.string.add_account)) {
                BinderAlipayActivity.start(this@AliPayListActivity)
            })
            if (adapter.data.size > 0) {
                buttons.add(DialogButton(getString(AppR.string.remove_account)) {
                    binding.cancelText.setVisibility(View.VISIBLE)
                    binding.confirmText.setSelected(true)
                    binding.titleText.setText(getString(AppR.string.select_delete_ali_pay_account))
                    // Enters delete mode: cancel is visible, confirm is selected as the mode flag,
                    // and the highlight is cleared.
                    adapter.setSelectedPosition(-1)
                })
            }
            dialogManager?.showCommonPopupDialog(null, buttons, getString(AppR.string.cancel), false)
        }
        if (v == binding.backImage) {
            finish()
        }
        if (v == binding.cancelText) {
            selectCurrentAccount()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, and matched by the back button margin set in initView.
        StatusBarUtil.setFullBlackStatuBar(this, true)
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, which reads it throughout.
        binding = ActivityAliPayListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (needAddMask()) {
            addNightModeMask()
        }
        initView()
        // Registered after initView, so an event cannot reach the refresh layout before it is set
        // up.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering pairs with onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this)
        dialogManager?.dismissDialog()
    }

    /**
     * Runs on the main thread and starts the layout's refresh, which initView wires to reload the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAliPayListEvent(event: RefreshEvent) {
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Reloads the list, passing the account, whereas startup and pull-to-refresh pass null.
     */
    override fun showError(aliAccount: String) {
        mvpPresenter?.loadAliList(aliAccount)
    }
}
