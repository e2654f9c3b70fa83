/*
 * Declares an abstract data binding base for a layout. It holds final references to the layout's
 * views, a ViewStubProxy for a stub, and three @Bindable variables: showing, clickListener and
 * roomInfo. It cannot be built directly. A concrete subclass calls the protected constructor,
 * which hands the binding component, root and local field count to ViewDataBinding and then stores
 * the views.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jude.rollviewpager.RollPagerView;
import com.dratavan.erban.avroom.widget.BottomView;
import com.dratavan.erban.avroom.widget.MessageView;
import com.dratavan.erban.avroom.widget.MicroView;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

public abstract class FragmentAvRoomGameBinding extends ViewDataBinding {
  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final MicroView microView;

  @NonNull
  public final RollPagerView rollPager;

  @NonNull
  public final TextView titleText;

  /**
   * Wraps a ViewStub, which may not be inflated yet, so the view behind it can be absent until
   * then.
   */
  @NonNull
  public final ViewStubProxy stubProxy;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean showing;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected RoomInfo roomInfo;

  protected FragmentAvRoomGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomView bottomView, LinearLayout topLayout, EditText inputEdit,
      RelativeLayout contentLayout, ImageView backImage, LinearLayout bottomLayout,
      LinearLayout controlLayout, MessageView messageView, MicroView microView,
      RollPagerView rollPager, TextView titleText, ViewStubProxy stubProxy) {
    // Java requires the ViewDataBinding setup to run first, before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.topLayout = topLayout;
    this.inputEdit = inputEdit;
    this.contentLayout = contentLayout;
    this.backImage = backImage;
    this.bottomLayout = bottomLayout;
    this.controlLayout = controlLayout;
    this.messageView = messageView;
    this.microView = microView;
    this.rollPager = rollPager;
    this.titleText = titleText;
    this.stubProxy = stubProxy;
  }
}
