/*
 * Shows a dialog listing received-gift history from GiftModel, either all entries or only those
 * whose giftValue times giftCount is at least 10. Tapping the filter label opens a popup; each
 * popup item copies its text into the label and runs the Filter. The Filter reads GiftModel's
 * receivedGiftHistory on every run and hands the result to the adapter. show() re-runs whichever
 * filter the label currently names, so the list is rebuilt from the latest history each time the
 * dialog appears. Tapping an avatar posts a ShowUserDialogEvent carrying that entry's uid.
 */
package com.dratavan.erban.room.dialog

import android.content.Context
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.DialogReceivedGiftBinding
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.gift.GiftModel
import com.dratavan.xchat_android_core.gift.bean.ReceivedGiftHistory
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import org.greenrobot.eventbus.EventBus
import popup.EasyPopup

class ReceivedGiftDialog(context: Context) : AppCompatDialog(context, R.style.dialog), View.OnClickListener, Filterable {

    companion object FilterKeys {
        /**
         * Millisecond thresholds for formatReceivedTime: 60,000, 3,600,000 and 86,400,000. All of
         * these fit in an Int.
         */
        private const val MINUTE_MS = 1000 * 60
        private const val HOUR_MS = MINUTE_MS * 60
        private const val DAY_MS = HOUR_MS * 24

        /**
         * These are the constraint strings passed to the Filter. performFiltering compares only
         * against allFilter, and any other value takes the threshold branch. The threshold 10 is
         * written into performFiltering and is not read from this string.
         */
        private const val ALL_FILTER = "all"
        private const val MORE_THAN_TEN_FILTER = "10"

        val allFilter: String
            get() = ALL_FILTER

        val moreThanTenFilter: String
            get() = MORE_THAN_TEN_FILTER
    }

    private val binding = DialogReceivedGiftBinding.inflate(layoutInflater)
    private val adapter = Adapter()
    /**
     * The popup is built on the first tap of the filter label. Both of its items share
     * filterItemClickListener.
     */
    private val easyPopup by lazy(LazyThreadSafetyMode.NONE) {
        EasyPopup(context)
            .setContentView(R.layout.popup_window_received_gift_filter)
            .setWidth(ScreenUtil.dip2px(100f))
            .setOnViewListener { _, builder ->
                builder.findViewById<TextView>(R.id.tv_filter_item_all)
                    .setOnClickListener(filterItemClickListener)
                builder.findViewById<TextView>(R.id.tv_filter_item_more_than_ten)
                    .setOnClickListener(filterItemClickListener)
            }
            .apply()
    }

    init {
        setContentView(binding.root)
        binding.rvGifts.layoutManager = LinearLayoutManager(context)
        binding.rvGifts.adapter = adapter
        adapter.setEmptyView(R.layout.item_received_gift_empty)
        adapter.addChildClickViewIds(R.id.iv_avatar)
        // Only iv_avatar is registered for child clicks, so this fires on avatar taps. position
        // indexes the adapter's current, filtered data.
        adapter.setOnItemChildClickListener { _, _, position ->
            val history = adapter.data[position]
            EventBus.getDefault().post(ShowUserDialogEvent().setAccount(history.uid.toString()))
        }

        binding.tvFilter.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
    }

    /**
     * This is declared after init, but because it is lazy it is created on first use, when the
     * popup's view listener runs.
     */
    private val filterItemClickListener: View.OnClickListener by lazy(LazyThreadSafetyMode.NONE) {
        View.OnClickListener {
            // The label text must be kept in step, because show() picks the filter by comparing
            // this text with R.string.all_gifts.
            binding.tvFilter.text = (it as TextView).text
            when (it.id) {
                R.id.tv_filter_item_all -> filter.filter(allFilter)
                R.id.tv_filter_item_more_than_ten -> filter.filter(moreThanTenFilter)
            }
            easyPopup.dismiss()
        }
    }

    /**
     * Each call returns a new Filter. Under Android's Filter, performFiltering runs on a worker
     * thread and publishResults runs on the UI thread.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val results = FilterResults()
                val filtered = ArrayList<ReceivedGiftHistory>()
                if (constraint == allFilter) {
                    results.values = GiftModel.get().receivedGiftHistory.value!!
                } else {
                    for (history in GiftModel.get().receivedGiftHistory.value!!) {
                        // For example, value 2 with count 5 gives 10 and is kept, while 3 with
                        // count 3 gives 9 and is dropped.
                        if (history.giftValue * history.giftCount >= 10) {
                            filtered.add(history)
                        }
                    }
                    results.values = filtered
                }
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Items are re-checked by type, so anything that is not a ReceivedGiftHistory is
                // left out of the list.
                val value = results.values as List<*>
                val filtered = ArrayList<ReceivedGiftHistory>()
                for (v in value) {
                    if (v is ReceivedGiftHistory) {
                        filtered.add(v)
                    }
                }
                // setNewInstance replaces the adapter's whole list rather than appending to it.
                adapter.setNewInstance(filtered)
            }
        }
    }

    /**
     * The string is picked by elapsed time. For example, 125,000 ms is at least a minute but under
     * an hour, so 125000 / 60000 = 2 is passed to the minutes string. At one day or more, a string
     * with no argument is used.
     */
    fun formatReceivedTime(time: Long): String {
        val elapsed = System.currentTimeMillis() - time
        if (elapsed < MINUTE_MS) {
            return AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_4181f7fe2a314654cf9d4b654b04b524)
        }
        return if (elapsed < HOUR_MS) {
            AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_45cc6a0e0cab4af6833fb73c0eeeb0b3, elapsed / MINUTE_MS)
        } else if (elapsed < DAY_MS) {
            AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_1deb4f2b53a0471e3a195328a6fc9ead, elapsed / HOUR_MS)
        } else {
            AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_ebbbc6e45fc9a7c844b1dbde9cb2d7fa)
        }
    }

    override fun onClick(view: View) {
        when (view) {
            binding.btnClose -> {
                dismiss()
            }
            binding.tvFilter -> {
                // The popup is anchored below the filter label, offset 5 dp vertically.
                easyPopup.showAtAnchorView(view, 2, 0, 0, ScreenUtil.dip2px(5f))
            }
        }
    }

    override fun show() {
        super.show()
        // The label text is the only record of the chosen filter. It starts as whatever the layout
        // sets and changes only through the popup.
        if (binding.tvFilter.text == context.getString(R.string.all_gifts)) {
            filter.filter(allFilter)
        } else {
            filter.filter(moreThanTenFilter)
        }
    }

    inner class Adapter : BaseRecyclerViewAdapter<ReceivedGiftHistory>(R.layout.item_received_gift) {

        override fun convert(helper: BaseViewHolder, item: ReceivedGiftHistory) {
            ImageLoader.loadCover(helper.getView(R.id.iv_avatar), item.avatar)
            ImageLoader.loadDefaultCover(helper.getView(R.id.iv_gift), item.giftImg)
            helper.setText(R.id.tv_nick, item.nick)
            helper.setText(R.id.tv_target_nick, item.targetNick)
            helper.setText(R.id.tv_gift_name, item.giftName)
            // For giftType 18, the count is omitted and only the lucky-bag text with giftValue is
            // shown, or nothing. Other types show "X" plus the count and the same suffix; for
            // example, count 3 without luckyBag gives "X3".
            if (item.giftType == 18) {
                helper.setText(R.id.tv_gift_count, if (item.luckyBag) AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_b46a8c543e96c3bbced32a249e98c40b, item.giftValue) else "")
            } else {
                helper.setText(R.id.tv_gift_count, "X${item.giftCount}${if (item.luckyBag) AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_b46a8c543e96c3bbced32a249e98c40b, item.giftValue) else ""}")
            }
            helper.setText(R.id.tv_time, formatReceivedTime(item.time))
        }

    }

}
