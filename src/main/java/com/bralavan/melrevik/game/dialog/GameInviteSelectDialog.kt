/*
 * Shows a full-width, bottom-anchored grid of game icons, three per row, filled from
 * GameModel.getGameInfoList as soon as the dialog is constructed. A tap either passes the chosen
 * GameInfo to a registered OnGameSelectListener and dismisses at once, or, with no listener, asks
 * GameModel.switchRoomGame to switch the current room to that game and dismisses only when that
 * call succeeds. Both requests are bound to the root view through RxLifecycle, so their results
 * are dropped once that view detaches.
 */
package com.bralavan.melrevik.game.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.trello.rxlifecycle4.android.RxLifecycleAndroid
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogGameInviteSelectBinding
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.game.GameModel
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class GameInviteSelectDialog(context: Context) : AppCompatDialog(context, R.style.dialog), View.OnClickListener {

    private val binding = DialogGameInviteSelectBinding.inflate(layoutInflater)
    private val adapter = GameAdapter()
    private var listener: OnGameSelectListener? = null

    init {
        setCancelable(true)
        setContentView(binding.root)
        binding.closeView.setOnClickListener(this)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val listener = listener
            // The listener field is read at tap time, so setListener may be called any time after
            // construction; the property is copied into a local first so the null check
            // smart-casts.
            if (listener != null) {
                listener.onGameSelected(adapter.data[position])
                // Selection is handed off with no network call, so the dialog closes immediately.
                dismiss()
            } else {
                // Without a listener the selected game is switched in the current room directly
                GameModel.switchRoomGame(adapter.getItem(position).gameId, AvRoomDataManager.get().roomId)
                    .compose(RxLifecycleAndroid.bindView(binding.root))
                    .subscribe({ dismiss() }, { t ->
                        t.printStackTrace()
                        // On failure the throwable's message is toasted and the dialog stays open,
                        // so the user can tap again to retry.
                        Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                    })
            }
        }
        // Loading runs from the constructor, so each dialog instance requests the list once, not
        // on every show.
        loadData()
    }

    @SuppressLint("CheckResult")
    private fun loadData() {
        // Errors are only logged, which leaves the grid empty.
        GameModel.getGameInfoList().compose(RxLifecycleAndroid.bindView(binding.root)).subscribe({ gameInfos ->
            adapter.setList(gameInfos)
        }, { it.printStackTrace() })
    }

    override fun onClick(v: View) {
        if (v === binding.closeView) {
            dismiss()
        }
    }

    /**
     * Binds only the game icon into each cell.
     */
    class GameAdapter : BaseRecyclerViewAdapter<GameInfo>(R.layout.item_switch_game) {
        override fun convert(helper: BaseViewHolder, item: GameInfo) {
            ImageLoader.loadDefaultCover(helper.getView(R.id.iv_game), item.gameIcon)
        }
    }

    interface OnGameSelectListener {
        fun onGameSelected(info: GameInfo)
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            // The window is matched to the parent's width, and a dim amount of zero leaves the
            // content behind undarkened; this is reapplied on every start.
            it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes.dimAmount = 0.0f
        }
    }

    /**
     * Passing null restores the default behaviour of switching the current room's game.
     */
    fun setListener(listener: OnGameSelectListener?) {
        this.listener = listener
    }
}
