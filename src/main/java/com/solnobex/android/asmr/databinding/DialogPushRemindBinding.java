/*
 * Gives typed access to a dialog layout with a LinearLayout root containing a chat text, a dismiss
 * image, a picture and a title text. The inflate overloads build the tree detached, optionally add
 * it to a parent, and then call bind. bind resolves the four ids in order and throws naming the
 * first one missing, so no partly filled binding is ever returned.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogPushRemindBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView chatButton;

  @NonNull
  public final android.widget.ImageView dismissButton;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView titleText;

  private DialogPushRemindBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.TextView chatButton,
      @NonNull android.widget.ImageView dismissButton,
      @NonNull android.widget.ImageView imageView,
      @NonNull android.widget.TextView titleText) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.dismissButton = dismissButton;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so the returned view is the layout root; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.dialog_push_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushRemindBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id pointing at the missing view. The
    // order is chat, dismiss, image, title.
    missingId: {
      id = R.id.chat_button;
      android.widget.TextView chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      android.widget.ImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      // The field is named imageView after the image_view id, separate from the image behind
      // dismiss_button.
      android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All four views are non-null here; the root is cast to LinearLayout and throws
      // ClassCastException if it is another type.
      return new DialogPushRemindBinding((android.widget.LinearLayout) rootView, chatButton, dismissButton, imageView, titleText);
    }
    // The resource name makes the message identify the view, for example a missing title names
    // title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
