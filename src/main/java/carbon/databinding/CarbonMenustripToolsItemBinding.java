/*
 * Wraps a layout made of a single Carbon ImageView: bind rejects null, casts the view, and stores
 * that one object as both the root and the icon.
 */
package carbon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import carbon.widget.ImageView;

public final class CarbonMenustripToolsItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView icon;

  private CarbonMenustripToolsItemBinding(@NonNull ImageView rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarbonMenustripToolsItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the icon itself, so any other view type throws a ClassCastException here.
    ImageView imageView = (ImageView) rootView;

    return new CarbonMenustripToolsItemBinding((ImageView) rootView, imageView);
  }
}
