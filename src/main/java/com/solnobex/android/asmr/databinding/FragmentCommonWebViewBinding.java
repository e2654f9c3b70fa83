/*
 * Holds the view references for a data-binding layout whose only view with an ID is a WebView. The
 * base class records the root and the observed-field count, then the constructor stores the
 * WebView once.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCommonWebViewBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView webView;

  protected FragmentCommonWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

}
