/*
 * Satisfies ViewBinding with a single private LinearLayout field, returned from getRoot under the
 * narrower LinearLayout type so callers skip a cast.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * @Description: 没数据页面
 */

public final class FragmentNoDataBinding implements ViewBinding {
  @NonNull private LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
