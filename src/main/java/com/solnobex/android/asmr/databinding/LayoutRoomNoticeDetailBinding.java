/*
 * Ties the views of the room notice detail layout to typed fields so callers can reach them
 * without repeated lookups. inflate builds the view tree from the layout resource, attaches it to
 * a parent if asked, and hands the root to bind. bind finds twelve child views by ID in a fixed
 * order and passes them, with the root, to the private constructor. If any view is absent, binding
 * stops with an exception naming the first missing ID. The resulting object only holds references
 * to those views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

/**
 * The constructor is private, so instances come only from bind; every field is final and set once,
 * so a binding keeps referring to the views it was built with.
 */
public final class LayoutRoomNoticeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupAnchorProduction;

  @NonNull
  public final ImageView ivIconUpArrow;

  @NonNull
  public final ImageView ivIconUpArrowLeft;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView slRoomNoticeDetail;

  @NonNull
  public final TextView tvRoomAnnouncementContent;

  @NonNull
  public final TextView tvRoomLiveAppointment;

  @NonNull
  public final TextView tvRoomNoticeTime;

  @NonNull
  public final TextView tvTitleRoomAnchorProduction;

  @NonNull
  public final TextView tvTitleRoomAnchorProductionMore;

  @NonNull
  public final TextView tvTitleRoomAnnouncement;

  @NonNull
  public final TextView tvTitleRoomNotice;

  /**
   * Receives views that bind has already checked for null; it does no lookups or checks of its
   * own.
   */
  private LayoutRoomNoticeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAnchorProduction, @NonNull ImageView ivIconUpArrow,
      @NonNull ImageView ivIconUpArrowLeft, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView slRoomNoticeDetail, @NonNull TextView tvRoomAnnouncementContent,
      @NonNull TextView tvRoomLiveAppointment, @NonNull TextView tvRoomNoticeTime,
      @NonNull TextView tvTitleRoomAnchorProduction,
      @NonNull TextView tvTitleRoomAnchorProductionMore,
      @NonNull TextView tvTitleRoomAnnouncement, @NonNull TextView tvTitleRoomNotice) {
    this.rootView = rootView;
    this.groupAnchorProduction = groupAnchorProduction;
    this.ivIconUpArrow = ivIconUpArrow;
    this.ivIconUpArrowLeft = ivIconUpArrowLeft;
    this.recyclerView = recyclerView;
    this.slRoomNoticeDetail = slRoomNoticeDetail;
    this.tvRoomAnnouncementContent = tvRoomAnnouncementContent;
    this.tvRoomLiveAppointment = tvRoomLiveAppointment;
    this.tvRoomNoticeTime = tvRoomNoticeTime;
    this.tvTitleRoomAnchorProduction = tvTitleRoomAnchorProduction;
    this.tvTitleRoomAnchorProductionMore = tvTitleRoomAnchorProductionMore;
    this.tvTitleRoomAnnouncement = tvTitleRoomAnnouncement;
    this.tvTitleRoomNotice = tvTitleRoomNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A caller that passes attachToParent as true must also pass a non-null parent, because addView
   * is then called on it.
   */
  @NonNull
  public static LayoutRoomNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent, when given, supply layout params
    // for the new root. The attach step is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_room_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Each step stores its resource ID in id before searching. When a null result breaks out of the
   * labelled block, id still names the view that was missing. Lookups run in field order, and the
   * first gap is the one reported.
   */
  @NonNull
  public static LayoutRoomNoticeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_anchor_production;
      Group groupAnchorProduction = ViewBindings.findChildViewById(rootView, id);
      if (groupAnchorProduction == null) {
        break missingId;
      }

      id = R.id.iv_icon_up_arrow;
      ImageView ivIconUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIconUpArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon_up_arrow_left;
      ImageView ivIconUpArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconUpArrowLeft == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sl_room_notice_detail;
      ScrollView slRoomNoticeDetail = ViewBindings.findChildViewById(rootView, id);
      if (slRoomNoticeDetail == null) {
        break missingId;
      }

      id = R.id.tv_room_announcement_content;
      TextView tvRoomAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomAnnouncementContent == null) {
        break missingId;
      }

      id = R.id.tv_room_live_appointment;
      TextView tvRoomLiveAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomLiveAppointment == null) {
        break missingId;
      }

      id = R.id.tv_room_notice_time;
      TextView tvRoomNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNoticeTime == null) {
        break missingId;
      }

      id = R.id.tv_title_room_anchor_production;
      TextView tvTitleRoomAnchorProduction = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRoomAnchorProduction == null) {
        break missingId;
      }

      id = R.id.tv_title_room_anchor_production_more;
      TextView tvTitleRoomAnchorProductionMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRoomAnchorProductionMore == null) {
        break missingId;
      }

      id = R.id.tv_title_room_announcement;
      TextView tvTitleRoomAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRoomAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_title_room_notice;
      TextView tvTitleRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRoomNotice == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutRoomNoticeDetailBinding((ConstraintLayout) rootView, groupAnchorProduction,
          ivIconUpArrow, ivIconUpArrowLeft, recyclerView, slRoomNoticeDetail,
          tvRoomAnnouncementContent, tvRoomLiveAppointment, tvRoomNoticeTime,
          tvTitleRoomAnchorProduction, tvTitleRoomAnchorProductionMore, tvTitleRoomAnnouncement,
          tvTitleRoomNotice);
    }
    // getResourceName turns the numeric ID into a readable name such as
    // package:id/tv_room_notice_time, so the message points at the exact view. Throwing here,
    // rather than returning null, keeps the non-null contract of bind's result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
