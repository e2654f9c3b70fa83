/*
 * Gives typed access to the children of the dialog_send_gift_match_room layout, so callers can use
 * them without their own ID lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds twenty-six children under that root and hands them, with the root, to the
 * private constructor. If any child is absent, bind throws before a binding is built, so no partly
 * filled instance is returned. Every field is final and set once, so each binding refers to
 * exactly one view tree.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogSendGiftMatchRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is typed to match its lookup in bind. findChildViewById is generic, so a
   * layout element of the wrong class fails with a ClassCastException at the assignment in bind,
   * not at its later use.
   */
  @NonNull
  public final AppCompatTextView balance;

  @NonNull
  public final LinearLayoutCompat balanceLayout;

  @NonNull
  public final AppCompatTextView balanceTips;

  @NonNull
  public final AppCompatTextView btnAction;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView coinGetTips;

  @NonNull
  public final AppCompatImageView giftImageLeft;

  @NonNull
  public final AppCompatImageView giftImageRight;

  @NonNull
  public final AppCompatImageView giftLeftSelected;

  /**
   * The gift_list_layout element must be a MotionLayout or a subclass, because bind assigns the
   * lookup result straight into this type.
   */
  @NonNull
  public final MotionLayout giftListLayout;

  @NonNull
  public final LinearLayoutCompat giftNameAndPriceLeft;

  @NonNull
  public final LinearLayoutCompat giftNameAndPriceRight;

  @NonNull
  public final AppCompatTextView giftNameLeft;

  @NonNull
  public final AppCompatTextView giftNameRight;

  @NonNull
  public final AppCompatTextView giftPriceLeft;

  @NonNull
  public final AppCompatTextView giftPriceRight;

  @NonNull
  public final AppCompatImageView giftRightSelected;

  @NonNull
  public final AppCompatImageView giftStageLeft;

  @NonNull
  public final AppCompatImageView giftStageLeftImage;

  @NonNull
  public final AppCompatImageView giftStageLeftImageSelected;

  @NonNull
  public final AppCompatImageView giftStageRight;

  @NonNull
  public final AppCompatImageView giftStageRightImage;

  @NonNull
  public final AppCompatImageView giftStageRightImageSelected;

  /**
   * Filled in bind from the layout ID left. rightView is filled in the same way from right, so
   * these field names do not mirror their IDs.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View rightView;

  private DialogSendGiftMatchRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView balance, @NonNull LinearLayoutCompat balanceLayout,
      @NonNull AppCompatTextView balanceTips, @NonNull AppCompatTextView btnAction,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView coinGetTips,
      @NonNull AppCompatImageView giftImageLeft, @NonNull AppCompatImageView giftImageRight,
      @NonNull AppCompatImageView giftLeftSelected, @NonNull MotionLayout giftListLayout,
      @NonNull LinearLayoutCompat giftNameAndPriceLeft,
      @NonNull LinearLayoutCompat giftNameAndPriceRight, @NonNull AppCompatTextView giftNameLeft,
      @NonNull AppCompatTextView giftNameRight, @NonNull AppCompatTextView giftPriceLeft,
      @NonNull AppCompatTextView giftPriceRight, @NonNull AppCompatImageView giftRightSelected,
      @NonNull AppCompatImageView giftStageLeft, @NonNull AppCompatImageView giftStageLeftImage,
      @NonNull AppCompatImageView giftStageLeftImageSelected,
      @NonNull AppCompatImageView giftStageRight, @NonNull AppCompatImageView giftStageRightImage,
      @NonNull AppCompatImageView giftStageRightImageSelected, @NonNull View leftView,
      @NonNull RecyclerView recyclerView, @NonNull View rightView) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceLayout = balanceLayout;
    this.balanceTips = balanceTips;
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
    this.coinGetTips = coinGetTips;
    this.giftImageLeft = giftImageLeft;
    this.giftImageRight = giftImageRight;
    this.giftLeftSelected = giftLeftSelected;
    this.giftListLayout = giftListLayout;
    this.giftNameAndPriceLeft = giftNameAndPriceLeft;
    this.giftNameAndPriceRight = giftNameAndPriceRight;
    this.giftNameLeft = giftNameLeft;
    this.giftNameRight = giftNameRight;
    this.giftPriceLeft = giftPriceLeft;
    this.giftPriceRight = giftPriceRight;
    this.giftRightSelected = giftRightSelected;
    this.giftStageLeft = giftStageLeft;
    this.giftStageLeftImage = giftStageLeftImage;
    this.giftStageLeftImageSelected = giftStageLeftImageSelected;
    this.giftStageRight = giftStageRight;
    this.giftStageRightImage = giftStageRightImage;
    this.giftStageRightImageSelected = giftStageRightImageSelected;
    this.leftView = leftView;
    this.recyclerView = recyclerView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance bind was given. It is not a copy or a new lookup, so it stays tied
    // to the inflated tree.
    return rootView;
  }

  /**
   * Passes a null parent and false. The inflater then has no container to build layout params
   * from, so the root's layout_ attributes are not applied until the caller adds the view to a
   * parent.
   */
  @NonNull
  public static DialogSendGiftMatchRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendGiftMatchRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is requested. With true, the
    // inflater would return parent instead of the layout root, and bind would search the wrong
    // view. Attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.dialog_send_gift_match_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, such as by a dialog or fragment. It searches the
   * children of rootView by ID and reads nothing else from them.
   */
  @NonNull
  public static DialogSendGiftMatchRoomBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block gives two exits. The success path returns from inside it, so the code
    // after the block runs only when a lookup has failed. At that point id still holds the ID that
    // was being tried.
    missingId: {
      id = R.id.balance;
      AppCompatTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_layout;
      LinearLayoutCompat balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.balance_tips;
      AppCompatTextView balanceTips = ViewBindings.findChildViewById(rootView, id);
      if (balanceTips == null) {
        break missingId;
      }

      id = R.id.btn_action;
      AppCompatTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.coin_get_tips;
      AppCompatTextView coinGetTips = ViewBindings.findChildViewById(rootView, id);
      if (coinGetTips == null) {
        break missingId;
      }

      id = R.id.gift_image_left;
      AppCompatImageView giftImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (giftImageLeft == null) {
        break missingId;
      }

      id = R.id.gift_image_right;
      AppCompatImageView giftImageRight = ViewBindings.findChildViewById(rootView, id);
      if (giftImageRight == null) {
        break missingId;
      }

      id = R.id.gift_left_selected;
      AppCompatImageView giftLeftSelected = ViewBindings.findChildViewById(rootView, id);
      if (giftLeftSelected == null) {
        break missingId;
      }

      id = R.id.gift_list_layout;
      MotionLayout giftListLayout = ViewBindings.findChildViewById(rootView, id);
      // If gift_list_layout is absent, the break happens with id equal to R.id.gift_list_layout.
      // The remaining lookups are skipped, and the message reports that name.
      if (giftListLayout == null) {
        break missingId;
      }

      id = R.id.gift_name_and_price_left;
      LinearLayoutCompat giftNameAndPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (giftNameAndPriceLeft == null) {
        break missingId;
      }

      id = R.id.gift_name_and_price_right;
      LinearLayoutCompat giftNameAndPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (giftNameAndPriceRight == null) {
        break missingId;
      }

      id = R.id.gift_name_left;
      AppCompatTextView giftNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (giftNameLeft == null) {
        break missingId;
      }

      id = R.id.gift_name_right;
      AppCompatTextView giftNameRight = ViewBindings.findChildViewById(rootView, id);
      if (giftNameRight == null) {
        break missingId;
      }

      id = R.id.gift_price_left;
      AppCompatTextView giftPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceLeft == null) {
        break missingId;
      }

      id = R.id.gift_price_right;
      AppCompatTextView giftPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceRight == null) {
        break missingId;
      }

      id = R.id.gift_right_selected;
      AppCompatImageView giftRightSelected = ViewBindings.findChildViewById(rootView, id);
      if (giftRightSelected == null) {
        break missingId;
      }

      id = R.id.gift_stage_left;
      AppCompatImageView giftStageLeft = ViewBindings.findChildViewById(rootView, id);
      if (giftStageLeft == null) {
        break missingId;
      }

      id = R.id.gift_stage_left_image;
      AppCompatImageView giftStageLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftStageLeftImage == null) {
        break missingId;
      }

      id = R.id.gift_stage_left_image_selected;
      AppCompatImageView giftStageLeftImageSelected = ViewBindings.findChildViewById(rootView, id);
      if (giftStageLeftImageSelected == null) {
        break missingId;
      }

      id = R.id.gift_stage_right;
      AppCompatImageView giftStageRight = ViewBindings.findChildViewById(rootView, id);
      if (giftStageRight == null) {
        break missingId;
      }

      id = R.id.gift_stage_right_image;
      AppCompatImageView giftStageRightImage = ViewBindings.findChildViewById(rootView, id);
      if (giftStageRightImage == null) {
        break missingId;
      }

      id = R.id.gift_stage_right_image_selected;
      AppCompatImageView giftStageRightImageSelected = ViewBindings.findChildViewById(rootView, id);
      if (giftStageRightImageSelected == null) {
        break missingId;
      }

      // This lookup uses the layout ID left to fill the leftView field.
      id = R.id.left;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups have succeeded. The cast here is the point where
      // a non-ConstraintLayout root fails.
      return new DialogSendGiftMatchRoomBinding((ConstraintLayout) rootView, balance, balanceLayout,
          balanceTips, btnAction, btnCancel, coinGetTips, giftImageLeft, giftImageRight,
          giftLeftSelected, giftListLayout, giftNameAndPriceLeft, giftNameAndPriceRight,
          giftNameLeft, giftNameRight, giftPriceLeft, giftPriceRight, giftRightSelected,
          giftStageLeft, giftStageLeftImage, giftStageLeftImageSelected, giftStageRight,
          giftStageRightImage, giftStageRightImageSelected, leftView, recyclerView, rightView);
    }
    // getResourceName turns the integer ID into the package:type/entry form, such as ending in
    // id/balance_tips. It throws Resources.NotFoundException if the ID has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException needs no throws clause, so callers of bind and inflate
    // see it only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
