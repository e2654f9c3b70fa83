/*
 * Shows a paged list of withdrawal records for one chosen day and, when an account id was passed
 * in, for that account. Loading goes through the presenter's loadWithdrawRecords with the page
 * index, tagId and dateTime. The presenter answers through showRecordDetail or showRecordError.
 * index and dateTime are shared by every path that reloads the list: pull-to-refresh, load-more,
 * the date picker, the today button and the account-changed event. The EventBus registration made
 * in initView is undone in onDestroy.
 */
package com.dratavan.erban.bills.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import event.AliAccountChangedEvent
import app.withdraw.AliRecordView
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityAliWithdrawalRecordBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.bills.adapter.AliRecordAdapter
import com.dratavan.erban.bills.presenter.AliWithdrawalRecordPresenter
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.bills.bean.AliRecordInfo
import com.dratavan.xchat_android_library.utils.TimeUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.Calendar
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@CreatePresenter(AliWithdrawalRecordPresenter::class)
class AliWithdrawalRecordActivity : BaseMvpActivity<AliRecordView, AliWithdrawalRecordPresenter>(), AliRecordView, View.OnClickListener, OnDateSetListener {

    companion object {
        /**
         * Stores accountId under the "tagId" extra, which initView reads back. A null accountId
         * leaves tagId null, and upTitle then shows its no-account text.
         */
        fun launch(context: Context, accountId: String?) {
            val intent = Intent(context, AliWithdrawalRecordActivity::class.java)
            intent.putExtra("tagId", accountId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityAliWithdrawalRecordBinding
    private lateinit var aliRecordAdapter: AliRecordAdapter
    /**
     * The next page to request. getRecord resets it to 1, and showRecordDetail moves it to the
     * page after the one just shown.
     */
    private var index = 1
    /**
     * The day being queried, in epoch milliseconds. Every request sends it, and getRecord also
     * formats it into the date title.
     */
    private var dateTime = 0L
    private var tagId: String? = null

    /**
     * Built only the first time it is used. Each tap on the date icon calls build() on this same
     * builder, so every dialog reports back to onDateSet.
     */
    private val timeDialog by lazy {
        TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("日期选择")
                .setThemeColor(ContextCompat.getColor(this, com.solnobex.android.asmr.R.color.line_background))
                .setWheelItemTextNormalColor(ContextCompat.getColor(this, com.jzxiang.pickerview.R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(ContextCompat.getColor(this, com.solnobex.android.asmr.R.color.black))
                .setCallBack(this)
    }

    // Start of the current day
    private val currentTimeStamp: Long
        get() {
            // Truncates the current local time to midnight. For example, 15:42:10.500 today
            // becomes 00:00:00.000 of the same day.
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the status bar style is set before the base activity
        // does its own setup.
        StatusBarUtil.setFullBlackStatuBar(this, true)
        super.onCreate(savedInstanceState)
        binding = ActivityAliWithdrawalRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (needAddMask()) {
            addNightModeMask()
        }
        initView()
        getRecord()
    }

    override fun getStatusBarType(): Int {
        return 0
    }

    override fun isMaskNightMode(): Boolean {
        return true
    }

    private fun initView() {
        // tagId and dateTime are set here, before upTitle and before the first getRecord in
        // onCreate, because both read them.
        tagId = intent.getStringExtra("tagId")
        dateTime = currentTimeStamp
        val params = binding.backImage.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = StatusBarUtil.getStatusBarHeight(this)
        binding.backImage.layoutParams = params
        binding.selectorDateImage.setOnClickListener(this)
        binding.todaySelectImage.setOnClickListener(this)
        binding.aliChangeText.setOnClickListener(this)
        binding.helpImage.setOnClickListener(this)
        binding.backImage.setOnClickListener(this)
        binding.goToTopImage.setOnClickListener(this)
        aliRecordAdapter = AliRecordAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = aliRecordAdapter
        aliRecordAdapter.setEmptyView(com.solnobex.android.asmr.R.layout.fragment_no_data_large_iv)
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getRecord()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more does not reset index, so it asks for the page after the last one
                // shown, for the same tagId and dateTime.
                mvpPresenter?.loadWithdrawRecords(index, tagId, dateTime)
            }
        })
        upTitle()
        EventBus.getDefault().register(this)
    }

    /**
     * The starting point for a fresh query. It updates the date title and asks for page 1;
     * showRecordDetail then replaces the whole list.
     */
    private fun getRecord() {
        binding.dateTitleText.text = TimeUtils.formatMillis(dateTime, "yyyy-MM-dd")
        index = 1
        mvpPresenter?.loadWithdrawRecords(index, tagId, dateTime)
    }

    /**
     * Both finish calls run whatever the result, so the refresh and load-more spinners stop. Page
     * 1 replaces the adapter's list, and later pages are appended.
     */
    override fun showRecordDetail(page: Int, data: AliRecordInfo) {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
        upTitle()
        binding.recordText.text = getString(com.solnobex.android.asmr.R.string.accumulated_withdrawn_amount, data?.amount)
        if (page == 1) {
            aliRecordAdapter.setList(data?.withdrawList)
        } else {
            data?.let {
                aliRecordAdapter.addData(data.withdrawList)
            }
        }
        // For example, showing page 1 sets index to 2, which the next load-more requests.
        index = page + 1
        data?.let {
            // A full page of 20 records means more may follow
            binding.smartRefreshLayout.setEnableLoadMore(data.withdrawList.size == 20)
        }
    }

    override fun showRecordError(error: String?) {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
        ToastUtils.show(error)
    }

    /**
     * Rebuilds the header text on each call. With a non-empty tagId it shows a label followed by
     * the id in a lighter colour; otherwise it shows a single label.
     */
    private fun upTitle() {
        val span = SpanUtils.with(binding.userNumberText)
        if (!TextUtils.isEmpty(tagId)) {
            span.append(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_d727a8c929c615fced66988a72c64ec4))
                    .setForegroundColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_333333))
                    .append(tagId ?: "")
                    .setForegroundColor(ContextCompat.getColor(this, com.solnobex.android.asmr.R.color.color_666666))
        } else {
            span.append(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_d1ca992859a5b6be4a5730092c9f6a49))
                    .setForegroundColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_333333))
        }
        span.create()
    }

    override fun onDateSet(timePickerView: TimePickerDialog, millSeconds: Long) {
        // A date later than the current moment is rejected with a toast, and dateTime keeps its
        // old value. Any other date replaces dateTime and restarts at page 1.
        if (millSeconds > System.currentTimeMillis()) {
            ToastUtils.show(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_837d2df8d9bc0e867cc8b0fbec4cc006))
        } else {
            dateTime = millSeconds
            getRecord()
        }
    }

    /**
     * Each check compares the clicked view with one binding view, so at most one branch runs per
     * tap.
     */
    override fun onClick(v: View) {
        if (v == binding.aliChangeText) {
            AliPayListActivity.launch(this)
        }
        if (v == binding.helpImage) {
            dialogManager?.showProgressDialog(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_d055b62d3533d82d0fbed2fb62eb6dc8), true)
        }
        if (v == binding.backImage) {
            finish()
        }
        if (v == binding.selectorDateImage) {
            timeDialog.build().show(supportFragmentManager, "year_month_day")
        }
        if (v == binding.todaySelectImage) {
            // autoRefresh starts the layout's refresh, which calls onRefresh and then getRecord
            // with today's midnight.
            dateTime = currentTimeStamp
            binding.smartRefreshLayout.autoRefresh()
        }
        if (v == binding.goToTopImage) {
            if (aliRecordAdapter.data.size > 0) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        dialogManager?.dismissDialog()
        // Clears the builder's reference to this activity. Because timeDialog is lazy, reading it
        // here creates it if the picker was never opened.
        timeDialog.setCallBack(null)
    }

    /**
     * Runs on the main thread when another screen posts an account change. It switches to the new
     * tagId, goes back to today, and reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAliRecordEvent(event: AliAccountChangedEvent) {
        tagId = event.tagId
        dateTime = currentTimeStamp
        getRecord()
    }

}
