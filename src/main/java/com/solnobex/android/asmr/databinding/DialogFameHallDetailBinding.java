/*
 * Binds the views of a fame-hall detail dialog layout whose root is a ScrollView. inflate builds
 * the tree from R.layout.dialog_fame_hall_detail and calls bind. bind finds eleven views by id in
 * order and passes them to the private constructor, so each field of an instance is set. Two of
 * them are ConstraintLayout Group helpers, looked up like any other view. A missing id ends the
 * search and throws a NullPointerException naming that id.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogFameHallDetailBinding implements ViewBinding {

  /**
   * ScrollView root returned by getRoot; the eleven public fields are views found beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView rewardButton;

  @NonNull
  public final TextView ruleDetailButton;

  @NonNull
  public final ImageView rewardFirstImage;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references rather than
   * showing content of its own.
   */
  @NonNull
  public final Group rewardGroup;

  @NonNull
  public final ImageView rewardOthersImage;

  @NonNull
  public final Group ruleGroup;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView ruleTitle1;

  @NonNull
  public final TextView ruleTitle2;

  @NonNull
  public static DialogFameHallDetailBinding bind(@NonNull View root) {
    // Tracks the id being looked up, so the throw names the view that was not found.
    int id;
    // Any break skips the return and lands on the throw; all eleven lookups must succeed to build
    // an instance.
    missingId: {
      id = R.id.btnReward;
      TextView rewardButton = ViewBindings.findChildViewById(root, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.btnRuleDetail;
      TextView ruleDetailButton = ViewBindings.findChildViewById(root, id);
      if (ruleDetailButton == null) {
        break missingId;
      }

      id = R.id.rewardFirstImg;
      ImageView rewardFirstImage = ViewBindings.findChildViewById(root, id);
      if (rewardFirstImage == null) {
        break missingId;
      }

      id = R.id.rewardGroupIds;
      Group rewardGroup = ViewBindings.findChildViewById(root, id);
      if (rewardGroup == null) {
        break missingId;
      }

      id = R.id.rewardOthersImg;
      ImageView rewardOthersImage = ViewBindings.findChildViewById(root, id);
      if (rewardOthersImage == null) {
        break missingId;
      }

      id = R.id.ruleGroupIds;
      Group ruleGroup = ViewBindings.findChildViewById(root, id);
      if (ruleGroup == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(root, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvDetail1;
      TextView detailText1 = ViewBindings.findChildViewById(root, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = R.id.tvDetail2;
      TextView detailText2 = ViewBindings.findChildViewById(root, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = R.id.tvRuleTitle1;
      TextView ruleTitle1 = ViewBindings.findChildViewById(root, id);
      if (ruleTitle1 == null) {
        break missingId;
      }

      id = R.id.tvRuleTitle2;
      TextView ruleTitle2 = ViewBindings.findChildViewById(root, id);
      if (ruleTitle2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; otherwise ClassCastException is thrown even
      // with all children present.
      return new DialogFameHallDetailBinding((ScrollView) root, rewardButton, ruleDetailButton,
          rewardFirstImage, rewardGroup, rewardOthersImage, ruleGroup, topView, detailText1,
          detailText2, ruleTitle1, ruleTitle2);
    }
    // Builds the message from the resource name, for example ending in id/btnReward when the first
    // lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  @NonNull
  public static DialogFameHallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so no parent is available to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFameHallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches below only if asked; attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fame_hall_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same checks as for an existing view apply, so a missing id throws here too.
    return bind(root);
  }

  private DialogFameHallDetailBinding(@NonNull ScrollView rootView, @NonNull TextView rewardButton,
      @NonNull TextView ruleDetailButton, @NonNull ImageView rewardFirstImage,
      @NonNull Group rewardGroup, @NonNull ImageView rewardOthersImage, @NonNull Group ruleGroup,
      @NonNull View topView, @NonNull TextView detailText1, @NonNull TextView detailText2,
      @NonNull TextView ruleTitle1, @NonNull TextView ruleTitle2) {
    this.rootView = rootView;
    this.rewardButton = rewardButton;
    this.ruleDetailButton = ruleDetailButton;
    this.rewardFirstImage = rewardFirstImage;
    this.rewardGroup = rewardGroup;
    this.rewardOthersImage = rewardOthersImage;
    this.ruleGroup = ruleGroup;
    this.topView = topView;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.ruleTitle1 = ruleTitle1;
    this.ruleTitle2 = ruleTitle2;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
