/*
 * Routes EventBus push events to dialogs on the currently resumed activity. Four kinds of
 * broadcast notice (all-service gifts, hour-rank notices, all-service red packets and PK box
 * notices) pass through a FIFO queue, so only one of them is on screen at a time. enqueue adds an
 * item and calls showNext, which drops stale or out-of-context items, picks a dialog type, shows
 * it and sets busy. The dialog's dismiss listener, onDialogClosed, then either pops the head and
 * advances or retries the same head after 200 ms. All other events open their dialogs directly,
 * and register must run before any of them arrive; unregister, logout and kick-out clear the
 * queue, cancel the retry timer and close the tracked dialogs.
 */
package app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;

import com.luck.picture.lib.R;
import com.valvaza.melrevik.user_return.dialog.UserReturnDialogManager;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.pelridor.erban.upgrade.AppUpgradeHelper;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.bralavan.melrevik.core.red_bag.bean.RedBagAllServiceNotifyInfo;
import com.bralavan.melrevik.game.help.FastMatchInviteHelper;
import com.bralavan.melrevik.game.help.GameInviteHelper;
import com.bralavan.melrevik.red_bag.dialog.AllServiceRedPacketDialog;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.allservice.dialog.AllServiceDialog;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.dialog.AllServiceHourRankDialog;
import com.dratavan.erban.room.dialog.CoupleMatchingInvitationDialog;
import com.dratavan.erban.room.helper.LiveWarningDialogHelper;
import com.dratavan.erban.room.helper.LoginPushDialogHelper;
import com.dratavan.erban.room.helper.RoomDailyTaskDialogHelper;
import com.dratavan.erban.room.helper.RoomWishDialogHelper;
import com.dratavan.erban.room.match_room.activity.MatchRoomMatchSuccessActivity;
import com.dratavan.erban.room.pk.dialog.PkBoxNotifyDialog;
import com.dratavan.erban.room.pk.dialog.PkInviteDialogHelper;
import com.dratavan.erban.ui.widget.NewUserPushUpDialog;
import com.dratavan.erban.ui.widget.UserLevelUpDialog;
import com.dratavan.erban.ui.widget.dialog.AllServiceGiftDialog;
import com.dratavan.erban.ui.widget.dialog.BigCustomerPushDialog;
import com.dratavan.erban.ui.widget.dialog.LuckyGiftAllServiceDialog;
import com.dratavan.erban.ui.widget.dialog.SignPrizeDialog;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.KickOutEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.event.BigCustomerPushEvent;
import com.dratavan.xchat_android_core.event.NetworkBrokenEvent;
import com.dratavan.xchat_android_core.event.NewUserPushEvent;
import com.dratavan.xchat_android_core.game.event.GameFastMatchEvent;
import com.dratavan.xchat_android_core.game.event.GameInviteEvent;
import com.dratavan.xchat_android_core.im.custom.bean.CoupleMatchingInvitation;
import com.dratavan.xchat_android_core.level.event.CharmLevelUpEvent;
import com.dratavan.xchat_android_core.level.event.LevelUpEvent;
import com.dratavan.xchat_android_core.level.event.MedalLevelUpEvent;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.medal.horn.bean.NewUserLoginPushInfo;
import com.dratavan.xchat_android_core.medal.horn.bean.Result;
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishResult;
import com.dratavan.xchat_android_core.noble.AllServiceGiftInfo;
import com.dratavan.xchat_android_core.noble.NobleLevelUpPushEvent;
import com.dratavan.xchat_android_core.room.event.AllServiceGiftEvent;
import com.dratavan.xchat_android_core.room.event.AllServiceHourRankEvent;
import com.dratavan.xchat_android_core.room.event.NewUserLoginPushEvent;
import com.dratavan.xchat_android_core.room.event.RoomDailyTaskFinishedEvent;
import com.dratavan.xchat_android_core.room.event.RoomLiveWarningEvent;
import com.dratavan.xchat_android_core.room.event.ShowAllServiceRedPacketEvent;
import com.dratavan.xchat_android_core.room.match_room.MatchRoomModel;
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomData;
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomInfo;
import com.dratavan.xchat_android_core.room.match_room.event.MatchRoomFailEvent;
import com.dratavan.xchat_android_core.room.match_room.event.ShowMatchRoomSuccessAnimationEvent;
import com.dratavan.xchat_android_core.room.pk.bean.PkBoxInfo;
import com.dratavan.xchat_android_core.room.pk.event.PkBeInviteEvent;
import com.dratavan.xchat_android_core.room.pk.event.PkBoxEvent;
import com.dratavan.xchat_android_core.room.pk.event.PkDataUpdateEvent;
import com.dratavan.xchat_android_core.room.pk.event.PkInviteCancelEvent;
import com.dratavan.xchat_android_core.upgrade.event.ImPushUpdateAppEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.RoomWishResultEvent;
import com.dratavan.xchat_android_core.user.event.RoomWishUpdateEvent;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import app.dialog.PatriarchModeDialogHelper;
import app.util.flag.ParentModeBlockEvent;

import network.NetworkBrokenHelper;
import userreturn.UserReturnEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import logging.AppLogger;
import noble.NobleLevelUpHelper;
import scheduler.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.Reference;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 通知弹窗管理器：全服礼物、全服红包、PK 宝箱等通知排队逐个展示，监听关闭回调后继续下一条；
 * 同时处理其他推送事件对应的弹窗。单例。
 */
public class NotifyDialogQueue {

    /**
     * Payloads from gift, hour-rank, red packet and PK box events. The head stays in place while
     * its dialog is on screen and is removed only when it finishes, is skipped, or no dialog can
     * be built for it.
     */
    private final Queue<Object> pending = new LinkedList<>();
    /**
     * True from the moment a queued dialog is shown until its dismiss callback runs; while true,
     * showNext returns at once and new arrivals simply wait in pending.
     */
    private boolean busy = false;
    /**
     * Latest 200 ms retry timer, kept so reset can cancel a pending retry.
     */
    private Disposable timerDisposable;
    /**
     * Dialog built for the queue head; dismissDialogs closes it with a completed result so the
     * queue can move on.
     */
    private AllServiceDialog currentDialog;
    /**
     * Only one level-up dialog is tracked; showLevelUpDialog closes the previous one before
     * building another.
     */
    private UserLevelUpDialog levelUpDialog;
    /**
     * Replaced on each NewUserPushEvent and closed by dismissDialogs.
     */
    private NewUserPushUpDialog newUserDialog;

    /**
     * Private so instances come only from getInstance.
     */
    private NotifyDialogQueue() {
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the instance is
     * created lazily and exactly once even if several threads ask at the same time.
     */
    private static final class InstanceHolder {
        // 唯一静态实例
        private static final NotifyDialogQueue instance = new NotifyDialogQueue();
    }

    // 单例访问入口
    public static NotifyDialogQueue getInstance() {
        return InstanceHolder.instance;
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        // Clearing first means queued items and the retry timer do not outlive the subscription.
        reset();
        EventBus.getDefault().unregister(this);
    }

    private void reset() {
        // The queue is emptied before dismissDialogs so that if closing the current dialog reports
        // completion to onDialogClosed, its poll finds nothing and showNext stops at the empty
        // peek.
        pending.clear();
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        dismissLevelUpDialog();
        dismissDialogs();
    }

    // 过滤：非房间页面不展示房间消息，幸运礼物房间消息不展示，PK 宝箱已无宝箱或已过期不展示
    private boolean shouldSkip(Object data) {
        // Room filtering is evaluated when an item reaches the head, not when it is queued, so a
        // room gift queued inside a room is dropped if the user has left the room by then.
        if (data instanceof AllServiceGiftInfo) {
            AllServiceGiftInfo giftData = (AllServiceGiftInfo) data;
            if (giftData.isLuckyGift() && giftData.isRoomMsg()) {
                AppLogger.info("UI", "skip lucky_gift room msg");
                return true;
            } else if (giftData.isRoomMsg() && !(getTopActivity() instanceof AVRoomActivity)) {
                AppLogger.info("UI", "skip room msg");
                return true;
            }
        } else if (data instanceof PkBoxInfo) {
            PkBoxInfo pkBoxInfo = (PkBoxInfo) data;
            // Expiry example: countdown 1000 and current time 1500 gives -500, so the item is
            // skipped; equal values give 0 and the box is still shown.
            if (!pkBoxInfo.hasBox() || pkBoxInfo.getOpenCountdownTime() - CurrentTimeUtils.getCurrentTime() < 0) {
                return true;
            }
        }
        return false;
    }

    // 入队并触发展示
    private void enqueue(Object data) {
        // No deduplication or size limit: the same payload posted twice is shown twice.
        pending.add(data);
        showNext();
    }

    private void showNext() {
        // 正在显示则等待 onDialogClosed 回调
        if (this.busy) {
            return;
        }
        Object data = pending.peek();
        if (data == null) { // 队列为空
            return;
        }
        // Filtering comes before the activity check, so stale items are discarded even while no
        // activity is available.
        if (shouldSkip(data)) {
            pending.poll();
            showNext();
            return;
        }
        Activity activity = getTopActivity();
        // A reference may still point to an activity that is finishing or destroyed, and a dialog
        // attached to it would not be usable, so such an activity counts as unavailable.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            AppLogger.warn("UI", "topActivity is not available, retry.");
            // The head stays queued and showNext runs again on the main thread after 200 ms. This
            // repeats every 200 ms until an activity is resumed; timer errors are only printed.
            this.timerDisposable = Single.timer(200, TimeUnit.MILLISECONDS).observeOn(SchedulerProvider.mainThread())
                    .subscribe(this::onShowRetry, Throwable::printStackTrace);
            return;
        }

        // createDialog returns null only for a payload that is none of the three supported
        // classes.
        this.currentDialog = createDialog(data, activity);
        if (this.currentDialog == null) { // 无法创建则静默丢弃
            pending.poll();
            showNext();
            return;
        }
        // The listener is attached before show so any dismissal reports back; from this point the
        // queue moves only through onDialogClosed.
        this.currentDialog.setDismissListener(this::onDialogClosed);
        this.currentDialog.show();
        this.busy = true;
        AppLogger.info("UI", "showing");
    }

    /**
     * Timer callback for the no-activity path; the tick value is ignored.
     */
    private void onShowRetry(Long tick) throws Throwable {
        showNext();
    }

    /**
     * busy is cleared on both branches so the follow-up showNext is not blocked. Example: the room
     * activity is destroyed while a gift is displayed, the dialog closes with false, and 200 ms
     * later the same gift is shown on the new top activity.
     */
    private void onDialogClosed(boolean completed) {
        this.busy = false;
        if (completed) {
            pending.poll();
            showNext();
            AppLogger.info("UI", "finished");
        } else { // activity 不可见等导致的提前关闭，延迟重试
            this.timerDisposable = Single.timer(200, TimeUnit.MILLISECONDS).observeOn(SchedulerProvider.mainThread())
                    .subscribe(this::onReshowDelay, Throwable::printStackTrace);
            AppLogger.info("UI", " activity destroyed, reshowing");
        }
    }

    /**
     * Timer callback for the early-close path; it reshows the same head because nothing was
     * polled.
     */
    private void onReshowDelay(Long tick) throws Throwable {
        showNext();
    }

    // 根据通知的业务类型创建对应 dialog
    private AllServiceDialog createDialog(Object data, Activity activity) {
        if (data instanceof AllServiceGiftInfo) {
            AllServiceGiftInfo giftData = (AllServiceGiftInfo) data;
            // Flag order picks the dialog: a gift flagged both sign-prize and lucky gets
            // SignPrizeDialog because sign-prize is tested first. Hour-rank items are flagged by
            // onAllServiceHourRankEvent before queueing, and a gift with none of the flags falls
            // through to AllServiceGiftDialog.
            if (giftData.isSignPrize()) {
                return new SignPrizeDialog(activity, giftData);
            } else if (giftData.isHourRankNotify()) {
                return new AllServiceHourRankDialog(activity, giftData);
            } else if (giftData.isLuckyGift()) {
                return new LuckyGiftAllServiceDialog(activity, giftData);
            } else {
                return new AllServiceGiftDialog(activity, giftData);
            }
        } else if (data instanceof RedBagAllServiceNotifyInfo) {
            RedBagAllServiceNotifyInfo info = (RedBagAllServiceNotifyInfo) data;
            return new AllServiceRedPacketDialog(activity, info);
        } else if (data instanceof PkBoxInfo) {
            PkBoxInfo info = (PkBoxInfo) data;
            return new PkBoxNotifyDialog(activity, info);
        }
        // Any other payload type yields null, which showNext polls and discards.
        return null;
    }

    /**
     * Callers pass 1 for LevelUpEvent, 2 for CharmLevelUpEvent and 3 for MedalLevelUpEvent. The
     * old dialog is closed even when the new one is not shown because the activity is dead or is a
     * room.
     */
    private void showLevelUpDialog(String levelName, int type) {
        dismissLevelUpDialog();
        final Activity activity = getTopActivity();
        if (!ActivityUtil.isActivityAlive(activity)) return;
        // 在房间内不显示升级弹窗
        if (activity instanceof AVRoomActivity) return;
        levelUpDialog = new UserLevelUpDialog(activity);
        levelUpDialog.setLevelInfo(levelName, type);
        levelUpDialog.show();
    }

    /**
     * Level-up dialogs are not touched here; reset closes them separately through
     * dismissLevelUpDialog.
     */
    public void dismissDialogs() {
        if (currentDialog != null && currentDialog.isShowing()) {
            // 视为已展示完成，出队
            currentDialog.dismissWithResult(true);
        }
        if (newUserDialog != null && newUserDialog.isShowing()) {
            newUserDialog.dismiss();
        }
    }

    public void dismissLevelUpDialog() {
        if (levelUpDialog != null && levelUpDialog.isShowing()) {
            levelUpDialog.dismiss();
        }
    }

    /**
     * Returns null when no activity is resumed or its reference has been cleared; every event
     * handler below relies on this to decide whether it can show anything.
     */
    public Activity getTopActivity() {
        Reference<Activity> activityRef = ActivityStack.getInstance().getResumedActivityRef();
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * The head being displayed counts as pending, so this returns false while a queued dialog is
     * still open.
     */
    public boolean isQueueEmpty() {
        return pending.isEmpty();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllServiceGiftEvent(AllServiceGiftEvent event) {
        // Gift payloads go straight into the queue; lucky and room filtering happens later in
        // shouldSkip.
        enqueue(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllServiceHourRankEvent(AllServiceHourRankEvent event) {
        if (event == null) return;
        AllServiceGiftInfo info = event.getData();
        // The flag is set on the event's own payload object, which routes it to
        // AllServiceHourRankDialog in createDialog.
        info.setHourRankNotify(true);
        enqueue(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigCustomerPushEvent(BigCustomerPushEvent event) {
        // Direct dialogs like this bypass the queue and busy flag, so they can appear over a
        // queued dialog, and nothing here keeps a reference to close them later.
        Activity top = getTopActivity();
        if (top == null) return;
        BigCustomerPushDialog dialog = new BigCustomerPushDialog(top, event);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameFastMatchEvent(GameFastMatchEvent event) {
        Activity top = getTopActivity();
        if (top == null || event == null || event.getData() == null) return;
        FastMatchInviteHelper.INSTANCE.showFastMatchInvite(top, event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameInviteEvent(GameInviteEvent event) {
        Activity top = getTopActivity();
        if (top == null || event == null || event.getData() == null) return;
        GameInviteHelper.INSTANCE.handleInvite(top, event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImPushUpdateAppEvent(ImPushUpdateAppEvent event) {
        Activity activity = getTopActivity();
        if (activity == null) return;
        // The upgrade check runs only when the activity can host an AppCompat dialog and is an
        // RxAppCompatActivity; otherwise this push is ignored and not retried.
        if (ActivityUtil.isCanShowAppCompatDialog(activity)) { // 可弹窗才弹更新
            if (activity instanceof RxAppCompatActivity) {
                AppUpgradeHelper.checkAppUpgrade((RxAppCompatActivity) activity, false, true,
                        AppContextHolder.getContext().getString(R.string.md5_c7f770686fe63b3ac614e8ee23ab728e));
            }
        }
    }

    // 被踢后清空全部待展示弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedOutEvent(KickOutEvent event) {
        reset();
    }

    // 退出登录不需要队列中存在的弹窗了
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkBrokenEvent(NetworkBrokenEvent event) {
        Activity activity = getTopActivity();
        if (activity == null) return;
        // The network notice is dropped rather than retried when no activity is resumed.
        NetworkBrokenHelper.getInstance().show(activity, event.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewUserLoginPushEvent(NewUserLoginPushEvent event) {
        Activity top = getTopActivity();
        if (top == null || event == null) return;
        if (!ActivityUtil.isActivityAlive(top)) return;
        // A push that arrives while a login push dialog is already open is ignored rather than
        // queued.
        if (LoginPushDialogHelper.isDialogShowing()) return;
        NewUserLoginPushInfo data = event.getPushInfo();
        if (data == null) return;
        // uid 是同一个用户才显示
        long uid = data.getUid();
        UserInfo loginInfo = UserModel.get().getCacheLoginUserInfo();
        // The dialog appears only when a cached login user exists and its uid equals the push
        // target uid.
        if (loginInfo != null && loginInfo.getUid() == uid) {
            LoginPushDialogHelper.showPushRemindDialog(getTopActivity(), data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewUserPushEvent(NewUserPushEvent event) {
        if (event == null) return;
        LorsaFenInfo info = event.getInfo();
        // A newer push replaces the older dialog; the old one is closed even if the new one cannot
        // be shown.
        if (newUserDialog != null && newUserDialog.isShowing()) {
            newUserDialog.dismiss();
        }
        Activity activity = getTopActivity();
        if (!ActivityUtil.isActivityAlive(activity)) return;
        newUserDialog = new NewUserPushUpDialog(activity, info);
        newUserDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNobleLevelUpPushEvent(NobleLevelUpPushEvent event) {
        Activity activity = getTopActivity();
        if (activity == null || event == null) return;
        NobleLevelUpHelper.show(activity, event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkBeInviteEvent(PkBeInviteEvent event) {
        Activity activity = getTopActivity();
        if (activity == null || event == null) return;
        PkInviteDialogHelper.show(activity, event.getPkInviteRecordInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkBoxEvent(PkBoxEvent event) {
        if (event == null) return;
        enqueue(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkDataUpdateEvent(PkDataUpdateEvent event) {
        // Both a PK data update and an invite cancel close any open PK invite dialog.
        PkInviteDialogHelper.dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkInviteCancelEvent(PkInviteCancelEvent event) {
        PkInviteDialogHelper.dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCharmLevelUpActivity(CharmLevelUpEvent event) {
        showLevelUpDialog(event.getLevelName(), 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLevelUpActivity(LevelUpEvent event) {
        showLevelUpDialog(event.getLevelName(), 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMedalLevelUpActivity(MedalLevelUpEvent event) {
        // The medal level number is turned into text so it can use the same level-name path as the
        // other level-up events.
        showLevelUpDialog(String.valueOf(event.getRoomMedal().getMedalLevel()), 3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRoomLiveTaskFinishedEvent(RoomDailyTaskFinishedEvent event) {
        Activity top = getTopActivity();
        if (top == null) return;
        RoomDailyTaskDialogHelper.getInstance().showTaskFinished(top, event.getLiveTask());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedCoupleMatingInvitation(CoupleMatchingInvitation info) {
        Activity top = getTopActivity();
        if (top == null) return;
        if (!ActivityUtil.isActivityAlive(top)) return;
        // No reference is kept, so dismissDialogs and reset never close this dialog.
        new CoupleMatchingInvitationDialog(top, info).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomLiveWarningEvent(RoomLiveWarningEvent event) {
        Activity top = getTopActivity();
        if (top == null || event == null) return;
        LiveWarningDialogHelper.showLiveWarning(top, event.getContent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAllServiceRedPacketDialog(ShowAllServiceRedPacketEvent event) {
        RedBagAllServiceNotifyInfo info = event.getPacketInfo();
        if (info == null) return;
        enqueue(info);
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMatchRoomSuccessAnimationEvent(ShowMatchRoomSuccessAnimationEvent event) {
        Activity activity = getTopActivity();
        if (activity == null) return;

        boolean isAVRoom = activity instanceof AVRoomActivity;
        MatchRoomData matchRoomData = MatchRoomModel.INSTANCE.getRoomData();
        long currentUid = AuthModel.get().getCurrentUid();
        // Matching data is read from the shared MatchRoomModel state, not from the event.
        long matchOwnerUid = matchRoomData.getMatchUid();
        long matchedUid = matchRoomData.getMatchedUid();
        if (matchedUid == 0) { // 代表匹配失败
            EventBus.getDefault().post(new MatchRoomFailEvent());
            return;
        }

        // 不在房间内,状态不正确
        if (!isAVRoom &&
                matchOwnerUid != currentUid &&
                matchedUid != currentUid) {
            return;
        }

        // The request is bound to the main activity's lifecycle through RxHelper, and the success
        // screen is launched from the main activity rather than from the top activity.
        Reference<Activity> mainActivityRef = ActivityStack.getInstance().getMainActivityRef();
        Activity mainActivity = mainActivityRef.get();
        if (mainActivity == null) return;
        MainActivity ma = (MainActivity) mainActivity;
        MatchRoomModel.INSTANCE.loadSuccessData(matchRoomData.getRoomUid(), matchRoomData.getMatchUid(),
                matchRoomData.getMatchedUid()).compose(RxHelper.bindActivity(ma))
                .subscribe((info, throwable) -> onMatchRoomLoaded(ma, info, throwable));
    }

    /**
     * A loaded result that is not a success posts the same failure event as the matchedUid == 0
     * path. A load error is only logged and no failure event is posted.
     */
    private static void onMatchRoomLoaded(MainActivity ma, MatchRoomInfo info, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (info.isMatchSuccess()) {
                MatchRoomMatchSuccessActivity.launch(ma, info);
            } else {
                EventBus.getDefault().post(new MatchRoomFailEvent());
            }
        } else {
            AppLogger.debug("MatchRoom", "load match room success data error" + throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPatriarchModeDialog(ParentModeBlockEvent event) {
        Activity top = getTopActivity();
        if (top == null) return;
        PatriarchModeDialogHelper.getInstance().show(top);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserReturnEvent(UserReturnEvent event) {
        Activity top = getTopActivity();
        if (top == null || event == null) return;
        UserReturnDialogManager.INSTANCE.show(top);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishResultEvent(RoomWishResultEvent event) {
        Activity top = getTopActivity();
        if (top == null || event == null) return;
        AppLogger.debug("onWishResultEvent", "许愿更新");
        RoomWishResult result = event.getWishResult();
        // The update event is posted for every result, before the type check, so listeners also
        // receive type 1 results.
        EventBus.getDefault().post(new RoomWishUpdateEvent(result));

        // Type 1 results open no dialog and leave the in-room anchor-wish flag unchanged.
        if (result.getType() == 1) return;
        AvRoomDataManager.get().setInRoomAnchorWish(false);
        List<Result> winners = event.getWishResult().getResultVoList();
        // 主播
        if (result.getAnchorUid() == UserModel.get().getCacheLoginUserInfo().getUid()) {
            RoomWishDialogHelper.showWishResultDialog(top);
        } else if (winners != null && !winners.isEmpty()) {
            // 查找自己的许愿结果
            int self = -1;
            for (Result r : winners) {
                if (r.getUid() == UserModel.get().getCacheLoginUserInfo().getUid()) {
                    self = r.getResult();
                    break;
                }
            }
            if (self == 1) {
                RoomWishDialogHelper.showWishPrizeDialog(top, event.getWishResult());
            } else if (self == 2) {
                RoomWishDialogHelper.showWishLoseDialog(top);
            }
        }
    }
}
