/*
 * Binds a HomeRoom onto a room item: setRoom stores the room, marks a dirty bit and requests a
 * rebind, and executeBindings later copies the room's avatar, badge, title, online count and
 * password flag onto the views. The constructor locates the seven views, clears their binding tags
 * and calls invalidateAll so a first pass always runs. mDirtyFlags is the state shared between
 * these steps, set by the setters and read and cleared under the object's lock by executeBindings.
 */
package com.solnobex.android.asmr.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.bindadapter.ViewAdapter;
import com.dratavan.erban.ui.widget.LivingIconView;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

public class ItemHomeTwoNBindingImpl extends ItemHomeTwoNBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The living icon has no binding expression, so it is found by its resource id and placed in
    // slot 6 of the seven-slot array.
    sViewsWithIds.put(R.id.liv_living_icon, 6);
  }

  // bit 1: room changed, bit 2: everything invalidated
  private long mDirtyFlags = -1L;

  public ItemHomeTwoNBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemHomeTwoNBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order must match the base constructor: slot 0 is the root LinearLayout, 1 the avatar, 2
    // the online text, 3 the badge, 4 the frame, 5 the title, 6 the living icon.
    super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (ImageView) bindings[3], (LivingIconView) bindings[6], (LinearLayout) bindings[0], (RoundedImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[5]);
    this.avatarFrame.setTag(null);
    this.avatarImage.setTag(null);
    this.badgeImage.setTag(null);
    this.container.setTag(null);
    this.onlineText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Forces a first binding pass even before any room is set, so views start with null-room
    // values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all earlier bits with the full-invalidate bit, which the 3 mask in
        // executeBindings also matches.
        mDirtyFlags = 2L;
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
    // Id 3 routes to the room; any other id returns false so the caller knows this binding rejects
    // it, and a non-HomeRoom object under id 3 throws ClassCastException.
    if (3 == variableId) {
      setRoom((HomeRoom) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setRoom(@Nullable HomeRoom Room) {
    this.mRoom = Room;
    synchronized(this) {
      // ORs in bit 1 rather than assigning, so a pending full invalidation is kept.
      mDirtyFlags |= 1L;
    }
    // Notifies listeners of property 3 first, then schedules executeBindings through
    // requestRebind.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setRoom that arrives during this pass sets a
      // fresh bit and gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeRoom room = mRoom;
    java.lang.String roomBadge = null;
    long roomOnlineNum = 0;
    java.lang.String roomAvatar = null;
    java.lang.String roomTitle = null;
    java.lang.String onlineNumText = null;
    java.lang.String roomRoomPwd = null;
    boolean hasRoomPwd = false;

    // Mask 3 covers both the room bit and the full-invalidate bit, so either one refreshes every
    // room-driven view.
    if ((dirtyFlags & 3L) != 0) {

      if ((dirtyFlags & 3L) != 0) {
          // With a null room every read is skipped: the count stays 0, so the online text becomes
          // "0" followed by the online_text string, the password flag is false and the URLs and
          // title are null.
          if(room != null) {
            // read room.badge
            roomBadge = room.getBadge();
            // read room.onlineNum
            roomOnlineNum = room.getOnlineNum();
            // read room.avatar
            roomAvatar = room.getAvatar();
            // read room.title
            roomTitle = room.getTitle();
            // read room.roomPwd
            roomRoomPwd = room.getRoomPwd();
          }

          // read room.onlineNum + @string/online_text
          onlineNumText = ((roomOnlineNum) + (onlineText.getResources().getString(R.string.online_text)));

          // read !TextUtils.isEmpty(room.roomPwd)
          hasRoomPwd = !TextUtils.isEmpty(roomRoomPwd);
      }
    }

    // Example: onlineNum 25 gives "25" plus the online_text resource string; a roomPwd that is
    // null or empty gives false for the frame, any other text gives true.
    if ((dirtyFlags & 3L) != 0) {
      ViewAdapter.setNomalUrl(this.avatarImage, roomAvatar);
      ViewAdapter.setNomalUrl(this.badgeImage, roomBadge);
      // The frame view receives the boolean password flag, not a URL string.
      ViewAdapter.setAvatarUrl(this.avatarFrame, hasRoomPwd);
      TextViewBindingAdapter.setText(this.onlineText, onlineNumText);
      TextViewBindingAdapter.setText(this.titleText, roomTitle);
    }
  }
}
