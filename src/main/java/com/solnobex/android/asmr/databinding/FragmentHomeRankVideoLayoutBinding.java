/*
 * Binds the fragment_home_rank_video_layout tree, rooted at a SmartRefreshLayout, to final typed
 * fields: an anchor section plus a second list section with its tab bar, titles and backgrounds.
 * inflate builds the tree and optionally attaches it, then bind resolves each child by ID and
 * passes them to the private constructor; bind can also run alone on a tree built elsewhere. Many
 * IDs match those of the audio rank layout, but each binding searches only under its own root, so
 * they do not collide.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeRankVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final Group anchorGroup;

  @NonNull
  public final Group videoGroup;

  @NonNull
  public final RecyclerView anchorRecycler;

  /**
   * Bound to R.id.recycler_audio, the same ID the audio rank layout uses for one of its lists.
   */
  @NonNull
  public final RecyclerView audioRecycler;

  /**
   * Same object as rootView: bind casts the root instead of looking this up by ID.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TextView anchorMoreText;

  @NonNull
  public final TextView anchorTitleText;

  @NonNull
  public final TextView audioMoreText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View point;

  @NonNull
  public final View anchorBackground;

  @NonNull
  public final View audioBackground;

  /**
   * Private, so only bind creates instances, after every argument was found; it stores references
   * without checks.
   */
  private FragmentHomeRankVideoLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull Group anchorGroup, @NonNull Group videoGroup, @NonNull RecyclerView anchorRecycler,
      @NonNull RecyclerView audioRecycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CommonTabLayout tabLayout, @NonNull TextView anchorMoreText,
      @NonNull TextView anchorTitleText, @NonNull TextView audioMoreText,
      @NonNull TextView subTitleText, @NonNull TextView titleText, @NonNull View point,
      @NonNull View anchorBackground, @NonNull View audioBackground) {
    this.rootView = rootView;
    this.anchorGroup = anchorGroup;
    this.videoGroup = videoGroup;
    this.anchorRecycler = anchorRecycler;
    this.audioRecycler = audioRecycler;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.anchorMoreText = anchorMoreText;
    this.anchorTitleText = anchorTitleText;
    this.audioMoreText = audioMoreText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.point = point;
    this.anchorBackground = anchorBackground;
    this.audioBackground = audioBackground;
  }

  /**
   * Returned typed as SmartRefreshLayout, so callers need no cast to reach refresh methods.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here. parent gives the root its layout params even when
   * the view is not attached.
   */
  @NonNull
  public static FragmentHomeRankVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_rank_video_layout, parent, false);
    // attachToParent true requires a non-null parent. Attaching precedes bind, so if bind throws,
    // the view is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRankVideoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks here with id naming the view just tried. The return inside the
    // block means the code after it runs only on failure.
    missingId: {
      // Lookups follow ID-name order, which decides what is reported: with group_video and
      // tv_title both missing, only group_video appears in the message.
      id = R.id.group_anchor;
      Group anchorGroup = ViewBindings.findChildViewById(rootView, id);
      if (anchorGroup == null) {
        break missingId;
      }

      id = R.id.group_video;
      Group videoGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoGroup == null) {
        break missingId;
      }

      id = R.id.recycler_anchor;
      RecyclerView anchorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (anchorRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_audio;
      RecyclerView audioRecycler = ViewBindings.findChildViewById(rootView, id);
      if (audioRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException for a root of another type, but only once the four lookups above
      // have succeeded.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_anchor_more;
      TextView anchorMoreText = ViewBindings.findChildViewById(rootView, id);
      if (anchorMoreText == null) {
        break missingId;
      }

      id = R.id.tv_anchor_title;
      TextView anchorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (anchorTitleText == null) {
        break missingId;
      }

      id = R.id.tv_audio_more;
      TextView audioMoreText = ViewBindings.findChildViewById(rootView, id);
      if (audioMoreText == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.view_anchor_background;
      View anchorBackground = ViewBindings.findChildViewById(rootView, id);
      if (anchorBackground == null) {
        break missingId;
      }

      id = R.id.view_audio_background;
      View audioBackground = ViewBindings.findChildViewById(rootView, id);
      if (audioBackground == null) {
        break missingId;
      }

      return new FragmentHomeRankVideoLayoutBinding((SmartRefreshLayout) rootView, anchorGroup,
          videoGroup, anchorRecycler, audioRecycler, refreshLayout, tabLayout, anchorMoreText,
          anchorTitleText, audioMoreText, subTitleText, titleText, point, anchorBackground,
          audioBackground);
    }
    // Turns the integer ID into its full resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
