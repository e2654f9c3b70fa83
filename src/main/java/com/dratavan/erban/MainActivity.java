/*
 * Hosts the main tabbed screen: it swaps five tab fragments inside one container and shows a
 * floating bar that works either as a mini music player or as a shortcut back into the current
 * voice room. It reacts to login, logout, kick-out, playback and room events that arrive through
 * EventBus or the base activity's room-event hook. After login, the presenter drives a chain of
 * home dialogs (sign-in, reward, first-charge, regression, return). The dismiss callbacks here
 * hand control back through showNextDialog, so only one of these dialogs is up at a time. The
 * activity also registers chat message view holders and P2P session actions with the IM UI kit.
 * musicBarState, mainPosition and mainFragment are shared by many handlers, so any change to what
 * their values mean must be made in all of them.
 */
package com.dratavan.erban;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.valvaza.melrevik.user_return.dialog.UserReturnDialog;
import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.audio.MusicPlayerManager;
import com.solnobex.android.asmr.bean.AudioPlayState;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.solnobex.android.asmr.databinding.ActivityBumoMainBinding;
import com.pelridor.erban.upgrade.AppUpgradeHelper;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.evveza.im.business.chatroom.constant.ChatRoomKickOutReason;
import com.evveza.im.business.chatroom.entity.ChatRoomKickOutEvent;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.bralavan.melrevik.core.moments.attachment.MomentSysAttachment;
import com.bralavan.melrevik.core.moments.bean.UnReadCountInfo;
import com.bralavan.melrevik.core.moments.im.MomentAttachment;
import com.bralavan.melrevik.core.moments.moment.MomentModel;
import com.bralavan.melrevik.moments.holder.MomentSysHolder;
import com.bralavan.melrevik.moments.im.MomentShareViewHolder;
import com.bralavan.melrevik.moments.moment.fragment.MomentsContainerFragment;
import com.dratavan.erban.assistant.AssistantReplyMsgViewHolder;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.blind_date_room.viewholder.BlindDateSuccessChatViewHolder;
import com.dratavan.erban.avroom.relationship.viewholder.CoupleCardRespondAgreeViewHolder;
import com.dratavan.erban.avroom.relationship.viewholder.CoupleCardRespondDisAgreeViewHolder;
import com.dratavan.erban.avroom.relationship.viewholder.ReceiveCoupleCardViewHolder;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.box.viewholder.MatchChatViewHolder;
import com.dratavan.erban.common.widget.dialog.PermissionTipsDialog;
import com.dratavan.erban.home.activity.NightModeChangeMaskActivity;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.home.dialog.NewUserGiftPackageDialog;
import com.dratavan.erban.home.fragment.GameHomeFragment;
import com.dratavan.erban.home.fragment.MainMsgFragment;
import com.dratavan.erban.home.fragment.MineFragment;
import com.dratavan.erban.home.fragment.NewHomeFragment;
import com.dratavan.erban.home.presenter.MainPresenter;
import com.dratavan.erban.radish.regression.dialog.UserRegressionDialog;
import com.dratavan.erban.radish.regression.dialog.UserRegressionRewardDialog;
import com.dratavan.erban.radish.signin.view.FirstChargeDialog;
import com.dratavan.erban.radish.signin.view.RewardDialog;
import com.dratavan.erban.radish.signin.view.SignInDialog;
import com.dratavan.erban.room.match_room.view_holder.MatchRoomPrivateChatViewHolder;
import com.dratavan.erban.room.service.RoomIntentService;
import com.dratavan.erban.say_hello.viewholder.SayHelloChatViewHolder;
import com.dratavan.erban.service.DaemonService;
import com.dratavan.erban.share.viewholder.AlbumMsgViewHolder;
import com.dratavan.erban.share.viewholder.InAppSharingMsgViewHolder;
import com.dratavan.erban.ui.im.actions.DecorationAction;
import com.dratavan.erban.ui.im.actions.GiftAction;
import com.dratavan.erban.ui.im.actions.SayHelloAction;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.im.chat.BottleMatchViewHolder;
import com.dratavan.erban.ui.im.chat.ImgCustomViewHolder;
import com.dratavan.erban.ui.im.chat.LocationCardCustomViewHolder;
import com.dratavan.erban.ui.im.chat.MsgViewHolderContent;
import com.dratavan.erban.ui.im.chat.MsgViewHolderGame;
import com.dratavan.erban.ui.im.chat.MsgViewHolderGift;
import com.dratavan.erban.ui.im.chat.MsgViewHolderLevel;
import com.dratavan.erban.ui.im.chat.MsgViewHolderLottery;
import com.dratavan.erban.ui.im.chat.MsgViewHolderMedalLevel;
import com.dratavan.erban.ui.im.chat.MsgViewHolderOnline;
import com.dratavan.erban.ui.im.chat.MsgViewHolderText;
import com.dratavan.erban.ui.im.chat.MsgViewHolderTip;
import com.dratavan.erban.ui.im.chat.MsgViewHolderVoiceBottleSayHi;
import com.dratavan.erban.ui.im.chat.SignInNoticeMsgViewHolder;
import com.dratavan.erban.ui.im.chat.SysMsgViewHolder;
import com.dratavan.erban.ui.im.chat.SysMsgVoiceViewHolder;
import com.dratavan.erban.ui.im.DeepLinkRouter;
import com.dratavan.erban.ui.setting.activity.ModifyPwdActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.MainTabLayout;
import com.dratavan.erban.utils.ActivityCleaner;
import com.dratavan.erban.utils.SpanTextBuilder;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.GetCurrentUidEvent;
import com.dratavan.xchat_android_core.auth.event.KickOutEvent;
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.bean.MsgRecentContactsInfo;
import com.dratavan.xchat_android_core.home.event.SwitchMainSelectedTabEvent;
import com.dratavan.xchat_android_core.im.BusinessUserInfoProvider;
import com.dratavan.xchat_android_core.im.custom.attachment.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AssistantReplyAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.BottleMatchAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.ImGameAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.ImTipAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.ImgCustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingAlbumAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingAudioAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingLiveEndAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingRoomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.LevelUpAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.LocationCardCustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.LotteryAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomPrivateChatAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchSuccessTipsAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.NoticeAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.OpenRoomNotiAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.OpenSignInAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.SysMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.SysMsgVoiceAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.VoiceBottleSayHiAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.VoiceBottleShakeHeartAttachment;
import com.dratavan.xchat_android_core.linked.LinkedModel;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMMessageManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.manager.event.MatchRoomUpMicJudgeEvent;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.radish.regression.bean.UserRegressionPrizeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInInfo;
import com.dratavan.xchat_android_core.room.attachment.RoomMedalAttachment;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateChatAttachment;
import com.dratavan.xchat_android_core.room.event.CoupleMatchSuccessEvent;
import com.dratavan.xchat_android_core.room.event.ExitRoomEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.match_room.MatchRoomModel;
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomData;
import com.dratavan.xchat_android_core.room.relationship.attachment.CoupleCardRespondAgreeAttachment;
import com.dratavan.xchat_android_core.room.relationship.attachment.CoupleCardRespondDisAgreeAttachment;
import com.dratavan.xchat_android_core.room.relationship.attachment.RelationCardReceiveAttachment;
import com.dratavan.xchat_android_core.say_hello.bean.SayHelloPushAttachment;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol.Event;
import com.dratavan.xchat_android_core.user.UserInfoUiMgr;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.user.event.NimSdkLoginSuccess;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

import event.CustomerServerMsgEvent;
import event.MineTabSelectedEvent;
import event.UserRegressionEvent;

import home.view.MainView;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.AccountTypeUtils;
import logging.AppLogger;
import event.AudioPlayStateEvent;
import audio.PlaylistChangedEvent;
import logging.Logger;
import moment.event.UnReadCountEvent;
import app.dialog.PatriarchModeDialogHelper;
import app.prefs.UserPrefs;
import scheduler.SchedulerProvider;
import app.activity.ActivityStack;
import startup.StartupManager;

@CreatePresenter(MainPresenter.class)
public class MainActivity
    extends BaseMvpActivity<MainView, MainPresenter>
    implements MainTabLayout.OnTabClickListener, MainView, SignInDialog.OnSignInDismissListener, UserRegressionDialog.DismissListener {

  /**
   * Bundle key for mainPosition. It is written in onSaveInstanceState and read back in both
   * onCreate and onRestoreInstanceState.
   */
  private static final String KEY_MAIN_POSITION = "key_main_position";

  /**
   * Index of the current main tab as mapped in showMainFragment: 0 home, 1 game home, 2 mine, 3
   * messages, 4 moments. handleIntent uses it to preselect the tab layout, and the parent-mode
   * check reads it to decide whether to jump back to home.
   */
  private int mainPosition = 0;

  private ActivityBumoMainBinding binding;

  /**
   * Mode of the floating bar: 0 hidden with no playlist, 1 music mode (a cover click opens the
   * audio player), 2 room mode (a cover click re-enters the room). onMusicBarClick branches on
   * this value.
   */
  private int musicBarState = 1;
  /**
   * Non-null only while a cover spin is running. startRotateAnimation uses it as a guard, and
   * cancelRotateAnimator resets it so the next start builds a fresh animator.
   */
  private ObjectAnimator rotateAnimator;
  private SignInDialog signInDialog;
  private RewardDialog rewardDialog;
  private UserRegressionDialog userRegressionDialog;
  private UserRegressionRewardDialog regressionRewardDialog;
  private UserReturnDialog userReturnDialog;
  /**
   * Home fragment cached by showMainFragment from a fragment-manager lookup by tag.
   * onLoginUserInfoUpdateEvent casts it to NewHomeFragment, so it stays null until the home tab
   * has been shown once.
   */
  private Fragment mainFragment;
  /**
   * Set by handleIntent when the intent targets the home tab. showMainFragment consumes it once to
   * select the recommend tab, but skips that in parent mode.
   */
  private boolean isPendingHomeRefresh;
  private int selectedItemPosition;
  /**
   * Parent-mode flag last applied to the tabs, starting false. It is compared with fresh user info
   * so the home tabs are rebuilt only when the flag actually flips.
   */
  private boolean isParentMode;
  private PermissionTipsDialog permissionTipsDialog;
  private NewUserGiftPackageDialog newUserGiftDialog;
  /**
   * True while the weak-password dialog has taken the place of the home dialog chain. Once the
   * password becomes strong, dismissPwdDialogIfStrong starts the chain and clears the flag.
   */
  private boolean isChangePsw = false;
  /**
   * Avatar clicks in P2P chats open the sender's user center unless the sender is an official
   * account; the sender account string is converted to a long uid. The listener is installed in
   * registerMsgViewHolders and released in onDestroy.
   */
  private SessionEventListener sessionListener = new SessionEventListener() {
    @Override
    public void onAvatarClicked(IMMessage message) {
      if (message.getSessionType() == SessionTypeEnum.P2P && !AccountTypeUtils.isOfficialAccount(message.getFromAccount())) {
        UserCenterActivity.Companion.start(MainActivity.this, NimAccountUtils.toLong(message.getFromAccount()));
      }
    }
  };
  /**
   * Night mode captured when the activity is constructed. onResume compares it with the current
   * setting to recreate the screen if the theme changed while it was in the background.
   */
  private boolean isCurrentNightMode = VoiceApplication.getInstance().isNightMode();

  /**
   * Spins the cover from 0 to 360 degrees once every 10,000 ms, forever, with linear timing so the
   * loop has no easing at the turn boundary. It returns early if a spin already exists, so a
   * caller that needs a restart must cancel first, as the play-state handler does.
   */
  private void startRotateAnimation() {
    if (rotateAnimator != null) {
      return;
    }
    rotateAnimator = ObjectAnimator.ofFloat(binding.ivCover, "rotation", 0f, 360f);
    rotateAnimator.setDuration(10 * 1000);
    rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    rotateAnimator.setInterpolator(new LinearInterpolator());
    rotateAnimator.start();
  }

  /**
   * Cancelling and then nulling the animator lets startRotateAnimation's guard pass again. Calling
   * this when no spin exists does nothing.
   */
  private void cancelRotateAnimator() {
    if (rotateAnimator != null) {
      rotateAnimator.cancel();
      rotateAnimator = null;
    }
  }

  /**
   * The remote-mute LiveData is observed with the activity as lifecycle owner, so icon updates
   * stop when the activity is destroyed. Room-mode controls and music-mode controls share the same
   * bar views.
   */
  private void initView() {
    binding.mainTabLayout.setOnTabClickListener(this);
    binding.ivSound.setOnClickListener(this::onSoundToggle);
    AvRoomDataManager.get().getRoomData().getRemoteMuteData().observe(this, this::updateSoundIcon);
    binding.ivCloseRoom.setOnClickListener(this::onRoomControlClick);
    binding.ivCloseMusic.setOnClickListener(this::onMusicCloseClick);
  }

  /**
   * Called on room exit to turn the bar back into a music player. The spin stops if nothing is
   * playing. The bar enters music mode only when the playlist is non-empty and currentIndex is in
   * range: with 3 items and index 2 it shows item 2's cover, and with index 3 it is hidden with
   * state 0.
   */
  private void refreshMusicBar() {
    if (!VoiceApplication.getInstance().isPlaying()) {
      cancelRotateAnimator();
    }
    List<MediaInfo> mediaInfos = VoiceApplication.getInstance().mediaList;
    int currentIndex = VoiceApplication.getInstance().currentIndex;

    if (mediaInfos.size() > 0 && currentIndex < mediaInfos.size()) {
      musicBarState = 1;
      // The bar's own visibility is not set in this branch, so a bar that was visible in room mode
      // stays visible as a music bar.
      binding.groupRoomControlBar.setVisibility(View.GONE);
      binding.dragLayout.clearAnimation();
      binding.ivCover.setRotation(0f);
      binding.ivCloseMusic.setVisibility(View.VISIBLE);
      Glide.with(context)
          .load(mediaInfos.get(currentIndex).getCover())
          .placeholder(R.drawable.icon_round_logo)
          .into(binding.ivCover);
    } else {
      binding.dragLayout.setVisibility(View.GONE);
      musicBarState = 0;
    }
  }

  /**
   * Exposes the private openModifyPwd to code that holds a MainActivity reference.
   */
  public static void openModifyPwdFromActivity(MainActivity mainActivity) {
    mainActivity.openModifyPwd();
  }

  /**
   * The null argument selects the start(Context, Intent) overload, because an int cannot be null.
   * No extras are added, so handleIntent sees select_position at its default of -1 and selects no
   * tab.
   */
  public static void start(Context context) {
    start(context, null);
  }

  /**
   * CLEAR_TOP together with SINGLE_TOP reuses a running instance and clears the activities above
   * it. The intent then arrives in onNewIntent instead of creating a second main screen.
   * handleIntent reads select_position.
   */
  public static void start(Context context, int selectPosition) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("select_position", selectPosition);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  /**
   * Same as the single-position overload, but also passes the sub-tab index that handleIntent
   * forwards to selectTab.
   */
  public static void start(Context context, int selectPosition, int selectItemPosition) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("select_position", selectPosition);
    intent.putExtra("select_item_position", selectItemPosition);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  /**
   * Adds a third level of tab selection. Each position missing from the intent defaults to 0 in
   * handleIntent, except select_position, which defaults to -1.
   */
  public static void start(Context context, int selectPosition, int selectItemPosition, int selectItemSubPosition) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("select_position", selectPosition);
    intent.putExtra("select_item_position", selectItemPosition);
    intent.putExtra("select_item_sub_position", selectItemSubPosition);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  /**
   * Copies only the extras of the given intent, not its action or data, onto a fresh intent aimed
   * at this activity. A null argument simply starts the screen with no extras.
   */
  public static void start(Context context, Intent extras) {
    Intent intent = new Intent();
    intent.setClass(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    if (extras != null) {
      intent.putExtras(extras);
    }
    context.startActivity(intent);
    AppLogger.info("Main", "start main page");
  }

  /**
   * Closes the home-chain dialogs that are currently showing and drops their references. A dialog
   * that exists but is not showing keeps its reference. The regression dialogs are not handled
   * here.
   */
  private void dismissDialogs() {
    if (this.signInDialog != null && this.signInDialog.isShowing()) {
      this.signInDialog.dismiss();
      this.signInDialog = null;
    }

    if (this.rewardDialog != null && this.rewardDialog.isShowing()) {
      this.rewardDialog.dismiss();
      this.rewardDialog = null;
    }

    if (userReturnDialog != null && userReturnDialog.isShowing()) {
      userReturnDialog.dismiss();
      userReturnDialog = null;
    }

    if (newUserGiftDialog != null && newUserGiftDialog.isShowing()) {
      newUserGiftDialog.dismiss();
      newUserGiftDialog = null;
    }
  }

  /**
   * Clears the permission tips dialog only when it is showing. It runs last in onDestroy.
   */
  private void dismissPermissionDialog() {
    if (permissionTipsDialog != null && permissionTipsDialog.isShowing()) {
      permissionTipsDialog.dismiss();
      permissionTipsDialog = null;
    }
  }

  /**
   * Any sign-in dialog still showing is dismissed and replaced with a new instance. Its dismissal
   * reaches onSignInDismiss, which continues the dialog chain.
   */
  @Override
  public void showSignInDialog(RewardInfo signInInfo) {
    if (this.signInDialog != null && this.signInDialog.isShowing()) {
      this.signInDialog.dismiss();
    }
    this.signInDialog = new SignInDialog(MainActivity.this);
    this.signInDialog.setRewardInfo(signInInfo);
    this.signInDialog.setDismissListener(MainActivity.this);
    this.signInDialog.show();
  }

  /**
   * Drives the progress ring and cover spin from playback state codes. Code 1 updates progress;
   * codes 0 and 5 reload the cover and restart the spin; codes 2, 4 and 6 stop the spin. Any other
   * code is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void AudioPlayStateEvent(AudioPlayStateEvent event) {
    AudioPlayState playState = event.getPlayState();
    switch (playState.getState()) {
      case 1:
        float secondCurrent = playState.getPlaySeconds();
        int secondTotal = playState.getExtTime();
        // An extTime of -1 means the percentage is taken against the current media's full length.
        // For example, 30 s played of 120 s gives 25.
        if (secondTotal == -1 && VoiceApplication.getInstance().currentMedia != null) {
          float length = VoiceApplication.getInstance().currentMedia.getSeconds();
          int percent = (int) ((secondCurrent / length) * 100);
          binding.floatingMusicPrecessView.setPrecess(percent);
        } else {
          // Otherwise extTime is added as the remaining part. For example, 30 s played plus 90 s
          // remaining gives 30/120, so the ring shows 25.
          float length = secondCurrent + secondTotal;
          int percent = (int) ((secondCurrent / length) * 100);
          binding.floatingMusicPrecessView.setPrecess(percent);
        }
        break;
      case 0:
      case 5:
        Glide.with(context)
            .load(VoiceApplication.getInstance().currentMedia.getCover())
            .placeholder(R.drawable.icon_round_logo)
            .into(binding.ivCover);
        // Cancel runs before start because start alone returns early while a spin exists. This way
        // the spin always restarts on a new animator.
        cancelRotateAnimator();
        startRotateAnimation();
        break;
      case 2:
      case 4:
      case 6:
        cancelRotateAnimator();
        break;
    }
  }

  /**
   * Switches the bar to room mode with the room's avatar, then starts DaemonService with the room
   * info. onRoomExit stops that service.
   */
  public void onRoomEnter(RoomInfo currentRoomInfo) {
    loadRoomAvatar();
    DaemonService.start(MainActivity.this, currentRoomInfo);
  }

  /**
   * Returns the bar to music mode and stops DaemonService. If a countdown is running and the
   * current user still holds a mic, that mic's countdown is stopped first; Integer.MIN_VALUE from
   * getMicPosition means the user is on no mic.
   */
  @Override
  public void onRoomExit(RoomInfo exitRoomInfo) {
    refreshMusicBar();
    if (AvRoomDataManager.get().isStartCountdown()) {
      int micPosition = AvRoomDataManager.get().getMicPosition(AuthModel.get().getCurrentUid());
      if (micPosition != Integer.MIN_VALUE) {
        ChatRoomManager.getModel().stopCountdown(micPosition).subscribe();
      }
    }
    DaemonService.stop(MainActivity.this);
  }

  /**
   * The dialog is created once and reused. The canReceive value given at first creation stays with
   * that instance, and later calls only show it again.
   */
  @Override
  public void showNewUserGiftPackageDialog(boolean canReceive) {
    if (newUserGiftDialog == null) {
      newUserGiftDialog = new NewUserGiftPackageDialog(this, canReceive);
    }
    newUserGiftDialog.show();
  }

  /**
   * Does nothing when no room is current. Otherwise it switches the bar to room mode. It runs in
   * onCreate so a room joined before this screen existed is reflected, and again on room event 24.
   */
  @SuppressLint("CheckResult")
  private void loadRoomAvatar() {
    RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
    if (currentRoomInfo == null) return;
    showRoomAvatar(currentRoomInfo.getAvatar());
  }

  /**
   * Builds the P2P chat input actions (image, gift and decoration, plus say-hello for anchors),
   * enables stickers, and installs the result as the common P2P customization. It is rerun on each
   * login user update so the action set follows role changes.
   */
  private void setupP2PCustomization(boolean isAnchorOrUnionAnchor) {
    SessionCustomization customization = new SessionCustomization();
    ArrayList<BaseAction> actions = new ArrayList<>();
    actions.add(new ImageAction());
    actions.add(new GiftAction());
    actions.add(new DecorationAction());
    if (isAnchorOrUnionAnchor) {
      actions.add(new SayHelloAction());
    }
    customization.actions = actions;
    customization.withSticker = true;
    NimUIKit.setCommonP2PSessionCustomization(customization);
  }

  /**
   * Runs once the login has been checked: upgrade check, statistics event, then the moment unread
   * fetch. That fetch is bound to DESTROY, so no result is delivered after the activity ends, and
   * postUnReadCount turns the result into an UnReadCountEvent that onUnReadCount handles. The
   * three presenter calls run in the order shown.
   */
  @SuppressLint("CheckResult")
  public void onLoginSuccessInit(long uid) {
    Logger.log("MainActivity", "onLogin Success ~~~~");
    AppUpgradeHelper.checkUpgradeFromActivity(MainActivity.this, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_db1c89e0f6e62f9642018cbb531bbd4f));

    StatisticManager.Instance().onEvent(Event.EVENT_LOGIN_ENTER_HOMEPAGE, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_be979176b478fd3989b8e2b63ec0e8d2));

    MomentModel.INSTANCE.getUnreadCount(AuthModel.get().getCurrentUid())
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe((unReadCountInfo, throwable) -> postUnReadCount(unReadCountInfo, throwable));
    getMvpPresenter().initAfterLogin();
    getMvpPresenter().refreshAfterLogin();
    getMvpPresenter().syncAfterLogin();

  }

  /**
   * 注销
   */
  public void logoutAndExit() {
    // Home dialogs are dismissed before the room exit and finish() so none outlives its window.
    // The phone login screen is launched before this activity finishes.
    AppLogger.info("MainActivity", "onLogout Success ~~~~");
    dismissDialogs();
    AppLogger.info("MainActivity", "onLogout -> exitRoom");
    getMvpPresenter().exitRoom();
    ActivityNavigator.startPhoneLogin(MainActivity.this);
    finish();
  }

  /**
   * 去登陆
   */
  public void gotoLogin() {
    ActivityNavigator.startPhoneLogin(MainActivity.this);
  }

  /**
   * Reacts to playlist changes. A null or empty list hides the bar with INVISIBLE and sets state
   * 0. An out-of-range index leaves the bar untouched. Otherwise the bar switches to music mode
   * even if it was in room mode, spinning only while playback is active.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAudioDataSetChangedEvent(PlaylistChangedEvent playlistChangedEvent) {
    List<MediaInfo> mediaInfos = VoiceApplication.getInstance().mediaList;
    if (mediaInfos == null || mediaInfos.size() == 0) {
      binding.dragLayout.setVisibility(View.INVISIBLE);
      musicBarState = 0;
      return;
    }
    int currentIndex = VoiceApplication.getInstance().currentIndex;
    if (currentIndex >= mediaInfos.size()) {
      return;
    }
    binding.groupRoomControlBar.setVisibility(View.GONE);
    binding.ivCloseMusic.setVisibility(View.VISIBLE);
    musicBarState = 1;
    binding.dragLayout.clearAnimation();
    binding.ivCover.setRotation(0f);
    if (VoiceApplication.getInstance().isPlaying()) {
      startRotateAnimation();
    }
    binding.dragLayout.setVisibility(View.VISIBLE);
    Glide.with(context)
        .load(mediaInfos.get(VoiceApplication.getInstance().currentIndex).getCover())
        .placeholder(R.drawable.icon_round_logo)
        .into(binding.ivCover);
  }

  /**
   * Back sends the whole task to the background instead of finishing, so this activity and its
   * room and music state stay alive. Any exception is only printed.
   */
  @Override
  public void onBackPressed() {
    try {
      moveTaskToBack(false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Events with a non-positive uid are ignored before the presenter sees them.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCoupleMatchSuccessEvent(CoupleMatchSuccessEvent event) {
    if (event.getUid() <= 0) return;
    getMvpPresenter().handleCoupleMatchSuccess(this, event.getUid());
  }

  @SuppressLint("CheckResult")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The status bar style is applied before super.onCreate. Dark status-bar icons are requested
    // only when night mode is off.
    StatusBarUtil.setFullBlackStatuBar(this, !VoiceApplication.getInstance().isNightMode());
    super.onCreate(savedInstanceState);
    // make sure the player instance exists early
    MusicPlayerManager.getInstance();
    // mainPosition is restored before handleIntent runs, because handleIntent preselects the tab
    // layout with it.
    if (savedInstanceState != null) {
      mainPosition = savedInstanceState.getInt(KEY_MAIN_POSITION);
    }
    VoiceApplication.getInstance().setCrashUserId();
    binding = ActivityBumoMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // Listing these ids in the group lets a single setVisibility call show or hide all the
    // room-control views together.
    binding.groupRoomControlBar.setReferencedIds(new int[] {
      R.id.v_room_control_bar,
      R.id.iv_sound,
      R.id.iv_close_room,
      R.id.v_line,
      R.id.v_playing_icon,
    });
    initTitleBar(getString(com.evveza.wy.R.string.app_name));

    initView();
    initMusicControls();
    handleIntent();
    loadRoomAvatar();
    registerMsgViewHolders();

    // Registration comes after the binding and intent handling. Sticky events such as
    // LoginSuccessEvent are delivered during registration, and their handlers touch the views and
    // the presenter.
    EventBus.getDefault().register(this);

    AppLogger.info("Main", "main page register event");
  }

  @Override
  protected int getStatusBarType() {
    return 0;
  }

  /**
   * Message-tab badge equals IM unread plus customer-service count minus transferred messages. For
   * example, 10 + 2 - 3 gives 9, and the transferred count 3 is passed alongside it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCustomerServerMsgEvent(CustomerServerMsgEvent customerServerMsgEvent) {
    int transferNum = getMvpPresenter().getTransferMsgCount();
    int count = IMMessageManager.get().queryUnreadMsg()
      + customerServerMsgEvent.getCount()
      - transferNum;
    binding.mainTabLayout.updateMsgNum(count, transferNum);
  }

  @Override
  protected void onDestroy() {
    // ActivityCleaner runs before super.onDestroy. The steps after it release what onCreate and
    // handleIntent set up: UI kit listeners, the model inits, the EventBus subscription, the spin,
    // UserInfoUiMgr and all dialogs.
    ActivityCleaner.clean(this);
    super.onDestroy();
    NimUIKit.setSessionListener(null);
    NimUIKit.setContactEventListener(null);
    PayModel.get().unInit();
    UserModel.get().unInit();
    EventBus.getDefault().unregister(this);
    cancelRotateAnimator();
    UserInfoUiMgr.get().onDestroy();
    getDialogManager().dismissDialog();
    dismissDialogs();
    dismissPermissionDialog();
    // Nulled only after the UI kit's session listener has been cleared above.
    sessionListener = null;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onExitRoomEvent(ExitRoomEvent event) {
    // Room-exit handling is left to the presenter. The floating bar is updated separately through
    // onReceiveChatRoomEvent.
    getMvpPresenter().handleExitRoom();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetCurrentUidEvent(GetCurrentUidEvent getCurrentUidEvent) {
    // Persists the current uid and login key into UserPrefs whenever a GetCurrentUidEvent arrives.
    UserPrefs.putLong(MainActivity.this, "", AuthModel.get().getCurrentUid());
    UserPrefs.putString(MainActivity.this, "loginKey", AuthModel.get().getLoginKey());
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // For the back key, the home screen is launched first and then the task is moved back. A
    // failed home launch is only printed, and a failed moveTaskToBack falls back to default key
    // handling. Either way the event is also passed to super.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      try {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
      } catch (Throwable e) {
        e.printStackTrace();
      }
      try {
        moveTaskToBack(false);
      } catch (Exception e) {
        return super.onKeyDown(keyCode, event);
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onKickedOutEvent(KickOutEvent event) {
    // Local push notifications are cleared and music is stopped before all other activities are
    // finished. logoutAndExit then opens login and finishes this screen last.
    JPushInterface.clearLocalNotifications(MainActivity.this);
    getMvpPresenter().onKickedOut();
    toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f0876ea64ffed9a61e48a1f10dcda902));
    if (VoiceApplication.getInstance().isPlaying()) {
      MusicPlayerManager.getInstance().stop();
    }
    ActivityStack.getInstance().finishAllExceptMain();
    logoutAndExit();
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  @SuppressLint("CheckResult")
  public void onLoginSuccessEvent(LoginSuccessEvent userLoginSuccessEvent) {
    // kept until this screen is laid out: the home's pages, built with it, take it as they register
    getWindow().getDecorView().post(() -> EventBus.getDefault().removeStickyEvent(userLoginSuccessEvent));
    UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
    // Without a cached login user nothing below runs: no push id upload, no jumps and no home
    // dialogs.
    if (cacheLoginUserInfo == null) {
      return;
    }
    String RID = JPushInterface.getRegistrationID(MainActivity.this);
    this.getMvpPresenter().uploadPushRegistrationId(RID);

    // The intent type chooses one jump. Type 1 is a deep-link page whose code is parsed from url,
    // type 2 opens a room whose uid is url, type 3 opens url in a web view, and 0 means no jump.
    int jumpPageType = getIntent().getIntExtra("type", 0);
    String url = getIntent().getStringExtra("url");
    if (jumpPageType == 1) {
      int jumpType = NimAccountUtils.toInt(url);
      DeepLinkRouter.jumpToPage(this, jumpType, null);
    } else if (jumpPageType == 2) {
      AVRoomActivity.startRoom(this, Long.parseLong(url));
    } else if (jumpPageType == 3) {
      CommonWebViewActivity.start(this, url);
    }
    if (userLoginSuccessEvent.getInviteCode() != null && userLoginSuccessEvent.getInviteCode() > 0) {
      getMvpPresenter().bindInviteCode(this, userLoginSuccessEvent.getInviteCode());
    }

    int firstPagePosition = cacheLoginUserInfo.getFirstPagePosition();
    // The preferred first page is applied only when the intent requested no jump. It runs on the
    // main thread after a 200 ms timer bound to the activity's lifecycle. The timer's value and
    // error are passed on, and showFirstPageByPosition ignores both.
    if (firstPagePosition > 0 && jumpPageType == 0) {
      Single.timer(200, TimeUnit.MILLISECONDS, SchedulerProvider.mainThread())
        .compose(RxHelper.bindContext(this))
        .subscribe(new BiConsumer<Long, Throwable>() {
          @Override
          public void accept(Long aLong, Throwable throwable) throws Throwable {
            showFirstPageByPosition(cacheLoginUserInfo, firstPagePosition, aLong, throwable);
          }
        });
    }
    // An anchor who has a password that is not strong enough gets the weak-password dialog instead
    // of the home dialog chain. isChangePsw records that the chain was deferred.
    if (cacheLoginUserInfo.isAnchorOrUnionAnchor() && cacheLoginUserInfo.isBindPasswd() && !cacheLoginUserInfo.isPwdStrengthEnough()) {
      isChangePsw = true;
      showPwdNotStrongDialog();
    } else {
      getMvpPresenter().loadHomeDialogs();
    }

    // These two calls run on every login path that reaches here, whether or not the password
    // dialog was shown.
    getMvpPresenter().requestAfterLogin();
    onLoginSuccessInit(cacheLoginUserInfo.getUid());
  }

  // maps the user's preferred first page code to a main tab
  private void showFirstPageByPosition(UserInfo cacheLoginUserInfo, int firstPagePosition, Long aLong, Throwable throwable) throws Throwable {
    // Preferred page codes 55 and 65 open the home tab at tab 0 and 1; codes 56 and 59 open the
    // game tab at tab 0 and 1. Any other code is forwarded to DeepLinkRouter as a page type with
    // an empty url.
    switch (firstPagePosition) {
      case 55:
        mainPosition = 0;
        showMainFragment(0, 0, 0);
        break;
      case 56:
        mainPosition = 1;
        showMainFragment(1, 0, 0);
        break;
      case 59:
        mainPosition = 1;
        showMainFragment(1, 1, 0);
        break;
      case 65:
        mainPosition = 0;
        showMainFragment(0, 1, 0);
        break;
      default:
        DeepLinkRouter.jumpToPage(this, firstPagePosition, "");
    }
  }

  private void showPwdNotStrongDialog() {
    // The warning text is colored with a single foreground span. The only button goes through
    // ModifyPwdDialogListener, which is given this activity.
    SpanTextBuilder spanBuilder = new SpanTextBuilder();
    spanBuilder.appendSpan(getString(R.string.your_pwd_not_enough_strong),
      new ForegroundColorSpan(getResources().getColor(R.color.color_FD296B)));
    getDialogManager().showOkDialog(spanBuilder.build(),
      getString(R.string.go_to_modify),
      false, false, new ModifyPwdDialogListener(this));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent updateEvent) {
    // P2P actions are rebuilt every time so say-hello follows the anchor role. Parent-mode
    // handling needs the home fragment to exist, so before the home tab is first shown the flag is
    // not applied.
    UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
    setupP2PCustomization(cacheLoginUserInfo != null && cacheLoginUserInfo.isAnchorOrUnionAnchor());
    if (cacheLoginUserInfo != null && mainFragment != null) {
      if (isParentMode != cacheLoginUserInfo.isParentMode()) {
        isParentMode = cacheLoginUserInfo.isParentMode();
        ((NewHomeFragment) mainFragment).setupTabs(!isParentMode);
        binding.mainTabLayout.setParentMode(isParentMode);
        // Turning parent mode on while on tab 1, 2 or 3 moves the user to home. For example, from
        // mine (2) the screen switches to 0, while moments (4) stays where it is.
        if (isParentMode && mainPosition > 0 && mainPosition < 4) {
          mainPosition = 0;
          selectTab(0, 0, 0);
        }
      }

      dismissPwdDialogIfStrong();
    }

  }

  /**
   * Once the password is strong, whatever dialog the dialog manager shows is dismissed. If the
   * weak-password path had deferred the home dialogs, they start now, and only once because the
   * flag is cleared.
   */
  private void dismissPwdDialogIfStrong() {
    UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
    if (cacheLoginUserInfo == null) {
      return;
    }
    if (cacheLoginUserInfo.isPwdStrengthEnough() && getDialogManager().isDialogShowing()) {
      getDialogManager().dismissDialog();
      if (isChangePsw) {
        getMvpPresenter().loadHomeDialogs();
        isChangePsw = false;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogoutEvent(LogoutEvent event) {
    // Runs the same exit path as a kick-out, then clears the IM UI kit's cached user info through
    // the business provider.
    logoutAndExit();
    ((BusinessUserInfoProvider) NimUIKit.getUserInfoProvider()).clearCache();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMatchRoomUpMicJudgeEvent(MatchRoomUpMicJudgeEvent event) {
    // Acts only for a manager in a couple-matching room, with both uids positive and the user on
    // mic position 1. Going on mic starts matching unless the room is in stage two; any other
    // event, including null, cancels matching.
    if (AvRoomDataManager.get().isCoupleMatching() && AvRoomDataManager.get().isManager()) {
      long roomUid = AvRoomDataManager.get().getRoomUid();
      long currentUid = AuthModel.get().getCurrentUid();
      if (roomUid > 0 && currentUid > 0) {
        int micPosition = AvRoomDataManager.get().getMicPosition(currentUid);
        if (micPosition != 1) {
          return;
        }
        MatchRoomData roomData = MatchRoomModel.INSTANCE.getRoomData();
        if (event != null && event.getUpMic()) {
          if (!roomData.isStageTwo()) {     //第二阶段不处理
            getMvpPresenter().startMatch(roomUid);
          }
        } else {
          getMvpPresenter().cancelMatch(roomUid);
        }
      }
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes handleIntent, and any later getIntent, see the new extras. Without a login
    // ticket the intent is not handled and the login screen opens instead.
    setIntent(intent);
    if (TextUtils.isEmpty(AuthModel.get().getTicket())) {
      gotoLogin();
      return;
    }
    handleIntent();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNimSdkLoginSuccess(NimSdkLoginSuccess event) {
    // Sets the full message count at IM login, with transferred messages excluded. For example, 8
    // unread with 2 transferred shows 6.
    int msgTotalCount = IMMessageManager.get().queryUnreadMsg() - getMvpPresenter().getTransferMsgCount();
    binding.mainTabLayout.setMsgNum(msgTotalCount);
  }

  @Override
  protected void onReceiveChatRoomEvent(RoomEvent roomEvent) {
    // The base handler runs first. Code 20 and kick-outs for the four listed reasons restore the
    // bar via onRoomExit, code 1 enters room mode, code 24 reloads the avatar, and every other
    // code is ignored here.
    super.onReceiveChatRoomEvent(roomEvent);
    if (roomEvent == null) return;
    switch (roomEvent.getEvent()) {
      case 20:
        onRoomExit(roomEvent.getRoomInfo());
        break;
      case 2:
        ChatRoomKickOutEvent reason = roomEvent.getReason();
        if (reason == null) return;
        ChatRoomKickOutReason roomKickOutReason = reason.getReason();
        if (roomKickOutReason == ChatRoomKickOutReason.BE_BLACKLISTED
          || roomKickOutReason == ChatRoomKickOutReason.KICK_OUT_BY_PERSON
          || roomKickOutReason == ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN
          || roomKickOutReason == ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
          onRoomExit(AvRoomDataManager.get().mCurrentRoomInfo);
        }
        break;
      case 1:
        onRoomEnter(AvRoomDataManager.get().mCurrentRoomInfo);
        break;
      case 24:
        loadRoomAvatar();
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveRecentContactChanged(List<RecentContact> imMessages) {
    // The contact list argument is not read. The badge is recomputed from the IM manager's unread
    // total minus transferred messages.
    int transferNum = getMvpPresenter().getTransferMsgCount();
    int count = IMMessageManager.get().queryUnreadMsg() - transferNum;
    binding.mainTabLayout.updateMsgNum(count, transferNum);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // Restores the same value onCreate already read. This runs after onStart, so it overrides any
    // change made in between.
    super.onRestoreInstanceState(savedInstanceState);
    if (savedInstanceState != null) {
      mainPosition = savedInstanceState.getInt(KEY_MAIN_POSITION);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    AppLogger.info("Main", "main page is ready");
    // When night mode changed while away, a fading mask activity covers the recreate. The stored
    // flag is updated so the check does not fire again.
    if (isCurrentNightMode != VoiceApplication.getInstance().isNightMode()) {
      startActivity(new Intent(this, NightModeChangeMaskActivity.class));
      overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
      recreate();
      isCurrentNightMode = VoiceApplication.getInstance().isNightMode();
    }
    // Runs on every resume, so a deep link stored while the app was backgrounded is opened once
    // the screen is visible.
    handleLinkedInfo();
  }

  /**
   * Consumes a pending deep link only when a user is logged in. The first matching kind wins:
   * room, web page, album (owner defaults to the current user), video, then audio, where an opus
   * id of 0 or below only shows a toast. Any link with a type is cleared afterwards, even one that
   * matched no branch.
   */
  private void handleLinkedInfo() {
    if (AuthModel.get().getCurrentUid() <= 0) return;
    LinkedInfo linkedInfo = LinkedModel.get().getLinkedInfo();
    if (linkedInfo != null && linkedInfo.getType() != null) {
      if (!StringUtil.isEmpty(linkedInfo.getRoomUid()) && linkedInfo.isRoomType()) {
        AVRoomActivity.startRoom(this, Long.parseLong(linkedInfo.getRoomUid()));
      } else if (!TextUtils.isEmpty(linkedInfo.getUrl()) && linkedInfo.isWebPageType()) {
        CommonWebViewActivity.start(this, UriProvider.getLinkUrl(linkedInfo.getUrl()));
      } else if (linkedInfo.isAlbumType() && !TextUtils.isEmpty(linkedInfo.getAlbumId())) {
        ActivityNavigator.startAlbumDetail(this, linkedInfo.getUid() == null ? AuthModel.get().getCurrentUid()
          : Long.parseLong(linkedInfo.getUid()), Long.parseLong(linkedInfo.getAlbumId()));
      } else if (linkedInfo.isVideoType()) {
        CommonWebViewActivity.start(this, UriProvider.getLinkUrl(linkedInfo.getUrl()));
      } else if (linkedInfo.isAudioType()) {
        long mediaId = NimAccountUtils.toLong(linkedInfo.getOpusId());
        if (mediaId > 0) {
          AudioPlayingActivity.startByMediaId(this, mediaId);
        } else {
          toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2075b597de15d619b2b810828cfca973));
        }
      }
      LinkedModel.get().setLinkedInfo(null);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(KEY_MAIN_POSITION, mainPosition);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSwitchMainSelectedTabEvent(SwitchMainSelectedTabEvent switchMainSelectedTabEvent) {
    // Hands the three indices to the tab layout's own selection. Unlike selectTab, this handler
    // does not write mainPosition itself.
    binding.mainTabLayout.selectTab(switchMainSelectedTabEvent.getMainPosition(),
      switchMainSelectedTabEvent.getTabPosition(),
      switchMainSelectedTabEvent.getSubTabPosition());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUnReadCount(UnReadCountEvent unReadCountEvent) {
    // Caches the total and avatar on MomentModel. The moments red dot shows when total plus tab
    // number is above 0, so 0 + 0 hides it and 0 + 1 shows it.
    MomentModel momentModel = MomentModel.INSTANCE;
    momentModel.setCachedType(unReadCountEvent.getTotal());
    momentModel.setCachedText(unReadCountEvent.getAvatar());
    binding.mainTabLayout.setUnReadMomentCount(unReadCountEvent.getTotal() + unReadCountEvent.getTabNumber() > 0);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserRegressionEvent(UserRegressionEvent userRegressionEvent) {
    // Each regression event replaces any regression dialog that is already showing.
    showUserRegressionDialog();
  }

  /**
   * The indices are stored before the tab layout is asked to select, so mainPosition is already
   * correct when any tab callback runs.
   */
  public void selectTab(int mainPosition, int tabPosition, int subTabPosition) {
    selectedItemPosition = tabPosition;
    this.mainPosition = mainPosition;

    binding.mainTabLayout.selectTab(mainPosition, tabPosition, subTabPosition);
  }

  @Override
  public void onLoginRequired() {
    // Responds to the view callback by showing the patriarch-mode dialog helper.
    PatriarchModeDialogHelper.getInstance().show(this);
  }

  //存储所有会话的UID
  @Override
  public void onGetMsgRecentContacts(List<MsgRecentContactsInfo> msgRecentContactsInfoList) {
    // Null or empty lists are ignored, as are entries without a session id. Each key is the
    // current uid concatenated with the session id, so uid 100 with session "200" gives "100200".
    if (CollectionUtils.isEmpty(msgRecentContactsInfoList)) return;
    String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
    for (int i = 0; i < msgRecentContactsInfoList.size(); i++) {
      if (msgRecentContactsInfoList.get(i) == null
        || msgRecentContactsInfoList.get(i).getSessionId() == null) {
        continue;
      }
      String sessionId = msgRecentContactsInfoList.get(i).getSessionId();
      UserModel.get().saveMsgUid(currentUid + sessionId, sessionId);
    }
  }

  @SuppressLint("RestrictedApi")
  @Override
  public void onMainTabSelected(int position, int tabPosition, int subTabPosition) {
    // Tab layout clicks map straight onto the fragment switch with the same three indices.
    showMainFragment(position, tabPosition, subTabPosition);
  }

  private void showMainFragment(int position, int tabPosition, int subTabPosition) {
    // Fragments are looked up by tag so instances the fragment manager restores after recreation
    // are reused rather than added twice. Every visible tab fragment is hidden before the
    // requested one is created lazily and shown.
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    mainFragment = fragmentManager.findFragmentByTag("NewHomeFragment");
    Fragment gameHomeFragment = fragmentManager.findFragmentByTag("GameHomeFragment");
    Fragment mineFragment = fragmentManager.findFragmentByTag("MineFragment");
    Fragment msgFragment = fragmentManager.findFragmentByTag("MainMsgFragment");
    Fragment momentFragment = fragmentManager.findFragmentByTag("MomentsContainerFragment");
    if (mainFragment != null && mainFragment.isVisible()) {
      transaction.hide(mainFragment);
    }
    if (gameHomeFragment != null && gameHomeFragment.isVisible()) {
      transaction.hide(gameHomeFragment);
    }
    if (mineFragment != null && mineFragment.isVisible()) {
      transaction.hide(mineFragment);
    }
    if (msgFragment != null && msgFragment.isVisible()) {
      transaction.hide(msgFragment);
    }
    if (momentFragment != null && momentFragment.isVisible()) {
      transaction.hide(momentFragment);
    }
    switch (position) {
      case 0:
        if (mainFragment == null) {
          mainFragment = NewHomeFragment.newInstance();
          transaction.add(R.id.main_fragment, mainFragment, "NewHomeFragment");
        }
        transaction.show(mainFragment);
        NewHomeFragment newHomeFragment = (NewHomeFragment) mainFragment;
        // The one-time recommend refresh is consumed only outside parent mode. In parent mode the
        // flag stays set for a later visit.
        if (isPendingHomeRefresh && !isParentMode) {
          isPendingHomeRefresh = false;
          newHomeFragment.selectRecommendTab();
        }
        newHomeFragment.switchToTab(tabPosition, subTabPosition);
        newHomeFragment.requestRedPacketInfo();
        StatisticManager.Instance().onEvent(Event.EVENT_HOME, "");
        break;
      case 1:
        // A new game fragment takes the tab at construction. An existing one is retargeted only
        // when tabPosition is 0 or above.
        if (gameHomeFragment == null) {
          gameHomeFragment = GameHomeFragment.newInstance(tabPosition);
          transaction.add(R.id.main_fragment, gameHomeFragment, "GameHomeFragment");
        } else if (tabPosition >= 0) {
          ((GameHomeFragment) gameHomeFragment).setTabPositions(tabPosition, subTabPosition);
        }
        transaction.show(gameHomeFragment);
        StatisticManager.Instance().onEvent(Event.event_party, "");
        break;
      case 3:
        if (msgFragment == null) {
          msgFragment = MainMsgFragment.newInstance();
          transaction.add(R.id.main_fragment, msgFragment, "MainMsgFragment");
        }
        transaction.show(msgFragment);
        StatisticManager.Instance().onEvent(Event.EVENT_MESSAGE, "");
        break;
      case 4:
        if (momentFragment == null) {
          momentFragment = MomentsContainerFragment.newInstance();
          transaction.add(R.id.main_fragment, momentFragment, "MomentsContainerFragment");
        }
        transaction.show(momentFragment);
        StatisticManager.Instance().onEvent(Event.EVENT_HOME_CLICK_DYNAMIC);
        break;
      case 2:
        if (mineFragment == null) {
          mineFragment = MineFragment.newInstance();
          transaction.add(R.id.main_fragment, mineFragment, "MineFragment");
        }
        transaction.show(mineFragment);
        // Tells subscribers the mine tab was opened, in addition to the statistics event.
        EventBus.getDefault().post(new MineTabSelectedEvent());
        StatisticManager.Instance().onEvent(Event.EVENT_MY);
        break;
    }
    // commitAllowingStateLoss lets switches triggered by events or the first-page timer go through
    // after the state has been saved. A destroyed activity skips the commit, but mainPosition is
    // still updated.
    if (!isDestroyed()) {
      transaction.commitAllowingStateLoss();
    }
    mainPosition = position;
  }

  @Override
  public void showUserRegressionDialog() {
    // A showing regression dialog is replaced by a new one. Its dismissal reaches onDismiss
    // together with the prizes list.
    if (userRegressionDialog != null && userRegressionDialog.isShowing()) {
      userRegressionDialog.dismiss();
    }
    userRegressionDialog = new UserRegressionDialog(this);
    userRegressionDialog.setListener(this);
    userRegressionDialog.show();
  }

  @Override
  public void showUserReturnDialog() {
    // A showing return dialog is replaced by a new one, and closing it continues the home dialog
    // chain.
    if (userReturnDialog != null && userReturnDialog.isShowing()) {
      userReturnDialog.dismiss();
    }
    userReturnDialog = new UserReturnDialog(this);
    userReturnDialog.setOnDismissListener(di -> onUserReturnDismiss(di));
    userReturnDialog.show();
  }

  /**
   * 弹奖励
   */
  @Override
  public void onSignInDismiss(SignInInfo signInInfo) {
    // A null sign-in result continues the chain at once. Otherwise, users without the stored
    // charged flag get the first-charge dialog; charged users get the reused reward dialog, whose
    // dismiss listener is set after show.
    if (signInInfo == null) {
      getMvpPresenter().showNextDialog();
      return;
    }
    boolean hasCharged = (boolean) SharedPreferenceUtils.get("key_share_preference_had_charged", false);
    if (!hasCharged) {
      Dialog dialog = new FirstChargeDialog(MainActivity.this, signInInfo);
      dialog.setOnDismissListener(di -> onFirstChargeDismiss(di));
      dialog.show();
    } else {
      if (rewardDialog == null) {
        rewardDialog = new RewardDialog(this);
      }
      rewardDialog.show();
      rewardDialog.showReward(signInInfo.getIcon(), signInInfo.getName(), signInInfo.getShowText());
      rewardDialog.setOnDismissListener(di -> onRewardDismiss(di));
    }
  }

  @Override
  public void onDismiss(List<UserRegressionPrizeInfo.PrizeBox> prizes) {
    // Closing the regression dialog with prizes shows a fresh reward dialog, whose own dismissal
    // continues the chain. An empty or null prize list continues the chain immediately.
    if (!CollectionUtils.isEmpty(prizes)) {
      if (regressionRewardDialog != null && regressionRewardDialog.isShowing()) {
        regressionRewardDialog.dismiss();
      }
      regressionRewardDialog = new UserRegressionRewardDialog(context);
      regressionRewardDialog.setPrizes(prizes);
      regressionRewardDialog.show();
      regressionRewardDialog.setOnDismissListener(di -> onRegressionRewardDismiss(di));
    } else {
      getMvpPresenter().showNextDialog();
    }
  }

  /**
   * Like the other dismiss handlers below, this one ignores the dialog argument and only advances
   * the presenter's dialog chain.
   */
  private void onRegressionRewardDismiss(DialogInterface di) {
    getMvpPresenter().showNextDialog();
  }

  private void onRewardDismiss(DialogInterface di) {
    getMvpPresenter().showNextDialog();
  }


  private void onFirstChargeDismiss(DialogInterface di) {
    getMvpPresenter().showNextDialog();
  }

  private void onUserReturnDismiss(DialogInterface di) {
    getMvpPresenter().showNextDialog();
  }

  private void handleIntent() {
    Intent intent = getIntent();
    // Only one of the quit, P2P jump and deep-link extras is acted on, in that order of priority.
    // After a quit, the rest of this method still runs.
    if (intent.hasExtra("APP_QUIT")) {
      logoutAndExit();
    } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
      // For a P2P jump, the account is read from a nested intent stored under "data".
      Intent data = intent.getParcelableExtra("data");
      String account = data.getStringExtra("account");
      if (!TextUtils.isEmpty(account)) {
        NimP2PMessageActivity.start(this, account);
      }
    } else if (intent.hasExtra("type")) {
      DeepLinkRouter.jumpToPage(this, intent.getIntExtra("type", 0), intent.getStringExtra("url"));
    }
    binding.mainTabLayout.setSelectedPosition(mainPosition);
    int selectPosition = intent.getIntExtra("select_position", -1);
    int selectItemPosition = intent.getIntExtra("select_item_position", 0);
    int selectItemSubPosition = intent.getIntExtra("select_item_sub_position", 0);
    // Only a non-negative select_position selects a tab. Selecting position 0 also marks the home
    // tab for a recommend refresh.
    if (selectPosition >= 0) {
      isPendingHomeRefresh = selectPosition == 0;   //首页时才刷新
      selectTab(selectPosition, selectItemPosition, selectItemSubPosition);
    }

    // These inits run on each call, including every onNewIntent that passes the ticket check.
    // onDestroy undoes them.
    PayModel.get().init();
    UserModel.get().init();
    initUserInfo();
  }

  private void initUserInfo() {
    // UserInfoUiMgr.onCreate is paired with the onDestroy call in this activity's onDestroy.
    StartupManager.getInstance().init();
    UserInfoUiMgr.get().onCreate();
  }

  private void showRoomAvatar(String avatar) {
    // Enters room mode: the room controls are shown, progress is reset to 0, the close-music
    // button is hidden, the spin stops and the avatar is loaded. The sound icon follows the
    // current remote-mute state.
    musicBarState = 2;
    binding.dragLayout.clearAnimation();
    binding.dragLayout.setVisibility(View.VISIBLE);
    binding.groupRoomControlBar.setVisibility(View.VISIBLE);
    binding.floatingMusicPrecessView.setPrecess(0);
    binding.ivCloseMusic.setVisibility(View.GONE);
    binding.ivCover.setRotation(0f);
    cancelRotateAnimator();
    ImageLoadUtils.loadUserHeadAuto(avatar, binding.ivCover);
    binding.ivSound.setImageResource(AudioEngineManager.get().isRemoteMute()
      ? R.drawable.ic_room_sound_close
      : R.drawable.ic_room_sound_open);
  }

  private void initMusicControls() {
    // The bar starts hidden until a playlist change or a room entry shows it.
    binding.dragLayout.setVisibility(View.GONE);
    binding.ivCover.setOnClickListener(this::onMusicBarClick);
  }

  private void onMusicBarClick(View view) {
    // In state 0 a click does nothing. In room mode with no current room a toast is shown instead
    // of navigating.
    if (musicBarState == 1) {
      AudioPlayingActivity.start(MainActivity.this);
    } else if (musicBarState == 2) {
      StatisticManager.Instance().onEvent(Event.event_party_entrance_to_room, "");
      RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
      if (currentRoomInfo != null) {
        AVRoomActivity.startRoom(MainActivity.this, currentRoomInfo.getUid());
      } else {
        toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_92cb303aa66e2fc5c96e830db522ae6c));
      }
    }
  }

  private void onSoundToggle(View view) {
    // The icon is picked from the value before toggling. A bar that was muted becomes unmuted and
    // shows the open-sound icon.
    boolean remoteMute = AudioEngineManager.get().isRemoteMute();
    AudioEngineManager.get().setRemoteMute(!remoteMute);
    binding.ivSound.setImageResource(remoteMute
      ? R.drawable.ic_room_sound_open
      : R.drawable.ic_room_sound_close);
  }

  private void updateSoundIcon(Boolean mute) {
    // Called by the mute LiveData observer, so mute changes made elsewhere update the icon too.
    binding.ivSound.setImageResource(mute
      ? R.drawable.ic_room_sound_close
      : R.drawable.ic_room_sound_open);
  }

  private void onRoomControlClick(View view) {
    // Exit is requested through RoomIntentService with the current room uid. The bar changes
    // later, when the resulting room events arrive.
    RoomIntentService.requestExit(context, AvRoomDataManager.get().getRoomUid());
  }

  private void onMusicCloseClick(View view) {
    // Hides the bar, stops playback and empties the shared playlist. musicBarState keeps its
    // previous value.
    binding.dragLayout.setVisibility(View.GONE);
    MusicPlayerManager.getInstance().stop();
    VoiceApplication.getInstance().mediaList.clear();
  }

  private static void postUnReadCount(UnReadCountInfo unreadCountInfo, Throwable throwable) throws Throwable {
    if (throwable == null) {
      // Successful results post the total with a tab number of 0. Errors are only printed.
      EventBus.getDefault().post(new UnReadCountEvent(unreadCountInfo.getTotal(), 0, unreadCountInfo.getAvatar()));
    } else {
      throwable.printStackTrace();
    }
  }

  private void openModifyPwd() {
    ModifyPwdActivity.start(this, 1);
  }

  private void registerMsgViewHolders() {
    // P2P actions are configured before the attachment-to-view-holder mappings. Several attachment
    // types share MsgViewHolderText or InAppSharingMsgViewHolder. The session listener is
    // installed last, and onDestroy clears it.
    UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
    setupP2PCustomization(cacheLoginUserInfo != null && cacheLoginUserInfo.isAnchorOrUnionAnchor());
    NimUIKit.registerMsgItemViewHolder(OpenRoomNotiAttachment.class, MsgViewHolderOnline.class);
    NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, MsgViewHolderGift.class);
    NimUIKit.registerMsgItemViewHolder(NoticeAttachment.class, MsgViewHolderContent.class);
    NimUIKit.registerMsgItemViewHolder(LotteryAttachment.class, MsgViewHolderLottery.class);
    NimUIKit.registerMsgItemViewHolder(NobleAttachment.class, MsgViewHolderText.class);
    NimUIKit.registerMsgItemViewHolder(CarAttachment.class, MsgViewHolderText.class);
    NimUIKit.registerMsgItemViewHolder(AssistantAttachment.class, MsgViewHolderText.class);
    NimUIKit.registerMsgItemViewHolder(AssistantReplyAttachment.class, AssistantReplyMsgViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(InAppSharingRoomAttachment.class, InAppSharingMsgViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(InAppSharingAudioAttachment.class, InAppSharingMsgViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(InAppSharingAlbumAttachment.class, AlbumMsgViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(InAppSharingLiveEndAttachment.class, InAppSharingMsgViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(SysMsgAttachment.class, SysMsgViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(LevelUpAttachment.class, MsgViewHolderLevel.class);
    NimUIKit.registerMsgItemViewHolder(RoomMedalAttachment.class, MsgViewHolderMedalLevel.class);
    NimUIKit.registerMsgItemViewHolder(SysMsgVoiceAttachment.class, SysMsgVoiceViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(VoiceBottleSayHiAttachment.class, MsgViewHolderVoiceBottleSayHi.class);
    NimUIKit.registerMsgItemViewHolder(VoiceBottleShakeHeartAttachment.class, MsgViewHolderText.class);
    NimUIKit.registerMsgItemViewHolder(ImGameAttachment.class, MsgViewHolderGame.class);
    NimUIKit.registerMsgItemViewHolder(ImTipAttachment.class, MsgViewHolderTip.class);
    NimUIKit.registerMsgItemViewHolder(OpenSignInAttachment.class, SignInNoticeMsgViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(RelationCardReceiveAttachment.class, ReceiveCoupleCardViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(CoupleCardRespondAgreeAttachment.class, CoupleCardRespondAgreeViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(CoupleCardRespondDisAgreeAttachment.class, CoupleCardRespondDisAgreeViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(BlindDateChatAttachment.class, BlindDateSuccessChatViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(SayHelloPushAttachment.class, SayHelloChatViewHolder.class);
    NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
    //交友圈
    NimUIKit.registerMsgItemViewHolder(MomentSysAttachment.class, MomentSysHolder.class);
    NimUIKit.registerMsgItemViewHolder(MomentAttachment.class, MomentShareViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(BottleMatchAttachment.class, BottleMatchViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(ImgCustomAttachment.class, ImgCustomViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(LocationCardCustomAttachment.class, LocationCardCustomViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(MatchSuccessTipsAttachment.class, MatchChatViewHolder.class);
    NimUIKit.registerMsgItemViewHolder(MatchRoomPrivateChatAttachment.class, MatchRoomPrivateChatViewHolder.class);
    //设置会话监听
    NimUIKit.setSessionListener(sessionListener);
  }

}
