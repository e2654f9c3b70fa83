/*
 * Base data binding for the rule dialog: keeps the ivClose ImageView and wvRule WebView passed in
 * by a subclass, plus a bindable click listener field that the subclass assigns.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRuleBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mOnClickListener;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WebView wvRule;

  protected DialogRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, WebView wvRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.wvRule = wvRule;
  }
}
