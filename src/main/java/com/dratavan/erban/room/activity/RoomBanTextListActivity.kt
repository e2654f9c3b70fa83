/*
 * Lists the room's text-muted members and lets an operator unmute them one at a time. onCreate
 * sets up the adapter and asks the presenter for the first page. The presenter answers through the
 * RoomBanTextView callbacks: showMuteList for data, showLoadError for failures, and
 * onUndoMuteSuccess or onUndoMuteFail after an unmute. The adapter holds the only copy of the list
 * this screen keeps, so every change to what is shown goes through it.
 */
package com.dratavan.erban.room.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityRoomBanTextListBinding
import com.evveza.im.business.chatroom.entity.ChatRoomMember
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.room.adapter.RoomBanTextMemberAdapter
import com.dratavan.erban.room.presenter.RoomBanTextPresenter
import app.room.callback.RoomBanTextView

/**
 * The annotation tells the base activity which presenter class to build, and that instance is what
 * mvpPresenter refers to below.
 */
@CreatePresenter(RoomBanTextPresenter::class)
class RoomBanTextListActivity : BaseMvpActivity<RoomBanTextView, RoomBanTextPresenter>(), RoomBanTextView {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, RoomBanTextListActivity::class.java)
            )
        }
    }

    private lateinit var binding: ActivityRoomBanTextListBinding

    private lateinit var roomBanTextMemberAdapter: RoomBanTextMemberAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoomBanTextListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(R.string.text_ban_text_list)

        roomBanTextMemberAdapter = RoomBanTextMemberAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = roomBanTextMemberAdapter
        // Child clicks only fire for view ids registered here, so the listener below ignores taps
        // elsewhere in the row.
        roomBanTextMemberAdapter.addChildClickViewIds(R.id.tv_action)
        // The action button unmutes that row's member; the row leaves the list only when
        // onUndoMuteSuccess is called.
        roomBanTextMemberAdapter.setOnItemChildClickListener { _, _, position ->
            val chatRoomMember = roomBanTextMemberAdapter.data[position]
            mvpPresenter.undoMute(chatRoomMember)
        }

        // Runs after the adapter is attached, so the first page has somewhere to land.
        mvpPresenter.reloadMuteList()
    }

    override fun showLoadError(error: String?) {
        // An error can end either a reload or an append, so both refresh-layout calls from
        // showMuteList are made here.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        toast(error)
    }

    override fun onUndoMuteFail(msg: String?) {
        toast(msg)
    }

    override fun showMuteList(list: MutableList<ChatRoomMember>, offset: Long) {
        // A positive offset replaces the whole list and shows the empty state when there are no
        // rows. An offset of zero or less appends to the existing rows and never shows the empty
        // state; for example, an empty list at offset 0 leaves the rows unchanged and only ends
        // the load-more.
        if (offset > 0) {
            binding.refreshLayout.finishRefresh()
            if (list.isEmpty()) {
                showNoData()
            } else {
                hideStatus()
                roomBanTextMemberAdapter.setNewInstance(list)
            }
        } else {
            binding.refreshLayout.finishLoadMore()
            roomBanTextMemberAdapter.addData(list)
        }
    }

    override fun onUndoMuteSuccess(chatRoomMember: ChatRoomMember) {
        // Removes the row by matching the member object rather than by position, so the right row
        // is found even if the list shifted after the tap.
        roomBanTextMemberAdapter.remove(chatRoomMember)
    }
}
