/*
 * Lists truth-or-dare options as numbered rows, each with an editable name, and writes every edit
 * straight back into the bound option object. Every bind removes the watcher stored in the
 * EditText's tag before setting the text and attaching a new one. Because of that, a recycled
 * field never writes into the option it showed before.
 */
package com.bralavan.melrevik.game.adapter

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.game.bean.TruthOrDareOption
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher

class TruthOrDareOptionAdapter : BaseRecyclerViewAdapter<TruthOrDareOption>(R.layout.item_truth_or_dare_option) {
    override fun convert(holder: BaseViewHolder, option: TruthOrDareOption?) {
        super.convert(holder, option)

        holder.apply {
            getView<TextView>(R.id.tv_sort)?.let { textView ->
                textView.paint.isFakeBoldText = true
                // The number comes from the item's index in data, padded to two digits: index 0
                // shows 01 and index 9 shows 10.
                val sort = getItemPosition(option) + 1
                textView.text = if (sort >= 10) sort.toString() else "0$sort"
            }

            getView<EditText>(R.id.edit)?.let { editText ->
                (editText.getTag(R.id.edit) as? OptionNameWatcher)?.let { editText.removeTextChangedListener(it) }
                // This runs after the old watcher is removed and before the new one is added, so
                // loading the text fires no watcher and can't overwrite any option's name.
                editText.setText(option?.optionName)
                editText.setSelection(editText.text.length)
                val watcher = OptionNameWatcher(option, editText)
                editText.addTextChangedListener(watcher)
                // The tag keyed by R.id.edit is how the next bind of this view finds the watcher
                // it must remove.
                editText.setTag(R.id.edit, watcher)
                editText.setOnFocusChangeListener { view, hasFocus ->
                    onFocusChanged(view, hasFocus)
                }
            }
        }
    }

    /**
     * 输入内容同步到选项名称
     */
    private class OptionNameWatcher(private val option: TruthOrDareOption?, private val text: EditText) : SimpleTextWatcher() {

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(sequence, start, before, count)
            // The watcher reads the whole field rather than the changed range, so the option holds
            // the full current name. With a null option, edits are dropped.
            option?.optionName = text.text.toString()
        }
    }

    companion object {

        private fun onFocusChanged(view: View?, hasFocus: Boolean) {

        }
    }
}
