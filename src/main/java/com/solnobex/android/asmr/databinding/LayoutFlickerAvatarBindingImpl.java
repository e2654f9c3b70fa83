/*
 * Concrete data binding for the flicker avatar layout. The public constructor maps the view tree
 * into a four-slot array, and the private one casts the slots into the parent's fields. A
 * dirty-flag word records whether a rebind is pending, and since no variables are bound,
 * executeBindings only clears it.
 */
package com.solnobex.android.asmr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

public class LayoutFlickerAvatarBindingImpl extends LayoutFlickerAvatarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each avatar id to its slot in the bindings array; slot 0 is left for the root,
        // which the private constructor casts to the FrameLayout container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar3, 1);
        sViewsWithIds.put(R.id.iv_avatar2, 2);
        sViewsWithIds.put(R.id.iv_avatar1, 3);
    }

    public LayoutFlickerAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutFlickerAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots run in reverse: iv_avatar1 sits in slot 3 and becomes avatar1, while slot 1,
        // iv_avatar3, becomes avatar3.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[3]
            , (CircleImageView) bindings[2]
            , (CircleImageView) bindings[1]
            , (FrameLayout) bindings[0]
            );
        this.container.setTag(null);
        // Stores this binding on the root view so it can be found from that view later;
        // invalidateAll then schedules the first binding pass.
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

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 1, executeBindings
     * resets it to 0, and hasPendingBindings reports any non-zero value; the methods touch it only
     * inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
