/*
 * Implements ViewBinding for a layout whose root is Carbon's FrameLayout, returning that root from
 * getRoot with no child views exposed.
 */
package carbon.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import carbon.widget.FrameLayout;

public final class CarbonBottomnavigationviewItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
