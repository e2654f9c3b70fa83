/*
 * Concrete data binding for the key-deficiency dialog. mapBindings turns the inflated tree into an
 * array, from which the root LinearLayout and three TextViews are taken. Pending work is tracked
 * in a bit mask: setVariable or setClickListener sets 0x1, and invalidateAll sets 0x2.
 * executeBindings, run by the framework after requestRebind, takes and clears the mask under the
 * lock, then assigns the current listener to both the buy and close texts. The message text is
 * kept as a field but has nothing bound to it.
 */
package com.solnobex.android.asmr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnobex.android.asmr.R;

public class DialogKeyDeficiencyBindingImpl extends DialogKeyDeficiencyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings is
    // asked for four slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.message, 1);
    sViewsWithIds.put(R.id.stv_buy, 2);
    sViewsWithIds.put(R.id.stv_close, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogKeyDeficiencyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogKeyDeficiencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing drops a pending 0x1. No change is lost, because 0x2 alone
      // still passes the 0x3 test in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Only this binding's own flags are consulted, as the layout has no included child bindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 1 is the only one this layout accepts. Any other id leaves everything unchanged
    // and returns false, so the caller can tell the value was ignored.
    if (1 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      // Setting 0x1 makes the next binding pass reapply the listener, even when it is null.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The mask is copied and reset under the lock. A setter that runs during this pass therefore
      // sets a fresh flag and schedules another pass instead of being lost.
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // Either bit triggers the assignment. After invalidateAll the mask is 0x2, after
    // setClickListener it includes 0x1, and both give a nonzero result against 0x3. A null
    // listener is passed on unchanged to both views.
    if ((dirtyFlags & 0x3L) != 0) {
      this.stvBuy.setOnClickListener(clickListener);
      this.stvClose.setOnClickListener(clickListener);
    }
  }

  /**
   * The mask starts with every bit set, but the constructor's invalidateAll then replaces it with
   * 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
