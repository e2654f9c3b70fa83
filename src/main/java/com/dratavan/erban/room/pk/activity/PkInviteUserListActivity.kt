/*
 * Shows the rooms that can be invited to a PK, with a search box and a header that holds a
 * horizontal strip of recent PK records. The presenter reports results through onInviteRoomsLoaded
 * for the paged room list and through onInviteRoomsUpdated for the record strip. Tapping an
 * eligible room in either list posts a PkInviteUserEvent carrying its room id on EventBus and
 * closes the screen. The requesting flag is shared by the search button, the keyboard search
 * action and onInviteRoomsLoaded, so a new search is only sent once the last page has come back.
 */
package com.dratavan.erban.room.pk.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityPkInviteUserListBinding
import com.solnobex.android.asmr.databinding.HeaderPkInviteUserListLayoutBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.room.pk.adapter.PkInviteRecordAdapter
import com.dratavan.erban.room.pk.adapter.PkInviteUserListAdapter
import com.dratavan.erban.room.pk.presenter.PkInviteUserListPresenter
import com.dratavan.xchat_android_core.room.pk.bean.PkInviteRoomInfo
import com.dratavan.xchat_android_core.room.pk.event.PkInviteUserEvent
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher
import org.greenrobot.eventbus.EventBus
import app.pk.PkInviteListener
import ui.dialog.RecyclerSpacingHelper

/**
 * 可邀请的PK房间列表
 */
@CreatePresenter(PkInviteUserListPresenter::class)
class PkInviteUserListActivity : BaseMvpActivity<PkInviteListener, PkInviteUserListPresenter>(),
    PkInviteListener, View.OnClickListener {

    /**
     * Launches the screen with an empty intent, because nothing in this activity reads any extras.
     */
    companion object Creator {

        fun start(context: Context) {
            context.startActivity(Intent(context, PkInviteUserListActivity::class.java))
        }
    }

    private lateinit var binding: ActivityPkInviteUserListBinding
    private lateinit var headerBinding: HeaderPkInviteUserListLayoutBinding

    /**
     * Set to true when a search is sent and cleared only in onInviteRoomsLoaded. Search taps that
     * arrive in between are dropped, while refresh calls neither check it nor set it.
     */
    private var requesting = false

    /**
     * 页面中所有的推荐/搜索 列表
     */
    private val adapter: PkInviteUserListAdapter by lazy { PkInviteUserListAdapter() }

    /**
     * 邀请记录列表
     */
    private val pkInviteRecordAdapter: PkInviteRecordAdapter by lazy { PkInviteRecordAdapter() }

    /**
     * Page 1 replaces the whole list, and any later page is appended. For example, an empty page 1
     * clears the rooms and hides the room title, while an empty page 3 leaves the list unchanged.
     * The requesting flag is cleared for every page.
     */
    override fun onInviteRoomsLoaded(data: List<PkInviteRoomInfo>, currentPage: Int) {
        requesting = false
        if (currentPage == 1) {
            //刷新
            inviteUserAdapter.setList(data)
            if (data.isEmpty()) {
                headerBinding.tvTitleRoom.visibility = View.GONE
            } else {
                headerBinding.tvTitleRoom.visibility = View.VISIBLE
            }
        } else {
            //加载更多
            if (data.isNotEmpty()) {
                inviteUserAdapter.addData(data)
            }
        }
    }

    /**
     * An empty result clears the record strip and hides its title, and a non-empty one shows the
     * title and replaces the strip's contents.
     */
    override fun onInviteRoomsUpdated(data: List<PkInviteRoomInfo>) {
        if (data.isEmpty()) {
            inviteRecordAdapter.setList(null)
            headerBinding.tvTitlePkRecord.visibility = View.GONE
        } else {
            headerBinding.tvTitlePkRecord.visibility = View.VISIBLE
            inviteRecordAdapter.setList(data)
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v) {
            binding.ivBack -> {
                finish()
            }
            binding.ivClearText -> {
                // Emptying the text fires searchWatcher, which then hides this clear button.
                binding.searchEdit.setText("")
            }
            binding.tvSearch -> {
                if (requesting) {
                    return
                }
                requesting = true
                mvpPresenter?.search(binding.searchEdit.text.toString())
            }
        }
    }

    /**
     * Both bindings must be inflated before initView, because initView attaches the header view
     * and its record list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPkInviteUserListBinding.inflate(layoutInflater)
        headerBinding = HeaderPkInviteUserListLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * These aliases read the lazily built adapters, so the first access creates them.
     */
    private val inviteUserAdapter: PkInviteUserListAdapter
        get() = adapter

    private val inviteRecordAdapter: PkInviteRecordAdapter
        get() = pkInviteRecordAdapter

    /**
     * Shows the clear button only while the text has a non-whitespace character.
     */
    private val searchWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            if (s.toString().isBlank()) {
                binding.ivClearText.visibility = View.GONE
            } else {
                binding.ivClearText.visibility = View.VISIBLE
            }
        }
    }

    private fun initView() {
        binding.searchEdit.addTextChangedListener(searchWatcher)

        //搜索键
        binding.searchEdit.imeOptions = EditorInfo.IME_ACTION_SEARCH;
        // A blank query reloads through refresh without the requesting guard, and a non-blank
        // query searches under the guard. Returning false leaves the action unconsumed.
        binding.searchEdit.setOnEditorActionListener { v, actionId, event ->
            val searchText = binding.searchEdit.text.toString()
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchText.isBlank()) {
                    mvpPresenter?.refresh()
                } else {
                    if (!requesting) {
                        requesting = true
                        mvpPresenter?.search(binding.searchEdit.text.toString())
                    }
                }
            }
            false
        }

        // The watcher only runs when the text changes, so the starting state of the clear button
        // is set here.
        binding.ivClearText.visibility = View.GONE

        inviteUserAdapter.apply {
            // The header holds the room title and the record strip, so they scroll as the first
            // row of the main list.
            setHeaderView(this@PkInviteUserListActivity.headerBinding.root)
        }
        //近期记录列表
        inviteRecordAdapter.apply {
            headerBinding.pkRecordRecyclerView.layoutManager =
                LinearLayoutManager(this@PkInviteUserListActivity.context, LinearLayoutManager.HORIZONTAL, false)
            headerBinding.pkRecordRecyclerView.adapter = this
            RecyclerSpacingHelper.addItemSpacing(headerBinding.pkRecordRecyclerView, 10f, 0f)
            addChildClickViewIds(R.id.tv_action)
            setOnItemChildClickListener { adapter, view, position ->
                val roomInfo = inviteRecordAdapter.data[position]
                if (view.id == R.id.tv_action) {
                    // A room can only be invited when both pkSwitch and pkStatus are false.
                    // Otherwise the tap does nothing and the screen stays open.
                    if (!roomInfo.pkSwitch && !roomInfo.pkStatus) {
                        // Posts the chosen room id for whoever listens to PkInviteUserEvent, then
                        // closes this screen.
                        EventBus.getDefault().post(
                            PkInviteUserEvent().setRoomId(
                                roomInfo.roomId
                            )
                        )
                        finish()
                    }
                }
            }
        }

        //用户列表
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        inviteUserAdapter.apply {
            setEmptyView(R.layout.fragment_no_data_large_iv)
            binding.recyclerView.adapter = this
            // Both the whole row and its action button start an invite, using the same eligibility
            // check as the record strip.
            addChildClickViewIds(R.id.cl_container, R.id.tv_action)
            setOnItemChildClickListener { adapter, view, position ->
                val roomInfo = inviteUserAdapter.data[position]
                if (view.id == R.id.cl_container || view.id == R.id.tv_action) {
                    if (!roomInfo.pkSwitch && !roomInfo.pkStatus) {
                        EventBus.getDefault().post(
                            PkInviteUserEvent().setRoomId(
                                roomInfo.roomId
                            )
                        )
                        finish()
                    }
                }
            }
        }
        // Loads the first page as soon as the screen opens, and the result arrives in
        // onInviteRoomsLoaded.
        mvpPresenter?.refresh()

        // These three views send their clicks to onClick, which tells them apart by reference.
        binding.ivBack.setOnClickListener(this)
        binding.ivClearText.setOnClickListener(this)
        binding.tvSearch.setOnClickListener(this)

    }

}
