/*
 * Declares callbacks for a view click and a small-state change.
 */
package com.dratavan.erban.room.pk.widget

import android.view.View

interface PkViewCallback {

    fun onViewClicked(view: View)

    fun onStateChanged(small: Boolean)
}
