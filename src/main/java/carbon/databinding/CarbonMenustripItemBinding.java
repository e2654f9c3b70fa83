/*
 * Binds a menu strip row: bind looks up the icon and text views by ID under the given root, then
 * stores them with the root in final fields. It fails fast if either view is absent. Callers then
 * get typed access to the ImageView and Label without repeating the lookups.
 */
package carbon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import carbon.R;
import carbon.widget.ImageView;
import carbon.widget.Label;
import carbon.widget.LinearLayout;

public final class CarbonMenustripItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Label text;

  private CarbonMenustripItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull Label text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarbonMenustripItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing view's ID, so the exception
    // message below names exactly that view.
    missingId: {
      id = R.id.carbon_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.carbon_text;
      Label text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a Carbon LinearLayout fails here with a ClassCastException, even though
      // both children were found.
      return new CarbonMenustripItemBinding((LinearLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
