/*
 * Abstract base that keeps the bindable skill read by the implementing class; it declares no view
 * fields, so the subclass holds its own views.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_core.user.bean.LiveTagInfo;

public abstract class ItemLiveTagBinding extends ViewDataBinding {
  @Bindable
  protected LiveTagInfo.LiveSkillVoListBean mSkill;

  protected ItemLiveTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
