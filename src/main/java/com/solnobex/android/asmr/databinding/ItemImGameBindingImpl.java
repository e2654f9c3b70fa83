/*
 * Binds a game item layout whose only binding work is styling two text views with fixed background
 * colors. The constructor maps six views, three through binding tags and three through resource
 * ids, then calls invalidateAll. executeBindings acts only when the full-invalidate bit is set, so
 * the backgrounds are applied on the first pass and after any later invalidateAll call.
 * setVariable accepts variable id 2 as the game info.
 */
package com.solnobex.android.asmr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.bindadapter.ViewAdapter;
import com.dratavan.xchat_android_core.room.game.GameInfo;

public class ItemImGameBindingImpl extends ItemImGameBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These three views carry no binding expressions and are found by id into slots 3 to 5 of the
    // six-slot array.
    sViewsWithIds.put(R.id.iv_img, 3);
    sViewsWithIds.put(R.id.tv_status, 4);
    sViewsWithIds.put(R.id.shade, 5);
  }

  private long mDirtyFlags = -1L;

  public ItemImGameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemImGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the CardView root, slots 1 and 2 are the two tagged text views, 3 the image, 4 the
    // status text and 5 the shade view; the order must match the base constructor.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (CardView) bindings[0], (View) bindings[5], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
    // Only slots 0 to 2 were located through binding tags, so only those tags are cleared.
    this.cardView.setTag(null);
    this.labelText.setTag(null);
    this.outlinedText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the full-invalidate bit, the only bit executeBindings in this class checks.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 routes to setGameInfo; any other id returns false, and a wrong object type under id 2
    // throws ClassCastException.
    if (2 == variableId) {
      setGameInfo((GameInfo) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setGameInfo(@Nullable GameInfo GameInfo) {
    this.mGameInfo = GameInfo;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear happen together under the lock so a concurrent invalidation is not wiped
      // out by this pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // The colors come from color resources and the other arguments are fixed numbers, so the
    // styling never depends on the game info.
    if ((dirtyFlags & 2L) != 0) {
      ViewAdapter.setViewBackground(this.labelText, getColorFromResource(labelText, R.color.black_transparent_50), 12, 0.0F, 0);
      // Unlike the first call, this one passes a nonzero float and a second resolved color as its
      // last two arguments.
      ViewAdapter.setViewBackground(this.outlinedText, getColorFromResource(outlinedText, R.color.black_transparent_15), 40, 2.0F, getColorFromResource(this.outlinedText, R.color.white_op_30));
    }
  }
}
