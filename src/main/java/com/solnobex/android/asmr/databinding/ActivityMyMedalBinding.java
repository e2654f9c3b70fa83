/*
 * Binds the activity_my_medal layout into a holder of nineteen required child views plus the root:
 * title images and texts, a list, and three views typed only as View. inflate produces the root
 * and passes it to bind. bind checks the ids one by one in alphabetical order of their names and
 * builds the holder only if every lookup succeeds. The fields are final and set once in the
 * private constructor, so a caller gets either every view or an exception.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class ActivityMyMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clTop is a second ConstraintLayout found under the root, a separate object from the rootView
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clTop;

  /**
   * The title images run from an unnumbered one through 4, five in all, while the tvDetailsTitle
   * fields stop at 3; the suffixes come straight from ids such as img_details_title_1.
   */
  @NonNull
  public final ImageView imgDetailsTitle;

  @NonNull
  public final ImageView imgDetailsTitle1;

  @NonNull
  public final ImageView imgDetailsTitle2;

  @NonNull
  public final ImageView imgDetailsTitle3;

  @NonNull
  public final ImageView imgDetailsTitle4;

  @NonNull
  public final ImageView imgMedalDefault;

  /**
   * ivBack is a plain ImageView; nothing here attaches a click handler to it.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * The field recyclerView maps to the camelCase id recyclerView, unlike the snake_case ids around
   * it, so bind's lookup must track that exact id name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDetailsTitle1;

  @NonNull
  public final TextView tvDetailsTitle2;

  @NonNull
  public final TextView tvDetailsTitle3;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvMedalTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWear;

  /**
   * viewBg, viewNight and viewTop are looked up as plain View, so a widget of any class at those
   * ids passes, and only base View methods are available without a cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewNight;

  @NonNull
  public final View viewTop;

  /**
   * Twenty parameters, the root plus nineteen views, in the same order bind finds them; every
   * argument is non-null when called from bind.
   */
  private ActivityMyMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView imgDetailsTitle,
      @NonNull ImageView imgDetailsTitle1, @NonNull ImageView imgDetailsTitle2,
      @NonNull ImageView imgDetailsTitle3, @NonNull ImageView imgDetailsTitle4,
      @NonNull ImageView imgMedalDefault, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDetailsTitle1,
      @NonNull TextView tvDetailsTitle2, @NonNull TextView tvDetailsTitle3,
      @NonNull TextView tvLastTime, @NonNull TextView tvMedalTips, @NonNull TextView tvTitle,
      @NonNull TextView tvWear, @NonNull View viewBg, @NonNull View viewNight,
      @NonNull View viewTop) {
    // Plain assignments; the constructor does no checks of its own and relies on bind having
    // already rejected nulls.
    this.rootView = rootView;
    this.clTop = clTop;
    this.imgDetailsTitle = imgDetailsTitle;
    this.imgDetailsTitle1 = imgDetailsTitle1;
    this.imgDetailsTitle2 = imgDetailsTitle2;
    this.imgDetailsTitle3 = imgDetailsTitle3;
    this.imgDetailsTitle4 = imgDetailsTitle4;
    this.imgMedalDefault = imgMedalDefault;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvDetailsTitle1 = tvDetailsTitle1;
    this.tvDetailsTitle2 = tvDetailsTitle2;
    this.tvDetailsTitle3 = tvDetailsTitle3;
    this.tvLastTime = tvLastTime;
    this.tvMedalTips = tvMedalTips;
    this.tvTitle = tvTitle;
    this.tvWear = tvWear;
    this.viewBg = viewBg;
    this.viewNight = viewNight;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root comes back. attachToParent then adds it by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMedalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Because lookups follow alphabetical order of the names, the exception names the earliest
    // missing view. For instance, if both tv_last_time and view_top are absent, the thirteenth
    // lookup fails, the twelve views already found are discarded and tv_last_time is reported.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.img_details_title;
      ImageView imgDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailsTitle == null) {
        break missingId;
      }

      id = R.id.img_details_title_1;
      ImageView imgDetailsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailsTitle1 == null) {
        break missingId;
      }

      id = R.id.img_details_title_2;
      ImageView imgDetailsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailsTitle2 == null) {
        break missingId;
      }

      id = R.id.img_details_title_3;
      ImageView imgDetailsTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailsTitle3 == null) {
        break missingId;
      }

      id = R.id.img_details_title_4;
      ImageView imgDetailsTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailsTitle4 == null) {
        break missingId;
      }

      id = R.id.img_medal_default;
      ImageView imgMedalDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgMedalDefault == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_details_title_1;
      TextView tvDetailsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_details_title_2;
      TextView tvDetailsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_details_title_3;
      TextView tvDetailsTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_medal_tips;
      TextView tvMedalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wear;
      TextView tvWear = ViewBindings.findChildViewById(rootView, id);
      if (tvWear == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_night;
      View viewNight = ViewBindings.findChildViewById(rootView, id);
      if (viewNight == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after all nineteen checks pass; the root cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new ActivityMyMedalBinding((ConstraintLayout) rootView, clTop, imgDetailsTitle,
          imgDetailsTitle1, imgDetailsTitle2, imgDetailsTitle3, imgDetailsTitle4, imgMedalDefault,
          ivBack, recyclerView, tvDetailsTitle1, tvDetailsTitle2, tvDetailsTitle3, tvLastTime,
          tvMedalTips, tvTitle, tvWear, viewBg, viewNight, viewTop);
    }
    // getResourceName maps the failed numeric id back to its full resource name, which the message
    // then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
