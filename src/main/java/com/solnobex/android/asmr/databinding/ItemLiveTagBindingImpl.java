/*
 * Binds a live skill tag: setSkill stores the skill, sets a dirty bit and requests a rebind, and
 * executeBindings loads the skill picture into the image and passes the in-use flag to the label.
 * The label's background is styled only on a full invalidation, while the picture and flag follow
 * either a skill change or a full invalidation. All three views are private fields found through
 * binding tags, since no view is looked up by id.
 */
package com.solnobex.android.asmr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.bindadapter.ViewAdapter;
import com.dratavan.xchat_android_core.user.bean.LiveTagInfo;

public class ItemLiveTagBindingImpl extends ItemLiveTagBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // bit 1: skill changed, bit 2: everything invalidated
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  private final ImageView skillImage;

  @NonNull
  private final TextView inUseText;

  public ItemLiveTagBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemLiveTagBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot 0 is the root FrameLayout, slot 1 the skill image and slot 2 the in-use label; each tag
    // is cleared once its view is held.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.skillImage = (ImageView) bindings[1];
    this.skillImage.setTag(null);
    this.inUseText = (TextView) bindings[2];
    this.inUseText.setTag(null);
    setRootTag(root);
    // Guarantees a first pass so the label gets its background even if no skill is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Id 7 routes to the skill; any other id returns false, and a wrong object type under id 7
    // throws ClassCastException.
    if (7 == variableId) {
      setSkill((LiveTagInfo.LiveSkillVoListBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setSkill(@Nullable LiveTagInfo.LiveSkillVoListBean Skill) {
    this.mSkill = Skill;
    synchronized(this) {
      // ORs in bit 1 so a pending full invalidation is not dropped.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(7);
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
      // Copy and clear under the lock so a setSkill during this pass sets a fresh bit and is not
      // lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveTagInfo.LiveSkillVoListBean skill = mSkill;
    java.lang.String skillSkillPicture = null;
    boolean skillHasUseEq1 = false;
    int skillHasUse = 0;

    if ((dirtyFlags & 3L) != 0) {

      if ((dirtyFlags & 3L) != 0) {
          // A null skill leaves the picture null and the in-use flag false.
          if(skill != null) {
            // read skill.skillPicture
            skillSkillPicture = skill.getSkillPicture();
            // read skill.hasUse
            skillHasUse = skill.getHasUse() ? 1 : 0;
          }


          // read skill.hasUse == 1
          skillHasUseEq1 = (skillHasUse) == (1);
      }
    }

    // The boolean hasUse becomes 1 or 0 and is compared with 1, so the flag equals hasUse: true
    // gives 1 == 1, false gives 0 == 1.
    if ((dirtyFlags & 3L) != 0) {
      ViewAdapter.setNomalUrl(this.skillImage, skillSkillPicture);
      ViewAdapter.setAvatarUrl(this.inUseText, skillHasUseEq1);
    }
    // Bit 2 alone drives the background, so setSkill never restyles the label; the colors come
    // from the appColor and white resources with fixed numeric arguments.
    if ((dirtyFlags & 2L) != 0) {
      ViewAdapter.setViewBackground(this.inUseText, getColorFromResource(inUseText, R.color.appColor), 20, 2.0F, getColorFromResource(this.inUseText, R.color.white));
    }
  }
}
