/*
 * Builds a room notice panel from AvRoomDataManager's current room and owner: the notice time or a
 * stay-tuned text, the announcement, a title naming the owner, a three-column grid of the owner's
 * works and a follow button. setupViews runs once from init, so these texts are not refreshed
 * later. register starts the works request and attaches a forever-observer to followLiveData.
 * unregister disposes that request and removes the observer, so each register needs a matching
 * unregister or the view stays referenced by the LiveData.
 */
package com.dratavan.erban.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.LayoutRoomNoticeDetailBinding
import com.dratavan.erban.home.activity.UserCenterActivity
import com.dratavan.erban.room.adapter.RoomNoticeDetailAnchorProductionAdapter
import com.dratavan.xchat_android_core.audio.AudioProductionModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.event.RoomAttentionEvent
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.TimeUtils
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class RoomNoticeDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRoomDataView(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var binding: LayoutRoomNoticeDetailBinding

    private var disposable: Disposable? = null
    private var productionAdapter: RoomNoticeDetailAnchorProductionAdapter? = null
    private var followObserver: Observer<Boolean>? = null

    init {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        binding = LayoutRoomNoticeDetailBinding.inflate(LayoutInflater.from(context), this, true)
        // With no current room, both the time and the announcement keep whatever the layout
        // defines.
        if (AvRoomDataManager.get().currentRoom != null) {
            // A null noticeTime leaves the time text untouched. Only a positive timestamp is
            // formatted, so 0 or a negative value shows the stay-tuned text instead.
            AvRoomDataManager.get().currentRoom.noticeTime?.let {
                if (it > 0) {
                    binding.tvRoomNoticeTime.text = TimeUtils.formatTimeTemplate(
                        it,
                        AppContextHolder.context.getString(
                            com.luck.picture.lib.R.string.md5_ca09fb2b31cf8f6da5032e9f3b70663a
                        )
                    )
                } else {
                    binding.tvRoomNoticeTime.setText(R.string.stay_tuned)
                }
            }
            binding.tvRoomAnnouncementContent.text = AvRoomDataManager.get().currentRoom.introduction
        }

        if (AvRoomDataManager.get().roomOwner != null) {
            binding.tvTitleRoomAnchorProduction.text = this.context.getString(
                R.string.title_room_notice_anchor_production,
                AvRoomDataManager.get().roomOwner.nick
            )
        }

        // The works group stays hidden until register's request returns a non-empty list.
        binding.groupAnchorProduction.setVisibility(GONE)

        productionAdapter = RoomNoticeDetailAnchorProductionAdapter()
        val manager = GridLayoutManager(this.context, 3)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = productionAdapter

        // Kept in a field so that unregister can remove the exact instance that register passed to
        // observeForever.
        followObserver = Observer { followed -> updateFollowButton(followed) }

        // Each arrow follows its own mode flag. In a room that is in neither mode, both arrows are
        // gone.
        binding.ivIconUpArrowLeft.visibility =
            if (AvRoomDataManager.get().isEntertainmentMode) VISIBLE else GONE
        binding.ivIconUpArrow.visibility =
            if (AvRoomDataManager.get().isAnchorMode) VISIBLE else GONE
    }

    private fun updateFollowButton(followed: Boolean) {
        // A true follow value disables the button, so it can't post another RoomAttentionEvent; a
        // false value enables it again.
        binding.tvRoomLiveAppointment.setVisibility(VISIBLE)
        binding.tvRoomLiveAppointment.isEnabled = !followed
        binding.tvRoomLiveAppointment.setText(
            if (followed) R.string.btn_appointment_room_live_done else R.string.btn_appointment_room_live
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_title_room_anchor_production_more -> {
                UserCenterActivity.startWithTab(
                    context,
                    AvRoomDataManager.get().roomUid,
                    2
                )
            }
            // Only posts the event. The button text changes only when followLiveData emits a new
            // value to followObserver.
            R.id.tv_room_live_appointment -> EventBus.getDefault().post(RoomAttentionEvent())
        }
    }

    override fun register(context: Context) {
        binding.tvTitleRoomAnchorProductionMore.setOnClickListener(this)
        binding.tvRoomLiveAppointment.setOnClickListener(this)
        // The returned Disposable is kept so that unregister can cancel a request that is still
        // running.
        disposable = AudioProductionModel.getInstance()
            .getUserProductionByTag(
                AvRoomDataManager.get().roomUid.toString(),
                0,
                1,
                3
            )
            .subscribe { infos, t ->
                if (t == null) {
                    // With no error, a non-empty list shows the group and replaces the adapter's
                    // items. An empty or null list, or any error, hides the group.
                    // productionAdapter is created in setupViews, so the !! holds here.
                    if (!CollectionUtils.isEmpty(infos)) {
                        binding.groupAnchorProduction.setVisibility(VISIBLE)
                        productionAdapter!!.setNewInstance(infos)
                    } else {
                        binding.groupAnchorProduction.setVisibility(GONE)
                    }
                } else {
                    binding.groupAnchorProduction.setVisibility(GONE)
                }
            }

        // observeForever has no lifecycle owner, so this observer stays attached until unregister
        // removes it.
        AvRoomDataManager.get()
            .roomData
            .followLiveData
            .observeForever(followObserver!!)
    }

    override fun unregister(context: Context) {
        // Skips dispose when the request has already been disposed, and does nothing if register
        // never ran.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        if (followObserver != null) {
            AvRoomDataManager.get()
                .roomData
                .followLiveData
                .removeObserver(followObserver!!)
        }
        binding.tvTitleRoomAnchorProductionMore.setOnClickListener(this)
        binding.tvRoomLiveAppointment.setOnClickListener(this)
    }
}
