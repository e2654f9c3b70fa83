/*
 * Implements DialogRoomShowsBinding over a LinearLayout root. The public constructor maps the
 * root's views into a two-slot array (slot 0 is the root, slot 1 is iv_close), then stores them
 * and schedules a first binding. Dirty flags, guarded by synchronized(this), track pending work:
 * invalidateAll sets them, executeBindings clears them, and hasPendingBindings reports whether any
 * remain.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnobex.android.asmr.R;

public class DialogRoomShowsBindingImpl extends DialogRoomShowsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_close, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogRoomShowsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogRoomShowsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Only variable id 1 is accepted, and it is routed to setClickListener; any other id returns
     * false so the caller knows nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the listener; it does not mark bindings dirty or request a rebind.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every pending flag; no view property is assigned from clickListener here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll sets it to 0x2, so
     * hasPendingBindings is true from creation until executeBindings first runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
