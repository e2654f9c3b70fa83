/*
 * An Android screen that shows a paged list of horn broadcasts, which can be filtered by type,
 * with dialogs for choosing a type and sending a horn. onCreate inflates the binding, reads the
 * show-dialog extra, registers with EventBus, then sets up the list and the listeners. Every load
 * goes through the presenter using the shared page counter and speakerType. The presenter answers
 * through getHornData, which replaces or appends rows depending on page, advances page only when a
 * result has rows, and turns load-more on or off.
 */
package com.dratavan.erban.horn.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityRelationshipHornBinding
import com.solnobex.android.asmr.databinding.LayoutEmptyHornListBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.activity.UserCenterActivity
import com.dratavan.erban.horn.HornSelectTypeDialog
import com.dratavan.erban.horn.SendHornDialog
import com.dratavan.erban.horn.adapter.HornAdapter
import com.dratavan.erban.horn.presenter.RelationShipHornPresenter
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity
import com.dratavan.xchat_android_core.medal.horn.RefreshHornEvent
import com.dratavan.xchat_android_core.medal.horn.bean.HornInfo
import com.dratavan.xchat_android_core.medal.horn.model.HornModel
import com.dratavan.xchat_android_core.medal.horn.view.IRelationShipHornView
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.utils.net.RxHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.ThreadMode

@CreatePresenter(RelationShipHornPresenter::class)
class RelationShipHornActivity : BaseMvpActivity<IRelationShipHornView, RelationShipHornPresenter>(),
    IRelationShipHornView {

    private lateinit var binding: ActivityRelationshipHornBinding

    private val hornAdapter by lazy { HornAdapter() }
    private val selectTypeDialog by lazy { HornSelectTypeDialog(this) }
    private val sendHornDialog by lazy { SendHornDialog(this) }

    /**
     * The active type filter, 0 until the user picks one; refresh and load-more reuse it so later
     * pages keep the same filter.
     */
    private var speakerType = 0
    private var showDialog: Boolean = false

    /**
     * The next page to request: starts at 1, is reset to 1 on refresh or type change, and is
     * advanced only in getHornData.
     */
    private val page: AtomicInteger = AtomicInteger(1)
    /**
     * Rebuilt from the adapter's rows after each response.
     */
    private val hornInfoList = ArrayList<HornInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRelationshipHornBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra or null intent both give false.
        showDialog = intent?.getBooleanExtra(EXTRA_SHOW_DIALOG, false) ?: false

        // Paired with the unregister in onDestroy, so the bus stops holding this activity once it
        // is destroyed.
        EventBus.getDefault().register(this)

        initView()
        initListeners()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHornEvent(event: RefreshHornEvent) {
        // autoRefresh runs the refresh listener, so onRefreshReset reloads from page 1.
        binding.refreshLayout.autoRefresh()
    }

    @SuppressLint("CheckResult")
    private fun loadHornTypes() {
        HornModel.getHornType()
            .compose(RxHelper.bindContext(context))
            .subscribe { it ->
                selectTypeDialog.setHornTypes(it.typeList)
                // Both dialogs get the same response: the selector takes only its type list, and
                // the send dialog takes the whole object.
                sendHornDialog.setTypeData(it)
            }
    }

    private fun initListeners() {

        binding.btnMyBroadcast.setOnClickListener(::onMyHornClick)
        binding.btnSendBroadcast.setOnClickListener(::onSendHornClick)
        binding.btnBack.setOnClickListener(::onBackClick)
        binding.btnMenu.setOnClickListener(::onSelectTypeClick)
        binding.tvSelectType.setOnClickListener(::onSelectTypeButtonClick)

        // Page is reset before loading so getHornData treats the result as page 1 and replaces the
        // list instead of appending to it.
        selectTypeDialog.setTypeSelectListener {
            binding.tvSelectType.setText(it.speakerTypeName)
            binding.tvSelectType.setVisibility(View.VISIBLE)
            binding.btnMenu.setVisibility(View.GONE)
            page.set(1)
            speakerType = it.speakerType
            loadHornList(it.speakerType)
        }

        binding.refreshLayout.setOnLoadMoreListener(::onRefreshLoadMore)
        binding.refreshLayout.setOnRefreshListener(::onRefreshReset)

        // Only registered ids forward taps to onItemChildClick.
        hornAdapter.addChildClickViewIds(R.id.userAvatar)
        hornAdapter.addChildClickViewIds(R.id.btnFlirt)
        hornAdapter.setOnItemChildClickListener(::onItemChildClick)
    }

    private fun onMyHornClick(view: View) {
        MyHornActivity.start(this)
    }

    private fun onSendHornClick(view: View) {
        sendHornDialog.show()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSelectTypeClick(view: View) {
        selectTypeDialog.show()
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HORN_SCREEN);
    }

    private fun onSelectTypeButtonClick(view: View) {
        selectTypeDialog.show()
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HORN_SCREEN);
    }

    private fun onRefreshLoadMore(it: RefreshLayout) {
        loadHornList(speakerType)
    }

    private fun onRefreshReset(it: RefreshLayout) {
        page.set(1);
        loadHornList(speakerType)
    }

    /**
     * Position indexes the adapter's data directly; a tap in the third row reads data[2].
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.getId()) {
            R.id.btnFlirt -> {
                val hornInfo = hornAdapter.data[position]
                val type = hornInfo.speakerType
                NimP2PMessageActivity.startWithExtraHorn(this, hornInfo.uid, type)
            }

            R.id.userAvatar -> {
                val uid = hornAdapter.data[position].uid.toLong()
                UserCenterActivity.startWithTab(this, uid)
            }
        }
    }

    private fun loadHornList(type: Int) {
        // Page is read at call time; nothing loads while mvpPresenter is null.
        mvpPresenter?.loadHornList(null, page.get(), PAGE_SIZE, type)
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL


        binding.rvBroadcast.layoutManager = layoutManager
        binding.rvBroadcast.adapter = hornAdapter

        val emptyBinding = LayoutEmptyHornListBinding.inflate(layoutInflater)
        emptyBinding.remindText.setText(resources.getString(R.string.empty_horn_remind))
        hornAdapter.setEmptyView(emptyBinding.root)

        // Load-more stays off until a page with rows arrives.
        binding.refreshLayout.setEnableLoadMore(false)
        // Type 0 matches the initial speakerType.
        loadHornList(0)
        loadHornTypes()

        // The dialog can open before loadHornTypes has given it type data.
        if (showDialog) {
            sendHornDialog.show()
        }
    }

    /**
     * Example: page 1 returns 20 items, so they replace the list, page becomes 2 and load-more is
     * turned on. A load-more with 20 items appends and page becomes 3. An empty response leaves
     * page at 3, stops both indicators and turns load-more off. An empty page 1 clears the list,
     * which shows the empty view.
     */
    override fun getHornData(list: List<HornInfo>) {
        if (page.get() == 1) {
            hornAdapter.setList(list)
            binding.refreshLayout.finishRefresh()
        } else {
            hornAdapter.addData(list)
            binding.refreshLayout.finishLoadMore()
        }
        if (list.isNotEmpty()) {
            page.incrementAndGet()
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.setEnableLoadMore(false)
        }
        this.hornInfoList.clear()
        this.hornInfoList.addAll(hornAdapter.data)
    }

    companion object {
        const val EXTRA_SHOW_DIALOG = "extra_show_dialog"
        /**
         * Paging stops only on an empty response; a page with fewer rows than this still allows
         * load-more.
         */
        const val PAGE_SIZE: Int = 20

        /**
         * Passing null for isShowDialog leaves the extra unreadable as a Boolean, so the screen
         * opens without the dialog.
         */
        fun start(context: Context, isShowDialog: Boolean?) {
            val intent = Intent(context, RelationShipHornActivity::class.java)
            intent.putExtra(EXTRA_SHOW_DIALOG, isShowDialog)
            context.startActivity(intent)
        }
    }
}
