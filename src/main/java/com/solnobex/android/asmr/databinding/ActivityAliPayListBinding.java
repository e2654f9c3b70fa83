/*
 * View binding for a list screen with a refreshable RecyclerView, back and more images, cancel and
 * confirm texts, and a title. bind looks up the seven child views in a fixed order. The first
 * absent one breaks out to an error path that resolves its resource name and throws; otherwise the
 * binding is built with the ConstraintLayout root.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAliPayListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The refresh layout is found by the id smart_refresh_layout, which differs from the field name,
   * so renaming that id in the layout means changing the lookup in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  /**
   * Private: bind is the only caller, and it has checked every argument against null first.
   */
  private ActivityAliPayListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView moreImage, @NonNull ImageView backImage,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.moreImage = moreImage;
    this.backImage = backImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAliPayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAliPayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent by hand if attachToParent is true; a null
    // parent with true throws there.
    View root = inflater.inflate(R.layout.activity_ali_pay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAliPayListBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path knows which id failed.
    int id;
    missingId: {
      id = R.id.img_more;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // smart_refresh_layout must resolve to a SmartRefreshLayout, because a different view class
      // there fails the generic assignment with ClassCastException.
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // Example: with tv_confirm missing, five lookups succeed and id is R.id.tv_confirm at the
      // break. The message reads Missing required view with ID: followed by that resource's name.
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout; any other root
      // class throws here.
      return new ActivityAliPayListBinding((ConstraintLayout) rootView, moreImage, backImage,
          recyclerView, refreshLayout, cancelText, confirmText, titleText);
    }
    // getResourceName gives the package:type/name form of the id, so the message is readable
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
