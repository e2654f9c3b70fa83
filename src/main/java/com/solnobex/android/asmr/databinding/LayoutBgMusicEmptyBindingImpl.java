/*
 * Fills in the background-music empty-state binding. The constructor has mapBindings collect the
 * inflated views into an array by slot and passes them to the superclass. No variables or observed
 * fields exist, so each rebind only clears the dirty flag.
 */
package com.solnobex.android.asmr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnobex.android.asmr.R;

public class LayoutBgMusicEmptyBindingImpl extends LayoutBgMusicEmptyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  
  /**
   * Every bit is set until invalidateAll runs. Any non-zero value means a rebind is pending.
   */
  private long dirtyFlags = -1L;

  static {
    includedLayouts = null;

    // Maps view ids to array slots for mapBindings. Slot 0 is the root, so four ids need an array
    // of five, matching the count passed in the public constructor.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.iv_empty_img,1);
    viewIdMap.put(R.id.tv_tips_empty,2);
    viewIdMap.put(R.id.tv_empty_option,3);
    viewIdMap.put(R.id.tv_share_music_option,4);
  }

  public LayoutBgMusicEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent,
    @NonNull View root) {
    this(bindingComponent, root,  mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }

  private LayoutBgMusicEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: slot 2, tv_tips_empty, is
    // passed last.
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[0]
      , (ImageView) bindings[1]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      , (TextView) bindings[2]
      );
    // Clears the root's plain tag once mapBindings has read it; setRootTag then attaches this
    // binding to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
