/*
 * Turns a numeric link type and a string value from system or IM messages into navigation.
 * jumpToPage rejects clicks that come too soon after the last accepted one, using a shared static
 * timestamp, then switches on the type and reads value as an id, URL or JSON as each case needs.
 * Some types start asynchronous work instead of navigating at once: a withdraw-info lookup, a
 * phone-binding check, and a random-room load whose results go to the private helpers below. The
 * room-load path shows a progress dialog on the top activity and relies on enterRoomFromReturn or
 * onRoomReturnError to dismiss it.
 */
package com.dratavan.erban.ui.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melrevik.vip.activity.VipActivity;
import com.luck.picture.lib.R;
import com.valvaza.melrevik.user_return.core.model.UserReturnModel;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.bralavan.melrevik.moments.moment.activity.MomentDetailActivity;
import com.bralavan.melrevik.moments.topic.TopicDetailActivity;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.audio.MediaRankListActivity;
import com.dratavan.erban.audio.LorsaFenActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.bills.activities.BinderAlipayActivity;
import com.dratavan.erban.box.activity.BlindBoxMatchActivity;
import com.dratavan.erban.box.activity.BlindBoxMatchShopActivity;
import com.dratavan.erban.decoration.activity.DecorationStoreActivity;
import com.dratavan.erban.decoration.activity.MyDecorationActivity;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.radish.activity.RadishRecordActivity;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.login.activity.BinderPhoneActivity;
import com.dratavan.erban.ui.login.activity.ShowBindPhoneActivity;
import com.dratavan.erban.ui.setting.activity.ModifyPwdActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_core.withdraw.WithdrawModel;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import video.ext.VideoExtKt;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.activity.ActivityStack;

import json.JsonUtils;

import logging.AppLogger;

/**
 * Deep link entry point for system/IM messages.
 */
public class DeepLinkRouter {

    /**
     * 上次url跳转时间, 防止频繁点击消息列表中的链接
     */
    private static long lastJumpTime = 0;

    /**
     * Opens the page for the given link type; returns false when clicked too soon or the type is unknown.
     */
    public static boolean jumpToPage(final Context context, int type, String value) {
        // Throttle window of 600 ms measured from the last accepted jump. For example, with
        // lastJumpTime 1000 and now 1400 the difference is 400, so the call returns false.
        // Rejected calls do not move the timestamp.
        if (System.currentTimeMillis() - lastJumpTime < 600) {
            return false;
        }
        // The timestamp is set before the switch, so unknown types and cases that open nothing
        // still use up the window.
        lastJumpTime = System.currentTimeMillis();
        // Stays true for every listed case, including cases that return early on a bad value and
        // the empty cases 0, 74 and 75. Only the default branch sets it to false.
        boolean ret = true;
        switch (type) {
            case 0:
                break;
            case 1:
                AVRoomActivity.startRoom(context, NimAccountUtils.toLong(value));
                break;
            case 5:
                MyWalletViewPagerActivity.start(context);
                break;
            case 6:
                UserCenterActivity.Companion.start(context, NimAccountUtils.toLong(value));
                break;
            case 7:
                // A value that parses to 0 opens the store at position 1 for the current user. Any
                // other result opens the user's own decorations.
                if (NimAccountUtils.toInt(value) == 0) {
                    DecorationStoreActivity.startAtPosition(context, AuthModel.get().getCurrentUid(), 1);
                } else {
                    MyDecorationActivity.start(context);
                }
                break;
            case 8:
                if (NimAccountUtils.toInt(value) == 0) {
                    DecorationStoreActivity.start(context, AuthModel.get().getCurrentUid());
                } else {
                    MyDecorationActivity.start(context);
                }
                break;
            case 16:
                // Navigation happens later, in openWithdrawBind, after the lookup emits.
                // jumpToPage has already returned true by then.
                WithdrawModel.get().getWithdrawUserInfo(AuthModel.get().getCurrentUid()).subscribe(withdrawInfo -> openWithdrawBind(context, withdrawInfo));
                break;
            case 17://绑定手机号
                // The code treats a successful result as "phone already bound" and shows the
                // bound-phone screen. An error is taken as "not bound" and opens the binding
                // screen.
                AuthModel.get().isBindPhone().subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(String phone) {
                        ShowBindPhoneActivity.start(context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        context.startActivity(new Intent(context, BinderPhoneActivity.class));
                    }
                });
                break;
            case 18:
                UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
                // A missing cached user is handled like an unbound phone and leads to phone
                // binding, not password change.
                if (cacheLoginUserInfo != null && cacheLoginUserInfo.isBindPhone()) {
                    ModifyPwdActivity.start(context, 2);
                } else {
                    context.startActivity(new Intent(context, BinderPhoneActivity.class));
                }
                break;
            case 26:
            case 27:
                // Types 26 and 27 both open the task-center page and ignore value.
                CommonWebViewActivity.start(context, UriProvider.getTaskCenter());
                break;
            case 30:
                ActivityNavigator.startAlbumInfo(context, NimAccountUtils.toLong(value));
                break;
            case 41:
                Map<String, String> map = new HashMap<>();
                map.put("from", "系统消息");
                // The statistics event is recorded before navigation, so it is logged even if the
                // screen fails to open.
                StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_MY_SOUND, "我的声音", map);
                ActivityNavigator.startMyVoice(context);
                break;
            case 42:
            case 58:
                LorsaFenActivity.start(context);
                break;
            case 52:
                // An empty value returns true without opening anything. Otherwise value must be
                // MediaInfo JSON.
                if (TextUtils.isEmpty(value)) return ret;
                MediaInfo mediaInfo=JsonUtils.fromJson(value, MediaInfo.class);
                AudioPlayingActivity.startWithInfo(context, mediaInfo);
                break;
            case 53:
                if (!TextUtils.isEmpty(value)){
                    VipActivity.startWithUid(context, NimAccountUtils.toLong(value));
                }else {
                    VipActivity.start(context);
                }
                break;
            case 54:
                // Values with non-digit characters return true without navigating. Android's
                // isDigitsOnly returns true for an empty string, so an empty value passes this
                // check.
                if (!TextUtils.isDigitsOnly(value)) return ret;
                ActivityNavigator.startAlbumDetail(context, AuthModel.get().getCurrentUid(), NimAccountUtils.toLong(value));
                break;
            case 55:
                MainActivity.start(context, 0, 0);
                break;
            case 56:
                MainActivity.start(context, 1, 0);
                break;
            case 57:
                RadishRecordActivity.start(context);
                break;
            case 68:
                // The private chat opens only when all of these hold: the value is non-empty, IM
                // is logged in, the user is not in a room, the current uid is positive, and the
                // value differs from the fixed id 90000984. For example, value "123" while in a
                // room falls through to the main screen.
                if (!TextUtils.isEmpty(value) && AuthModel.get().isImLogin() && !AvRoomDataManager.get().isInRoom() && AuthModel.get().getCurrentUid() > 0L && !TextUtils.equals(value, String.valueOf(90000984L))) {
                    // 发一个私信
                    NimP2PMessageActivity.start(context, value);
                } else {
                    // 启动首页
                    MainActivity.start(context, 3);
                }
                break;
            case 59:
                MainActivity.start(context, 1, 1);
                break;
            case 70:
                MainActivity.start(context, 0, 4, 0);
                break;
            case 60:
                AudioPlayingActivity.startByMediaId(context, NimAccountUtils.toLong(value));
                break;
            case 61:
                MainActivity.start(context, 0, 2);
                break;
            case 62:
                MainActivity.start(context, 0, 3);
                break;
            case 64:
                try {
                    // Expects an object with an "id" field whose string form is a number, e.g.
                    // {"id":"42"} gives media id 42. Bad JSON, a missing key or a non-numeric id
                    // is caught and printed, nothing plays, and the method still returns true.
                    JSONObject jsonObject=new JSONObject(value);
                    MediaInfo mediaInfo1 = new MediaInfo();
                    mediaInfo1.setMediaId(Long.parseLong(jsonObject.getString("id")));
                    VideoExtKt.playMediaWithDialog(mediaInfo1, context);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 71:
                MediaRankListActivity.start(context, 1);
                break;
            case 72:
                // An empty topic id returns true without opening anything. The same applies to the
                // moment id below.
                if (TextUtils.isEmpty(value)) return ret;
                TopicDetailActivity.Companion.start(context, NimAccountUtils.toLong(value), false);
                break;
            case 73:
                if (TextUtils.isEmpty(value)) return ret;
                MomentDetailActivity.start(context, NimAccountUtils.toLong(value));
                break;
            case 74:
            case 75:
                break;
            case 2:
            case 48:
                // Types 2 and 48 treat value as a URL. An empty value opens nothing.
                if (!TextUtils.isEmpty(value)) {
                    CommonWebViewActivity.start(context, value);
                }
                break;
            case 63:
                MainActivity.start(context, 4);
                break;
            case 65:
                MainActivity.start(context, 0, 1);
                break;
            case 66:
                ActivityNavigator.startHobbySetting(context, true);
                break;
            case 77:
                MainActivity.start(context, 0, 4, 1);
                break;
            case 78://一对一
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PAIR_ROOM_ONE_LOVERS);
                UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                // Without a cached user the case ends with nothing opened, although the statistics
                // event above was already sent.
                if (userInfo == null) break;
                if (userInfo.isAnchorOrUnionAnchor()) {
                    BlindBoxMatchActivity.start(context);
                } else {
                    BlindBoxMatchShopActivity.start(context);
                }
                break;
            case 79:
            case 80:
            case 81:
                // A missing stack entry or a cleared weak reference ends the case with only a log
                // line, so no room is loaded and no dialog is shown.
                WeakReference<Activity> top = ActivityStack.getInstance().getActivityStack().peek();
                if (top == null) {
                    AppLogger.info("CORE", "activity stack peek is null");
                    break;
                }
                Activity topActivity = top.get();
                if (topActivity == null) {
                    AppLogger.info("CORE", "activity top instance is null");
                    break;
                }
                if (topActivity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) topActivity;
                    // The progress dialog appears only when the top activity is a BaseActivity.
                    // The helpers dismiss it under the same check.
                    baseActivity.getDialogManager().showProgressDialog(context);
                }
                int finalType = type;
                // The link type itself (79, 80 or 81) is passed to the room loader. A room uid on
                // success goes to enterRoomFromReturn and an error goes to onRoomReturnError.
                UserReturnModel.INSTANCE.loadRandomRoom(finalType)
                        .compose(RxHelper.bindContext(topActivity))
                        .subscribe(uid -> enterRoomFromReturn(context, topActivity, uid),
                                error -> onRoomReturnError(topActivity, error));
                break;
            default:
                // Unknown types return false and show a toast built from a string resource.
                ret = false;
                ToastUtils.show(com.solnobex.android.asmr.app.AppContextHolder.getContext().getString(R.string.md5_d88ab24d97a81ca6d070aab4b8503587));
        }
        return ret;
    }

    /**
     * Does nothing when the withdraw info is null. When the cached user has a bound phone, it
     * opens Alipay binding prefilled with the stored account and name. Otherwise it sends the user
     * to bind a phone first.
     */
    private static void openWithdrawBind(Context context, WithdrawInfo withdrawInfo) throws Throwable {
        if (withdrawInfo != null) {
            if (UserModel.get().getCacheLoginUserInfo() != null && UserModel.get().getCacheLoginUserInfo().isBindPhone()) {
                String alipayAccount = withdrawInfo.getAlipayAccount();
                String alipayAccountName = withdrawInfo.getAlipayAccountName();
                BinderAlipayActivity.startWithUser(context, alipayAccount, alipayAccountName);
            } else {
                context.startActivity(new Intent(context, BinderPhoneActivity.class));
            }
        }
    }

    /**
     * Enters the room whose uid string is converted to a long, starting it from the original
     * context. It then dismisses the progress dialog that jumpToPage showed on topActivity.
     */
    private static void enterRoomFromReturn(Context context, Activity topActivity, String uid) throws Throwable {
        AVRoomActivity.startRoom(context, NimAccountUtils.toLong(uid));
        if (topActivity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) topActivity;
            baseActivity.getDialogManager().dismissDialog();
        }
    }

    /**
     * Prints and logs the failure, then closes the progress dialog. No room is entered and the
     * user sees no message.
     */
    private static void onRoomReturnError(Activity topActivity, Throwable error) throws Throwable {
        error.printStackTrace();
        AppLogger.error("CORE", "user return getting random room error: " + error.getMessage());
        if (topActivity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) topActivity;
            baseActivity.getDialogManager().dismissDialog();
        }
    }
}
