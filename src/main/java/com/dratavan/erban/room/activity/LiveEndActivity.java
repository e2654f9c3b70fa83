/*
 * Shows the host's end-of-live summary screen and lets the host share it. onCreate registers with
 * EventBus, builds one tile per default share item into the flexbox row, then asks
 * LiveEndPresenter for the close info, which comes back through showCloseInfo. A ShareEvent
 * records its type in shareType and routes it either to a ShareSDK platform share through the
 * presenter or to friend selection. The friend choice comes back in onActivityResult. Either path
 * calls reportShareEvent, which logs the last recorded shareType.
 */
package com.dratavan.erban.room.activity;

import app.room.callback.RoomCloseCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import screen.ScreenUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.android.flexbox.FlexboxLayout;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.widget.CardMenuItem;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.friend.view.SelectFriendActivity;
import com.dratavan.erban.room.presenter.LiveEndPresenter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.widget.ShareDialog;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.LiveCloseInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.share.ShareMenuFactory;

import event.ShareEvent;

import ui.dialog.ShareDialogHelper;

@CreatePresenter(LiveEndPresenter.class)
public class LiveEndActivity extends BaseMvpActivity<RoomCloseCallback, LiveEndPresenter>
        implements RoomCloseCallback, ShareDialog.ShareListener {
  @BindView(R.id.iv_background)
  ImageView backgroundView;
  @BindView(R.id.tv_nick)
  TextView nickView;
  @BindView(R.id.tv_id)
  TextView idView;
  @BindView(R.id.tv_collect_count)
  TextView collectCountView;
  @BindView(R.id.tv_fans_count)
  TextView fansCountView;
  @BindView(R.id.tv_member_count)
  TextView memberCountView;
  @BindView(R.id.tv_live_end_duration)
  TextView liveEndDurationView;
  @BindView(R.id.tv_live_end_income)
  TextView liveEndIncomeView;
  @BindView(R.id.iv_avatar)
  ImageView avatarView;
  @BindView(R.id.flex_box_layout)
  FlexboxLayout flexboxLayout;

  /**
   * Clicks on an item with no listener are dropped.
   */
  private static void dispatchItemClick(CardMenuItem item, View view) {
    if (item.listener != null) {
      item.listener.onClick();
    }
  }

  @Override
  public void showCloseInfo(LiveCloseInfo liveCloseInfo) {
    // The same avatar URL feeds both the blurred backdrop and the round head image.
    ImageLoadUtils.loadImageWithBlurTransformation(liveCloseInfo.getAvatar(), backgroundView);
    ImageLoadUtils.loadDefaultUserHead(liveCloseInfo.getAvatar(), avatarView);
    nickView.setText(liveCloseInfo.getNick());
    idView.setText(getString(R.string.text_user_id, String.valueOf(liveCloseInfo.getErbanNo())));
    collectCountView.setText(String.valueOf(liveCloseInfo.getCollectionNum()));
    fansCountView.setText(String.valueOf(liveCloseInfo.getFansNum()));
    memberCountView.setText(String.valueOf(liveCloseInfo.getFootprintNum()));
    liveEndDurationView.setText(getString(R.string.text_mins, String.valueOf(liveCloseInfo.getDuration())));
    liveEndIncomeView.setText(getString(R.string.text_income_notes, String.valueOf(liveCloseInfo.getIncomeNum())));
  }

  /**
   * Written by onShareItemClickEvent on the main thread and read later by reportShareEvent, so the
   * report carries the type of the most recent share event.
   */
  private volatile int shareType;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_live_end);
    // Paired with EventBus.getDefault().unregister(this) in onDestroy. Change one only together with the other.
    EventBus.getDefault().register(this);
    for (final CardMenuItem item : ShareMenuFactory.buildDefaultShareItems(this)) {
      View view = LayoutInflater.from(this)
          .inflate(item.layoutRes, flexboxLayout, false);
      // Each tile takes a fifth of the screen width, so a row holds five tiles: on a 1080 px
      // screen each tile is 216 px wide.
      view.getLayoutParams().width = ScreenUtils.getScreenWidth(this) / 5;
      view.getLayoutParams().height = ScreenUtils.dpToPx(this, 50.0);
      ((TextView) view.findViewById(carbon.R.id.text)).setText(item.title);
      ((ImageView) view.findViewById(carbon.R.id.image)).setImageResource(item.iconRes);
      view.setOnClickListener((v) -> {
        dispatchItemClick(item, v);
      });
      flexboxLayout.addView(view);
    }
    // Must run after the views are bound by setContentView, because showCloseInfo writes straight
    // into them.
    getMvpPresenter().requestLiveCloseInfo();
  }

  /**
   * Back does nothing here, so the screen can only be left through room_close.
   */
  @Override
  public void onBackPressed() {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * The binding class wires this handler only to room_close.
   */
  @OnClick
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.room_close:
        finish();
        break;
    }
  }

  @Override
  protected boolean isTitleBarAutoSteep() {
    return true;
  }

  @Override
  protected int getStatusBarType() {
    return 5;
  }

  @Override
  public void showToast(String message) {
    toast(message);
  }

  @Override
  public void onTypeSelected(int type) {
    ShareDialogHelper.applyShareListener(this, type);
  }

  @Override
  public void onDefaultAction() {
    SelectFriendActivity.startWithOperator100(this);
  }

  @Override
  public void onPlatformSelected(Platform platform) {
    getMvpPresenter().shareLiveEnd(platform);
  }

  /**
   * Arrives through RoomCloseCallback; shows the share-completed toast and then logs the share.
   */
  @Override
  public void showLiveClosed() {
    toast(cn.sharesdk.onekeyshare.R.string.ssdk_oks_share_completed);
    reportShareEvent();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request code 100 sends the sharing message; the session type
    // defaults to 1 when the extra is absent.
    if (requestCode == 100 && resultCode == RESULT_OK) {
      String uid = data.getStringExtra("EXTRA_TARGET_UID");
      data.getStringExtra("EXTRA_TARGET_NAME");
      int sessionType =
          data.getIntExtra("EXTRA_SESSION_TYPE", 1);
      IMNetEaseManager.get().sendSharingLiveMessage(sessionType, uid);
      reportShareEvent();

    }
  }

  /**
   * Sends the room-share statistic with shareType as the only parameter.
   */
  protected void reportShareEvent() {
    Map<String, String> map = new HashMap<>();
    map.put("shareType", String.valueOf(shareType));
    StatisticManager
        .Instance()
        .onEvent(StatisticsProtocol.Event.EVENT_ROOM_SHARE_DATA,
            "\u4e3b\u64ad\u6570\u636e\u5206\u4eab", map);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onShareItemClickEvent(ShareEvent event) {
    shareType = event.getType();
    // Types 1 to 4 each pick a ShareSDK platform and type 0 opens friend selection. Any other
    // value is ignored, though shareType has already been overwritten.
    switch (event.getType()) {
      case 4:
        onPlatformSelected(ShareSDK.getPlatform(WechatMoments.NAME));
        break;
      case 1:
        onPlatformSelected(ShareSDK.getPlatform(Wechat.NAME));
        break;
      case 2:
        onPlatformSelected(ShareSDK.getPlatform(QQ.NAME));
        break;
      case 3:
        onPlatformSelected(ShareSDK.getPlatform(QZone.NAME));
        break;
      case 0:
        onDefaultAction();
        break;
      default:
        break;
    }
  }
}
