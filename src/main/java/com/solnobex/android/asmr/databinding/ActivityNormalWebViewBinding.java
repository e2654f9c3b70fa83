/*
 * Binds the plain web view screen, whose root is a LinearLayout, to six typed view fields. inflate
 * creates the view tree and passes it to bind. bind looks up each required ID in turn and throws a
 * NullPointerException that names the first one it cannot find; otherwise it passes the found
 * views to the private constructor, which only stores them. The field names differ from the IDs:
 * shareImage comes from img_share and rightTitleText from tv_title_right.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;

public final class ActivityNormalWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final FrameLayout titleBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView rightTitleText;

  @NonNull
  public final WebView webView;

  private ActivityNormalWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareImage, @NonNull FrameLayout titleBarLayout,
      @NonNull ProgressBar progressBar, @NonNull TitleBar titleBar,
      @NonNull TextView rightTitleText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.shareImage = shareImage;
    this.titleBarLayout = titleBarLayout;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.rightTitleText = rightTitleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. Attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.activity_normal_web_view, parent, false);
    if (attachToParent) {
      // attachToParent being true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break leaves id holding the first missing view and skips the remaining lookups. Only a
    // full pass reaches the return statement.
    missingId: {
      // Lookups run in this order. If img_share and web_view are both absent, the message names
      // img_share.
      id = R.id.img_share;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      FrameLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView rightTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleText == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityNormalWebViewBinding((LinearLayout) rootView, shareImage, titleBarLayout,
          progressBar, titleBar, rightTitleText, webView);
    }
    // Resolves the failed id to its full resource name so the message can identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
