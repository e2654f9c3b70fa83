/*
 * Wires one click listener onto ten views of the room settings layout and runs the bindings of a
 * label layout inflated from a view stub. The constructor maps the layout's views into a 37-slot
 * array and passes them to the parent class. It then clears the bound views' tags and calls
 * invalidateAll, which marks the bindings dirty and schedules executeBindings. setClickListener,
 * or setVariable with ID 1, stores the listener and sets its dirty bit. executeBindings reads and
 * clears mDirtyFlags under the lock and, when either bit is set, gives every wired view the
 * current listener.
 */
package com.solnobex.android.asmr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnobex.android.asmr.R;

public class ActivityRoomSettingBindingImpl extends ActivityRoomSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs 11 to 36 to their slots in the bindings array filled by mapBindings. Slots 0
     * to 10 are not listed here; mapBindings fills them from the views' binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 11);
        sViewsWithIds.put(R.id.name_text, 12);
        sViewsWithIds.put(R.id.tv_room_name, 13);
        sViewsWithIds.put(R.id.rl_pwd, 14);
        sViewsWithIds.put(R.id.pwd_text, 15);
        sViewsWithIds.put(R.id.pwd_edit, 16);
        sViewsWithIds.put(R.id.layout_pwd_result, 17);
        sViewsWithIds.put(R.id.layout_truth_or_dare_option, 18);
        sViewsWithIds.put(R.id.tv_room_label, 19);
        sViewsWithIds.put(R.id.manager_layout, 20);
        sViewsWithIds.put(R.id.black_layout, 21);
        sViewsWithIds.put(R.id.ban_text_layout, 22);
        sViewsWithIds.put(R.id.room_bg_layout, 23);
        sViewsWithIds.put(R.id.audio_layout, 24);
        sViewsWithIds.put(R.id.switch_audio, 25);
        sViewsWithIds.put(R.id.gift_layout, 26);
        sViewsWithIds.put(R.id.screen_layout, 27);
        sViewsWithIds.put(R.id.pk_layout, 28);
        sViewsWithIds.put(R.id.queuing_micro_mode_layout, 29);
        sViewsWithIds.put(R.id.room_pure_mode_layout, 30);
        sViewsWithIds.put(R.id.tv_room_pure_mode, 31);
        sViewsWithIds.put(R.id.tv_tips_room_pure_mode, 32);
        sViewsWithIds.put(R.id.leave_mode_layout, 33);
        sViewsWithIds.put(R.id.tv_leave_mode, 34);
        sViewsWithIds.put(R.id.tv_tips_leave_mode, 35);
        sViewsWithIds.put(R.id.vs_labels, 36);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRoomSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the size of the bindings array, covering slots 0 through 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityRoomSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the slot holds the view type the layout puts there. The 0 is the
        // number of observed local fields, which is why onFieldChange can ignore every change.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.Switch) bindings[25]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.dratavan.erban.base.TitleBar) bindings[11]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[36])
            );
        // The tags that marked these views for mapping are cleared once the views are held in
        // fields.
        this.ivRoomLock.setTag(null);
        this.layoutLabel.setTag(null);
        this.layoutOwnerSetting.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchGift.setTag(null);
        this.switchLeaveMode.setTag(null);
        this.switchPk.setTag(null);
        this.switchQueuingMicroMode.setTag(null);
        this.switchRoomPureMode.setTag(null);
        this.switchScreen.setTag(null);
        this.tvRoomInfo.setTag(null);
        // Links the stub proxy back to this binding, so the label layout can be bound once it is
        // inflated.
        viewStubLabel.setContainingBinding(this);
        setRootTag(root);
        // Starts with the bindings dirty, so the first executeBindings pass applies the click
        // listener even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation. executeBindings tests the mask 0x3, so either
                // this bit or the listener bit 0x1 triggers the listener pass.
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
        // Variable ID 1 is the click listener, the same ID passed to notifyPropertyChanged below.
        // Any other ID returns false, telling the caller the variable was not set.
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
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The listener bit is set under the same lock that executeBindings uses to read and
            // clear the flags, so the two cannot interleave.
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
            // Copying and clearing the flags in one locked step means a change made during this
            // pass sets a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read once, so all ten views get the same instance in this pass; a null
        // listener removes their click handling.
        android.view.View.OnClickListener clickListener = this.mClickListener;

        if ((dirtyFlags & 0x3L) != 0) {

            this.ivRoomLock.setOnClickListener(clickListener);
            this.layoutLabel.setOnClickListener(clickListener);
            this.layoutOwnerSetting.setOnClickListener(clickListener);
            this.switchGift.setOnClickListener(clickListener);
            this.switchLeaveMode.setOnClickListener(clickListener);
            this.switchPk.setOnClickListener(clickListener);
            this.switchQueuingMicroMode.setOnClickListener(clickListener);
            this.switchRoomPureMode.setOnClickListener(clickListener);
            this.switchScreen.setOnClickListener(clickListener);
            this.tvRoomInfo.setOnClickListener(clickListener);
        }
        // The stub binding exists only after the stub has been inflated, so nested bindings run
        // only from then on.
        if (viewStubLabel.getBinding() != null) {
            executeBindingsOn(viewStubLabel.getBinding());
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll overwrites this with 0x2 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
