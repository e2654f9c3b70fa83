/*
 * Holds typed references to the views of the dialog_room_wish_progress layout so callers can fill
 * in its texts and wire its buttons without their own lookups. Both inflate overloads create the
 * view tree and pass it to bind, which can also be called directly on an existing tree. bind
 * resolves each required id in turn and only builds the binding once all of them are found; the
 * first missing one turns into a NullPointerException that names its resource. The tree's root,
 * cast to ConstraintLayout, is kept privately and exposed through getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogRoomWishProgressBinding implements ViewBinding {
  /**
   * The view handed to bind, not the child whose id is rootLayout; that child is held separately
   * in rootLayoutView.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as AppCompatTextView, so the view under btnWish in the layout must be that class or a
   * subclass, or bind fails with a cast error.
   */
  @NonNull
  public final AppCompatTextView btnWish;

  @NonNull
  public final ImageView btnWishRule;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final View innerView;

  @NonNull
  public final View line1;

  /**
   * A ConstraintLayout found among the root's descendants, so it is a different object from the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Holds the descendant whose id is rootLayout; the name differs from the private rootLayout
   * field because that name already refers to the bound root.
   */
  @NonNull
  public final View rootLayoutView;

  @NonNull
  public final TextView tvPrizeCondition;

  @NonNull
  public final TextView tvWishCountDown;

  @NonNull
  public final TextView tvWishJoined;

  @NonNull
  public final TextView tvWishName;

  @NonNull
  public final TextView tvWishPercent;

  @NonNull
  public final TextView tvWishProgress;

  @NonNull
  public final TextView tvWishTarget;

  @NonNull
  public final TextView tvWishTotal;

  @NonNull
  public final View wishConditionLayout;

  /**
   * Typed as ScrollView, so the layout must place a ScrollView (or subclass) under this id.
   */
  @NonNull
  public final ScrollView wishExplainImg;

  @NonNull
  public final View wishInfoLayout;

  @NonNull
  public final View wishPeopleLayout;

  @NonNull
  public final View wishPercentView;

  /**
   * Only bind calls this, after every argument has passed its null check, so the fields never
   * start out null.
   */
  private DialogRoomWishProgressBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView btnBack, @NonNull ImageView btnClose, @NonNull AppCompatTextView btnWish,
      @NonNull ImageView btnWishRule, @NonNull ImageView imgGift, @NonNull View innerView,
      @NonNull View line1, @NonNull ConstraintLayout mainLayout, @NonNull View rootLayoutView,
      @NonNull TextView tvPrizeCondition, @NonNull TextView tvWishCountDown,
      @NonNull TextView tvWishJoined, @NonNull TextView tvWishName, @NonNull TextView tvWishPercent,
      @NonNull TextView tvWishProgress, @NonNull TextView tvWishTarget,
      @NonNull TextView tvWishTotal, @NonNull View wishConditionLayout,
      @NonNull ScrollView wishExplainImg, @NonNull View wishInfoLayout,
      @NonNull View wishPeopleLayout, @NonNull View wishPercentView) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnWish = btnWish;
    this.btnWishRule = btnWishRule;
    this.imgGift = imgGift;
    this.innerView = innerView;
    this.line1 = line1;
    this.mainLayout = mainLayout;
    this.rootLayoutView = rootLayoutView;
    this.tvPrizeCondition = tvPrizeCondition;
    this.tvWishCountDown = tvWishCountDown;
    this.tvWishJoined = tvWishJoined;
    this.tvWishName = tvWishName;
    this.tvWishPercent = tvWishPercent;
    this.tvWishProgress = tvWishProgress;
    this.tvWishTarget = tvWishTarget;
    this.tvWishTotal = tvWishTotal;
    this.wishConditionLayout = wishConditionLayout;
    this.wishExplainImg = wishExplainImg;
    this.wishInfoLayout = wishInfoLayout;
    this.wishPeopleLayout = wishPeopleLayout;
    this.wishPercentView = wishPercentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogRoomWishProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomWishProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; attaching is done by
    // hand below, which keeps root usable for bind.
    View root = inflater.inflate(R.layout.dialog_room_wish_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomWishProgressBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the view that could not be found.
    int id;
    // Any break leaves this block and skips the return, which routes control to the exception
    // below.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById looks only below rootView and yields null for a root that is not a
      // ViewGroup, in which case this first lookup already fails.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnWish;
      AppCompatTextView btnWish = ViewBindings.findChildViewById(rootView, id);
      if (btnWish == null) {
        break missingId;
      }

      id = R.id.btnWishRule;
      ImageView btnWishRule = ViewBindings.findChildViewById(rootView, id);
      if (btnWishRule == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.innerView;
      View innerView = ViewBindings.findChildViewById(rootView, id);
      if (innerView == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      // Looked up among descendants only, so this succeeds only if some child, not the root,
      // carries the id rootLayout.
      View rootLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutView == null) {
        break missingId;
      }

      id = R.id.tvPrizeCondition;
      TextView tvPrizeCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeCondition == null) {
        break missingId;
      }

      id = R.id.tvWishCountDown;
      TextView tvWishCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvWishCountDown == null) {
        break missingId;
      }

      id = R.id.tvWishJoined;
      TextView tvWishJoined = ViewBindings.findChildViewById(rootView, id);
      if (tvWishJoined == null) {
        break missingId;
      }

      id = R.id.tvWishName;
      TextView tvWishName = ViewBindings.findChildViewById(rootView, id);
      if (tvWishName == null) {
        break missingId;
      }

      id = R.id.tvWishPercent;
      TextView tvWishPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvWishPercent == null) {
        break missingId;
      }

      id = R.id.tvWishProgress;
      TextView tvWishProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvWishProgress == null) {
        break missingId;
      }

      id = R.id.tvWishTarget;
      TextView tvWishTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvWishTarget == null) {
        break missingId;
      }

      id = R.id.tvWishTotal;
      TextView tvWishTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvWishTotal == null) {
        break missingId;
      }

      id = R.id.wishConditionLayout;
      View wishConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishConditionLayout == null) {
        break missingId;
      }

      id = R.id.wishExplainImg;
      ScrollView wishExplainImg = ViewBindings.findChildViewById(rootView, id);
      if (wishExplainImg == null) {
        break missingId;
      }

      id = R.id.wishInfoLayout;
      View wishInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishInfoLayout == null) {
        break missingId;
      }

      id = R.id.wishPeopleLayout;
      View wishPeopleLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishPeopleLayout == null) {
        break missingId;
      }

      id = R.id.wishPercentView;
      View wishPercentView = ViewBindings.findChildViewById(rootView, id);
      if (wishPercentView == null) {
        break missingId;
      }

      // Runs only after all 22 lookups returned views; the root cast still requires rootView to be
      // a ConstraintLayout.
      return new DialogRoomWishProgressBinding((ConstraintLayout) rootView, btnBack, btnClose,
          btnWish, btnWishRule, imgGift, innerView, line1, mainLayout, rootLayoutView,
          tvPrizeCondition, tvWishCountDown, tvWishJoined, tvWishName, tvWishPercent,
          tvWishProgress, tvWishTarget, tvWishTotal, wishConditionLayout, wishExplainImg,
          wishInfoLayout, wishPeopleLayout, wishPercentView);
    }
    // Example message: "Missing required view with ID: com.solnobex.android.asmr:id/tvWishName"
    // when that is the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break from the labeled block reaches here, so id is always the first id in lookup
    // order that had no matching view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
