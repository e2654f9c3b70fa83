/*
 * Binds a UserGameInfo to a RelativeLayout row holding two image views and a text view. The
 * constructor takes the four views by index from the mapped array, clears their tags and calls
 * invalidateAll. Calling setUserGameInfo, or setVariable with id 2, stores the value and sets a
 * dirty bit. When the framework runs executeBindings after requestRebind, it copies and clears
 * mDirtyFlags under the lock, reads the info once, and pushes the picture URL, the first flag and
 * a win-count text to the views.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnobex.android.asmr.R;

public class ItemUserGameBindingImpl extends ItemUserGameBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemUserGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 4 views, indexed 0 to 3, into the array the private
        // constructor reads; no included layouts or extra view ids are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemUserGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first executeBindings writes all three views even before
        // any UserGameInfo is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so it replaces earlier bits with flag 1 (0x2),
                // which the 0x3 mask in executeBindings still matches.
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
        // Only variable id 2 is accepted; any other id stores nothing and returns false.
        if (2 == variableId) {
            setUserGameInfo((com.dratavan.xchat_android_core.user.bean.UserGameInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserGameInfo(@Nullable com.dratavan.xchat_android_core.user.bean.UserGameInfo UserGameInfo) {
        this.mUserGameInfo = UserGameInfo;
        synchronized(this) {
            // Sets flag 0 (0x1) under the same lock that executeBindings uses to read and clear
            // the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are tracked, so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed inside the lock, so a setter that runs during binding
        // sets a fresh bit that the next pass picks up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean userGameInfoFirst = false;
        com.dratavan.xchat_android_core.user.bean.UserGameInfo userGameInfo = mUserGameInfo;
        java.lang.String userGameInfoWinCount = null;
        int userGameInfoWinCount1 = 0;
        java.lang.String userGameInfoGamePicture = null;

        // Both flags fall in the 0x3 mask, so either a new info or invalidateAll recomputes every
        // value. For winCount 5, the text is 5 followed directly by the R.string.win text, with no
        // space added.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null info the defaults remain: false, 0 and a null picture, so the text
                // becomes 0 followed by the win string.
                if (userGameInfo != null) {
                    // read userGameInfo.first
                    userGameInfoFirst = userGameInfo.isFirst();
                    // read userGameInfo.winCount
                    userGameInfoWinCount1 = userGameInfo.getWinCount();
                    // read userGameInfo.gamePicture
                    userGameInfoGamePicture = userGameInfo.getGamePicture();
                }
                // read userGameInfo.winCount + @string/win
                userGameInfoWinCount = (userGameInfoWinCount1) + (mboundView3.getResources().getString(R.string.win));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both adapters get values that may be null or default when no info is set: the
            // picture URL goes to image, and only the first flag goes to mboundView2.
            com.dratavan.erban.bindadapter.ViewAdapter.setNomalUrl(this.image, userGameInfoGamePicture);
            com.dratavan.erban.bindadapter.ViewAdapter.setAvatarUrl(this.mboundView2, userGameInfoFirst);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userGameInfoWinCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userGameInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
