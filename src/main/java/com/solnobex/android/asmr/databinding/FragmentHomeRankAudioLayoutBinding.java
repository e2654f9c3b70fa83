/*
 * Wraps a view tree inflated from the fragment_home_rank_audio_layout resource, whose root is a
 * SmartRefreshLayout, and exposes its child views as final typed fields so callers reach them
 * without repeated lookups. Control runs from inflate, which builds the tree and optionally
 * attaches it, into bind, which resolves every child by ID and hands them to the private
 * constructor. bind can also be called on its own for a tree built elsewhere. An instance exists
 * only after every required view was found; if any one is missing, bind throws instead of
 * returning.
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

public final class FragmentHomeRankAudioLayoutBinding implements ViewBinding {
  /**
   * Root of the tree. bind fills refreshLayout from the same cast, so rootView and refreshLayout
   * are one view object.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final Group anchorGroup;

  @NonNull
  public final Group audioGroup;

  @NonNull
  public final Group rewardGroup;

  @NonNull
  public final RecyclerView anchorRecycler;

  @NonNull
  public final RecyclerView audioRecycler;

  @NonNull
  public final RecyclerView rewardRecycler;

  /**
   * Not looked up by ID: bind takes it by casting rootView, so it is identical to what getRoot()
   * returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Two separate tab bars, bound from tab_layout and tab_layout_reward respectively; both must be
   * present for bind to succeed.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final CommonTabLayout rewardTabLayout;

  @NonNull
  public final TextView anchorMoreText;

  @NonNull
  public final TextView anchorTitleText;

  @NonNull
  public final TextView audioMoreText;

  @NonNull
  public final TextView rewardMoreText;

  @NonNull
  public final TextView rewardTitleText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView rewardSubTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View point;

  @NonNull
  public final View rewardPoint;

  @NonNull
  public final View anchorBackground;

  @NonNull
  public final View audioBackground;

  @NonNull
  public final View rewardBackground;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor itself only stores references and validates nothing.
   */
  private FragmentHomeRankAudioLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull Group anchorGroup, @NonNull Group audioGroup, @NonNull Group rewardGroup,
      @NonNull RecyclerView anchorRecycler, @NonNull RecyclerView audioRecycler,
      @NonNull RecyclerView rewardRecycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CommonTabLayout tabLayout, @NonNull CommonTabLayout rewardTabLayout,
      @NonNull TextView anchorMoreText, @NonNull TextView anchorTitleText,
      @NonNull TextView audioMoreText, @NonNull TextView rewardMoreText,
      @NonNull TextView rewardTitleText, @NonNull TextView subTitleText,
      @NonNull TextView rewardSubTitleText, @NonNull TextView titleText, @NonNull View point,
      @NonNull View rewardPoint, @NonNull View anchorBackground, @NonNull View audioBackground,
      @NonNull View rewardBackground) {
    this.rootView = rootView;
    this.anchorGroup = anchorGroup;
    this.audioGroup = audioGroup;
    this.rewardGroup = rewardGroup;
    this.anchorRecycler = anchorRecycler;
    this.audioRecycler = audioRecycler;
    this.rewardRecycler = rewardRecycler;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.rewardTabLayout = rewardTabLayout;
    this.anchorMoreText = anchorMoreText;
    this.anchorTitleText = anchorTitleText;
    this.audioMoreText = audioMoreText;
    this.rewardMoreText = rewardMoreText;
    this.rewardTitleText = rewardTitleText;
    this.subTitleText = subTitleText;
    this.rewardSubTitleText = rewardSubTitleText;
    this.titleText = titleText;
    this.point = point;
    this.rewardPoint = rewardPoint;
    this.anchorBackground = anchorBackground;
    this.audioBackground = audioBackground;
    this.rewardBackground = rewardBackground;
  }

  /**
   * Returns the root typed as SmartRefreshLayout, so callers can use its refresh methods without a
   * cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the binding is built before any attach. When parent is
   * given, it still supplies layout params for the root. Only this three-argument form exists
   * here, so callers always choose both parent and flag.
   */
  @NonNull
  public static FragmentHomeRankAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_rank_audio_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it. Attaching
    // happens before bind, so if bind then throws, the view has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRankAudioLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID just tried. The
    // success path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in ID-name order, which decides what gets reported. If both tv_anchor_more and
      // v_point were missing, id would hold R.id.tv_anchor_more at the break, and only that name
      // would appear in the message.
      id = R.id.group_anchor;
      Group anchorGroup = ViewBindings.findChildViewById(rootView, id);
      if (anchorGroup == null) {
        break missingId;
      }

      id = R.id.group_audio;
      Group audioGroup = ViewBindings.findChildViewById(rootView, id);
      if (audioGroup == null) {
        break missingId;
      }

      id = R.id.group_reward;
      Group rewardGroup = ViewBindings.findChildViewById(rootView, id);
      if (rewardGroup == null) {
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

      id = R.id.recycler_reward;
      RecyclerView rewardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rewardRecycler == null) {
        break missingId;
      }

      // The root itself serves as the refresh layout. The cast throws ClassCastException if the
      // root is another type, and only after the six lookups above have succeeded.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_reward;
      CommonTabLayout rewardTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardTabLayout == null) {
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

      id = R.id.tv_reward_more;
      TextView rewardMoreText = ViewBindings.findChildViewById(rootView, id);
      if (rewardMoreText == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView rewardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitleText == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_reward;
      TextView rewardSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rewardSubTitleText == null) {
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

      id = R.id.v_reward_point;
      View rewardPoint = ViewBindings.findChildViewById(rootView, id);
      if (rewardPoint == null) {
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

      id = R.id.view_reward_background;
      View rewardBackground = ViewBindings.findChildViewById(rootView, id);
      if (rewardBackground == null) {
        break missingId;
      }

      // Casts the root again for the private field; the earlier cast already succeeded, so this
      // one cannot fail.
      return new FragmentHomeRankAudioLayoutBinding((SmartRefreshLayout) rootView, anchorGroup,
          audioGroup, rewardGroup, anchorRecycler, audioRecycler, rewardRecycler, refreshLayout,
          tabLayout, rewardTabLayout, anchorMoreText, anchorTitleText, audioMoreText,
          rewardMoreText, rewardTitleText, subTitleText, rewardSubTitleText, titleText, point,
          rewardPoint, anchorBackground, audioBackground, rewardBackground);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // identifies the view, for example with a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a plain NullPointerException rather than a dedicated type, so callers that want
    // to catch a missing view must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
