/*
 * Binds the topic detail layout, R.layout.activity_topic_detail, to seventeen typed, non-null view
 * fields plus the ConstraintLayout root. inflate creates the tree, optionally attaches it to a
 * parent, and passes it to bind. bind finds each view by id in a fixed order and builds the
 * binding only when every lookup succeeds. The first id that isn't found ends binding with a
 * NullPointerException naming it, so the layout file and this class must agree on ids and view
 * types.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;

public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView attentionBtn;

  /**
   * bind casts the view found under attention_img to TextView, so that id must sit on a TextView
   * or a subclass in the layout.
   */
  @NonNull
  public final TextView attentionImg;

  @NonNull
  public final RoundedImageView bannerList;

  /**
   * A ConstraintLayout found among the root's descendants, a separate object from rootLayout.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final Button fab;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgMask;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topicMomentContainer;

  @NonNull
  public final TextView tvMomentCountAndBrowseCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleExpand;

  @NonNull
  public final TextView tvTopicContent;

  @NonNull
  public final View viewLine;

  /**
   * Takes the views in the same order bind finds them; many parameters share TextView or
   * ImageView, so a swapped argument would compile and bind the wrong view.
   */
  private ActivityTopicDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView attentionBtn,
      @NonNull TextView attentionImg, @NonNull RoundedImageView bannerList,
      @NonNull ConstraintLayout clTop,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull Button fab,
      @NonNull ImageView imgBack, @NonNull ImageView imgBg, @NonNull ImageView imgMask,
      @NonNull Toolbar toolbar, @NonNull FrameLayout topicMomentContainer,
      @NonNull TextView tvMomentCountAndBrowseCount, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleExpand, @NonNull TextView tvTopicContent, @NonNull View viewLine) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.attentionBtn = attentionBtn;
    this.attentionImg = attentionImg;
    this.bannerList = bannerList;
    this.clTop = clTop;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.fab = fab;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.imgMask = imgMask;
    this.toolbar = toolbar;
    this.topicMomentContainer = topicMomentContainer;
    this.tvMomentCountAndBrowseCount = tvMomentCountAndBrowseCount;
    this.tvTitle = tvTitle;
    this.tvTitleExpand = tvTitleExpand;
    this.tvTopicContent = tvTopicContent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves only as the source of LayoutParams during inflation; the root is added to it
   * afterwards when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing each id below as a descendant; a root of
   * another type fails with a ClassCastException at the constructor call, and a view of the wrong
   * class fails at its own lookup.
   */
  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If, say, the first five lookups succeed and collapsing_tool_bar_layout is absent, id is left
    // at R.id.collapsing_tool_bar_layout when the block is left, and the remaining lookups never
    // run.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.attention_btn;
      TextView attentionBtn = ViewBindings.findChildViewById(rootView, id);
      if (attentionBtn == null) {
        break missingId;
      }

      id = R.id.attention_img;
      TextView attentionImg = ViewBindings.findChildViewById(rootView, id);
      if (attentionImg == null) {
        break missingId;
      }

      id = R.id.banner_list;
      RoundedImageView bannerList = ViewBindings.findChildViewById(rootView, id);
      if (bannerList == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.collapsing_tool_bar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      Button fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_mask;
      ImageView imgMask = ViewBindings.findChildViewById(rootView, id);
      if (imgMask == null) {
        break missingId;
      }

      // The lookup casts to the androidx.appcompat Toolbar, so the view under this id must be that
      // class or a subclass.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topic_moment_container;
      FrameLayout topicMomentContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicMomentContainer == null) {
        break missingId;
      }

      id = R.id.tv_moment_count_and_browse_count;
      TextView tvMomentCountAndBrowseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentCountAndBrowseCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_expand;
      TextView tvTitleExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExpand == null) {
        break missingId;
      }

      id = R.id.tv_topic_content;
      TextView tvTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicContent == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Only reached once all seventeen lookups returned non-null.
      return new ActivityTopicDetailBinding((ConstraintLayout) rootView, appBarLayout, attentionBtn,
          attentionImg, bannerList, clTop, collapsingToolbarLayout, fab, imgBack, imgBg, imgMask,
          toolbar, topicMomentContainer, tvMomentCountAndBrowseCount, tvTitle, tvTitleExpand,
          tvTopicContent, viewLine);
    }
    // Builds the message from the resource entry name rather than the raw int, so the failing id
    // can be read directly from the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
