/*
 * Returns a root of the platform LinearLayout type, not Carbon's widget, from the ViewBinding
 * getRoot method.
 */
package carbon.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CarbonTablelayoutHeaderBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
