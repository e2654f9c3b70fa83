/*
 * Binds the view tree of R.layout.layout_team_battle to twenty typed fields. These cover the blue
 * and red team backgrounds and scores, the charm_* and mvp_* avatar, head and nick views, the
 * timer views, a tips marquee and a TeamBattleMicroView. inflate produces the tree and calls bind,
 * which finds each required view by id in a fixed order and only then runs the private
 * constructor. A binding object therefore exists only when all twenty were found. Callers update
 * the widgets through the public final fields and add getRoot() to their hierarchy.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.room.team_battle.widget.TeamBattleMicroView;
import com.dratavan.erban.ui.widget.marqueeview.BetterMarqueeView;

public final class LayoutTeamBattleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView blueTeamBackground;

  /**
   * A plain TextView, while the matching score value is an AppCompatTextView. The view declared
   * under each id must fit its field type for the lookups in bind to succeed.
   */
  @NonNull
  public final TextView blueTeamScore;

  @NonNull
  public final AppCompatTextView blueTeamScoreValue;

  @NonNull
  public final AppCompatImageView charmAvatar;

  @NonNull
  public final AppCompatImageView charmHead;

  @NonNull
  public final AppCompatTextView charmNick;

  /**
   * A nested ConstraintLayout found by id like the other children; it is distinct from rootView,
   * which is what getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clScore;

  @NonNull
  public final AppCompatImageView endTeamBattle;

  /**
   * bind assigns its lookup result to TeamBattleMicroView, so the view with id micro_view must be
   * that class or a subclass.
   */
  @NonNull
  public final TeamBattleMicroView microView;

  @NonNull
  public final AppCompatImageView mvpAvatar;

  @NonNull
  public final AppCompatImageView mvpHead;

  @NonNull
  public final AppCompatTextView mvpNick;

  @NonNull
  public final AppCompatImageView redTeamBackground;

  @NonNull
  public final TextView redTeamScore;

  @NonNull
  public final AppCompatTextView redTeamScoreValue;

  @NonNull
  public final AppCompatImageView teamBattleIcon;

  /**
   * Like every field here it is required, not optional: without team_battle_show_tips no binding
   * is created.
   */
  @NonNull
  public final BetterMarqueeView teamBattleShowTips;

  @NonNull
  public final AppCompatTextView teamBattleTimer;

  @NonNull
  public final AppCompatImageView teamBattleTimerBackground;

  @NonNull
  public final AppCompatImageView teamBattleTimerNumber;

  private LayoutTeamBattleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView blueTeamBackground, @NonNull TextView blueTeamScore,
      @NonNull AppCompatTextView blueTeamScoreValue, @NonNull AppCompatImageView charmAvatar,
      @NonNull AppCompatImageView charmHead, @NonNull AppCompatTextView charmNick,
      @NonNull ConstraintLayout clScore, @NonNull AppCompatImageView endTeamBattle,
      @NonNull TeamBattleMicroView microView, @NonNull AppCompatImageView mvpAvatar,
      @NonNull AppCompatImageView mvpHead, @NonNull AppCompatTextView mvpNick,
      @NonNull AppCompatImageView redTeamBackground, @NonNull TextView redTeamScore,
      @NonNull AppCompatTextView redTeamScoreValue, @NonNull AppCompatImageView teamBattleIcon,
      @NonNull BetterMarqueeView teamBattleShowTips, @NonNull AppCompatTextView teamBattleTimer,
      @NonNull AppCompatImageView teamBattleTimerBackground,
      @NonNull AppCompatImageView teamBattleTimerNumber) {
    // Reached only from bind after all twenty lookups passed, so none of these assignments stores
    // null.
    this.rootView = rootView;
    this.blueTeamBackground = blueTeamBackground;
    this.blueTeamScore = blueTeamScore;
    this.blueTeamScoreValue = blueTeamScoreValue;
    this.charmAvatar = charmAvatar;
    this.charmHead = charmHead;
    this.charmNick = charmNick;
    this.clScore = clScore;
    this.endTeamBattle = endTeamBattle;
    this.microView = microView;
    this.mvpAvatar = mvpAvatar;
    this.mvpHead = mvpHead;
    this.mvpNick = mvpNick;
    this.redTeamBackground = redTeamBackground;
    this.redTeamScore = redTeamScore;
    this.redTeamScoreValue = redTeamScoreValue;
    this.teamBattleIcon = teamBattleIcon;
    this.teamBattleShowTips = teamBattleShowTips;
    this.teamBattleTimer = teamBattleTimer;
    this.teamBattleTimerBackground = teamBattleTimerBackground;
    this.teamBattleTimerNumber = teamBattleTimerNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamBattleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root instead of parent, which bind
    // needs to cast to ConstraintLayout; parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_team_battle, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the view is already inside parent when a missing id makes
    // bind throw.
    return bind(root);
  }

  @NonNull
  public static LayoutTeamBattleBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the code after the labeled block can name the view that was
    // not found.
    int id;
    // The block ends in a return, so control only reaches the code after it through one of the
    // breaks.
    missingId: {
      // Lookups run in alphabetical order of id names; the order only decides which missing id
      // gets reported.
      id = R.id.blue_team_background;
      // findChildViewById searches the subtree under rootView, so a view nested inside cl_score is
      // reached by the same call; the generic result is taken as the declared type.
      AppCompatImageView blueTeamBackground = ViewBindings.findChildViewById(rootView, id);
      if (blueTeamBackground == null) {
        break missingId;
      }

      id = R.id.blue_team_score;
      TextView blueTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (blueTeamScore == null) {
        break missingId;
      }

      id = R.id.blue_team_score_value;
      AppCompatTextView blueTeamScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (blueTeamScoreValue == null) {
        break missingId;
      }

      id = R.id.charm_avatar;
      AppCompatImageView charmAvatar = ViewBindings.findChildViewById(rootView, id);
      if (charmAvatar == null) {
        break missingId;
      }

      id = R.id.charm_head;
      AppCompatImageView charmHead = ViewBindings.findChildViewById(rootView, id);
      if (charmHead == null) {
        break missingId;
      }

      id = R.id.charm_nick;
      AppCompatTextView charmNick = ViewBindings.findChildViewById(rootView, id);
      if (charmNick == null) {
        break missingId;
      }

      id = R.id.cl_score;
      ConstraintLayout clScore = ViewBindings.findChildViewById(rootView, id);
      if (clScore == null) {
        break missingId;
      }

      id = R.id.end_team_battle;
      AppCompatImageView endTeamBattle = ViewBindings.findChildViewById(rootView, id);
      if (endTeamBattle == null) {
        break missingId;
      }

      id = R.id.micro_view;
      TeamBattleMicroView microView = ViewBindings.findChildViewById(rootView, id);
      if (microView == null) {
        break missingId;
      }

      id = R.id.mvp_avatar;
      AppCompatImageView mvpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mvpAvatar == null) {
        break missingId;
      }

      id = R.id.mvp_head;
      AppCompatImageView mvpHead = ViewBindings.findChildViewById(rootView, id);
      if (mvpHead == null) {
        break missingId;
      }

      id = R.id.mvp_nick;
      AppCompatTextView mvpNick = ViewBindings.findChildViewById(rootView, id);
      if (mvpNick == null) {
        break missingId;
      }

      id = R.id.red_team_background;
      AppCompatImageView redTeamBackground = ViewBindings.findChildViewById(rootView, id);
      if (redTeamBackground == null) {
        break missingId;
      }

      id = R.id.red_team_score;
      TextView redTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (redTeamScore == null) {
        break missingId;
      }

      id = R.id.red_team_score_value;
      AppCompatTextView redTeamScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (redTeamScoreValue == null) {
        break missingId;
      }

      id = R.id.team_battle_icon;
      AppCompatImageView teamBattleIcon = ViewBindings.findChildViewById(rootView, id);
      if (teamBattleIcon == null) {
        break missingId;
      }

      id = R.id.team_battle_show_tips;
      BetterMarqueeView teamBattleShowTips = ViewBindings.findChildViewById(rootView, id);
      if (teamBattleShowTips == null) {
        break missingId;
      }

      id = R.id.team_battle_timer;
      AppCompatTextView teamBattleTimer = ViewBindings.findChildViewById(rootView, id);
      if (teamBattleTimer == null) {
        break missingId;
      }

      id = R.id.team_battle_timer_background;
      AppCompatImageView teamBattleTimerBackground = ViewBindings.findChildViewById(rootView, id);
      if (teamBattleTimerBackground == null) {
        break missingId;
      }

      id = R.id.team_battle_timer_number;
      AppCompatImageView teamBattleTimerNumber = ViewBindings.findChildViewById(rootView, id);
      if (teamBattleTimerNumber == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every child was found, so a wrong root type
      // shows up only when the layout is otherwise complete.
      return new LayoutTeamBattleBinding((ConstraintLayout) rootView, blueTeamBackground,
          blueTeamScore, blueTeamScoreValue, charmAvatar, charmHead, charmNick, clScore,
          endTeamBattle, microView, mvpAvatar, mvpHead, mvpNick, redTeamBackground, redTeamScore,
          redTeamScoreValue, teamBattleIcon, teamBattleShowTips, teamBattleTimer,
          teamBattleTimerBackground, teamBattleTimerNumber);
    }
    // Example: with micro_view absent, the eight earlier lookups succeed and the break leaves id =
    // R.id.micro_view, so the message ends in the resource name of id/micro_view. mvp_avatar and
    // later views are not checked, so a second missing view is reported only once the first is
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
