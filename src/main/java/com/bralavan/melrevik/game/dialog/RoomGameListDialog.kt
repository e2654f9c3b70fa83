/*
 * Presents a bottom sheet holding a four-column grid of room games. The view binding and adapter
 * are created in onCreate, which then calls init, so neither exists before the dialog is first
 * created. Each onStart fetches GameModel.getRoomGameList again and replaces the grid's contents.
 * A tap posts a PlayRoomPartyGameEvent with the game's id and name on the default EventBus and
 * dismisses; starting the game is left to whoever receives that event.
 */
package com.bralavan.melrevik.game.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogRoomGameListBinding
import com.bralavan.melrevik.game.adapter.RoomGameEntranceAdapter
import com.dratavan.erban.ui.widget.recyclerview.decoration.ColorDecoration
import com.dratavan.erban.ui.widget.recyclerview.layoutmanager.FullyGridLayoutManager
import com.dratavan.xchat_android_core.game.GameModel
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_core.game.event.PlayRoomPartyGameEvent
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.DensityUtils
import org.greenrobot.eventbus.EventBus

class RoomGameListDialog(context: Context) : BottomSheetDialog(context, R.style.ErbanBottomSheetDialogDimFalse) {

    /**
     * Both lateinit fields are assigned during onCreate; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogRoomGameListBinding
    private lateinit var adapter: RoomGameEntranceAdapter

    /**
     * Needs binding to be set, so it only works once onCreate has inflated the layout.
     */
    fun init() {
        binding.tvTitle.paint.isFakeBoldText = true

        adapter = RoomGameEntranceAdapter()
        binding.rvOptList.adapter = adapter
        binding.rvOptList.layoutManager = FullyGridLayoutManager(context, 4)
        binding.rvOptList.addItemDecoration(ColorDecoration(0, DensityUtils.dpToPx( 10f), DensityUtils.dpToPx(20f), true))

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as GameInfo

            // The dialog only announces the choice; it does not start the game itself.
            EventBus.getDefault().post(PlayRoomPartyGameEvent().setGameId(item.gameId).setGameName(item.gameName))
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRoomGameListBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        val dm = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(dm)

        // The window is set to fill the screen in both directions.
        val p = window?.attributes
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT
        p?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = p

        init()
    }

    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()

        // Looks up the Material bottom sheet container inside the decor view by its
        // design_bottom_sheet id.
        val dialog = window?.decorView?.run {
            val bottomSheet = findViewById<FrameLayout>(carbon.R.id.design_bottom_sheet)
            bottomSheet
        }
        if (dialog != null) {
            // With skip-collapsed off, dragging down can stop the sheet at its collapsed height
            // instead of hiding it straight away.
            BottomSheetBehavior.from<View>(dialog).setSkipCollapsed(false)
        }

        // Runs on every start, so reopening refetches; an empty result keeps the previous list and
        // shows a toast, and errors are only logged.
        GameModel.getRoomGameList().compose(RxHelper.bindContext(context)).subscribe({
            if (!it.isEmpty()){
                adapter.setNewInstance(it.toMutableList())
            }else {
                Toast.makeText(context, "empty game list", Toast.LENGTH_SHORT).show()
            }
        }, Throwable::printStackTrace)
    }

}
