/*
 * Binds the one-to-one message screen's ConstraintLayout root to eighteen typed view fields,
 * including a banner, an SVGA animation view, a ConstraintLayout Group, a container for a fragment
 * and a ViewStub. inflate builds the view tree and hands it to bind. bind looks up every ID in a
 * fixed order and stops at the first absent one, which it reports by resource name in a
 * NullPointerException. When all are present, bind passes them to the private constructor, which
 * stores each one in its field. Callers then reach the views only through these fields and
 * getRoot.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.business.session.widget.NimEmojiTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;
import com.youth.banner.Banner;

public final class ActivityP2pMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the view with ID dayLoverEntranceBanner, so the field name and the ID differ.
   */
  @NonNull
  public final Banner entranceBanner;

  /**
   * Bound from entranceImg.
   */
  @NonNull
  public final ImageView entranceImage;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing it
   * shows or hides several views together.
   */
  @NonNull
  public final Group roomStatusGroup;

  @NonNull
  public final ImageView relationshipImage;

  @NonNull
  public final ImageView addBlackListIcon;

  @NonNull
  public final ImageView backIcon;

  /**
   * Bound from message_fragment_container. The binding only exposes this container and places
   * nothing in it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Bound from svga_room_status.
   */
  @NonNull
  public final SVGAImageView roomStatusSvga;

  @NonNull
  public final TextView addBlackTipText;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final TextView findHimText;

  @NonNull
  public final TextView relationshipText;

  @NonNull
  public final TextView roomTitleText;

  /**
   * Typed as NimEmojiTextView rather than a plain TextView. The view in the layout must be of that
   * class for the field to be used as that type.
   */
  @NonNull
  public final NimEmojiTextView toolbarTitleText;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View roomStatusView;

  @NonNull
  public final View statusBgView;

  /**
   * A ViewStub is a placeholder whose layout exists only after it is inflated. Once inflated, the
   * stub leaves the hierarchy and this field keeps pointing at the stub.
   */
  @NonNull
  public final ViewStub guideStub;

  /**
   * Called only from bind with views that have all passed their null checks. The parameter order
   * must match the argument order of the new expression in bind.
   */
  private ActivityP2pMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner entranceBanner, @NonNull ImageView entranceImage,
      @NonNull Group roomStatusGroup, @NonNull ImageView relationshipImage,
      @NonNull ImageView addBlackListIcon, @NonNull ImageView backIcon,
      @NonNull FrameLayout fragmentContainer, @NonNull SVGAImageView roomStatusSvga,
      @NonNull TextView addBlackTipText, @NonNull TextView attentionText,
      @NonNull TextView findHimText, @NonNull TextView relationshipText,
      @NonNull TextView roomTitleText, @NonNull NimEmojiTextView toolbarTitleText,
      @NonNull View backgroundView, @NonNull View roomStatusView, @NonNull View statusBgView,
      @NonNull ViewStub guideStub) {
    this.rootView = rootView;
    this.entranceBanner = entranceBanner;
    this.entranceImage = entranceImage;
    this.roomStatusGroup = roomStatusGroup;
    this.relationshipImage = relationshipImage;
    this.addBlackListIcon = addBlackListIcon;
    this.backIcon = backIcon;
    this.fragmentContainer = fragmentContainer;
    this.roomStatusSvga = roomStatusSvga;
    this.addBlackTipText = addBlackTipText;
    this.attentionText = attentionText;
    this.findHimText = findHimText;
    this.relationshipText = relationshipText;
    this.roomTitleText = roomTitleText;
    this.toolbarTitleText = toolbarTitleText;
    this.backgroundView = backgroundView;
    this.roomStatusView = roomStatusView;
    this.statusBgView = statusBgView;
    this.guideStub = guideStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout cast from the view passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityP2pMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2pMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params. Attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_p2p_message, parent, false);
    if (attachToParent) {
      // attachToParent being true requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block returns the binding from inside on success. Any break leaves id at the
    // missing view and skips every later lookup, so the code below runs only on failure.
    missingId: {
      // Order matters for error reporting. If both iv_back and vs_guide are absent, the message
      // names iv_back, the earlier lookup.
      id = R.id.dayLoverEntranceBanner;
      Banner entranceBanner = ViewBindings.findChildViewById(rootView, id);
      if (entranceBanner == null) {
        break missingId;
      }

      id = R.id.entranceImg;
      ImageView entranceImage = ViewBindings.findChildViewById(rootView, id);
      if (entranceImage == null) {
        break missingId;
      }

      id = R.id.group_room_status;
      Group roomStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusGroup == null) {
        break missingId;
      }

      id = R.id.img_relationship;
      ImageView relationshipImage = ViewBindings.findChildViewById(rootView, id);
      if (relationshipImage == null) {
        break missingId;
      }

      id = R.id.iv_add_black_list;
      ImageView addBlackListIcon = ViewBindings.findChildViewById(rootView, id);
      if (addBlackListIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.message_fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.svga_room_status;
      SVGAImageView roomStatusSvga = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusSvga == null) {
        break missingId;
      }

      id = R.id.tv_add_black_tip;
      TextView addBlackTipText = ViewBindings.findChildViewById(rootView, id);
      if (addBlackTipText == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.tv_find_him;
      TextView findHimText = ViewBindings.findChildViewById(rootView, id);
      if (findHimText == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      TextView relationshipText = ViewBindings.findChildViewById(rootView, id);
      if (relationshipText == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView roomTitleText = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleText == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      NimEmojiTextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = R.id.view_background;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.view_room_status;
      View roomStatusView = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusView == null) {
        break missingId;
      }

      id = R.id.view_status_bg;
      View statusBgView = ViewBindings.findChildViewById(rootView, id);
      if (statusBgView == null) {
        break missingId;
      }

      id = R.id.vs_guide;
      ViewStub guideStub = ViewBindings.findChildViewById(rootView, id);
      if (guideStub == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityP2pMessageBinding((ConstraintLayout) rootView, entranceBanner,
          entranceImage, roomStatusGroup, relationshipImage, addBlackListIcon, backIcon,
          fragmentContainer, roomStatusSvga, addBlackTipText, attentionText, findHimText,
          relationshipText, roomTitleText, toolbarTitleText, backgroundView, roomStatusView,
          statusBgView, guideStub);
    }
    // Converts the failing id into its full resource name, ending in id/ followed by the entry,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
