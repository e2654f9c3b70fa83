/*
 * Builds a full-screen bottom sheet of room actions whose entries depend on the viewer's role and
 * the room's current mode, as read from AvRoomDataManager. init fills up to three horizontal
 * lists: general operations, mode switches shown only to the room owner, and an activity list
 * loaded asynchronously from ChatRoomManager. Tapping an operation runs its
 * OperationItem.ItemAction and then dismisses the sheet. Actions either call back the host's
 * RoomOperationListener, post an EventBus event, or start another screen. The dialog registers on
 * EventBus in init and, in onStop, unregisters, clears the listener and disposes the pending
 * activity request.
 */
package com.dratavan.erban.room.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nim.uikit.common.ToastHelper;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.DialogRoomOperationBinding;
import com.solnobex.android.asmr.databinding.VTimerCloseRoomBinding;
import com.pelridor.erban.sadmin.RoomSAdminManagerActivity;
import com.dratavan.erban.room.activity.MedalEditActivity;
import com.dratavan.erban.room.adapter.RoomEventEntranceAdapter;
import com.dratavan.erban.ui.widget.LinearLayoutManagerWrapper;
import com.dratavan.erban.ui.widget.recyclerview.decoration.SpacingDecoration;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo;
import com.dratavan.xchat_android_core.room.bean.Activities;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.event.NotifyFansEvent;
import com.dratavan.xchat_android_core.room.event.OpenRoomMusicEvent;
import com.dratavan.xchat_android_core.room.event.RoomAutoCloseCountDownEvent;
import com.dratavan.xchat_android_core.room.event.RoomAutoCloseEvent;
import com.dratavan.xchat_android_core.room.event.SwitchRoomTypeEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.OnSeekBarChangeAdapter;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event2.NameHolder;
import event.RoomEventClickEvent;
import intro.RoomIntroductionEvent;
import dialog.DialogManager;

/**
 * 房间操作底部弹窗
 */
public class RoomOperationDialog extends BottomSheetDialog {

    /**
     * Kept for system services, string lookups, toasts, DialogManager and launching
     * RoomSAdminManagerActivity.
     */
    private final Context context;
    /**
     * Inflated in onCreate, so init, the event handler and showActivities all rely on onCreate
     * having run first.
     */
    private DialogRoomOperationBinding binding;
    /**
     * Holds the general operation list; the countdown handler also uses it to refresh the
     * auto-close row.
     */
    private OperationAdapter mainAdapter;
    /**
     * Created only when the viewer is room owner and not couple matching; otherwise it stays null.
     */
    private OperationAdapter modeAdapter;
    /**
     * Read once, when init builds the auto-close entry; a value set after the dialog is first
     * shown does not change an already built list.
     */
    private String medalName;

    /**
     * Every forwarding method null-checks this, because onStop sets it to null.
     */
    private RoomOperationListener listener;
    /**
     * Points at the auto-close entry inside mainAdapter's data. It is null when addAutoCloseItem
     * skipped the entry, which makes countdown events a no-op.
     */
    private OperationItem autoCloseItem;

    /**
     * Applies the ErbanBottomSheetDialogDimFalse style; all layout work waits for onCreate.
     */
    public RoomOperationDialog(@NonNull Context context) {
        super(context, R.style.ErbanBottomSheetDialogDimFalse);
        this.context = context;
    }

    /**
     * Inflates the binding, sets the window to match parent in both width and height after
     * setContentView, then calls init, which needs the binding to exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        binding = DialogRoomOperationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        init();
    }

    /**
     * Runs on the main thread because it touches the adapter. It rewrites the title in place and
     * refreshes only that row. indexOf finds the item by identity, since OperationItem does not
     * override equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomAutoCloseCountDownEvent(RoomAutoCloseCountDownEvent event) {
        if(autoCloseItem == null)
            return;
        autoCloseItem.title = event.getCountDownSecondString();
        mainAdapter.notifyItemChanged(mainAdapter.getData().indexOf(autoCloseItem));
    }

    @Override
    protected void onStop() {
        // Pairs with the register call in init, so a dialog that is stopped stops receiving
        // countdown events.
        super.onStop();
        EventBus.getDefault().unregister(this);
        listener = null;
        // Disposing keeps showActivities from running against a stopped dialog if the activity
        // request is still pending.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Set by requestPlayCenter; null until init runs, hence the null check in onStop.
     */
    private Disposable subscription;

    public void setListener(RoomOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before the dialog is first shown to affect the auto-close entry title.
     */
    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    /**
     * The order of the add calls fixes the left-to-right order of entries. Each add method decides
     * on its own whether to append. For example, in game mode the gift value, loop back,
     * auto-close, music and announcement entries are all left out.
     */
    private void init() {
        EventBus.getDefault().register(this);

        binding.rvOptList.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvOptList.addItemDecoration(new SpacingDecoration(DensityUtils.dpToPx(14), DensityUtils.dpToPx(15), true));
        OperationAdapter adapter = mainAdapter = new OperationAdapter(null);
        addWishItem(adapter);
        addSettingItem(adapter);
        addAnnouncementItem(adapter);
        addMedalItem(adapter);
        addMusicItem(adapter);
        addNotifyFansItem(adapter);
        addLoopBackItem(adapter);
        addGiftEffectItem(adapter);
        addReportItem(adapter);
        addGiftValueItem(adapter);
        addMicTimerItem(adapter);
        addAutoCloseItem(adapter);
        addSuperAdminItem(adapter);
        binding.rvOptList.setAdapter(adapter);
        // The top list and its divider start hidden and are revealed only for a room owner who is
        // not couple matching.
        binding.rvTopOptList.setVisibility(View.GONE);
        binding.vLineOne.setVisibility(View.GONE);
        // Only in this branch is modeAdapter assigned, so code elsewhere must not assume it
        // exists.
        if (AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isCoupleMatching()) {
            binding.tvRoomMode.setVisibility(View.VISIBLE);
            binding.rvTopOptList.setVisibility(View.VISIBLE);
            binding.vLineOne.setVisibility(View.VISIBLE);
            binding.rvTopOptList.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.rvTopOptList.addItemDecoration(new SpacingDecoration(DensityUtils.dpToPx(14), DensityUtils.dpToPx(15), true));
            OperationAdapter modeAdapter = this.modeAdapter = new OperationAdapter(null);
            addModeSwitchItems(modeAdapter);
            binding.rvTopOptList.setAdapter(modeAdapter);
        }
        // 活动入口
        binding.rvBottomOptList.setVisibility(View.GONE);
        // The bottom list stays hidden unless showActivities receives a non-empty list from the
        // request started next.
        binding.vLineTwo.setVisibility(View.GONE);
        requestPlayCenter();
    }

    /**
     * Offers a switch to each mode the room is not already in. The entertainment and anchor
     * entries also require a non-null cached login user. Blind date requires isHasBlindDateRoom,
     * while the game and interactive switches have no extra condition.
     */
    private void addModeSwitchItems(OperationAdapter adapter) {
        // 只有认证了才看到
        if (!AvRoomDataManager.get().isEntertainmentMode() && UserModel.get().getCacheLoginUserInfo() != null && UserModel.get().getCacheLoginUserInfo().isCertified()) {
            adapter.addData(new OperationItem(R.mipmap.ic_room_type_entertainment, getContext().getString(R.string.room_switch_to_entertainment_mode), new EntertainmentModeAction()));
        }
        if (!AvRoomDataManager.get().isAnchorMode() && UserModel.get().getCacheLoginUserInfo() != null && UserModel.get().getCacheLoginUserInfo().isCertified()) {
            adapter.addData(new OperationItem(R.mipmap.ic_room_type_anchor, getContext().getString(R.string.room_switch_to_anchor_mode), new LiveModeAction()));
        }
        if (!AvRoomDataManager.get().isBlindDateMode() && AvRoomDataManager.get().isHasBlindDateRoom())
            adapter.addData(new OperationItem(R.mipmap.icon_blind_date_entrance, getContext().getString(R.string.open_blind_date_room), new BlindDateModeAction()));
        if (!AvRoomDataManager.get().isGameMode()) {
            adapter.addData(new OperationItem(R.mipmap.ic_room_type_game, getContext().getString(R.string.room_switch_to_game_mode), new GameModeAction()));
        }
        if (!AvRoomDataManager.get().isInteractiveMode()) {
            adapter.addData(new OperationItem(R.mipmap.ic_room_type_interaction, getContext().getString(R.string.room_switch_to_interactive_mode), new InteractiveModeAction()));
        }
    }

    /**
     * Template for every mode switch. run checks, in order, a started PK, a running team battle
     * and an active anchor wish. It shows a toast and stops at the first that applies, and calls
     * performAction only when none does. The base performAction does nothing; subclasses override
     * it to post a SwitchRoomTypeEvent.
     */
    class ModeSwitchAction implements OperationItem.ItemAction {
        @Override
        public void run() {
            // The PK info is null-checked before isPkStart, so a room without PK data passes this
            // guard.
            if (PkModel.INSTANCE.getPkDataInfo() != null && PkModel.INSTANCE.getPkDataInfo().isPkStart()) {
                ToastUtils.show(context.getString(R.string.tips_can_not_change_room_mode_during_pk));
                return;
            }
            if (TeamBattleModel.INSTANCE.isBattle()) {
                ToastUtils.show(context.getString(R.string.tips_can_not_change_room_mode_during_team_battle));
                return;
            }

            if (AvRoomDataManager.get().isInRoomAnchorWish()) {
                ToastUtils.show(context.getString(R.string.switch_room_in_wish));
                return;
            }
            performAction();
        }

        protected void performAction() {
        }
    }

    /**
     * Posts ROOM_TYPE_HOME_PARTY and records a statistics event for the switch.
     */
    class EntertainmentModeAction extends ModeSwitchAction {

        @Override
        protected void performAction() {
            super.performAction();
            EventBus.getDefault().post(new SwitchRoomTypeEvent().setType(RoomInfo.ROOM_TYPE_HOME_PARTY));
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE_ENTERTAINMENT, "更多-切换为娱乐模式");
        }
    }

    /**
     * Posts ROOM_TYPE_LIGHT_CHAT and records its own statistics event.
     */
    class LiveModeAction extends ModeSwitchAction {
        @Override
        protected void performAction() {
            super.performAction();
            EventBus.getDefault().post(new SwitchRoomTypeEvent().setType(RoomInfo.ROOM_TYPE_LIGHT_CHAT));
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE_LIVE, "更多-切换为直播模式");
        }
    }

    /**
     * Posts ROOM_BLIND_DATE with no statistics event.
     */
    class BlindDateModeAction extends ModeSwitchAction {
        @Override
        protected void performAction() {
            super.performAction();
            EventBus.getDefault().post(new SwitchRoomTypeEvent().setType(RoomInfo.ROOM_BLIND_DATE));
        }
    }

    class GameModeAction extends ModeSwitchAction {
        @Override
        protected void performAction() {
            super.performAction();
            EventBus.getDefault().post(new SwitchRoomTypeEvent().setType(RoomInfo.ROOM_TYPE_GAME));
        }
    }

    class InteractiveModeAction extends ModeSwitchAction {
        @Override
        protected void performAction() {
            super.performAction();
            EventBus.getDefault().post(new SwitchRoomTypeEvent().setType(RoomInfo.ROOM_TYPE_INTERACTIVE));
        }
    }

    /**
     * The entry appears exactly when isAnchorMode returns true; a tap is forwarded to
     * listener.onWish.
     */
    private void addWishItem(OperationAdapter adapter) {
        if (AvRoomDataManager.get().isAnchorMode() || AvRoomDataManager.get().isRoomOwner() && AvRoomDataManager.get().isAnchorMode())
            adapter.addData(new OperationItem(R.mipmap.icon_room_anchor_wish,
                    getContext().getResources().getString(R.string.room_wish),
                    () -> onWish()));
    }

    private void onWish() {
        if (listener != null) {
            listener.onWish();
        }
    }

    /**
     * Title and icon mirror mIsNeedGiftEffect: when true, the entry offers to close effects. The
     * item does not flip the flag itself; the host does it through listener.onGiftEffect.
     */
    private void addGiftEffectItem(OperationAdapter adapter) {
        boolean isOpen = AvRoomDataManager.get().mIsNeedGiftEffect;
        String title = isOpen ? context.getResources().getString(R.string.close_my_effect) : context.getResources().getString(R.string.open_my_effect);
        int icon = isOpen ? R.mipmap.ic_close_my_effect : R.mipmap.ic_open_my_effect;
        adapter.addData(new OperationItem(icon, title, () -> onGiftEffect()));
    }

    private void onGiftEffect() {
        if (listener != null) {
            listener.onGiftEffect();
        }
    }

    /**
     * Shown only to managers, outside game and CP rooms, and only in entertainment, blind date,
     * interactive or couple matching mode. Title and icon are chosen from isShowGiftValue.
     */
    private void addGiftValueItem(OperationAdapter adapter) {
        // 游戏房没有礼物值
        if (AvRoomDataManager.get().isGameMode()) return;
        // cp房不能查看礼物值
        if (AvRoomDataManager.get().isCpRoom()) {
            return;
        }
        if (AvRoomDataManager.get().isManager()) {
            if (AvRoomDataManager.get().isEntertainmentMode() || AvRoomDataManager.get().isBlindDateMode() ||
                    AvRoomDataManager.get().isInteractiveMode() || AvRoomDataManager.get().isCoupleMatching()) {
                boolean isOpen = AvRoomDataManager.get().isShowGiftValue();
                String title = isOpen ?
                        getContext().getResources().getString(R.string.close_gift_value_text) :
                        getContext().getResources().getString(R.string.open_gift_value_text);
                int icon = isOpen ? R.mipmap.icon_close_gift_value :
                        R.mipmap.icon_open_gift_value;
                adapter.addData(new OperationItem(icon,
                        title,
                        () -> onGiftValue()));
            }

        }
    }

    private void onGiftValue() {
        if (listener != null) {
            listener.onGiftValue();
        }
    }

    /**
     * Requires a non-null current room that reports isUsingZegoEngine, plus isOwnerOnMic, and
     * never appears in game mode.
     */
    private void addLoopBackItem(OperationAdapter adapter) {
        //  游戏房间不需要耳返
        if(AvRoomDataManager.get().isGameMode())
            return;

        if (AvRoomDataManager.get().getCurrentRoom() != null &&
                AvRoomDataManager.get().getCurrentRoom().isUsingZegoEngine() &&
                AvRoomDataManager.get().isOwnerOnMic()) {
            // Icon and title each read isEnableLoopBack. When it is true, the entry offers to turn
            // loop back off.
            int icon = AudioEngineManager.get().isEnableLoopBack() ? R.mipmap.loop_back_close : R.mipmap.loop_back_open;
            String title = AudioEngineManager.get().isEnableLoopBack() ? getContext().getString(R.string.room_close_loop_back) : getContext().getString(R.string.room_open_loop_back);
            adapter.addData(new OperationItem(icon, title,
                    () -> toggleLoopBack()));
        }
    }

    /**
     * Added only when isOwnerOnMic is true and isRoomOwner is false.
     */
    private void addMicTimerItem(OperationAdapter adapter) {
        if (!AvRoomDataManager.get().isOwnerOnMic()) return;
        if (AvRoomDataManager.get().isRoomOwner()) return;

        adapter.addData(new OperationItem(R.mipmap.ic_room_mic_position_timer,
                getContext().getString(R.string.room_mic_position_timer),
                () -> onMicTimer()));
    }

    /**
     * Skipped for the room owner and in game mode. The created item is kept in autoCloseItem so
     * countdown events can retitle it. Its title is medalName when set, else the default
     * close-timer string.
     */
    private void addAutoCloseItem(OperationAdapter adapter) {
        if (AvRoomDataManager.get().isRoomOwner()) return;
        //  游戏房间不需要定时关闭房间
        if(AvRoomDataManager.get().isGameMode())
            return;
        adapter.addData(autoCloseItem = new OperationItem(R.drawable.ic_timer_auto_close_room,
                null!= medalName? medalName: getContext().getResources().getString(R.string.close_room_timer),
                () -> showAutoCloseDialog()));
    }

    /**
     * Only super admins see this entry; its title comes from a string resource via the application
     * context.
     */
    private void addSuperAdminItem(OperationAdapter adapter) {
        if (!SuperAdminUtil.isSuperAdmin()) return;
        adapter.addData(new OperationItem(R.drawable.ic_room_type_super_admin,
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3b3ce7da7860b53f965f54835428563c),
                () -> openSuperAdmin()));
    }

    private void onMicTimer() {
        if (listener != null) {
            listener.onMicTimer();
        }
    }

    /**
     * Outside game mode, shown only when isOwnerOnMic is true.
     */
    private void addMusicItem(OperationAdapter adapter) {
        if (AvRoomDataManager.get().isGameMode()) return;
        if (AvRoomDataManager.get().isOwnerOnMic()) {
            adapter.addData(new OperationItem(R.mipmap.ic_room_music,
                    getContext().getString(R.string.room_music_flag),
                    () -> openMusic()));
        }
    }

    /**
     * Only posts OpenRoomMusicEvent; the subscriber elsewhere opens the music UI.
     */
    private static void openMusic() {
        EventBus.getDefault().post(new OpenRoomMusicEvent());
    }

    /**
     * Shown only to the room owner while the room is in anchor mode.
     */
    private void addNotifyFansItem(OperationAdapter adapter) {
        if (AvRoomDataManager.get().isRoomOwner() && AvRoomDataManager.get().isAnchorMode()) {
            adapter.addData(new OperationItem(R.mipmap.ic_room_notify_fans,
                    getContext().getString(R.string.room_notify_fans),
                    () -> notifyFans()));
        }
    }

    /**
     * Records the statistic before posting NotifyFansEvent.
     */
    private static void notifyFans() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_INFORM_FANS, "通知粉丝");
        EventBus.getDefault().post(new NotifyFansEvent());
    }

    /**
     * Only viewers for whom isManager is false get the report entry.
     */
    private void addReportItem(OperationAdapter adapter) {
        if (!AvRoomDataManager.get().isManager())
            adapter.addData(new OperationItem(R.mipmap.ic_room_report, getContext().getString(R.string.text_share_report), () -> reportRoom()));
    }

    /**
     * The statistic is recorded even when there is no current room. Navigation happens only with
     * room info, passing the room's uid and the "room" type.
     */
    private void reportRoom() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_report, "举报房间");
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        ActivityNavigator.startUserReport(getContext(), roomInfo.getUid(), "room");
    }

    /**
     * Managers get the announcement editor, except in game mode.
     */
    private void addAnnouncementItem(OperationAdapter adapter) {
        if (AvRoomDataManager.get().isManager()) {
            if(AvRoomDataManager.get().isGameMode())
                return;
            adapter.addData(new OperationItem(R.mipmap.ic_room_announcement_edit, getContext().getResources().getString(R.string.text_room_announcement_edit), () -> openAnnouncement()));
        }
    }

    /**
     * Posts the introduction event with editing enabled, so the receiver opens it in edit mode.
     */
    private static void openAnnouncement() {
        EventBus.getDefault().post(new RoomIntroductionEvent().setEditable(true));
    }

    /**
     * Has three outcomes. With an empty room medal name, it shows a toast and stops. With a medal
     * bean whose isHasMedal is false, it posts a NameHolder carrying the URL from shared
     * preferences (default empty string) and stops. Otherwise, including when the bean is null, it
     * shows the timer dialog.
     */
    private void showAutoCloseDialog() {
        if(TextUtils.isEmpty(AvRoomDataManager.get().getRoomData().getRoomMedalName())){
            ToastHelper.showToast(context, context.getResources().getString(R.string.author_not_set_medal_yet));
            return;
        }

        UserInfo.UserMedalBean userMedalBean = AvRoomDataManager.get().getRoomData().getRoomMedalData().getValue();
        if(userMedalBean!=null){
            if(!userMedalBean.isHasMedal()){
                String url = (String)SharedPreferenceUtils.get("key_share_preference_medal_url","");
                EventBus.getDefault().post(new NameHolder(url));
                return;
            }
        }


        // The seek bar mirrors its progress into timeText, and onOk parses the number back from
        // that text. Dragging to 30 sets "30", and OK posts RoomAutoCloseEvent(30).
        VTimerCloseRoomBinding timerBinding = VTimerCloseRoomBinding.inflate(LayoutInflater.from(context));
        timerBinding.timeSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                timerBinding.timeText.setText(String.valueOf(progress));
            }
        });
        new DialogManager(context).showCustomViewDialog(timerBinding.getRoot(), context.getString(R.string.confirm), context.getString(com.luck.picture.lib.R.string.md5_f62c4c96513ae8be16cc3e0d458e718d), true, new DialogManager.ConfirmListener() {
            @Override
            public void onCancel() {
                // Cancel still posts an event, carrying -1 instead of a duration.
                postAutoCloseEvent(-1);
            }

            @Override
            public void onOk() {
                postAutoCloseEvent(Integer.parseInt(timerBinding.timeText.getText().toString()));
            }
        });
    }

    /**
     * Flips loop back by passing the negation of the current state, then records a statistic.
     */
    private static void toggleLoopBack() {
        AudioEngineManager.get().switchLoopBack(!AudioEngineManager.get().isEnableLoopBack());
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_loopback, "点击更多-耳返的总次数");
    }

    private void openMedalEdit() {
        MedalEditActivity.start(getContext());
    }

    /**
     * Forwards to the host only when a listener is present.
     */
    private void openRoomSetting() {
        if (listener != null) {
            listener.onRoomSetting();
        }
    }

    private void openSuperAdmin() {
        RoomSAdminManagerActivity.launch(context);
    }

    /**
     * Shown only to managers; the host handles the tap through onRoomSetting.
     */
    private void addSettingItem(OperationAdapter adapter) {
        if (AvRoomDataManager.get().isManager()) {
            adapter.addData(new OperationItem(R.mipmap.ic_room_setting, getContext().getResources().getString(R.string.room_setting), () -> openRoomSetting()));
        }
    }

    /**
     * Only the room owner gets the fans medal editor.
     */
    private void addMedalItem(OperationAdapter adapter) {
        if (!AvRoomDataManager.get().isRoomOwner()) return;

        adapter.addData(new OperationItem(R.mipmap.ic_room_opt_medal, getContext().getResources().getString(R.string.medal_of_fans), () -> openMedalEdit()));
    }

    /**
     * Posts the value unchanged: a seek bar number from OK, or -1 from cancel.
     */
    private void postAutoCloseEvent(int second) {
        EventBus.getDefault().post(new RoomAutoCloseEvent(second));
    }

    /**
     * Binds item_room_opt_dialog rows with the item's title and icon; the click listener is
     * reattached on every bind.
     */
    class OperationAdapter extends BaseRecyclerViewAdapter<OperationItem> {
        OperationAdapter(List<OperationItem> mData) {
            super(R.layout.item_room_opt_dialog, mData);
        }

        /**
         * The action runs before dismiss, so forwarding actions still find the listener before
         * onStop clears it. The sheet closes even when a mode switch was blocked and only showed a
         * toast.
         */
        private void onItemClick(OperationItem item, View view) {
            item.action.run();
            dismiss();
        }

        @Override
        protected void convert(BaseViewHolder helper, OperationItem item) {
            helper.setText(R.id.tv_name, item.title)
                    .setImageResource(R.id.iv_icon, item.iconRes);
            helper.itemView.setOnClickListener(view -> onItemClick(item, view));
        }
    }

    /**
     * The title is mutable because countdown events overwrite it in place.
     */
    static class OperationItem {
        private int iconRes;
        private String title;
        private ItemAction action;

        public OperationItem(int iconRes, String title, ItemAction action) {
            this.iconRes = iconRes;
            this.title = title;
            this.action = action;
        }

        /**
         * One callback per entry, run on tap before the sheet is dismissed.
         */
        interface ItemAction {
            void run();
        }
    }

    /**
     * Host callbacks. Each is invoked only from its own entry, and only if the listener has not
     * been cleared.
     */
    public interface RoomOperationListener {
        void onMicTimer();

        void onRoomSetting();

        void onGiftEffect();

        void onWish();

        void onGiftValue();
    }

    /**
     * While couple matching, it blocks skip types 74 and 75, and skip type 76 entries whose name
     * contains either of two keywords, each with its own toast. Otherwise it posts
     * RoomEventClickEvent with type 1 and cancels the dialog. position indexes the list captured
     * in showActivities.
     */
    private void onActivityClick(List<ActivityInfo> activityInfos, BaseQuickAdapter adapter, View view, int position) {
        ActivityInfo activityInfo = activityInfos.get(position);
        if (AvRoomDataManager.get().isCoupleMatching() && (activityInfo.getSkipType() == 74 || activityInfo.getSkipType() == 75)) {
            ToastHelper.showToast(context, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ae82d3c20a93ba55bf0b57ee21d7c101));
            return;
        }

        if(AvRoomDataManager.get().isCoupleMatching()
                && activityInfo.getSkipType() == 76
                && activityInfo.getActName().contains("鳄鱼")){
            ToastHelper.showToast(context, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.game_crocodile_not_remind));
            return;
        }

        if(AvRoomDataManager.get().isCoupleMatching()
                && activityInfo.getSkipType() == 76
                && activityInfo.getActName().contains("真心话")){
            ToastHelper.showToast(context, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.game_topic_not_remind));
            return;
        }

        EventBus.getDefault().post(new RoomEventClickEvent().setActivityInfo(activityInfo).setType(1));
        cancel();
    }

    /**
     * Reveals the activity section and builds its adapter only for a non-empty list; an empty or
     * null list leaves it hidden. It declares Throwable so it can serve as the RxJava success
     * consumer.
     */
    private void showActivities(Activities activities) throws Throwable {
        List<ActivityInfo> activityInfos = activities.getList();
        if (!CollectionUtils.isEmpty(activityInfos)) {
            binding.tvActivitiesCenter.setVisibility(View.VISIBLE);
            binding.rvBottomOptList.setVisibility(View.VISIBLE);
            binding.vLineTwo.setVisibility(View.VISIBLE);
            binding.rvBottomOptList.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.rvBottomOptList.addItemDecoration(new SpacingDecoration(DensityUtils.dpToPx(6), DensityUtils.dpToPx(23), true));
            RoomEventEntranceAdapter eventEntranceAdapter = new RoomEventEntranceAdapter();
            binding.rvBottomOptList.setAdapter(eventEntranceAdapter);
            eventEntranceAdapter.setNewInstance(activityInfos);
            eventEntranceAdapter.setOnItemClickListener((adapter, view, position) -> onActivityClick(activityInfos, adapter, view, position));
        }
    }

    /**
     * The subscription is stored so onStop can dispose it; errors are only printed, leaving the
     * activity section hidden.
     */
    @SuppressLint("CheckResult")
    private void requestPlayCenter() {
        subscription = ChatRoomManager.getModel().loadRoomPlayCenter().subscribe(this::showActivities, Throwable::printStackTrace);
    }
}
