/*
 * Declares data-binding access to a web page screen: a title bar with back, close and minimize
 * images and a title, a WebView, and a FrameLayout container. The layout has no bindable
 * variables, so a subclass only maps the views and passes them here.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBaseWebViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.ImageView btnMini;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.RelativeLayout titleBar;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Forwards the binding component, root and observed local field count to ViewDataBinding, then
   * stores the seven views in the order the subclass maps them.
   */
  protected FragmentBaseWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnBack, android.widget.ImageView btnClose, android.widget.ImageView btnMini, android.widget.FrameLayout container, android.widget.RelativeLayout titleBar, android.widget.TextView tvTitle, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnMini = btnMini;
    this.container = container;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

}
