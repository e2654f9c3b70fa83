package com.dratavan.erban.room.fragment

import android.text.Editable
import android.text.SpanWatcher
import android.text.Spannable
import app.ui.span.UserClickSpan

class MentionSpanWatcher : SpanWatcher {
    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {
    }

    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {
    }

    override fun onSpanChanged(
        text: Spannable,
        what: Any,
        ostart: Int,
        oend: Int,
        nstart: Int,
        nend: Int
    ) {
        // A changed mention span is dropped; if it got shorter, its remaining text is deleted too
        if (what is UserClickSpan && nend - nstart != oend - ostart) {
            // The span is removed when its length changed, so an edited mention stops being a
            // mention; a mention only shifted by an edit before it is left as it is.
            text.removeSpan(what)
            if (nend - nstart < oend - ostart) {
                // A Spannable that is not Editable cannot have text deleted, so it only loses the
                // span.
                if (text is Editable) {
                    text.delete(nstart, nend)
                }
            }
        }
    }

}
