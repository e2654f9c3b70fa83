/*
 * Implements the filter dialog binding: the constructor maps five tagged views into slots, clears
 * their tags and schedules a first pass. mDirtyFlags is guarded by locking on the instance, with
 * 0x1 marking a changed click listener and 0x2 a full invalidation. executeBindings takes and
 * clears the flags, then applies the listener when either bit is set.
 */
package com.solnobex.android.asmr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogFiltrateBindingImpl extends DialogFiltrateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public DialogFiltrateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Null sViewsWithIds means all five views are located by their tags: slot 0 is the
        // container, 1 to 3 the options and 4 the action text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFiltrateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioButton) bindings[1]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            );
        this.optionOne.setTag(null);
        this.optionTwo.setTag(null);
        this.optionThree.setTag(null);
        this.container.setTag(null);
        this.actionText.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is routed to setClickListener; any other id returns false and leaves the
        // state unchanged.
        if (1 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Marks the listener bit before requesting a rebind, so the next executeBindings sees
            // it and reapplies the listener.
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
            // Copies and resets the flags under the lock, so a change arriving during this pass
            // sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;

        // After construction the flags are 0x2, and 0x2 & 0x3 is 2, so the first pass sets the
        // listener, which is null until one is given; the container never gets one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.optionOne.setOnClickListener(clickListener);
            this.optionTwo.setOnClickListener(clickListener);
            this.optionThree.setOnClickListener(clickListener);
            this.actionText.setOnClickListener(clickListener);
        }
    }
}
