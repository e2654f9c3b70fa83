/*
 * Binds a layout whose root is itself a Carbon Button, and getRoot returns that Button so callers
 * can use it as one.
 */
package carbon.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import carbon.widget.Button;

public final class CarbonDialogButtonBinding implements ViewBinding {
  @NonNull
  private Button rootView;

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }
}
