/*
 * Shows a bottom-aligned grid of games, three per row, and switches the current room to the game
 * the user taps. Construction sets up the views and starts loading the game list at once, so the
 * list is requested even if the dialog is never shown. A tap sends the chosen game's id together
 * with the room id held by AvRoomDataManager. Success closes the dialog, while failure prints the
 * error and shows its message in a toast and leaves the dialog open. Both requests are tied to the
 * root view through RxLifecycleAndroid.bindView, so their results are dropped once that view
 * detaches.
 */
package com.dratavan.erban.room.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogSwitchGameBinding
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.game.GameModel
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.trello.rxlifecycle4.android.RxLifecycleAndroid

class SwitchGameDialog(context: Context) : AppCompatDialog(context, R.style.dialog),
    View.OnClickListener {

    private val binding = DialogSwitchGameBinding.inflate(layoutInflater)
    private val adapter = GameAdapter()

    init {
        setCancelable(true)
        setContentView(binding.root)
        binding.ivClose.setOnClickListener(this)
        binding.recyclerGame.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerGame.adapter = adapter
        // position indexes the adapter's current list, which loadData fills. A failed switch
        // leaves the grid as it was, so the user can tap again.
        adapter.setOnItemClickListener { _, _, position ->
            GameModel.switchRoomGame(adapter.getItem(position).gameId, AvRoomDataManager.get().roomId)
                .compose(RxLifecycleAndroid.bindView(binding.root))
                .subscribe(
                    {
                        dismiss()
                    },
                    { throwable ->
                        throwable.printStackTrace()
                        Toast.makeText(context, throwable.message, Toast.LENGTH_SHORT).show()
                    })
        }
        loadData()
    }

    @SuppressLint("CheckResult")
    private fun loadData() {
        // A load error is only printed, which leaves the grid empty with no message to the user.
        GameModel.getGameInfoList()
            .compose(RxLifecycleAndroid.bindView(binding.root))
            .subscribe(
                { gameInfoList ->
                    adapter.setList(gameInfoList)
                },
                { throwable ->
                    throwable.printStackTrace()
                })
    }

    override fun onClick(v: View) {
        if (v == binding.ivClose) {
            dismiss()
        }
    }

    /**
     * Runs each time the dialog starts, pinning it to the bottom of the screen at full width with
     * no dimming behind it.
     */
    override fun onStart() {
        super.onStart()
        window?.apply {
            setGravity(Gravity.BOTTOM)
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.dimAmount = 0f
        }
    }

    class GameAdapter : BaseRecyclerViewAdapter<GameInfo>(R.layout.item_switch_game) {
        /**
         * Each cell shows only the game icon, loaded through ImageLoader's default cover call.
         */
        override fun convert(helper: BaseViewHolder, item: GameInfo) {
            ImageLoader.loadDefaultCover(helper.getView<ImageView>(R.id.iv_game), item.gameIcon)
        }
    }
}
