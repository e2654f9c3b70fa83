/*
 * Keeps an in-memory list of recent IM conversations and passes it to the view. loadRecentContacts
 * fills the list with an asynchronous SDK query. setObserving(true) registers SDK and UI-kit
 * observers that merge updated contacts, patch message status, remove deleted sessions and ask the
 * view to refresh. Every path changes the one recentContacts list and passes that same object to
 * the view, and each path re-sorts with recentComparator. Both loading and observing do nothing
 * until IM login has completed.
 */
package com.dratavan.tutu.room_chat.presenter

import android.text.TextUtils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver
import com.netease.nim.uikit.api.model.user.UserInfoObserver
import com.netease.nim.uikit.common.ui.drop.DropCover
import com.netease.nim.uikit.common.ui.drop.DropManager
import com.netease.nim.uikit.impl.NimUIKitImpl
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_library.utils.CollectionUtils
import mvp.RecentContactsView
import java.util.ArrayList
import java.util.Collections

/**
 * <p> 聊天室列表 </p>
 */

class RoomMsgRecentContactsPresenter : BaseMvpPresenter<RecentContactsView?>() {

   private var observing:Boolean = false
   /**
    * Never reassigned, so the list handed to the view by getRecentContacts is the live list that
    * the callbacks later change.
    */
   private var recentContacts:MutableList<RecentContact> = ArrayList()


    /**
     * Only the lowest bit of a contact's tag is compared, and a set bit marks the entry as pinned.
     */
    private var pinTagMask = 0x00000000000000001L

    /**
     * Sorts pinned entries before unpinned ones, and newer entries first within each group. For
     * example, tags 1 and 0 give -1, so the pinned o1 goes first; with equal tags and times 200 vs
     * 100, the result is again -1, so the newer one leads.
     */
    private val recentComparator: Comparator<RecentContact> = object : Comparator<RecentContact> {
        override fun compare(o1: RecentContact, o2: RecentContact): Int {
            // 先比较置顶tag
            val tag1 = o1.tag and pinTagMask
            val tag2 = o2.tag and pinTagMask
            return if (tag1 == tag2) {
                val time1 = o1.time
                val time2 = o2.time
                if (time1 == time2) {
                    0
                } else if (time1 > time2) {
                    -1
                } else {
                    1
                }
            } else if (tag1 > tag2) {
                -1
            } else {
                1
            }
        }
    }

    /**
     * Sorts the shared list in place and is called after every bulk load or merge.
     */
    fun sortRecentContacts() {
        if (recentContacts.isEmpty()) {
            return
        }
        Collections.sort(recentContacts, recentComparator)
    }

    private val onlineStateObserver: OnlineStateChangeObserver = object : OnlineStateChangeObserver {
        override fun onlineStateChange(accounts: Set<String>) {
            onOnlineStateChanged(accounts)
        }
    }

    /**
     * Registration waits for IM login, so the flag stays false and a later call can still register.
     * The equality guard stops duplicate registration and unbalanced removal.
     */
    fun setObserving(observing: Boolean) {
        if (observing && !AuthModel.get().isImLogin) {
            return
        }
        if (this.observing == observing) {
            return
        }

        // MsgService
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        // All three SDK observers are added or removed together using the same flag value.
        service.observeRecentContact(recentContactsObserver, observing)
        service.observeMsgStatus(messageStatusObserver, observing)
        service.observeRecentContactDeleted(recentDeletedObserver, observing)

        // 联系人
        NimUIKit.getContactChangedObservable().registerObserver(contactChangedObserver, observing)

        if (observing) {
            registerUserInfoObserver()
            DropManager.getInstance().addDropCompletedListener(dropCompletedListener)
        } else {
            unregisterUserInfoObserver()
            DropManager.getInstance().removeDropCompletedListener(dropCompletedListener)
            // On stop, the global drop listener is also cleared, in addition to this presenter's
            // completion listener.
            DropManager.getInstance().setDropListener(null)
        }

        // 在线状态
        if (NimUIKitImpl.enableOnlineState()) {
            NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, observing)
        }
        // The flag is stored only after every registration has been switched.
        this.observing = observing
    }

    private fun registerUserInfoObserver() {
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true)
    }

    private fun unregisterUserInfoObserver() {
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false)
    }

    /**
     * 用户信息变化通知
     */
    private val userInfoObserver: UserInfoObserver = object : UserInfoObserver {
        override fun onUserInfoChanged(accounts: List<String>) {
        // Any change to user info triggers refreshMessages(false), whichever accounts changed.
        mvpView?.refreshMessages(false)
        }
    }

    private fun onOnlineStateChanged(accounts: Set<*>?) {
        // The account set is ignored, and the whole list is redrawn.
        mvpView?.notifyDataSetChanged()
    }


    fun loadRecentContacts() {
        // The list is cleared before the login check, so when logged out it stays empty and the
        // view is not notified.
        recentContacts.clear()
        if(!AuthModel.get().isImLogin)return
        NIMClient.getService(MsgService::class.java).queryRecentContacts()
            .setCallback(object : RequestCallback<List<RecentContact>?> {
                override fun  onSuccess(recentContacts: List<RecentContact>?) {
                    // The callback parameter shadows the field of the same name, so
                    // getRecentContacts() is used to reach the presenter's list. A null or empty
                    // result leaves that list empty.
                    getRecentContacts().clear()
                    if (recentContacts != null) {
                        if (recentContacts.isNotEmpty()) {
                            getRecentContacts().addAll(recentContacts)
                            sortRecentContacts()
                        }
                    }

                    // This path and both failure paths pass true, while the observer-driven update
                    // passes false.
                    mvpView?.onRecentContactsLoaded(getRecentContacts(),true)
                }

                // On failure the view is notified with the now-empty list.
                override fun onFailed(code: Int) {
                    mvpView?.onRecentContactsLoaded(getRecentContacts(),true)
                }
                override fun onException(exception: Throwable) {
                    exception.printStackTrace()
                    mvpView?.onRecentContactsLoaded(getRecentContacts(),true)
                }
            })
    }


    fun getRecentContacts(): MutableList<RecentContact> {
        return recentContacts
    }

    /**
     * 最近联系人列表变化
     */
    private val recentContactsObserver: Observer<List<RecentContact>?> = object : Observer<List<RecentContact>?> {

        override fun onEvent(messages: List<RecentContact>?) {
            if (messages != null && messages.isNotEmpty()) {
                // Each incoming contact replaces every existing entry with the same contactId,
                // whatever its session type, and is then appended. For example, with [A t=5, B
                // t=3] and an event for B t=9, B is removed and re-added, and the sort gives [B,
                // A] when both have the same pin tag.
                for (msg in messages) {
                    val contactId = msg.contactId
                    if (recentContacts.size > 0) {
                        val iterator = recentContacts.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().contactId == contactId) {
                                iterator.remove()
                            }
                        }
                    }
                    recentContacts.add(msg)
                }
                sortRecentContacts()
                // The view is notified only when the event held at least one contact.
                mvpView?.onRecentContactsLoaded(getRecentContacts(),false)
            }
        }
    }

    /**
     * 消息状态变化
     */
    private val messageStatusObserver: Observer<IMMessage> = object : Observer<IMMessage> {
        override fun onEvent(message: IMMessage) {
            onMessageStatusChanged(message)
        }
    }

/**
 * 收消息，处理状态变化
 */
    private fun onMessageStatusChanged(message: IMMessage) {
        var refreshIndex = -1
        val uuid = message.uuid
        val index = indexOfMessage(uuid)
        // Looks up the entry by its recentMessageId. Status updates for other messages leave
        // refreshIndex at -1, and the view is still called with -1.
        if (recentContacts.size > 0 && index >= 0 && index < recentContacts.size) {
            val container: RecentContact = recentContacts.get(index)
            // Changes the status on the shared object in place, so the view sees it at
            // refreshIndex without reloading.
            container.setMsgStatus(message.getStatus())
            refreshIndex = index
        }
        mvpView?.refreshViewHolderByIndex(refreshIndex)
    }

    /**
     * 最近联系人会话删除
     */
    private val recentDeletedObserver: Observer<RecentContact?> = object : Observer<RecentContact?> {
        override fun onEvent(messages: RecentContact?) {
            // Removes only the first entry matching both contactId and sessionType. The break
            // stops the for-each loop right after the removal, so it never continues iterating a
            // list it has just modified.
            for (contact in recentContacts) {
                if (TextUtils.equals(contact.contactId, messages?.contactId) && contact.sessionType == messages?.sessionType) {
                    recentContacts.remove(contact)
                    break
                }
            }
            // The view is refreshed even when no entry matched.
            mvpView?.refreshMessages(true)
        }
    }

    /**
     * 查找指定消息项
     *
     * @param uuid 消息ID
     * @return 消息项索引
     */
    private fun indexOfMessage(uuid: String): Int {
        // A linear scan that returns the first entry whose recentMessageId equals the uuid, or -1.
        if (CollectionUtils.isEmpty(recentContacts)) {
            return -1
        }
        val size: Int = recentContacts.size
        for (i in 0 until size) {
            if (TextUtils.equals(recentContacts[i].recentMessageId,uuid)) {
                return i
            }
        }
        return -1
    }


    /**
     * 与个人、群资料变更相关的监听
     */
    private val contactChangedObserver: ContactChangedObserver = object:ContactChangedObserver {
        // Adding or updating a friend and removing someone from the blacklist pass false, while
        // deleting a friend and blacklisting pass true.
        public override fun onAddedOrUpdatedFriends(accounts: List<String>) {
            mvpView?.refreshMessages(false)
        }

        public override fun onDeletedFriends(accounts: List<String>?) {
            mvpView?.refreshMessages(true)
        }

        public override fun onAddUserToBlackList(account: List<String?>?) {
            mvpView?.refreshMessages(true)
        }

        public override fun onRemoveUserFromBlackList(account: List<String?>?) {
            mvpView?.refreshMessages(false)
        }
    }

    /**
     * 未读数拖拽消除后，清除该会话的未读数
     */
    private val dropCompletedListener: DropCover.IDropCompletedListener = object : DropCover.IDropCompletedListener {
        // Only ids that are RecentContact objects clear an unread count, and other id types are
        // ignored.
        override fun onCompleted(id: Any?, explosive: Boolean) {
            if (id is RecentContact) {
                NIMClient.getService(MsgService::class.java).clearUnreadCount(id.getContactId(), id.getSessionType())
            }
        }
    }

}
