/*
 * Binds the activity_video_web_view layout. Its typed fields cover a share icon, a title bar, a
 * FrameLayout under layout_title_bar, a progress bar, a right-side text view, a video container
 * and a WebView from the imported com.tencent.smtt.sdk package rather than android.webkit. inflate
 * builds the tree and hands the root to bind, which looks up the seven children in order. It
 * constructs the binding only when all are present; the first absent id stops bind with a
 * NullPointerException carrying that id's resource name.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.tencent.smtt.sdk.WebView;
import com.dratavan.erban.base.TitleBar;

public final class ActivityVideoWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgShare;

  /**
   * layoutTitleBar and videoContainer are both FrameLayout, so they are told apart only by the id
   * each lookup uses.
   */
  @NonNull
  public final FrameLayout layoutTitleBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Typed as the imported SDK WebView. A layout that declares a platform android.webkit.WebView
   * under web_view would fail the cast in bind.
   */
  @NonNull
  public final WebView webView;

  /**
   * Parameters follow field order. Because layoutTitleBar and videoContainer share a type,
   * swapping them in the call from bind would compile but bind the wrong views.
   */
  private ActivityVideoWebViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imgShare, @NonNull FrameLayout layoutTitleBar,
      @NonNull ProgressBar progressBar, @NonNull TitleBar titleBar, @NonNull TextView tvTitleRight,
      @NonNull FrameLayout videoContainer, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.imgShare = imgShare;
    this.layoutTitleBar = layoutTitleBar;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.tvTitleRight = tvTitleRight;
    this.videoContainer = videoContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVideoWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWebViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so a break leaves it on the view that was not found. img_share
    // is checked first and web_view last.
    missingId: {
      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      FrameLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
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
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityVideoWebViewBinding((ConstraintLayout) rootView, imgShare, layoutTitleBar,
          progressBar, titleBar, tvTitleRight, videoContainer, webView);
    }
    // Converts the failed int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
