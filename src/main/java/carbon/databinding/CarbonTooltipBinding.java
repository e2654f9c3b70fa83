/*
 * Returns its root typed as a Carbon Label from getRoot, so the layout's root is itself that
 * Label.
 */
package carbon.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import carbon.widget.Label;

public final class CarbonTooltipBinding implements ViewBinding {
  @NonNull
  private Label rootView;

  @Override
  @NonNull
  public Label getRoot() {
    return rootView;
  }
}
