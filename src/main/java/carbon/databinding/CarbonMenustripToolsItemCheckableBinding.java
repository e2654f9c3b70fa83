/*
 * Binds a layout whose only view is a Carbon CheckBox: bind null-checks and casts the root, and
 * the same instance then serves as both the root and the checkable.
 */
package carbon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import carbon.widget.CheckBox;

public final class CarbonMenustripToolsItemCheckableBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkable;

  private CarbonMenustripToolsItemCheckableBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox checkable) {
    this.rootView = rootView;
    this.checkable = checkable;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CarbonMenustripToolsItemCheckableBinding bind(@NonNull View rootView) {
    // Throwing with the message rootView makes a null argument fail before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than CheckBox throws a ClassCastException at this cast.
    CheckBox checkBox = (CheckBox) rootView;

    return new CarbonMenustripToolsItemCheckableBinding((CheckBox) rootView, checkBox);
  }
}
