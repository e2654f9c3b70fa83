/*
 * Completes the bill-date binding. The public constructor lets mapBindings fill a four-slot view
 * array, then the private one hands the views to LayoutBillDateBinding by slot. With no variables
 * or observed fields, invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear dirtyFlags.
 */
package com.solnobex.android.asmr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnobex.android.asmr.R;

public class LayoutBillDateBindingImpl extends LayoutBillDateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  
  private long dirtyFlags = -1L;

  static {
    includedLayouts = null;

    // Slot numbers index the array from mapBindings. tv_date goes to slot 1 and becomes dateText,
    // iv_today_select goes to slot 2 and becomes todaySelectIcon, and tv_selector_date goes to
    // slot 3 and becomes selectorIcon. Slot 0 is the root.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.tv_date,1);
    viewIdMap.put(R.id.iv_today_select,2);
    viewIdMap.put(R.id.tv_selector_date,3);
  }

  public LayoutBillDateBindingImpl(@Nullable DataBindingComponent bindingComponent,
    @NonNull View root) {
    this(bindingComponent, root,  mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private LayoutBillDateBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[2]
      , (RelativeLayout) bindings[0]
      , (TextView) bindings[1]
      , (ImageView) bindings[3]
      );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Guarded by the lock so a call from another thread and executeBindings do not race on
    // dirtyFlags.
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
