/*
 * Shows the current room's fan-medal progress above a horizontal list of the user's medals, and
 * lets the user select a medal to wear, take off or delete if it has expired. The presenter
 * delivers a RoomMedalList to showMedalList, which fills the header and diffs the list into the
 * adapter. Taps on items go through toggleSelection, which keeps one selected index and sets up
 * the action button. That button leads to wearMedal or deleteInvalidMedal, and on success both
 * pass a medal to saveMedal, which publishes it to the shared room LiveData and the cached login
 * user. selectedPosition and usingPosition are indices into medals and are adjusted alongside
 * every adapter notification.
 */
package com.dratavan.erban.room.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.room.callback.RoomMedalListCallback
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.common.ToastHelper
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.FragmentMedalBinding
import com.trello.rxlifecycle4.android.FragmentEvent
import com.dratavan.erban.avroom.activity.RoomRankListActivity
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.room.presenter.MedalPresenter
import com.dratavan.erban.room.widget.MedalView
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomMedal
import com.dratavan.xchat_android_core.room.bean.RoomMedalList
import com.dratavan.xchat_android_core.room.model.RoomMedalModel
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo.UserMedalBean

@CreatePresenter(MedalPresenter::class)
class MedalFragment : BaseMvpFragment<RoomMedalListCallback, MedalPresenter>(), RoomMedalListCallback, View.OnClickListener {
    private lateinit var binding: FragmentMedalBinding

    /**
     * Set only in showMedalList; updateMedalDisplay(thisRoomMedal) and saveMedal(thisRoomMedal)
     * throw UninitializedPropertyAccessException if reached before the first load.
     */
    private lateinit var thisRoomMedal: RoomMedal
    private var listener: OnAcquireListener? = null
    /**
     * The inner MedalAdapter reads this property directly, so reassigning it changes what the
     * adapter sees.
     */
    private var medals: MutableList<RoomMedal> = ArrayList()
    private val adapter = MedalAdapter()
    /**
     * -1 means no item is selected; otherwise it is the index whose isSelected flag is true.
     */
    private var selectedPosition = -1
    /**
     * Index of the worn medal, or -1 when none is worn.
     */
    private var usingPosition = -1
    /**
     * Time of the last wear request that passed the throttle in wearMedal.
     */
    private var lastClickTime: Long = 0

    fun setOnAcquireListener(onAcquireListener: OnAcquireListener?) {
        listener = onAcquireListener
    }

    /**
     * The fragment's view is binding.contentLayout, which initiate also uses as a click target.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMedalBinding.inflate(layoutInflater)
        return binding.contentLayout
    }
    /**
     * Removes the selected expired medal on the server; on success it drops the item, keeps
     * usingPosition pointing at the same medal and clears the selection.
     */
    @SuppressLint("CheckResult")
    private fun deleteInvalidMedal() {
        val medal: RoomMedal = medals[selectedPosition]
        RoomMedalModel.get().removeExpiredMedal(medal.anchorUid, medal.uid)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe({
                    medals.removeAt(selectedPosition)
                    adapter.notifyItemRemoved(selectedPosition)
                    // Removing an item shifts later indices down, e.g. worn at 3 and removed 1
                    // makes usingPosition 2; removing the worn item itself leaves nothing worn.
                    if (usingPosition > selectedPosition) usingPosition-- else if (usingPosition == selectedPosition) usingPosition = -1
                    selectedPosition = -1
                    binding.actionButton.visibility = View.INVISIBLE
                    saveMedal(thisRoomMedal)
                }
                ) { throwable: Throwable -> toast(throwable.message) }
    }

    /**
     * Does nothing when the fragment is not hosted by a parent fragment, since the transaction
     * needs the parent's child fragment manager.
     */
    fun hideFragment() {
        if (parentFragment == null) return
        requireParentFragment().childFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
    }

    /**
     * Besides showing the fragment, this reloads medals and clears any leftover selection; the
     * size check stops a stale index from going past the end of the list.
     */
    fun showFragment() {
        if (parentFragment == null) return
        requireParentFragment().childFragmentManager.beginTransaction().show(this).commitAllowingStateLoss()
        mvpPresenter.loadMedals()
        binding.actionButton.visibility = View.INVISIBLE
        if (medals.size > selectedPosition && selectedPosition != -1) {
            medals[selectedPosition].isSelected = false
            adapter.notifyItemChanged(selectedPosition)
            selectedPosition = -1
        }
    }

    /**
     * Receives the presenter's result and fills both the header and the medal list.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showMedalList(roomMedalList: RoomMedalList) {
        thisRoomMedal = roomMedalList.medalInfo
        // The empty layout and plain icon show only while the room medal is not yet activated; the
        // list and MedalView show otherwise.
        binding.medalEmptyLayout.visibility = if (thisRoomMedal.isHasAvtivate) View.GONE else View.VISIBLE
        binding.medalListLayout.visibility = if (thisRoomMedal.isHasAvtivate) View.VISIBLE else View.GONE
        binding.medalView.visibility = if (thisRoomMedal.isHasAvtivate) View.VISIBLE else View.GONE
        binding.medalIcon.visibility = if (thisRoomMedal.isHasAvtivate) View.GONE else View.VISIBLE
        if (thisRoomMedal.isHasAvtivate) {
            updateMedalDisplay(thisRoomMedal)
        } else {
            val name = AvRoomDataManager.get().roomData.roomMedalName
            if (name.isNullOrBlank()) {
                binding.medalProcessText.text = getString(R.string.room_owner_not_set_medal_yet)
                binding.medalRuleText.visibility = View.INVISIBLE
            } else {
                binding.medalProcessText.text = getString(R.string.need_experience_for_get_medal, thisRoomMedal.diff)
                binding.medalRuleText.text = getString(R.string.get_medal_rule)
                binding.medalView.visibility = View.VISIBLE
                binding.medalIcon.visibility = View.GONE
                // This is the same object as thisRoomMedal, so forcing level 1 and valid here also
                // changes thisRoomMedal, which then previews the medal the user could earn.
                roomMedalList.medalInfo.apply {
                    medalLevel = 1
                    isValid = true
                    binding.medalView.setData(this)
                }
            }
        }
        binding.progressValueText.text = getString(R.string.progressbar_value, thisRoomMedal.medalValue, thisRoomMedal.nextMedalValue)

        val newMedals = roomMedalList.userMedalVos
        // The last medal flagged as using wins. If none is using, usingPosition is -1.
        usingPosition = -1
        newMedals.forEachIndexed { index, roomMedal ->
            if (roomMedal.isUsing) {
                usingPosition = index
            }
        }
        // On the first load the list is adopted as is; after that DiffUtil reports only the
        // changed items, matched by medalId.
        if (medals.isEmpty()) {
            medals = newMedals
            adapter.notifyDataSetChanged()
        } else {
            val oldSize = medals.size
            // The callbacks compare against medals, so it has to keep the old list until the diff
            // has been dispatched.
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return oldSize
                }

                override fun getNewListSize(): Int {
                    return newMedals.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return medals[oldItemPosition].medalId == newMedals[newItemPosition].medalId
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return (medals[oldItemPosition].medalName == newMedals[newItemPosition].medalName
                            && medals[oldItemPosition].medalLevel == newMedals[newItemPosition].medalLevel
                            && medals[oldItemPosition].valid == newMedals[newItemPosition].valid
                            && medals[oldItemPosition].isUsing == newMedals[newItemPosition].isUsing)
                }

            }).dispatchUpdatesTo(adapter)
            medals = newMedals
        }
    }

    /**
     * Sets a default progress text of 0 and replaces it with a notice when the room has no medal
     * name, then loads medals and observes the shared medal data.
     */
    override fun initiate() {
        binding.medalProcessText.text = getString(R.string.need_experience_for_get_medal, 0)
        binding.medalRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.medalRecyclerView.adapter = adapter
        if (TextUtils.isEmpty(AvRoomDataManager.get().roomData.roomMedalName)) {
            binding.medalProcessText.text = getString(R.string.room_owner_not_set_medal_yet)
            binding.medalRuleText.visibility = View.INVISIBLE
        }
        mvpPresenter.loadMedals()
        // Only a medal that belongs to this room's anchor updates the header view; null data or
        // another room's medal is ignored.
        AvRoomDataManager.get().roomData.roomMedalData.observe(viewLifecycleOwner, { bean: UserMedalBean? ->
            if (bean?.userMedal == null || bean.userMedal.anchorUid != AvRoomDataManager.get().roomUid) return@observe
            binding.medalView.setData(bean.userMedal)
        })
        binding.contentLayout.setOnClickListener(this)
        binding.acquireMedalButton.setOnClickListener(this)
        binding.medalInfoIcon.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        binding.fansRankText.setOnClickListener(this)
        binding.medalIcon.setOnClickListener(this)
        binding.medalView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Acquiring is refused with a toast when the room has no medal name; otherwise the
            // host listener is called and an event is logged.
            R.id.btn_acquire_medal_now -> {
                if (TextUtils.isEmpty(AvRoomDataManager.get().roomData.roomMedalName)) {
                    ToastHelper.showToast(context, getString(R.string.room_not_set_medal_yet))
                    return
                }
                listener?.onAcquire()
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_FANS_LIGHT_UP)
            }
            R.id.iv_medal_info -> CommonWebViewActivity.start(context, UriProvider.getRoomMedalRulesUrl())
            R.id.tv_fans_rank -> {
                // The fans ranking opens only in anchor mode, matching the visibility set in
                // onResume.
                if (!AvRoomDataManager.get().isAnchorMode) return
                if (context != null) RoomRankListActivity.start(mContext, 1)
            }
            // A valid medal toggles being worn; an invalid one asks for confirmation before
            // deleteInvalidMedal runs.
            R.id.btn_action -> {
                val medal: RoomMedal = medals[selectedPosition]
                if (medal.isValid)
                    wearMedal(selectedPosition)
                else {
                    dialogManager.showOkCancelDialog(AppContextHolder.context.getString(R.string.md5_c1df4b0a74ebd68328ed2117b0b13806, medal.medalName)) { deleteInvalidMedal() }
                }
            }
            // Tapping the header medal reveals the list in place of the empty layout, but only
            // when the user has medals.
            R.id.iv_medal,R.id.v_medal ->
                if (medals.isEmpty()) return
                else {
                    binding.medalEmptyLayout.visibility = View.GONE
                    binding.medalListLayout.visibility = View.VISIBLE
                }
        }
    }

    /**
     * Shows a medal's level progress in the header; medalValue of 0 skips the ratio below, which
     * would otherwise divide by zero.
     */
    private fun updateMedalDisplay(medal: RoomMedal) {
        binding.medalView.setData(medal)
        binding.medalProcessText.text = getString(R.string.need_experience_for_upgrade_medal, medal.diff, medal.nextLevel)
        binding.medalRuleText.text = getString(R.string.upgrade_medal_speed_up)
        binding.medalProgressBar.max = medal.nextMedalValue
        // Very small progress is raised to a tenth of the next level so the bar stays visible
        binding.medalProgressBar.progress = if (medal.medalValue == 0) medal.medalValue else if (medal.nextMedalValue / medal.medalValue > 10) {
            medal.medalValue = medal.nextMedalValue / 10
            medal.medalValue
        } else medal.medalValue
        binding.progressValueText.text = getString(R.string.progressbar_value, medal.medalValue, medal.nextMedalValue)
    }

    /**
     * Single selection: tapping 5 while 2 is selected clears 2 and selects 5, tapping 5 again
     * clears it and the header falls back to the room medal.
     */
    private fun toggleSelection(position: Int) {
        if (selectedPosition != -1) {
            medals[selectedPosition].isSelected = false
            adapter.notifyItemChanged(selectedPosition)
        }
        if (selectedPosition == position) {
            medals[position].isSelected = false
            adapter.notifyItemChanged(position)
            selectedPosition = -1
        } else {
            medals[position].isSelected = true
            adapter.notifyItemChanged(position)
            selectedPosition = position
        }
        if (selectedPosition != -1) {
            binding.actionButton.visibility = View.VISIBLE
            val medal: RoomMedal = medals[selectedPosition]
            // Valid medals get a wear or take-off label depending on isUsing; invalid ones get a
            // delete label and a different background.
            if (medal.isValid) {
                binding.actionButton.text = getString(if (medal.isUsing) R.string.cancel_wear else R.string.wear)
                binding.actionButton.setBackgroundResource(R.drawable.btn_yellow_44)
            } else {
                binding.actionButton.text = getString(R.string.delete)
                binding.actionButton.setBackgroundResource(R.drawable.btn_ff6664_21)
            }
            updateMedalDisplay(medal)
        } else {
            binding.actionButton.visibility = View.INVISIBLE
            updateMedalDisplay(thisRoomMedal)
        }
    }

    /**
     * Writes the medal, or null to clear it, into the room LiveData, which feeds the observer in
     * initiate, and into the cached login user's medal when one is cached.
     */
    private fun saveMedal(medal: RoomMedal?) {
        var data = AvRoomDataManager.get().roomData.roomMedalData.value
        if (data == null) data = UserMedalBean()
        data.userMedal = medal
        AvRoomDataManager.get().roomData.roomMedalData.value = data
        val loginUserInfo = UserModel.get().cacheLoginUserInfo
        if (loginUserInfo != null) {
            var userMedalBean = loginUserInfo.userMedal
            if (userMedalBean == null) userMedalBean = UserMedalBean()
            userMedalBean.userMedal = medal
            UserModel.get().cacheLoginUserInfo!!.userMedal = userMedalBean
        }
    }

    /**
     * Toggles whether the chosen medal is worn on the server; requests less than 1000 ms after the
     * last accepted one are turned away with a toast.
     */
    @SuppressLint("CheckResult")
    private fun wearMedal(position: Int) {
        val timeNow = System.currentTimeMillis()
        if (timeNow - lastClickTime < 1000) {
            ToastHelper.showToast(context, AppContextHolder.context.getString(R.string.md5_59791d8ec435b18c23806e51b5e147b4))
            return
        }
        lastClickTime = timeNow
        RoomMedalModel.get().setRoomMedalUse(AuthModel.get().currentUid, medals[position].medalId, !medals[selectedPosition].isUsing)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe({
                    // After flipping this medal, any other worn medal is marked as not worn, so at
                    // most one item shows as worn.
                    medals[position].setHasUse(!medals[position].isUsing)
                    adapter.notifyItemChanged(position)
                    if (usingPosition != -1 && usingPosition != position) {
                        medals[usingPosition].setHasUse(false)
                        adapter.notifyItemChanged(usingPosition)
                    }
                    // A medal that is now worn is published; taking one off publishes null and
                    // resets usingPosition.
                    val medal: RoomMedal? = if (medals[position].isUsing) medals[position] else null
                    usingPosition = if (medal != null) position else -1

                    saveMedal(medal)
                    // The button label is refreshed only if the changed medal is still the
                    // selected one.
                    if (selectedPosition == position) binding.actionButton.text = getString(if (medals[position].isUsing) R.string.cancel_wear else R.string.wear)
                    if (medal != null) ToastHelper.showToast(context, R.string.wear_success)
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_FANS_SWITCH)
                }
                ) { throwable: Throwable -> ToastHelper.showToast(context, throwable.message) }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume because anchor mode can change while the fragment is paused.
        binding.fansRankText.visibility = if (AvRoomDataManager.get().isAnchorMode) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Implemented by the host to handle the acquire button; it is not called when the room has no
     * medal name.
     */
    interface OnAcquireListener {
        fun onAcquire()
    }

    /**
     * Binds straight from the fragment's medals list, so the adapter needs no data of its own.
     */
    inner class MedalAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        @SuppressLint("CheckResult")
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val medal = medals[position]
            holder.getView<MedalView>(R.id.v_medal).setData(medal)
            holder.setText(R.id.tv_medal_name, medal.medalName)
            // The state icon marks medals that are no longer valid.
            holder.setVisible(R.id.iv_state, !medal.isValid)
            holder.itemView.isSelected = medal.isSelected
            // The worn mark appears only on an item that is both worn and selected.
            holder.setVisible(R.id.iv_selected, medal.isUsing && medal.isSelected)
            // The position is read when the click happens, so it stays correct after items above
            // have been removed.
            holder.itemView.setOnClickListener { toggleSelection(holder.bindingAdapterPosition) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_medal, parent, false)
            return BaseViewHolder(view)
        }

        override fun getItemCount(): Int {
            return medals.size
        }
    }

    companion object
}
