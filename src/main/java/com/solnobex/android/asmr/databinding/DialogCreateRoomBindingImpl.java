/*
 * Binds a dialog layout whose root is a LinearLayout holding three TextViews, and it has no
 * bindable variables. The public constructor has mapBindings fill a four-slot array, using
 * sViewsWithIds to put the views with ids in slots 1 to 3 and the root in slot 0, then schedules a
 * first pass. mDirtyFlags is guarded by locking on the instance. invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it without writing anything to the views.
 */
package com.solnobex.android.asmr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnobex.android.asmr.R;

public class DialogCreateRoomBindingImpl extends DialogCreateRoomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings: tv_normal goes to 1,
        // tv_cp to 2 and tv_explain to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_normal, 1);
        sViewsWithIds.put(R.id.tv_cp, 2);
        sViewsWithIds.put(R.id.tv_explain, 3);
    }
    
    public DialogCreateRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogCreateRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 2, 3 and 1 (tv_cp, tv_explain and tv_normal) to the superclass in that
        // order.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
