/*
 * Shows a horizontal list of room members who are not on mic, with the current user first. It
 * keeps two lists: onlineMembers feeds the adapter, and micMembers holds members seen on mic,
 * seeded in init from the mic queue. loadData fills onlineMembers from a server query. Becoming
 * VISIBLE subscribes to room events that move members in and out of these lists, and becoming GONE
 * disposes that subscription. Each change calls notifyDataSetChanged and updates the count text to
 * the size of onlineMembers.
 */
package com.dratavan.erban.room.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.trello.rxlifecycle4.android.RxLifecycleAndroid

import com.solnobex.android.asmr.databinding.LayoutGameModeOnlineBinding
import com.evveza.im.business.chatroom.constant.FetchSortType
import com.evveza.im.business.chatroom.entity.ChatRoomMember
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.noble.NobleUtil
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager

import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@SuppressLint("CheckResult")
class GameModeOnlineView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout directly to this FrameLayout.
     */
    private val binding = LayoutGameModeOnlineBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = UserAdapter()

    /**
     * Holds members not on mic, not the room owner and not hidden nobles, with self at index 0.
     * loadData replaces this whole list object.
     */
    private var onlineMembers: MutableList<ChatRoomMember> = arrayListOf()
    /**
     * Members known to be on mic. Event 62 compares it with the mic queue to move members between
     * the two lists.
     */
    private var micMembers: MutableList<ChatRoomMember> = arrayListOf()

    /**
     * Disposed on GONE and before each resubscribe, so this view keeps at most one live event
     * subscription.
     */
    private var subscription: Disposable? = null

       init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // A tap posts an event carrying the tapped member's userId as a string.
        adapter.setOnItemClickListener { _, _, position ->
            org.greenrobot.eventbus.EventBus.getDefault().post(ShowUserDialogEvent().setAccount("${adapter.getItem(position).userId}"))
        }

          // Seeds micMembers from the mic queue entries that have a member. Unlike
          // addOnMicMembers, this step does not check for duplicates.
          val members = AvRoomDataManager.get().mMicQueueMemberMap
          val stream = 0 until members.size()
          stream.forEach { i ->
              if (members.valueAt(i).mChatRoomMember != null) {
                  micMembers.add(members.valueAt(i).mChatRoomMember)
              }
          }
   }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Only this view's own visibility counts; changes from ancestors are ignored. INVISIBLE
        // neither subscribes nor disposes.
        if(changedView != this) return
        when(visibility){
            View.VISIBLE ->{
                subscribeRoomEvent()
            }
            View.GONE ->{
                subscription?.dispose()
            }
        }
    }

    /**
     * 确保mic的数据都是准确的
     */
    private fun removeOffMicMembers(){
        // Uses the iterator so that entries can be removed during the walk. Each member now off
        // mic goes back through insertOnlineMember, which drops hidden noble members.
        val iterator = micMembers.iterator()
        while (iterator.hasNext()){
            val member = iterator.next()
            if(!AvRoomDataManager.get().isOnMic(member.userId)){
                iterator.remove()
                insertOnlineMember(member)
            }
        }
    }

    /**
     * 确保mic集合不多不少 的添加
     */
    private fun addOnMicMembers(){
        val members = AvRoomDataManager.get().mMicQueueMemberMap
        val stream = 0 until members.size()
        stream.forEach { i ->
            val item = members.valueAt(i)
            val member = item.mChatRoomMember
            // Mic queue entries with no member are skipped, and so are members already in
            // micMembers. This keeps each userId in the list once.
            if(member == null) return@forEach
            if( micMembers.any { it.userId == member.userId }) return@forEach
            //添加到mic
            micMembers.add(member)
            //从online中移除
            val iterator = onlineMembers.iterator()
            while (iterator.hasNext()){
                // Only the first entry with a matching userId is removed.
                if(iterator.next().userId == member.userId){
                   iterator.remove()
                    break
                }
            }
        }
    }

    /**
     * Skips hidden noble members. Otherwise self goes to index 0, and anyone else goes before the
     * first non-self entry with an earlier enterTime, so the list runs newest first. Example:
     * enterTimes [self, 300, 200, 100] with a new 250 gives [self, 300, 250, 200, 100].
     */
    private fun insertOnlineMember(member: ChatRoomMember) {
        if(NobleUtil.isNobleHiddenEnterRoom(member)){
            return
        }
        if(onlineMembers.isEmpty()){
            onlineMembers.add(member)
            return
        }
        if(AuthModel.get().isSelf(member.userId)){
            onlineMembers.add(0, member)
            return
        }
        //判断是否插在中间 按进入房间的时间插
        val size = onlineMembers.size
        // Starts at size, so a member older than everyone is appended at the end.
        var count = size
        for(i in 0 until size){
            if(AuthModel.get().isSelf(onlineMembers[i].userId)) {
                continue
            }
            if(member.enterTime > onlineMembers[i].enterTime) {
                count = i
                break
            }
        }

        onlineMembers.add(count, member)
    }

    private fun subscribeRoomEvent(){
        subscription?.dispose()
        // bindView also ends the stream when this view detaches from its window.
        subscription = ChatRoomEventNotice.getInstance().chatRoomEventObservable
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe({ res ->
                if (res.event == 22) { //成员进入
                    if (AvRoomDataManager.get().isRoomOwner(res.chatRoomMember.userId)
                        || NobleUtil.isNobleHiddenEnterRoom(res.chatRoomMember)) { //主播忽略，隐身用户忽略
                        return@subscribe
                    }
                    onlineMembers.add(res.chatRoomMember)
                    adapter.notifyDataSetChanged()
                    binding.onlineNumText.setOnlineCount(onlineMembers.size)
                }
                if (res.event == 23) { // 成员退出
                    if (AvRoomDataManager.get().isRoomOwner(res.account)) {
                        return@subscribe
                    }
                    val iterator = onlineMembers.iterator()
                    while (iterator.hasNext()) {
                        // The account string is parsed to a Long to compare with userId. The first
                        // match is removed from onlineMembers, but every match is removed from
                        // micMembers.
                        if (iterator.next().userId == res.account.toLong()) {
                            iterator.remove()
                            break
                        }
                    }
                    val micIterator = micMembers.iterator()
                    while (micIterator.hasNext()) {
                        if (micIterator.next().userId == res.account.toLong()) {
                            micIterator.remove()
                        }
                    }

                    adapter.notifyDataSetChanged()
                    binding.onlineNumText.setOnlineCount(onlineMembers.size)
                }
                if (res.event == 62){
                    // 麦位成员变化：下麦的移回在线列表，上麦的从在线列表移除
                    removeOffMicMembers()
                    // Runs after removeOffMicMembers, so members who left the mic are back in
                    // onlineMembers before new mic members are taken out of it.
                    addOnMicMembers()
                    adapter.notifyDataSetChanged()
                    binding.onlineNumText.setOnlineCount(onlineMembers.size)
                }
            }) { throwable: Throwable -> throwable.printStackTrace() }
    }


    @SuppressLint("CheckResult")
    fun loadData() {
        // Fetches up to 500 members in ascending order. Results are handled on the main thread
        // because they touch the adapter and the count text.
        ChatRoomManager.getModel().queryOnlineList(500, false, FetchSortType.ASC).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({ members ->
            onlineMembers = members.filter {
                !AvRoomDataManager.get().isOnMic(it.userId) && !AvRoomDataManager.get().isRoomOwner(
                    it.userId
                ) && !NobleUtil.isNobleHiddenEnterRoom(it)
            }.toMutableList()

            // Scans from the end and moves the first self entry it finds to the front, so [a, b,
            // self, c] becomes [self, a, b, c].
            for (i in onlineMembers.indices.reversed()) {
                if (AuthModel.get().isSelf(onlineMembers[i].userId)) {
                    val removeAt = onlineMembers.removeAt(i)
                    onlineMembers.add(0, removeAt)
                    break
                }
            }

            adapter.setNewInstance(onlineMembers)
            binding.onlineNumText.setOnlineCount(onlineMembers.size)
        }) { throwable: Throwable -> throwable.printStackTrace() }
    }

}
