/*
 * Builds editables that carry a MentionSpanWatcher across the whole text. The inclusive-inclusive
 * flags keep the watcher covering text typed at either end.
 */
package com.dratavan.erban.room.fragment

import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder

class MentionEditableFactory : Editable.Factory() {
    override fun newEditable(source: CharSequence?): Editable {
        val editable = SpannableStringBuilder.valueOf(source)
        editable.setSpan(MentionSpanWatcher(), 0, editable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return editable
    }
}
