/*
 * Gives typed access to the six views of the audio rank details layout that code uses. inflate
 * builds R.layout.fragment_audio_rank_details without attaching it, adds it to the parent on
 * request, and passes the root to bind. bind finds each child by id and builds the binding only if
 * all are present; otherwise it throws a NullPointerException that names the first missing id.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAudioRankDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text view fields drop the tv_ prefix of their ids, for example complete from tv_complete,
   * while imgPlayAll and recyclerView keep their id names.
   */
  @NonNull
  public final ImageView imgPlayAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView multipleChoice;

  @NonNull
  public final TextView playAll;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private FragmentAudioRankDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPlayAll, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvComplete,
      @NonNull TextView tvMultipleChoice, @NonNull TextView tvPlayAll) {
    this.rootView = rootView;
    this.imgPlayAll = imgPlayAll;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.complete = tvComplete;
    this.multipleChoice = tvMultipleChoice;
    this.playAll = tvPlayAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument inflate here, so callers always pass a parent and an attach flag;
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentAudioRankDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than parent, and
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_audio_rank_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioRankDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A missing view breaks out of this block past the return, leaving id set to the lookup that
    // failed.
    missingId: {
      id = R.id.img_play_all;
      ImageView imgPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_multiple_choice;
      TextView tvMultipleChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleChoice == null) {
        break missingId;
      }

      id = R.id.tv_play_all;
      TextView tvPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAll == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentAudioRankDetailsBinding((ConstraintLayout) rootView, imgPlayAll,
          recyclerView, smartRefreshLayout, tvComplete, tvMultipleChoice, tvPlayAll);
    }
    // The message uses the full resource name, for example
    // "com.solnobex.android.asmr:id/tv_play_all".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
