/*
 * Binds a MagicItem to a list row with a coin icon, a magic icon, title and name texts, and a
 * divider. setMagicItem (or setVariable with id 4) stores the item and marks it dirty.
 * executeBindings reads the item's priceText observable into the title, its MagicInfo into the
 * icon, name and coin drawable, and its initState observable into the colors and divider
 * visibility. The two observables are registered at local ids 0 and 1, so a change to one reaches
 * onFieldChange and refreshes only its own views. Dirty flags are changed only inside synchronized
 * blocks.
 */
package com.solnobex.android.asmr.databinding;

import app.dialog.item.MagicItem;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solnobex.android.asmr.R;

public class ListItemDialogMagicBindingImpl extends ListItemDialogMagicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * 0x1 marks the priceText observable (local 0) and 0x2 the initState observable (local 1). 0x4
     * means magicItem was replaced and 0x8 means a full refresh. The -1 holds until the
     * constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public ListItemDialogMagicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: 0 is the root, 1 the divider, 2 magicIcon, 3 nameText, 4 titleText
        // and 5 coinIcon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }


    private ListItemDialogMagicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observables are watched, at local ids 0 and 1.
        super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[1]
        );
        this.coinIcon.setTag(null);
        this.magicIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];

        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.nameText.setTag(null);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the BR id of the bound item variable
        if (4 == variableId) {
            setMagicItem((MagicItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMagicItem(@Nullable MagicItem MagicItem) {
        this.magicItem = MagicItem;
        synchronized(this) {
            // 0x4 lies in the 0xd, 0xc and 0xe masks, so a new item refreshes every view and
            // re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the priceText field shown in titleText, and id 1 is the initState flag.
        // Each handler marks only its own bit and returns true for fieldId 0, so the base class
        // schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMagicName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMagicFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // 0 is the BR id for "all properties"
    private boolean onChangeMagicName(androidx.databinding.ObservableField<java.lang.String> MagicName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMagicFlag(androidx.databinding.ObservableBoolean MagicFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives during this pass
        // triggers a new pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> magicItemTitle = null;
        int titleTextColor = 0;
        java.lang.String magicInfoMagicIcon = null;
        android.graphics.drawable.Drawable coinIconAndroidDrawableIcRadishCoinIconAndroidDrawableIcCoinNote = null;
        androidx.databinding.ObservableBoolean magicItemMagicFlag = null;
        com.dratavan.xchat_android_core.magic.bean.MagicInfo magicItemMagicInfo = null;
        java.lang.String magicItemTitleGet = null;
        boolean magicItemMagicFlagGet = false;
        java.lang.String magicInfoMagicName = null;
        int nameTextColor = 0;
        int dividerVISIBLEViewINVISIBLE = 0;
        int magicInfoConsumeType = 0;
        MagicItem magicItem = this.magicItem;
        int coinIconConsumeTypeCoinIconAndroidDrawableIcCoinNoteCoinIconAndroidDrawableIcRadish = 0;

        // 0xd covers the title text, 0xc covers the MagicInfo-derived icon, name and coin, and 0xe
        // covers the selection styling. Example: toggling initState gives 0x2, so only the 0xe
        // block runs and the texts and icons stay as they were.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    if (magicItem != null) {
                        // read magicItem.title
                        magicItemTitle = magicItem.priceText;
                    }
                    // Re-registering moves the listener to the current item's field, or drops it
                    // when the field or the item is null.
                    updateRegistration(0, magicItemTitle);


                    if (magicItemTitle != null) {
                        // read magicItem.title.get()
                        magicItemTitleGet = magicItemTitle.get();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {



                        if (magicItem != null) {
                            // read magicItem.magicInfo
                            magicItemMagicInfo = magicItem.getMagicInfo();
                        }


                        // A null MagicInfo leaves the name and icon URL null and consumeType 0,
                        // which selects ic_coin_radish.
                        if (magicItemMagicInfo != null) {
                            // read magicItem.magicInfo.magicName
                            magicInfoMagicName = magicItemMagicInfo.getMagicName();
                            // read magicItem.magicInfo.consumeType
                            magicInfoConsumeType = magicItemMagicInfo.getConsumeType();
                            // read magicItem.magicInfo.magicIcon
                            magicInfoMagicIcon = magicItemMagicInfo.getMagicIcon();
                        }


                        // read magicItem.magicInfo.consumeType == 1
                        boolean magicInfoConsumeTypeEq1 = (magicInfoConsumeType) == (1);
                    if((dirtyFlags & 0xcL) != 0) {
                        if(magicInfoConsumeTypeEq1) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read magicItem.magicInfo.consumeType == 1 ? @drawable/ic_coin_note : @drawable/ic_coin_radish
                        coinIconConsumeTypeCoinIconAndroidDrawableIcCoinNoteCoinIconAndroidDrawableIcRadish = ((magicInfoConsumeTypeEq1) ? (R.drawable.ic_coin_note) : (R.drawable.ic_coin_radish));
                    // read AppCompatResources.getDrawable(coinIcon.getContext(), magicItem.magicInfo.consumeType == 1 ? @drawable/ic_coin_note : @drawable/ic_coin_radish)
                    coinIconAndroidDrawableIcRadishCoinIconAndroidDrawableIcCoinNote = androidx.appcompat.content.res.AppCompatResources.getDrawable(coinIcon.getContext(), coinIconConsumeTypeCoinIconAndroidDrawableIcCoinNoteCoinIconAndroidDrawableIcRadish);
            }
            if ((dirtyFlags & 0xeL) != 0) {



                        if (magicItem != null) {
                            // read magicItem.selected
                            magicItemMagicFlag = magicItem.initState;
                        }
                    // Re-registering moves the listener to the current item's flag. A null flag or
                    // item leaves magicItemMagicFlagGet false.
                    updateRegistration(1, magicItemMagicFlag);


                        if (magicItemMagicFlag != null) {
                            // read magicItem.selected.get()
                            magicItemMagicFlagGet = magicItemMagicFlag.get();
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(magicItemMagicFlagGet) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read magicItem.selected.get() ? @color/color_a5ffd9b7 : @color/white_transparent_50
                        titleTextColor = getColorFromResource(titleText, ((magicItemMagicFlagGet) ? (R.color.color_a5ffd9b7) : (R.color.white_transparent_50)));
                        // read magicItem.selected.get() ? @color/color_ffd3ac : @color/white
                        nameTextColor = getColorFromResource(nameText, ((magicItemMagicFlagGet) ? (R.color.color_ffd3ac) : (R.color.white)));
                        // read magicItem.selected.get() ? View.VISIBLE : View.INVISIBLE
                        dividerVISIBLEViewINVISIBLE = ((magicItemMagicFlagGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Each write group uses the same mask as the block that computed its values, so views
        // whose inputs did not change are left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coinIcon, coinIconAndroidDrawableIcRadishCoinIconAndroidDrawableIcCoinNote);
            com.dratavan.erban.bindadapter.ViewAdapter.setNomalUrl(this.magicIcon, magicInfoMagicIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, magicInfoMagicName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, magicItemTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.divider.setVisibility(dividerVISIBLEViewINVISIBLE);
            this.nameText.setTextColor(nameTextColor);
            this.titleText.setTextColor(titleTextColor);
        }
    }
}
