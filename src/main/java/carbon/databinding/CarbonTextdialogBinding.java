/*
 * Returns a root typed as Carbon's TextView, so callers can use the whole layout as that TextView.
 */
package carbon.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import carbon.widget.TextView;

public final class CarbonTextdialogBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
