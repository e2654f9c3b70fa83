/*
 * Binds the fragment_av_room_game layout with two variables: a click listener and a RoomInfo.
 * mapBindings walks the inflated tree once into a 13-slot array (slot 0 is the root, slots 1 to 12
 * follow sViewsWithIds), and the superclass receives those views. State is tracked in mDirtyFlags:
 * a setter or invalidateAll sets bits, and executeBindings takes and clears them under the lock.
 * executeBindings then applies the listener to backImage and runs any pending bindings of the
 * layout inflated through the ViewStub.
 */
package com.solnobex.android.asmr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

public class FragmentAvRoomGameBindingImpl extends FragmentAvRoomGameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array mapBindings fills. The slot numbers must match
    // the indices read in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_view, 1);
    sViewsWithIds.put(R.id.top_layout, 2);
    sViewsWithIds.put(R.id.input_edit, 3);
    sViewsWithIds.put(R.id.content_layout, 4);
    sViewsWithIds.put(R.id.back_image, 5);
    sViewsWithIds.put(R.id.bottom_layout, 6);
    sViewsWithIds.put(R.id.control_layout, 7);
    sViewsWithIds.put(R.id.message_view, 8);
    sViewsWithIds.put(R.id.micro_view, 9);
    sViewsWithIds.put(R.id.roll_pager, 10);
    sViewsWithIds.put(R.id.title_text, 11);
    sViewsWithIds.put(R.id.stub, 12);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentAvRoomGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the array size: the root plus the twelve mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentAvRoomGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dratavan.erban.avroom.widget.BottomView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (com.dratavan.erban.avroom.widget.MessageView) bindings[8]
        , (com.dratavan.erban.avroom.widget.MicroView) bindings[9]
        , (com.jude.rollviewpager.RollPagerView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , new ViewStubProxy((android.view.ViewStub) bindings[12]));
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag after mapping, since the views are now reached through the fields.
    this.mboundView0.setTag(null);
    // Links the ViewStub proxy to this binding, so a layout inflated from the stub later gets its
    // own binding tied to this one.
    this.stubProxy.setContainingBinding(this);
    setRootTag(root);
    // Sets the full-rebind bit and schedules a first executeBindings, so the listener is applied
    // even if it is never set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 means everything is stale. This assignment replaces the all-ones initial value.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Only this binding's own flags are checked here, not the stub's binding.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /** BR ids of the app: 1 click, 6 roomInfo. */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      // The cast throws ClassCastException if id 1 is given some other type.
      setClickListener((View.OnClickListener) variable);
    } else if (6 == variableId) {
      setRoomInfo((RoomInfo) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      // Bit 0x1 marks the listener as changed. After this, dirtyFlags & 0x9 is 0x1, so
      // executeBindings re-applies it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public void setRoomInfo(@Nullable RoomInfo roomInfo) {
    this.roomInfo = roomInfo;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing together under the lock means a setter that runs during binding
      // leaves fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    // 0x9 combines the listener bit 0x1 and the full-rebind bit 0x8. For example, after
    // invalidateAll, 0x8 & 0x9 = 0x8, so the listener is applied even when it is null.
    if ((dirtyFlags & 0x9L) != 0) {
      this.backImage.setOnClickListener(clickListener);
    }
    // The stub's binding exists only once the stub has been inflated. Until then, nothing is done
    // for it.
    if (stubProxy.getBinding() != null) {
      executeBindingsOn(stubProxy.getBinding());
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
