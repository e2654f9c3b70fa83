/*
 * Binds one FirstChargeItem to a list row made of a RelativeLayout root, an image, a title and a
 * divider. setDialogData (or setVariable with id 4) stores the item, sets a dirty bit and requests
 * a rebind. executeBindings then reads the pack URL and name from the item's FirstCharge and the
 * checked state from its initState observable, and writes only the views whose inputs changed.
 * Toggling that ObservableBoolean reaches onFieldChange through local id 0 and marks only the
 * checked bit. Every access to mDirtyFlags is synchronized on the binding.
 */
package com.solnobex.android.asmr.databinding;

import app.dialog.item.FirstChargeItem;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solnobex.android.asmr.R;

public class ListItemDialogActivityBindingImpl extends ListItemDialogActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Dirty bits: 0x1 means the checked observable changed, 0x2 means dialogData was replaced, and
     * 0x4 means a full refresh from invalidateAll. The initial -1 marks everything pending until
     * the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ListItemDialogActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots, which the private constructor casts as follows: 0 is the
        // root, 1 the divider, 2 the image and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }


    private ListItemDialogActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can watch, matching the single local id
        // 0 given to updateRegistration.
        super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[1]
        );
        // Clearing the tags removes the markers mapBindings used to find these views. setRootTag
        // stores this binding on the root, and invalidateAll queues the first full pass.
        this.image.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];

        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the BR id of the bound item variable
        if (4 == variableId) {
            setDialogData((FirstChargeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialogData(@Nullable FirstChargeItem DialogData) {
        this.dialogData = DialogData;
        synchronized(this) {
            // Bit 0x2 makes the next pass refresh the image and the title text as well as the
            // divider and title color.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChecked(androidx.databinding.ObservableBoolean Checked, int fieldId) {
        // 0 is the BR id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change matters, so it schedules a rebind.
            // Only bit 0x1 is set, so that pass skips the image and the title text.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dialogDataFirstChargePackUrl = null;
        FirstChargeItem dialogData = this.dialogData;
        int checkedViewVISIBLEViewINVISIBLE = 0;
        com.dratavan.xchat_android_core.user.bean.FirstCharge dialogDataFirstCharge = null;
        int checkedTextColor = 0;
        androidx.databinding.ObservableBoolean checked = null;
        java.lang.String dialogDataFirstChargePackName = null;
        boolean checkedGet = false;

        // Example: toggling checked leaves only 0x1, so this block runs but the inner 0x6 block
        // does not. A call to setDialogData gives 0x2, which runs both.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if (dialogData != null) {
                    // read dialogData.firstCharge
                    dialogDataFirstCharge = dialogData.getFirstCharge();
                }

                if (dialogDataFirstCharge != null) {
                    // read dialogData.firstCharge.packUrl
                    dialogDataFirstChargePackUrl = dialogDataFirstCharge.getPackUrl();
                    // read dialogData.firstCharge.packName
                    dialogDataFirstChargePackName = dialogDataFirstCharge.getPackName();
                }
            }

                if (dialogData != null) {
                    // read dialogData.checked
                    checked = dialogData.initState;
                }
            // Re-registering on each pass moves the listener to the current item's observable, or
            // drops it when checked is null, so toggles on an old item stop reaching this row.
            updateRegistration(0, checked);


                if (checked != null) {
                    // read dialogData.checked.get()
                    checkedGet = checked.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(checkedGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read dialogData.checked.get() ? View.VISIBLE : View.INVISIBLE
                checkedViewVISIBLEViewINVISIBLE = ((checkedGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read dialogData.checked.get() ? @color/color_ffd3ac : @color/white
                checkedTextColor = getColorFromResource(this.title, ((checkedGet) ? (R.color.color_ffd3ac) : (R.color.white)));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.dratavan.erban.bindadapter.ViewAdapter.setNomalUrl(this.image, dialogDataFirstChargePackUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dialogDataFirstChargePackName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no item or no observable, checkedGet stays false, which gives a white title and
            // a divider that is INVISIBLE rather than GONE, so it keeps its space.
            this.divider.setVisibility(checkedViewVISIBLEViewINVISIBLE);
            this.title.setTextColor(checkedTextColor);
        }
    }
}
