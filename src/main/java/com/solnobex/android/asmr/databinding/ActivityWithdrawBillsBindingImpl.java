/*
 * Concrete data binding for the withdraw-bills layout, and the only one here that embeds another
 * binding. Its static tables tell mapBindings how to fill a six-slot array: slots 0 and 1 are the
 * root and a container, slot 2 is the included layout_bill_date binding, and slots 3 to 5 are the
 * views found by id. No variables or observable fields are declared, so every rebind only clears
 * this binding's dirty flag and forwards the work to the included binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each pass through to that child as well.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnobex.android.asmr.R;

public class ActivityWithdrawBillsBindingImpl extends ActivityWithdrawBillsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 6 is the slot count and must match the count passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the view in slot 1, and the binding it creates is stored in slot
        // 2.
        sIncludes.setIncludes(1,
            new String[] {"layout_bill_date"},
            new int[] {2},
            new int[] {R.layout.layout_bill_date});
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots; the private constructor reads slots 3, 4 and 5 back as TitleBar,
        // FrameLayout and ImageView.
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
        sViewsWithIds.put(R.id.iv_goto_top, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.solnobex.android.asmr.databinding.LayoutBillDateBinding mboundView2;

    public ActivityWithdrawBillsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the tree once and returns the filled slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawBillsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes no fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.dratavan.erban.base.TitleBar) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that data binding used to locate this view while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.solnobex.android.asmr.databinding.LayoutBillDateBinding) bindings[2];
        // Registers the included binding as a child, so it is tied to this binding's rebind cycle.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        // Runs after the field initializer has set all dirty bits, so the flag ends at the single
        // bit 0x1 and a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used, because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included binding counts as pending here too.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored, and the method returns true for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding follows the same lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so a change made during
            // execution sets them again rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
