/*
 * Shows a room in interactive mode. It builds on LiveRoomFragment but uses its own layout, whose
 * root is handed to findRoomViews. displayRoom draws the interactive room only when
 * AvRoomDataManager reports interactive mode; otherwise it posts RoomModeChangedEvent with the
 * room uid. showInteractiveRoom extends the parent's version by refreshing the room views after
 * it.
 */
package com.dratavan.erban.room.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnobex.android.asmr.databinding.FragmentRoomInteractiveBinding
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.event.RoomModeChangedEvent
import org.greenrobot.eventbus.EventBus

class InteractiveModeRoomFragment : LiveRoomFragment() {

    private lateinit var binding3: FragmentRoomInteractiveBinding

    companion object {

        fun newInstance(roomUid: Long, isRoomMin: Boolean): InteractiveModeRoomFragment {
            val fragment = InteractiveModeRoomFragment()
            val bundle = Bundle()
            bundle.putLong("ROOM_UID", roomUid)
            bundle.putBoolean("is_room_min", isRoomMin)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun showInteractiveRoom() {
        super.showInteractiveRoom()
        // This runs after the parent's showInteractiveRoom, so the refresh comes after whatever
        // the parent has set up.
        refreshRoomViews()
    }

    override fun displayRoom() {
        if (AvRoomDataManager.get().isInteractiveMode){
            showInteractiveRoom()
        }else{
            EventBus.getDefault().post(RoomModeChangedEvent().setRoomUid(AvRoomDataManager.get().roomUid))
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Assigned before findRoomViews, so the base class receives this layout's root.
        binding3 = FragmentRoomInteractiveBinding.inflate(layoutInflater)
        val view = binding3.root
        findRoomViews(view)
        return binding3.root

    }


}
