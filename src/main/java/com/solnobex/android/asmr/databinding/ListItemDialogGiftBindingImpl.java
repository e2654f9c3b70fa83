/*
 * Binds a GiftItem to a gift grid cell. setGiftItem (or setVariable with id 4) stores the item and
 * marks it dirty. executeBindings reads four observables from the item (priceText, countText,
 * selected, initState) plus its plain flags and GiftInfo, then writes text, colors, images and
 * visibilities for only the groups whose bits are set. Each observable is registered at its own
 * local id, so a change to one reaches onFieldChange and refreshes just the views that depend on
 * it. The dirty flags are read and written only while synchronized on the binding.
 */
package com.solnobex.android.asmr.databinding;

import app.dialog.item.GiftItem;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.bindadapter.ViewAdapter;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;

public class ListItemDialogGiftBindingImpl extends ListItemDialogGiftBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_gift_exclusive, 11);
    }

    /**
     * Bits 0x1 to 0x8 mark changes to the observables at local ids 0 to 3. 0x10 means giftItem was
     * replaced and 0x20 means a full refresh. Every mask in executeBindings includes 0x30, so a
     * new item or invalidateAll refreshes everything.
     */
    private long mDirtyFlags = -1L;

    public ListItemDialogGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }


    private ListItemDialogGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observables are watched, at local ids 0 to 3, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[1]
        );
        // Only the eleven tagged views are cleared. The view in slot 11 was found by its id and
        // has no binding tag to reset.
        this.priceText.setTag(null);
        this.giftIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.giftNameText.setTag(null);
        this.effectText.setTag(null);
        this.timeLimitBadge.setTag(null);
        this.latestBadge.setTag(null);
        this.specialIcon.setTag(null);
        this.coinIcon.setTag(null);
        this.countText.setTag(null);
        this.exclusiveMark.setTag(null);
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
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the BR id of the bound item variable
        if (4 == variableId) {
            setGiftItem((GiftItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGiftItem(@Nullable GiftItem GiftItem) {
        this.giftItem = GiftItem;
        synchronized(this) {
            // 0x10 lies inside every mask in executeBindings, so replacing the item redraws all
            // views and re-registers all four observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the one given to updateRegistration in executeBindings: 0 is priceText,
        // 1 countText, 2 selected and 3 initState. Each handler sets that id's own dirty bit and
        // returns true only when fieldId is 0, which makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDescField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVisibleFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeExclusiveFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // 0 is the BR id for "all properties"
    private boolean onChangeNameField(androidx.databinding.ObservableField<java.lang.String> NameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescField(androidx.databinding.ObservableField<java.lang.String> DescField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleFlag(androidx.databinding.ObservableBoolean VisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExclusiveFlag(androidx.databinding.ObservableBoolean ExclusiveFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives mid-pass sets
        // new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GiftItem giftItem = this.giftItem;
        ObservableField<String> giftItemPrice = null;
        String giftItemPriceGet = null;
        ObservableField<String> giftItemCount = null;
        String giftItemCountGet = null;
        boolean updatedLatestFlag = false;
        boolean updatedTimeLimitFlag = false;
        boolean updatedEffectFlag = false;
        GiftInfo giftItemGiftInfo = null;
        String giftInfoGiftUrl = null;
        String giftInfoSpecialPic = null;
        int giftInfoConsumeType = 0;
        String giftInfoGiftName = null;
        boolean empty = false;
        Drawable coinIconDrawable = null;
        int latestBadgeVisibility = 0;
        int timeLimitBadgeVisibility = 0;
        int effectTextVisibility = 0;
        int specialIconVisibility = 0;
        ObservableBoolean giftItemCountVisible = null;
        boolean giftItemCountVisibleGet = false;
        int countTextVisibility = 0;
        ObservableBoolean giftItemExclusive = null;
        boolean giftItemExclusiveGet = false;
        int giftNameTextColor = 0;
        int exclusiveMarkVisibility = 0;
        int priceTextColor = 0;

        // Example: a toggle of selected gives only 0x4. Of the inner blocks only the 0x34 block
        // runs, so only countText visibility is rewritten, while price, count and GiftInfo views
        // keep their values.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (giftItem != null) {
                    // read giftItem.price
                    giftItemPrice = giftItem.priceText;
                }
                // Re-registering moves the listener from the old item's field to the new one, or
                // drops it when the field or the item is null.
                updateRegistration(0, giftItemPrice);

                if (giftItemPrice != null) {
                    // read giftItem.price.get()
                    giftItemPriceGet = giftItemPrice.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (giftItem != null) {
                    // read giftItem.count
                    giftItemCount = giftItem.countText;
                }
                updateRegistration(1, giftItemCount);

                if (giftItemCount != null) {
                    // read giftItem.count.get()
                    giftItemCountGet = giftItemCount.get();
                }
            }
            // The three badges use GONE, so hidden ones free their space. When giftItem is null,
            // all three flags stay false and every badge is hidden.
            if ((dirtyFlags & 0x30L) != 0) {
                if (giftItem != null) {
                    updatedLatestFlag = giftItem.hasLatest;
                    // read giftItem.giftInfo
                    giftItemGiftInfo = giftItem.getGiftInfo();
                    updatedTimeLimitFlag = giftItem.hasTimeLimit;
                    updatedEffectFlag = giftItem.hasEffect;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= updatedLatestFlag ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= updatedTimeLimitFlag ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= updatedEffectFlag ? 0x20000L : 0x10000L;
                }

                latestBadgeVisibility = updatedLatestFlag ? View.VISIBLE : View.GONE;
                timeLimitBadgeVisibility = updatedTimeLimitFlag ? View.VISIBLE : View.GONE;
                effectTextVisibility = updatedEffectFlag ? View.VISIBLE : View.GONE;

                if (giftItemGiftInfo != null) {
                    giftInfoGiftUrl = giftItemGiftInfo.getGiftUrl();
                    giftInfoSpecialPic = giftItemGiftInfo.getSpecialPic();
                    giftInfoConsumeType = giftItemGiftInfo.getConsumeType();
                    giftInfoGiftName = giftItemGiftInfo.getGiftName();
                }

                // TextUtils.isEmpty treats null as empty, so a missing GiftInfo or special picture
                // hides specialIcon. The URL is still passed to setNomalUrl either way.
                empty = TextUtils.isEmpty(giftInfoSpecialPic);
                // A consumeType of 1 picks ic_coin_note. Any other value, including the 0 left
                // when GiftInfo is null, picks ic_coin_radish.
                boolean giftItemGiftInfoConsumeTypeEq1 = giftInfoConsumeType == 1;
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= giftItemGiftInfoConsumeTypeEq1 ? 0x80000L : 0x40000L;
                }

                // consumeType == 1 ? @drawable/ic_coin_note : @drawable/ic_coin_radish
                coinIconDrawable = AppCompatResources.getDrawable(coinIcon.getContext(),
                        giftItemGiftInfoConsumeTypeEq1 ? R.drawable.ic_coin_note : R.drawable.ic_coin_radish);
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= !empty ? 0x2000L : 0x1000L;
                }

                specialIconVisibility = !empty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (giftItem != null) {
                    // read giftItem.countVisible
                    giftItemCountVisible = giftItem.selected;
                }
                // countText is VISIBLE only while the selected observable holds true. A null item
                // or field counts as false and gives GONE.
                updateRegistration(2, giftItemCountVisible);

                if (giftItemCountVisible != null) {
                    giftItemCountVisibleGet = giftItemCountVisible.get();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    dirtyFlags |= giftItemCountVisibleGet ? 0x200L : 0x100L;
                }

                countTextVisibility = giftItemCountVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (giftItem != null) {
                    // read giftItem.exclusive
                    giftItemExclusive = giftItem.initState;
                }
                updateRegistration(3, giftItemExclusive);

                if (giftItemExclusive != null) {
                    giftItemExclusiveGet = giftItemExclusive.get();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (giftItemExclusiveGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x400000L;
                    }
                }

                // An exclusive item gets color_ffd3ac for the name, color_a5ffd9b7 for the price
                // and a visible exclusiveMark. Otherwise the name is white, the price
                // white_transparent_50, and the mark INVISIBLE, which keeps its space.
                giftNameTextColor = getColorFromResource(giftNameText,
                        giftItemExclusiveGet ? R.color.color_ffd3ac : R.color.white);
                exclusiveMarkVisibility = giftItemExclusiveGet ? View.VISIBLE : View.INVISIBLE;
                priceTextColor = getColorFromResource(priceText,
                        giftItemExclusiveGet ? R.color.color_a5ffd9b7 : R.color.white_transparent_50);
            }
        }
        // All view writes happen after the values are computed, and each write is guarded by the
        // same mask as the block that computed it, so views whose inputs did not change are not
        // touched.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, giftItemPriceGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.priceText.setTextColor(priceTextColor);
            this.giftNameText.setTextColor(giftNameTextColor);
            this.exclusiveMark.setVisibility(exclusiveMarkVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewAdapter.setNomalUrl(this.giftIcon, giftInfoGiftUrl);
            TextViewBindingAdapter.setText(this.giftNameText, giftInfoGiftName);
            this.effectText.setVisibility(effectTextVisibility);
            this.timeLimitBadge.setVisibility(timeLimitBadgeVisibility);
            this.latestBadge.setVisibility(latestBadgeVisibility);
            ViewAdapter.setNomalUrl(this.specialIcon, giftInfoSpecialPic);
            this.specialIcon.setVisibility(specialIconVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.coinIcon, coinIconDrawable);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.countText, giftItemCountGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.countText.setVisibility(countTextVisibility);
        }
    }
}
