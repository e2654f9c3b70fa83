/*
 * Ties the register and unregister calls of ViewData to window attachment, passing the view's
 * context on attach and on detach. hide and show switch visibility between GONE and VISIBLE, so a
 * hidden view takes no layout space.
 */
package com.dratavan.erban.room.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.dratavan.xchat_android_core.room.data.ViewData

abstract class BaseRoomDataView : ConstraintLayout, ViewData {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  open fun hide() {
    this.visibility = GONE
  }

  open fun show() {
    this.visibility = VISIBLE
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    register(context)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    unregister(context)
  }
}
