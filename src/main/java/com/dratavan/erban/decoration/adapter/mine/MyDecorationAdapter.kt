/*
 * Shows a user's owned decorations as a vertical list of sections, one per UserDress, each holding
 * a nested RecyclerView whose child adapter depends on itemType 1 to 9. convert sets the section
 * title and then calls a per-type setter. Each setter installs the layout manager once per nested
 * view, then either builds a child adapter or pushes new data into the existing one. Item clicks
 * in every section go through DressItemClickListener, which keeps a single selection shared by all
 * sections in selectedDressType and selectedPosition and posts a price event. Most buttons post
 * EventBus events, and outside code calls the notify methods to redraw one row afterwards.
 */
package com.dratavan.erban.decoration.adapter.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.event.DeleteDressEvent
import app.event.ShowDecorationPriceEvent
import app.event.ShowDressPriceEvent
import app.event.ShowPrettyPriceEvent
import app.event.ShowSvgaEvent
import app.event.UseCarPresenterEvent
import app.event.UseDressPresenterEvent
import app.event.UseHeadWearPresenterEvent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.solnobex.android.asmr.R
import com.dratavan.erban.MainActivity
import com.dratavan.erban.decoration.dialog.UserCenterFallingPreviewDialog
import com.dratavan.erban.ui.widget.recyclerview.decoration.SpacingDecoration
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.auth.event.LogoutEvent
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration
import com.dratavan.xchat_android_core.decoration.bean.BaseDress
import com.dratavan.xchat_android_core.decoration.bean.ISelectedState
import com.dratavan.xchat_android_core.decoration.bean.PrettyNo
import com.dratavan.xchat_android_core.decoration.bean.UserDress
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo
import com.dratavan.xchat_android_core.decoration.model.PrettyModel
import com.dratavan.xchat_android_library.adapters.AbstractBaseMultiItemAdapter

import org.greenrobot.eventbus.EventBus

import dialog.DialogManager

/**
 * Nine item types all inflate item_my_dress. The type number only decides which setter convert
 * runs and which child adapter field the section fills.
 */
class MyDecorationAdapter : AbstractBaseMultiItemAdapter<UserDress, BaseViewHolder>() {

    /**
     * Each field holds the child adapter from the latest bind of its section, so the notify
     * methods and the selection listener can reach it. Each stays null until its section is first
     * bound, and the !! calls on it throw before then.
     */
    private var headWearAdapter: MyHeadWearAdapter? = null
    private var carAdapter: MyCarAdapter? = null
    private var enterEffectAdapter: MyEnterEffectAdapter? = null
    private var chatBubbleAdapter: MyChatBubbleAdapter? = null
    private var micHaloAdapter: MyMicHaloAdapter? = null
    private var chatBackgroundAdapter: MyChatBackgroundAdapter? = null
    private var userCenterFallingAdapter: MyUserCenterFallingAdapter? = null
    private var prettyNoAdapter: MyPrettyNoAdapter? = null
    private var secondChatBubbleAdapter: MyChatBubbleAdapter? = null

    /**
     * -2 and -1 mean nothing is selected. -2 matches no branch in the listener's clearing step, so
     * the first click only marks the new item.
     */
    private var selectedDressType = -2
    private var selectedPosition = -1

    /**
     * One decoration instance, created on first use, is shared by every grid section. It is added
     * only when a nested view has no layout manager yet, so a rebound view never gets the spacing
     * twice.
     */
    private val spacingDecoration by lazy {
        SpacingDecoration(context.resources.getDimensionPixelOffset(R.dimen.dp_10), context.resources.getDimensionPixelOffset(R.dimen.dp_10), true)
    }

    init {
        addItemType(1, R.layout.item_my_dress)
        addItemType(2, R.layout.item_my_dress)
        addItemType(3, R.layout.item_my_dress)
        addItemType(4, R.layout.item_my_dress)
        addItemType(5, R.layout.item_my_dress)
        addItemType(6, R.layout.item_my_dress)
        addItemType(7, R.layout.item_my_dress)
        addItemType(8, R.layout.item_my_dress)
        addItemType(9, R.layout.item_my_dress)
    }

    /**
     * Shared wiring for sections whose items are BaseDress: selection on item click, plus a tv_use
     * button that deletes or toggles use. For status 2 or 0 it posts DeleteDressEvent with
     * dressId. Otherwise it posts UseDressPresenterEvent with the flag set to the opposite of
     * isUsed(), so a used item is taken off and an unused one is put on.
     */
    private fun bindDressAdapter(adapter: MyDressAdapter, dressType: Int) {
        adapter.setOnItemClickListener(DressItemClickListener(dressType))
        adapter.addChildClickViewIds(R.id.tv_use)
        adapter.setOnItemChildClickListener { adapter1, view, position ->
            val dress = adapter1.getItem(position) as BaseDress
            if (view.id == R.id.tv_use){
                if (dress.status == 2 || dress.status == 0) {
                    EventBus.getDefault().post(DeleteDressEvent(dress.dressId, dressType))
                } else {
                    EventBus.getDefault().post(UseDressPresenterEvent(dress.id, dressType, !dress.isUsed()))
                }
            }

            // This branch only fires for adapters that registered iv_preview as a child click id,
            // which only setUserCenterFallingView does. A null picAndroid shows nothing.
            if (view.id == R.id.iv_preview) {
                dress.picAndroid?.let {
                    UserCenterFallingPreviewDialog(context, it).show()
                }
            }
        }
        // Rows are matched by id. Only the five fields listed count as content, so when
        // setDiffNewData runs, a change in any other field does not redraw the row.
        adapter.setDiffCallback(object : DiffUtil.ItemCallback<BaseDress>() {
            override fun areContentsTheSame(
                oldItem: BaseDress,
                newItem: BaseDress
            ): Boolean {
                return oldItem.isSelected == newItem.isSelected
                        && oldItem.isUsed() == newItem.isUsed()
                        && oldItem.getDays() == newItem.getDays()
                        && oldItem.status == newItem.status
                        && oldItem.prodName == newItem.prodName
            }

            override fun areItemsTheSame(oldItem: BaseDress, newItem: BaseDress): Boolean {
                return oldItem.id == newItem.id
            }
        })
    }

    /**
     * Two-column grid. The adapter is created on the first bind of this nested view, and later
     * binds of the same view diff carportVos into it instead of replacing it.
     */
    private fun setCarView(helper: BaseViewHolder, userDress: UserDress) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_dress)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            recyclerView.addItemDecoration(spacingDecoration)
        }
        if (recyclerView.adapter == null) {
            carAdapter = MyCarAdapter()
            carAdapter!!.setList(userDress.carportVos)
            carAdapter!!.setOnItemClickListener(DressItemClickListener(userDress.dressType))
            carAdapter!!.addChildClickViewIds(R.id.tv_use, R.id.iv_play)
            carAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                val carInfo = adapter.getItem(position) as CarInfo
                if (view.id == R.id.tv_use){
                    // A car with status 2, or one that is not enabled, can only be deleted. Any
                    // other car toggles use by sending the opposite of isUsing.
                    if (carInfo.status == 2 || !carInfo.isEnableStatus) {
                        EventBus.getDefault().post(DeleteDressEvent(carInfo.carId, userDress.dressType))
                    } else {
                        EventBus.getDefault().post(UseCarPresenterEvent(carInfo.carId, !carInfo.isUsing))
                    }
                }

                if (view.id == R.id.iv_play) {
                    // Posts both animation sources, effect and vapEffect, and leaves the choice
                    // between them to the receiver.
                    EventBus.getDefault().post(ShowSvgaEvent(carInfo.effect, carInfo.vapEffect))
                }
            }
            carAdapter!!.setDiffCallback(object : DiffUtil.ItemCallback<CarInfo>() {
                override fun areContentsTheSame(oldItem: CarInfo, newItem: CarInfo): Boolean {
                    return oldItem.isSelected == newItem.isSelected
                            && oldItem.isUsing == newItem.isUsing
                            && oldItem.remainingDay == newItem.remainingDay
                            && oldItem.status == newItem.status
                            && oldItem.name == newItem.name
                }

                override fun areItemsTheSame(oldItem: CarInfo, newItem: CarInfo): Boolean {
                    return oldItem.carId == newItem.carId
                }
            })
            recyclerView.adapter = carAdapter
        } else {
            carAdapter!!.setDiffNewData(userDress.carportVos)
        }
    }

    /**
     * Unlike the car, head wear and bubble sections, this section builds a fresh adapter on every
     * bind and loads userDressVo with setList instead of diffing. The field therefore always
     * points at the latest adapter.
     */
    private fun setChatBackgroundView(helper: BaseViewHolder, userDress: UserDress) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_dress)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            recyclerView.addItemDecoration(spacingDecoration)
        }
        chatBackgroundAdapter = MyChatBackgroundAdapter(true)
        chatBackgroundAdapter!!.setList(userDress.userDressVo)
        chatBackgroundAdapter!!.setOnItemClickListener(DressItemClickListener(userDress.itemType))
        bindDressAdapter(chatBackgroundAdapter!!, userDress.dressType)
        recyclerView.adapter = chatBackgroundAdapter
    }

    private fun setChatBubbleView(helper: BaseViewHolder, userDress: UserDress) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_dress)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            recyclerView.addItemDecoration(spacingDecoration)
        }
        if (recyclerView.adapter == null) {
            chatBubbleAdapter = MyChatBubbleAdapter()
            chatBubbleAdapter!!.setList(userDress.userDressVo)
            bindDressAdapter(chatBubbleAdapter!!, userDress.dressType)
            recyclerView.adapter = chatBubbleAdapter
        } else {
            chatBubbleAdapter!!.setDiffNewData(userDress.userDressVo)
        }
    }

    /**
     * Horizontal single row with its own decoration of 10dp horizontal and 0 vertical spacing.
     * That decoration is added once, together with the layout manager.
     */
    private fun setEnterEffectView(helper: BaseViewHolder, userDress: UserDress) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_dress)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.addItemDecoration(SpacingDecoration(ScreenUtil.dip2px(10f), 0, true))
        }
        if (recyclerView.adapter == null) {
            enterEffectAdapter = MyEnterEffectAdapter(0)
            enterEffectAdapter!!.setList(userDress.userDressVo)
            bindDressAdapter(enterEffectAdapter!!, userDress.dressType)
            recyclerView.adapter = enterEffectAdapter
        } else {
            enterEffectAdapter!!.setDiffNewData(userDress.userDressVo)
        }
    }

    /**
     * Three-column grid of HeadWearInfo. It follows the same create-once-then-diff pattern as the
     * car section, with its own click rules and diff fields.
     */
    private fun setHeadWearView(helper: BaseViewHolder, userDress: UserDress) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_dress)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            recyclerView.addItemDecoration(spacingDecoration)
        }
        if (recyclerView.adapter == null) {
            headWearAdapter = MyHeadWearAdapter()
            headWearAdapter!!.setList(userDress.headwearVos)
            headWearAdapter!!.setOnItemClickListener(DressItemClickListener(userDress.dressType))
            headWearAdapter!!.addChildClickViewIds(R.id.tv_use)
            headWearAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tv_use) {
                    val headWearInfo = adapter.getItem(position) as HeadWearInfo
                    // Only status 2 leads to deletion here. Every other status toggles use through
                    // the opposite of isUsed.
                    if (headWearInfo.status == 2) {
                        EventBus.getDefault().post(DeleteDressEvent(headWearInfo.headwearId, userDress.dressType))
                    } else {
                        EventBus.getDefault().post(UseHeadWearPresenterEvent(headWearInfo.headwearId, !headWearInfo.isUsed))
                    }
                }
            }
            headWearAdapter!!.setDiffCallback(object : DiffUtil.ItemCallback<HeadWearInfo>() {
                override fun areContentsTheSame(
                    oldItem: HeadWearInfo,
                    newItem: HeadWearInfo
                ): Boolean {
                    return oldItem.isSelected == newItem.isSelected
                            && oldItem.isUsed == newItem.isUsed
                            && oldItem.expireDays == newItem.expireDays
                            && oldItem.status == newItem.status
                            && oldItem.name == newItem.name
                }

                override fun areItemsTheSame(oldItem: HeadWearInfo, newItem: HeadWearInfo): Boolean {
                    return oldItem.headwearId == newItem.headwearId
                }
            })
            recyclerView.adapter = headWearAdapter
        } else {
            headWearAdapter!!.setDiffNewData(userDress.headwearVos)
        }
    }

    /**
     * Same setup as the chat bubble section, but kept in its own field so type 9 and type 5 keep
     * separate adapters and can be notified and cleared independently.
     */
    private fun setSecondChatBubbleView(helper: BaseViewHolder, userDress: UserDress) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_dress)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            recyclerView.addItemDecoration(spacingDecoration)
        }
        if (recyclerView.adapter == null) {
            secondChatBubbleAdapter = MyChatBubbleAdapter()
            secondChatBubbleAdapter!!.setList(userDress.userDressVo)
            bindDressAdapter(secondChatBubbleAdapter!!, userDress.dressType)
            recyclerView.adapter = secondChatBubbleAdapter
        } else {
            secondChatBubbleAdapter!!.setDiffNewData(userDress.userDressVo)
        }
    }

    /**
     * Three-column grid of BaseDress. It is created once per nested view and diffed on later
     * binds.
     */
    private fun setMicHaloView(helper: BaseViewHolder, userDress: UserDress) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_dress)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            recyclerView.addItemDecoration(spacingDecoration)
        }
        if (recyclerView.adapter == null) {
            micHaloAdapter = MyMicHaloAdapter()
            micHaloAdapter!!.setList(userDress.userDressVo)
            bindDressAdapter(micHaloAdapter!!, userDress.dressType)
            recyclerView.adapter = micHaloAdapter
        } else {
            micHaloAdapter!!.setDiffNewData(userDress.userDressVo)
        }
    }

    /**
     * The Rx subscription result is discarded, hence the lint suppression. The adapter is rebuilt
     * on every bind, like the chat background section.
     */
    @SuppressLint("CheckResult")
    private fun setPrettyNoView(helper: BaseViewHolder, userDress: UserDress) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_dress)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            recyclerView.addItemDecoration(spacingDecoration)
        }
        prettyNoAdapter = MyPrettyNoAdapter()
        prettyNoAdapter!!.setList(userDress.prettyNos)
        val adapter = prettyNoAdapter!!
        // The extra action runs before the selection logic on every item click. An unused number
        // opens a confirm dialog, and the number in use does nothing beyond selection.
        adapter.setOnItemClickListener(DressItemClickListener(userDress.dressType, object : (Int) -> Unit {
            override fun invoke(position: Int) {
                // Indexes the prettyNos list captured at bind time, not the adapter's data. The
                // two hold the same items only while setList has been given that list.
                val prettyNo = userDress.prettyNos!![position]
                if (prettyNo.isUsed) return
                val dm = DialogManager(adapter.context)
                val confirmForSwitchPrettyNo = adapter.context.getString(R.string.confirm_for_switch_pretty_no, prettyNo.prettyNo)
                val needReLoginAfterSwitch = adapter.context.getString(R.string.need_relogin__after_switch_pretty_no)
                val confirm = adapter.context.getString(R.string.confirm)
                val cancel = adapter.context.getString(R.string.cancel)
                dm.showOkCancelDialog(confirmForSwitchPrettyNo, needReLoginAfterSwitch, confirm, cancel) {
                    // Switching the pretty number requires logging in again
                    PrettyModel.get().usePrettyNo(AuthModel.get().currentUid, prettyNo.userPrettyId)
                        .subscribe({
                            val context = adapter.context
                            val intent = Intent(adapter.context, MainActivity::class.java)
                            // NEW_TASK with CLEAR_TASK drops the existing back stack, so
                            // MainActivity starts as the only activity before the logout event is
                            // posted.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            context.startActivity(intent)
                            EventBus.getDefault().post(LogoutEvent())
                        }, {
                            // On failure the dialog is already closed and only the error message
                            // is shown. Nothing is selected or reverted.
                            ToastHelper.showToast(adapter.context, it.message)
                        })
                }
            }
        }))
        recyclerView.adapter = prettyNoAdapter
        // The delete button posts the prettyNo value itself as the identifier, where other
        // sections post a numeric id field.
        prettyNoAdapter!!.addChildClickViewIds(R.id.tv_delete)
        prettyNoAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_delete){
                val prettyNo = userDress.prettyNos!![position]
                EventBus.getDefault().post(DeleteDressEvent(prettyNo.prettyNo, userDress.dressType))
            }
        }
    }

    /**
     * The more label is always shown. The title icon is shown only for item type 8 and is gone for
     * every other type.
     */
    private fun setTitleView(helper: BaseViewHolder, userDress: UserDress) {
        helper.setText(R.id.tv_title, userDress.dressName)
        helper.setVisible(R.id.tv_more, true)
        helper.setGone(R.id.iv_title, userDress.itemType != 8)
    }

    /**
     * Rebuilt on every bind. It registers iv_preview before bindDressAdapter so the preview branch
     * there can open UserCenterFallingPreviewDialog.
     */
    private fun setUserCenterFallingView(helper: BaseViewHolder, userDress: UserDress) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_dress)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            recyclerView.addItemDecoration(spacingDecoration)
        }
        userCenterFallingAdapter = MyUserCenterFallingAdapter()
        userCenterFallingAdapter!!.setList(userDress.userDressVo)
        userCenterFallingAdapter!!.addChildClickViewIds(R.id.iv_preview)
        bindDressAdapter(userCenterFallingAdapter!!, userDress.dressType)
        recyclerView.adapter = userCenterFallingAdapter
    }

    /**
     * The title is set for every section. An itemType outside 1 to 9 gets only the title and
     * leaves the nested list as it was.
     */
    override fun convert(holder: BaseViewHolder, item: UserDress) {
        setTitleView(holder, item)
        when (item.itemType) {
            1 -> setHeadWearView(holder, item)
            2 -> setCarView(holder, item)
            3 -> setEnterEffectView(holder, item)
            4 -> setMicHaloView(holder, item)
            5 -> setChatBubbleView(holder, item)
            6 -> setChatBackgroundView(holder, item)
            7 -> setUserCenterFallingView(holder, item)
            8 -> setPrettyNoView(holder, item)
            9 -> setSecondChatBubbleView(holder, item)
        }
    }

    /**
     * Redraws one row in the car section after an outside operation. The car section must already
     * have been bound.
     */
    fun notifyCarItemChanged(position: Int) {
        carAdapter!!.notifyItemChanged(position)
    }

    /**
     * Handles only types 3, 4, 5, 7 and 9. Types 1 and 2 have their own methods, and types 6 and 8
     * are ignored here.
     */
    fun notifyDressItemChanged(operationDressType: Int, position: Int) {
        when (operationDressType) {
            3 -> enterEffectAdapter!!.notifyItemChanged(position)
            4 -> micHaloAdapter!!.notifyItemChanged(position)
            5 -> chatBubbleAdapter!!.notifyItemChanged(position)
            7 -> userCenterFallingAdapter!!.notifyItemChanged(position)
            9 -> secondChatBubbleAdapter!!.notifyItemChanged(position)
        }
    }

    fun notifyHeadWearItemChanged(position: Int) {
        headWearAdapter!!.notifyItemChanged(position)
    }

    /**
     * Forgets the selection without clearing isSelected on the previously selected item or
     * redrawing it. Callers must reset those flags themselves if the old row should stop looking
     * selected.
     */
    fun resetSelection() {
        selectedDressType = -2
        selectedPosition = -1
    }

    /**
     * One listener is created per section with that section's type. All of them read and write the
     * outer adapter's shared selection fields, so at most one item is recorded as selected across
     * all sections.
     */
    inner class DressItemClickListener(
        private val dressType: Int,
        private val action: ((Int) -> Unit)? = null
    ) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            action?.invoke(position)
            // Clicking the item that is already selected stops here, so no second price event is
            // posted. Any custom action above has still run. For example, a second tap on car item
            // 0 ends here.
            if (selectedDressType == this.dressType && selectedPosition == position) {
                return
            }
            // Clear the previous selection before selecting the clicked item
            when (selectedDressType) {
                // The clearing step relies on selectedPosition still being in range for the stored
                // adapter of that type. For rebuilt sections, that adapter is the one from the
                // latest bind.
                1 -> {
                    (headWearAdapter!!.data[selectedPosition] as HeadWearInfo).isSelected = false
                    headWearAdapter!!.notifyItemChanged(selectedPosition)
                }
                2 -> {
                    (carAdapter!!.data[selectedPosition] as CarInfo).isSelected = false
                    carAdapter!!.notifyItemChanged(selectedPosition)
                }
                3 -> {
                    (enterEffectAdapter!!.data[selectedPosition] as BaseDress).isSelected = false
                    enterEffectAdapter!!.notifyItemChanged(selectedPosition)
                }
                4 -> {
                    (micHaloAdapter!!.data[selectedPosition] as BaseDress).isSelected = false
                    micHaloAdapter!!.notifyItemChanged(selectedPosition)
                }
                5 -> {
                    (chatBubbleAdapter!!.data[selectedPosition] as BaseDress).isSelected = false
                    chatBubbleAdapter!!.notifyItemChanged(selectedPosition)
                }
                6 -> {
                    (chatBackgroundAdapter!!.data[selectedPosition] as BaseDress).isSelected = false
                    chatBackgroundAdapter!!.notifyItemChanged(selectedPosition)
                }
                7 -> {
                    (userCenterFallingAdapter!!.data[selectedPosition] as BaseDress).isSelected =
                        false
                    userCenterFallingAdapter!!.notifyItemChanged(selectedPosition)
                }
                8 -> {
                    (prettyNoAdapter!!.data[selectedPosition] as PrettyNo).isSelected = false
                    prettyNoAdapter!!.notifyItemChanged(selectedPosition)
                }
                9 -> {
                    (secondChatBubbleAdapter!!.data[selectedPosition] as BaseDress).isSelected =
                        false
                    secondChatBubbleAdapter!!.notifyItemChanged(selectedPosition)
                }
            }
            // Every child adapter's items must implement ISelectedState, or this cast fails at
            // use.
            @Suppress("UNCHECKED_CAST")
            val data = adapter.data as List<ISelectedState>
            data[position].isSelected = true
            adapter.notifyItemChanged(position)
            // The new position and type are recorded before the price event is posted, so handlers
            // of that event already see the new selection.
            selectedPosition = position
            selectedDressType = dressType
            // Example: head wear item 0 is selected, then car item 2 is tapped. Head wear item 0
            // is cleared and redrawn, car item 2 is marked, the state becomes type 2 and position
            // 2, and ShowDecorationPriceEvent is posted. Type 8 posts ShowPrettyPriceEvent.
            when (dressType) {
                1, 2 -> {
                    EventBus.getDefault().post(ShowDecorationPriceEvent(data[position] as BaseDecoration))
                }
                3, 4, 5, 6, 7, 9 -> {
                    EventBus.getDefault().post(ShowDressPriceEvent(data[position] as BaseDress))
                }
                8 -> {
                    EventBus.getDefault().post(ShowPrettyPriceEvent(data[position] as PrettyNo))
                }
            }
        }
    }
}
