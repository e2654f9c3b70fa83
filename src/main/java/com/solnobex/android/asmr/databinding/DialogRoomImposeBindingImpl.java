/*
 * Implements a data binding for a dialog layout. ViewDataBinding.mapBindings locates seven views
 * and passes them to the DialogRoomImposeBinding superclass. The binding has one variable, a click
 * listener. Setting it marks a dirty bit and requests a rebind. executeBindings later reads and
 * clears the dirty flags under a lock and, when a relevant bit is set, attaches the same listener
 * to five text views. The constructor ends with invalidateAll, so the first pass applies whatever
 * listener is current.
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

public class DialogRoomImposeBindingImpl extends DialogRoomImposeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray indexByViewId;

    static {
        indexByViewId = new SparseIntArray();
        // Maps ll_more to slot 6 of the array that mapBindings fills. That view is handed to the
        // superclass but gets no tag reset and no listener below.
        indexByViewId.put(R.id.ll_more, 6);
    }

    /**
     * -1 has every bit set, so an instance counts as fully dirty until the constructor's
     * invalidateAll narrows it to 2.
     */
    private long dirtyFlags = -1L;

    public DialogRoomImposeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the objects array; the private constructor casts slots 0 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts,
                indexByViewId));
    }

    private DialogRoomImposeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (TextView) objects[5], (LinearLayout) objects[0], (LinearLayout) objects[6],
                (TextView) objects[4], (TextView) objects[2], (TextView) objects[1], (TextView) objects[3]);
        this.tvTitle.setTag(null);
        this.llRoot.setTag(null);
        this.tvCancel.setTag(null);
        this.tvInvite.setTag(null);
        this.tvFriend.setTag(null);
        this.tvPwd.setTag(null);
        // rootView
        setRootTag(root);
        // Forces one initial binding pass so the five click targets receive the current listener
        // without an explicit setClickListener call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 lies outside the clickListener bit (1) but inside mask 3 checked in
            // executeBindings, so a full invalidation still rebinds the listener.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false so the caller knows nothing
        // was applied, and a value of the wrong type throws ClassCastException in the cast.
        if (1 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Property id 1 matches the variable id accepted by setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setClickListener that arrives later in
        // this method sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so all five views get the same listener even if the field changes mid-pass.
        View.OnClickListener clickListener = this.clickListener;

        // Mask 3 covers the listener bit (1) and the invalidate bit (2). Flags of 1 after
        // setClickListener, or 2 after invalidateAll, both give a non-zero result, while 0 skips
        // the pass.
        if ((dirtyFlags & 3) != 0) {
            this.tvTitle.setOnClickListener(clickListener);
            this.tvCancel.setOnClickListener(clickListener);
            this.tvInvite.setOnClickListener(clickListener);
            this.tvFriend.setOnClickListener(clickListener);
            this.tvPwd.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
    flag mapping end*/
}
