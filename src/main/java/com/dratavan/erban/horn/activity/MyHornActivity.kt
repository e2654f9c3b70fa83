/*
 * Shows the logged-in user's horns in a pull-to-refresh list whose rows can be deleted. The next
 * page to fetch is held in pageIndex: loadHornList asks the presenter for 20 items of that page,
 * and the presenter calls getHornData back, which replaces or appends rows and then advances the
 * index. A delete goes through HornModel, then reloads from page 1 and posts RefreshHornEvent.
 * When the list ends up empty, the send button is shown and horn types are loaded into the lazily
 * created SendHornDialog.
 */
package com.dratavan.erban.horn.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityMyBroadcastBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.horn.SendHornDialog
import com.dratavan.erban.horn.adapter.HornAdapter
import com.dratavan.erban.horn.presenter.RelationShipHornPresenter
import com.dratavan.xchat_android_core.medal.horn.RefreshHornEvent
import com.dratavan.xchat_android_core.medal.horn.bean.HornInfo
import com.dratavan.xchat_android_core.medal.horn.model.HornModel
import com.dratavan.xchat_android_core.medal.horn.view.IRelationShipHornView
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.net.RxHelper

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.atomic.AtomicInteger

@CreatePresenter(RelationShipHornPresenter::class)
class MyHornActivity : BaseMvpActivity<IRelationShipHornView, RelationShipHornPresenter>(),
    IRelationShipHornView {

    private lateinit var binding: ActivityMyBroadcastBinding
    private val hornAdapter: HornAdapter by lazy { HornAdapter() }

    /**
     * One-based number of the next page to request; set back to 1 by reloadFromFirstPage and
     * advanced only after a non-empty page arrives.
     */
    private val pageIndex = AtomicInteger(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyBroadcastBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        bindListeners()
    }

    private fun initView() {
        binding.rvBroadcast.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.rvBroadcast.adapter = hornAdapter
        hornAdapter.deleteMode = true
        hornAdapter.setEmptyView(R.layout.layout_empty_horn_list)
        // Load-more stays off until getHornData receives a non-empty page, so the user cannot page
        // past an empty first result.
        binding.refreshLayout.setEnableLoadMore(false)
        loadHornList()
    }

    /**
     * 加载喇叭列表
     */
    private fun loadHornList() {
        val userInfo = UserModel.get().cacheLoginUserInfo
        // Without a cached login user no request is sent.
        if (userInfo != null) {
            val id = userInfo.uid
            mvpPresenter?.loadHornList(id, pageIndex.get(), 20, 0)
        }
    }

    /**
     * 删除喇叭
     */
    @SuppressLint("CheckResult")
    private fun deleteHorn(id: Long) {
        HornModel.deleteHorn(id)
            .compose(RxHelper.bindContext(this))
            .subscribe { _, throwable ->
                if (throwable == null) {
                    // Reloading from page 1 rebuilds the list so the deleted row disappears, and
                    // the posted event lets other subscribers refresh too.
                    reloadFromFirstPage()
                    EventBus.getDefault().post(RefreshHornEvent())
                } else {
                    // Falls back to toString when the error has no message.
                    Toast.makeText(this, throwable.message ?: throwable.toString(), Toast.LENGTH_SHORT).show()
                }
            }
    }


    override fun getHornData(list: List<HornInfo>) {
        // With index 1 the page replaces the list; after a non-empty first page the index becomes
        // 2, so the next load-more appends instead.
        val i = pageIndex.get()
        if (i == 1) {
            hornAdapter.setList(list)
            binding.refreshLayout.finishRefresh()
        } else {
            hornAdapter.addData(list)
            binding.refreshLayout.finishLoadMore()
        }
        if (list.isNotEmpty()) {
            pageIndex.incrementAndGet()
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            // On an empty page both indicators stop and load-more is turned off; the index is not
            // advanced, so the same page would be requested again.
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.setEnableLoadMore(false)
        }

        //展示内容
        if (hornAdapter.data.isEmpty()) {
            binding.btnSendBroadcast.visibility = View.VISIBLE
            // Fetches the text styles now so the dialog has its type data before the user taps the
            // send button.
            loadHornTypes()
        } else {
            binding.btnSendBroadcast.visibility = View.GONE
        }
    }

    private fun bindListeners() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnSendBroadcast.setOnClickListener { sendHornDialog.show() }
        binding.refreshLayout.setOnRefreshListener { reloadFromFirstPage() }
        binding.refreshLayout.setOnLoadMoreListener { loadHornList() }
        hornAdapter.addChildClickViewIds(R.id.btnHornDelete)
        hornAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btnHornDelete) {
                // The id is a String here and is parsed with toLong in confirmDelete, which throws
                // if it is not numeric.
                val take = hornAdapter.data[position]
                val id = take.id
                this.dialogManager?.showOkCancelDialog(
                    this.getString(R.string.confirm_delete_horn),
                    this.getString(R.string.ok),
                    true
                ) { confirmDelete(id) }
            }
        }
    }

    private fun reloadFromFirstPage() {
        pageIndex.set(1)
        loadHornList()
    }

    private fun confirmDelete(id: String) {
        deleteHorn(id.toLong())
        // The dialog closes right after the request starts; the result arrives later in
        // deleteHorn's subscriber.
        dialogManager?.dismissDialog()
    }


    /**
     * 获取发送喇叭文字通知样式
     */
    @SuppressLint("CheckResult")
    private fun loadHornTypes() {
        HornModel.getHornType()
            .compose(RxHelper.bindContext(context))
            .subscribe({ info ->
                //更新发送喇叭的类型
                sendHornDialog.setTypeData(info)
            })
    }

    /**
     * Created on first use, either when the send button is tapped or when type data arrives.
     */
    private val sendHornDialog: SendHornDialog by lazy {
        SendHornDialog(this)
    }

    companion object {
        /**
         * Builds an explicit intent, so callers only need a Context to open this screen.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MyHornActivity::class.java))
        }
    }
}
