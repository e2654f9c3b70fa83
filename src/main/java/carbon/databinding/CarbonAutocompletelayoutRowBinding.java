/*
 * Implements ViewBinding by returning its root typed as Carbon's own LinearLayout, so callers get
 * that type without casting.
 */
package carbon.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import carbon.widget.LinearLayout;

public final class CarbonAutocompletelayoutRowBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
