/*
 * Shows the room chat's recent IM conversations, using the presenter's list and the NIM
 * MsgService. initiate builds the click callback and the adapter, starts presenter observation and
 * loading, and registers for EventBus, and onDestroyView undoes the registration and the
 * observation. The adapter's listener opens a menu that deletes a conversation or toggles its
 * pinned bit in RecentContact.tag. A StickyEvent can also toggle that bit. Each pin change is
 * saved with updateRecent, after which the presenter re-sorts the list and it is redrawn. For
 * attachment messages, the list shows digest text chosen by attachment type.
 */
package com.dratavan.tutu.room_chat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.luck.picture.lib.R
import com.netease.nim.uikit.business.recent.RecentContactsCallback
import com.netease.nim.uikit.common.badger.Badger
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.FragmentRoomRecentContactsBinding
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ActivityNavigator
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity
import com.dratavan.tutu.room_chat.adapter.RoomMsgRecentContactAdapter
import com.dratavan.tutu.room_chat.presenter.RoomMsgRecentContactsPresenter
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.im.StickyEvent
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.im.custom.attachment.AssistantAttachment
import com.dratavan.xchat_android_core.im.custom.attachment.AssistantReplyAttachment
import com.dratavan.xchat_android_core.im.custom.attachment.CarAttachment
import com.dratavan.xchat_android_core.im.custom.attachment.NobleAttachment
import com.dratavan.xchat_android_core.im.custom.attachment.NoticeAttachment
import com.dratavan.xchat_android_core.im.custom.attachment.SysMsgVoiceAttachment
import com.dratavan.xchat_android_library.utils.ToastUtils

import event.CustomerServerMsgEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import mvp.RecentContactsView
import account.AccountTypeUtils

import org.greenrobot.eventbus.ThreadMode

@CreatePresenter(RoomMsgRecentContactsPresenter::class)
class RoomMsgRecentContactsFragment : BaseMvpFragment<RecentContactsView, RoomMsgRecentContactsPresenter>(),
        RecentContactsView {

    // Bit in RecentContact.tag marking a conversation pinned to the top
    private val stickyTag: Long = 1
    /**
     * Created in initMessageList and nullable, so the view callbacks do nothing before that.
     */
    private var adapter: RoomMsgRecentContactAdapter? = null
    /**
     * Built by initCallBack, which must run before initMessageList passes it to the adapter.
     */
    private var recentContactsCallback: RecentContactsCallback? = null
    /**
     * Assigned in onCreateView, and any access before that throws.
     */
    private lateinit var binding: FragmentRoomRecentContactsBinding

    /**
     * No menu appears when IM is not logged in or AccountTypeUtils marks the contact as special.
     */
    private fun showContactMenu(recent: RecentContact) {
        if (!AuthModel.get().isImLogin) return
        if (AccountTypeUtils.isSpecialAccount(recent.contactId)) return
        val alertDialog = CustomAlertDialog(activity)
        alertDialog.setTitle(AppContextHolder.context.getString(R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca))
        alertDialog.addItem(getString(com.solnobex.android.asmr.R.string.main_msg_list_delete_chatting)) {
            // Removes the conversation entry and then its stored messages, both keyed by contact
            // id and session type.
            NIMClient.getService(MsgService::class.java).deleteRecentContact2(recent.contactId, recent.sessionType)
            NIMClient.getService(MsgService::class.java).clearChattingHistory(recent.contactId, recent.sessionType)
        }

        // The label follows the current state: a pinned contact gets the clear-pin text, and any
        // other contact gets the pin text.
        alertDialog.addItem(getString(if (hasTag(recent, stickyTag)) com.solnobex.android.asmr.R.string.main_msg_list_clear_sticky_on_top else com.solnobex.android.asmr.R.string.main_msg_list_sticky_on_top)){
            toggleSticky(recent)
        }
        alertDialog.show()
    }

    private fun initCallBack() {
        recentContactsCallback = object : RecentContactsCallback {
            override fun onItemClick(recent: RecentContact) {
                // This one contact id opens the interactive notice screen instead of a P2P chat.
                if (recent.contactId == "90000984") {
                    ActivityNavigator.startInteractiveNotice(context)
                }else{
                    NimRoomP2PMessageActivity.start(context, recent.contactId)
                }
            }

            override fun getDigestOfAttachment(recent: RecentContact, attachment: MsgAttachment): String {
                // Maps the attachment type to the digest text shown in the list
                val digest: String
                if (attachment is CustomAttachment) {
                    // Branches test attachment.first, the header type, and some also test second,
                    // the subtype; the first match wins.
                    if (attachment.first == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_OPEN_ROOM_NOTI) {
                        digest = AppContextHolder.context.getString(R.string.md5_ed7bfa628f233e6957bb5a6559bde569)
                    } else if (attachment.first == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_GIFT) {
                        digest = AppContextHolder.context.getString(R.string.md5_e65cabab86a556ded864d2aea53ea06a)
                    } else if (attachment.first == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_NOTICE) {
                        digest = (attachment as NoticeAttachment).title
                    } else if (attachment.first == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_LOTTERY) {
                        digest = AppContextHolder.context.getString(R.string.md5_255dad740e94641fa4c5b6282de7740d)
                    } else if (attachment.first == CustomAttachment.CUSTOM_MESS_HEAD_NOBLE) {
                        val nobleAttachment = attachment as NobleAttachment
                        digest = AppContextHolder.context.getString(R.string.md5_a22b06e74efdb1357c51e1adb0f35e28) + nobleAttachment.msg
                    } else if (attachment.first == CustomAttachment.CUSTOM_MESS_HEAD_CAR) {
                        digest = (attachment as CarAttachment).msg
                    } else if (attachment.first == CustomAttachment.CUSTOM_MSG_ASSISTANT_MSG) {
                        // Common assistant messages use their title, or a default string when it
                        // is null. Reply messages use replyInfo's title when replyInfo exists. Any
                        // other subtype uses the same default.
                        digest = when (attachment.second) {
                            CustomAttachment.CUSTOM_MSG_ASSISTANT_COMMON_MSG ->
                                (attachment as AssistantAttachment).getTitle()?: AppContextHolder.context.getString(R.string.md5_afedeb4a33f5b96588ed0a8c328f284d)
                            CustomAttachment.CUSTOM_MSG_ASSISTANT_REPORT_AND_REPLY_MSG -> {
                                val replyAttachment = attachment as AssistantReplyAttachment
                                if (replyAttachment.replyInfo != null) replyAttachment.replyInfo.title else AppContextHolder.context.getString(R.string.md5_afedeb4a33f5b96588ed0a8c328f284d)
                            }
                            else ->
                                AppContextHolder.context.getString(R.string.md5_afedeb4a33f5b96588ed0a8c328f284d)
                        }
                    } else if (attachment.first == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_SHARE_IN_APP) {
                        // A shared room gets one text, and any other share subtype gets a second
                        // text.
                        digest = if (attachment.second == CustomAttachment.CUSTOM_MSG_SHARE_ROOM) AppContextHolder.context.getString(R.string.md5_98a8262ce54c1286699cb0da43f81e9e) else AppContextHolder.context.getString(R.string.md5_c6285bbf99412e3dbcf96a9f64f52327)
                    } else if (attachment.first == CustomAttachment.CUSTOM_MSG_HEADER_COMMON_SYSTEM_MSG) {
                        digest = AppContextHolder.context.getString(R.string.md5_396ef51a53d86b177c8693ffee1667cc)
                    } else if (attachment.first == CustomAttachment.CUSTOM_MSG_SIGN_IN && attachment.second == CustomAttachment.CUSTOM_MSG_SUB_JUMP_SIGN_IN_ACTIVITY) {
                        digest = AppContextHolder.context.getString(R.string.md5_b67c2cda5abd21194809d55990540b7c)
                    } else if (attachment is SysMsgVoiceAttachment) {
                        digest = AppContextHolder.context.getString(R.string.md5_c61749e5f4ffbc44616bd675af670edc)
                    } else {
                        digest = AppContextHolder.context.getString(R.string.md5_5b25df49faaca7c694313df7fa8850db)
                    }
                } else if (attachment is AudioAttachment) {
                    digest = AppContextHolder.context.getString(R.string.md5_b28dac055bb2b442c924ddb4c1d26e61)
                } else {
                    digest = AppContextHolder.context.getString(R.string.md5_5b25df49faaca7c694313df7fa8850db)
                }
                return digest
            }

            // Tip messages show no digest text.
            override fun getDigestOfTipMsg(recent: RecentContact): String? {
                return "";
            }
        }
    }

    private fun initMessageList() {
        // The adapter starts with the presenter's current list, and onRecentContactsLoaded
        // replaces that data later.
        adapter = RoomMsgRecentContactAdapter(binding.recentContactsList, mvpPresenter?.getRecentContacts())
        adapter?.setListener { recent, _ -> showContactMenu(recent) }
        adapter?.setCallback(recentContactsCallback)
        // Inflated without a parent and given to the adapter as its empty view.
        val empty: View = LayoutInflater.from(activity).inflate(com.solnobex.android.asmr.R.layout.layout_empty_recent_list, null)
        adapter?.setEmptyView(empty)
        binding.recentContactsList.adapter = adapter
        binding.recentContactsList.layoutManager = LinearLayoutManager(activity)
    }

    private fun addTag(recent: RecentContact, tag: Long) {
        // OR sets the bit and keeps the others, for example tag 4 with stickyTag 1 gives 5.
        recent.tag = (recent.tag or tag).toLong()
    }

    private fun hasTag(recent: RecentContact, tag: Long): Boolean {
        // True only when every bit of tag is set, for example 5 and 1 gives 1, so true, while 4
        // and 1 gives 0, so false.
        return (recent.tag and tag) == tag
    }

    private fun removeTag(recent: RecentContact, tag: Long) {
        // AND with the inverse clears only that bit, for example 5 and not-1 gives 4.
        recent.tag = (recent.tag and tag.inv()).toLong()
    }

    /**
     * The toast appears only when pinning, not when unpinning.
     */
    private fun toggleSticky(recent: RecentContact) {
        if (hasTag(recent, stickyTag)) {
            removeTag(recent, stickyTag)
        } else {
            addTag(recent, stickyTag)
            ToastUtils.show(AppContextHolder.context.getString(R.string.md5_0acc3feadf89fc9636ff91277656f42e))
        }
        // Without IM login the tag still changes in memory, but it is neither saved nor re-sorted.
        if (!AuthModel.get().isImLogin) return
        NIMClient.getService(MsgService::class.java).updateRecent(recent)
        // Passes false because unread counts did not change, so the badge is left alone.
        refreshMessages(false)
    }

    /**
     * The callback must exist before the list is built, because initMessageList hands it to the
     * adapter.
     */
    override fun initiate() {
        initCallBack()
        initMessageList()
        mvpPresenter?.setObserving(true)
        mvpPresenter?.loadRecentContacts()
        EventBus.getDefault().register(this)
    }

    /**
     * When refreshUnreadEvent is set, a CustomerServerMsgEvent with 0 is posted for other
     * subscribers.
     */
    override fun onRecentContactsLoaded(recentList: MutableList<out RecentContact>?, refreshUnreadEvent: Boolean) {
        adapter?.setNewData(recentList)
        if (refreshUnreadEvent) {
            EventBus.getDefault().post(CustomerServerMsgEvent(0))
        }
    }

    override fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentRoomRecentContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Matches the registration in initiate, so events stop reaching this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this)
        mvpPresenter?.setObserving(false)
        super.onDestroyView()
    }

    /**
     * Re-sorts in the presenter and redraws every row. The launcher badge takes the service's
     * total unread count only when logged in and the count changed.
     */
    override fun refreshMessages(unreadCntChanged: Boolean) {
        mvpPresenter?.sortRecentContacts()
        notifyDataSetChanged()
        if (!AuthModel.get().isImLogin) return
        if (unreadCntChanged) {
            Badger.updateBadgerCount(NIMClient.getService(MsgService::class.java).totalUnreadCount)
        }
    }

    override fun refreshViewHolderByIndex(index: Int) {
        // Posted to the list so the row update runs later on the UI thread, not in the middle of
        // the current call.
        binding.recentContactsList.post(Runnable { adapter?.notifyItemChanged(index) })
    }

    /**
     * MAIN thread mode lets toggleSticky update views and show a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setStickyTag(event: StickyEvent) {
        val contactId = event.contactId
        val data = adapter?.data?: emptyList<RecentContact>()
        // Searches the adapter's current data and toggles the first contact with that id; an
        // unknown id does nothing.
        for (recent in data) {
            if (recent.contactId == contactId) {
                toggleSticky(recent)
                return
            }
        }
    }

    companion object {
        /**
         * Plain factory that builds the fragment with no arguments.
         */
        fun create() : RoomMsgRecentContactsFragment{
            return RoomMsgRecentContactsFragment()
        }
    }
}
