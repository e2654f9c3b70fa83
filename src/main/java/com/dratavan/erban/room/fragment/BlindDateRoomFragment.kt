/*
 * Shows a room in blind-date mode inside the shared base room fragment. newInstance puts the room
 * uid and the minimised flag into the arguments. onCreateView inflates this layout and passes its
 * root to findRoomViews. displayRoom reads the current mode from AvRoomDataManager: it lays the
 * room out only in blind-date mode, and otherwise hands off by posting a mode-change event.
 */
package com.dratavan.erban.room.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnobex.android.asmr.databinding.FragmentRoomBlindDataModeBinding
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.room.presenter.BlindDateRoomPresenter
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.event.RoomModeChangedEvent
import org.greenrobot.eventbus.EventBus
import app.room.callback.RoomView

@CreatePresenter(BlindDateRoomPresenter::class)
class BlindDateRoomFragment : BaseRoomFragment<RoomView, BlindDateRoomPresenter>() {

    private lateinit var binding: FragmentRoomBlindDataModeBinding

    companion object {

        /**
         * The values go into the arguments Bundle, not into fields, so they survive when Android
         * recreates the fragment.
         */
        fun newInstance(roomUid: Long, isRoomMin: Boolean): BlindDateRoomFragment {
            val fragment = BlindDateRoomFragment()
            val bundle = Bundle()
            bundle.putLong("ROOM_UID", roomUid)
            bundle.putBoolean("is_room_min", isRoomMin)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun displayRoom() {
        // If the manager does not report blind-date mode, nothing is drawn here. A
        // RoomModeChangedEvent with the current room uid goes on the default EventBus instead.
        if (AvRoomDataManager.get().isBlindDateMode) {
            showOwnerLayout()
        } else {
            EventBus.getDefault()
                .post(RoomModeChangedEvent().setRoomUid(AvRoomDataManager.get().getRoomUid()))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // binding is lateinit, so it must be assigned here before anything reads it.
        binding = FragmentRoomBlindDataModeBinding.inflate(layoutInflater)
        val view = binding.root
        findRoomViews(view)
        return binding.root
    }

}
