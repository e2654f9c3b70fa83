/*
 * Shows the recent-conversation list for the type byte it was created with, and for type 0 also a
 * header holding a horizontal list of anchors and a voice entry. RecentContactsPresenter owns the
 * data: setupRecentList hands it the adapter, pull-to-refresh asks it for anchors and contacts,
 * and the results come back through the HomeRoomView callbacks. Contact observation and the
 * EventBus subscription both start in initiate and stop in onDestroyView. Long-pressing a row
 * opens a dialog to delete the chat or toggle its sticky tag bit, and a tap opens a chat, a
 * profile or another screen depending on the contact id. On each resume the fragment rechecks
 * whether notifications are enabled and shows or hides a banner that leads to the system settings.
 */
package com.dratavan.erban.ui.im.recent;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.FragmentRecentContactsBinding;
import com.solnobex.android.asmr.databinding.HeadViewMsgListBinding;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.audio.LorsaFenActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.OnlineFollowAnchorListAdapter;
import com.dratavan.erban.ui.im.avtivity.GroupAssistantAct;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.im.presenter.RecentContactsPresenter;
import com.dratavan.erban.ui.im.recent.adapter.RecentContactAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendAnchorInfo;
import com.dratavan.xchat_android_core.im.StickyEvent;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInviteInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.event.NimSdkLoginSuccess;
import com.dratavan.xchat_android_core.utils.CacheUtils;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.ClearSayHiEvent;
import event.CustomerServerMsgEvent;
import event.RefreshStrangerEvent;

import app.home.HomeRoomView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import tech.sud.mgp.R;

import account.AccountTypeUtils;

@CreatePresenter(RecentContactsPresenter.class)
public class RecentContactsFragment extends BaseMvpFragment<HomeRoomView, RecentContactsPresenter> implements HomeRoomView {

    /**
     * Read from arguments; 0 turns on the header, the login auto-refresh, the stranger unread
     * updates and the per-row say-hi clearing.
     */
    private byte type;
    private OnlineFollowAnchorListAdapter onlineAdapter;
    private FragmentRecentContactsBinding binding;

    private RecentContactAdapter recentAdapter;

    /**
     * Set when a contact list arrives; onResume uses it to repaint the anchor header once, then
     * clears it.
     */
    private boolean needsRefresh;
    /**
     * Once this value has been saved to preferences, the notification banner stays hidden, because
     * setupNotificationBanner returns when the saved value is at least this one.
     */
    private static final int VERSION_ON_BANNER_DISCARD = 315;

    /**
     * Created lazily in setupNotificationBanner; isChannelNotificationEnabled and
     * openNotificationSettings rely on it being set by then on Android O and above.
     */
    private NotificationManagerCompat notificationManager;

    public static RecentContactsFragment newInstance(byte type) {
        Bundle args = new Bundle();
        args.putByte("type", type);
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        // Falls back to 0, which is the header-showing mode, when the argument is missing.
        type = bundle.getByte("type", (byte) 0);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentRecentContactsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initiate() {
        // Must run before setupHeaderView, because that method adds its header to recentAdapter,
        // which is created here.
        setupRecentList();
        setupHeaderView();
        getMvpPresenter().observeContacts(true);
        EventBus.getDefault().register(this);
        // Starts an IM login when none is active; onNimSdkLoginSuccess then restarts contact
        // observation.
        if (!AuthModel.get().isImLogin()) {
            AuthModel.get().nimLogin();
        }
    }

    private void setupHeaderView() {
        // Only type 0 gets the header, so onlineAdapter stays null for other types and the anchor
        // callbacks ignore their data.
        if (type != 0) {
            return;
        }

        HeadViewMsgListBinding bind = HeadViewMsgListBinding.inflate(LayoutInflater.from(getActivity()));
        bind.viewItem.setOnClickListener(this::onLorsaFenClick);

        onlineAdapter = new OnlineFollowAnchorListAdapter();
        bind.recyclerMsg.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        bind.recyclerMsg.setAdapter(onlineAdapter);
        onlineAdapter.setOnItemClickListener(this::onHeaderAnchorClick);

        recentAdapter.addHeaderView(bind.getRoot());
    }

    private void setupNotificationBanner() {

        // The stored value defaults to 0, so the banner check runs until the user closes it once.
        if (VERSION_ON_BANNER_DISCARD <= (int) SharedPreferenceUtils.get("key_version_code_for_msg_notification", 0)) {
            return;
        }

        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(mContext);
        }

        // On Android O and above this call uses notificationManager, so the field is set just
        // above before it.
        final boolean open = isChannelNotificationEnabled(mContext, "xg-channle-id");

        binding.notifyLayout.setVisibility(open ? View.GONE : View.VISIBLE);

        // Listeners are attached only while the banner is visible.
        if (open) {
            return;
        }

        binding.closeButton.setOnClickListener(this::onBannerCloseClick);
        binding.notifyText.setOnClickListener(this::openNotificationSettings);
    }

    private void onBannerCloseClick(View v) {
        binding.notifyLayout.setVisibility(View.GONE);
        // Saving the constant makes the check at the top of setupNotificationBanner return early
        // on every later resume.
        SharedPreferenceUtils.put("key_version_code_for_msg_notification", VERSION_ON_BANNER_DISCARD);
    }

    private void openNotificationSettings(View v) {
        Intent intent = new Intent();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
            // The channel id is added only when app-level notifications are on, so the settings
            // screen targets that channel; otherwise it shows the app-wide page.
            if (notificationManager.areNotificationsEnabled()) {
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, "xg-channle-id");
            }
        } else {
            // Below Android O the package and uid are passed under the "app_package" and "app_uid"
            // keys instead of the Settings extras.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", mContext.getPackageName());
            intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
        }
        startActivity(intent);
    }

    private void onLorsaFenClick(View view) {
        LorsaFenActivity.start(getActivity());
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_NEWS_CLICK_VOICE_LOVER);
    }

    private void onHeaderAnchorClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // Guards against a position past the header list data.
        if (position >= onlineAdapter.getData().size()) {
            return;
        }

        HomeRecommendAnchorInfo vo = onlineAdapter.getData().get(position);
        // A uid of -1 opens the game room through the hosting BaseActivity instead of loading a
        // user's room.
        if (vo.getUid() == -1L) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).openGameRoom();
            }
            StatisticManager.Instance()
                    .onEvent(StatisticsProtocol.Event.EVENT_GAME_MY_GAME_ROOM);
            return;
        }

        if (vo.getUid() == -2L) {
            // The progress dialog stays up until showRoomInvite or showError dismisses it.
            getDialogManager().showProgressDialog(getActivity(), getString(com.solnobex.android.asmr.R.string.waiting_text));
            getMvpPresenter().loadRoomTogether();
            return;
        }

        // The presenter answers through onEnterRoom or onGetUserRoomFail.
        getMvpPresenter().loadRoomForUser(vo.getUid(), vo.getRoomId());
    }

    @Override
    public void hideLoading() {
        binding.refreshLayout.finishRefresh();
    }

    private void setupRecentList() {
        boolean checking = MarketVerifyModel.get().isMarketChecking();
        recentAdapter = new RecentContactAdapter();
        // The presenter keeps the adapter and fills it through showRecentContacts.
        getMvpPresenter().setup(type, recentAdapter, checking);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(recentAdapter);

        recentAdapter.addChildLongClickViewIds(R.id.item_layout);
        recentAdapter.setOnItemChildLongClickListener(this::onItemChildLongClick);

        recentAdapter.addChildClickViewIds(com.solnobex.android.asmr.R.id.img_head, R.id.item_layout);
        recentAdapter.setOnItemChildClickListener(this::onItemChildClick);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        // Auto-refresh starts only when a user id is present; otherwise onLoginSuccessEvent starts
        // it later.
        if (AuthModel.get().getCurrentUid() > 0) {
            binding.refreshLayout.autoRefresh();
        }
    }

    private boolean onItemChildLongClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        // Always returns true so the long press is consumed; official accounts and null items get
        // no dialog.
        if (position < quickAdapter.getData().size() && view.getId() == R.id.item_layout) {
            RecentContact o = recentAdapter.getItem(position);
            if (o == null || AccountTypeUtils.isOfficialAccount(o.getContactId())) {
                return true;
            }
            showContactDialog(recentAdapter.getItem(position));
        }
        return true;
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        if (position >= quickAdapter.getData().size()) {
            return;
        }

        RecentContact o = recentAdapter.getItem(position);
        if (o == null) {
            return;
        }
        String contactId = o.getContactId();

        if (view.getId() == com.solnobex.android.asmr.R.id.img_head) {
            // The "-1" contact id opens GroupAssistantAct with type 3 from either the avatar or
            // the row.
            if (TextUtils.equals(contactId, "-1")) {
                GroupAssistantAct.start(getContext(), (byte) 3);
            } else {
                if (AccountTypeUtils.isServiceAccount(contactId)) {
                    NimP2PMessageActivity.start(getContext(), contactId);
                    // The cached push entry is keyed by current uid + "push_key" + contactId and
                    // is removed once the chat is opened.
                    if (!TextUtils.isEmpty(CacheUtils.getInstance().getString(AuthModel.get().getCurrentUid() + "push_key" + contactId))) {
                        CacheUtils.getInstance().remove(AuthModel.get().getCurrentUid() + "push_key" + contactId);
                    }
                } else {
                    // For any other contact the id must parse as a long to open the user center.
                    ActivityNavigator.startUserCenter(getActivity(), Long.parseLong(contactId));
                }
            }
        } else if (view.getId() == R.id.item_layout) {
            // The row path also parses the id as a long; "-1" parses to -1, matches none of the
            // three ids below and reaches the GroupAssistantAct branch.
            long uid = Long.parseLong(contactId);
            if (uid == 90000983L) {
                //秘书
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_NEW_SECRETARY_MESSAGE);
            }
            if (uid == 90000985L) {
                //系统消息
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_NEW_SYSTEM_MESSAGE);
            }
            if (uid == 90000984L) {
                //互动
                ActivityNavigator.startInteractiveNotice(getContext());
                // The notice screen opens either way, but the unread count is cleared only while
                // the IM session is logged in; the method then returns without opening a chat.
                if (!AuthModel.get().isImLogin()) {
                    return;
                }
                NIMClient.getService(MsgService.class).clearUnreadCount(contactId, o.getSessionType());
                return;
            }
            if (TextUtils.equals(contactId, "-1")) {
                GroupAssistantAct.start(getContext(), (byte) 3);
            } else {
                //跳转到私聊
                NimP2PMessageActivity.start(getContext(), contactId);
                if (!TextUtils.isEmpty(CacheUtils.getInstance().getString(AuthModel.get().getCurrentUid() + "push_key" + contactId))) {
                    CacheUtils.getInstance().remove(AuthModel.get().getCurrentUid() + "push_key" + contactId);
                }
            }
        }
    }

    private void onRefresh(RefreshLayout ignored) {
        // Both requests go out together; the contact list ends the refresh in showRecentContacts,
        // and hideLoading also ends it.
        getMvpPresenter().loadOnlineAnchors();
        getMvpPresenter().queryRecentContacts();
    }

    // 删除聊天记录
    private static void deleteChatting(RecentContact contact) {
        // Removes the recent entry and then clears the stored message history for the same contact
        // and session type.
        NIMClient.getService(MsgService.class).deleteRecentContact2(contact.getContactId(), contact.getSessionType());
        NIMClient.getService(MsgService.class).clearChattingHistory(contact.getContactId(), contact.getSessionType());
    }

    // 切换至顶端显示
    private void toggleStickyOnTop(RecentContact contact) {
        toggleSticky(contact);
    }

    private boolean hasTag(RecentContact recent, long tag) {
        // Tests whether every bit of tag is set; a tag of 5 (binary 101) with mask 1 gives 1 == 1,
        // so the contact is sticky.
        return (recent.getTag() & tag) == tag;
    }

    private void addTag(RecentContact recent, long tag) {
        // OR sets the bit and keeps the others: 4 | 1 = 5.
        recent.setTag(recent.getTag() | tag);
    }

    private void removeTag(RecentContact recent, long tag) {
        // AND with the complement clears only the bit: 5 & ~1 = 4.
        recent.setTag(recent.getTag() & ~tag);
    }

    private void toggleSticky(RecentContact contact) {
        // Bit 1 marks a contact as sticky; the toast is shown only when the tag is added.
        if (hasTag(contact, 1L)) {
            removeTag(contact, 1L);
        } else {
            addTag(contact, 1L);
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_0acc3feadf89fc9636ff91277656f42e));
        }
        // The tag on the object has already changed, but it is saved to the SDK and the list is
        // re-sorted only while logged in.
        if (!AuthModel.get().isImLogin()) {
            return;
        }
        NIMClient.getService(MsgService.class).updateRecent(contact);
        getMvpPresenter().sortContacts();
    }

    private void showContactDialog(RecentContact contact) {
        // No dialog is offered without an IM login, since both actions go through the IM service.
        if (!AuthModel.get().isImLogin()) {
            return;
        }

        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        alertDialog.setTitle(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca));
        alertDialog.addItem(getString(com.solnobex.android.asmr.R.string.main_msg_list_delete_chatting), () -> deleteChatting(contact));

        // The second item's label follows the current sticky bit, so it reads as clear when the
        // bit is set and as set when it is not.
        int stickyResId = hasTag(contact, 1L) ?
                com.solnobex.android.asmr.R.string.main_msg_list_clear_sticky_on_top :
                com.solnobex.android.asmr.R.string.main_msg_list_sticky_on_top
                ;

        alertDialog.addItem(getString(stickyResId), () -> toggleStickyOnTop(contact));
        alertDialog.show();
    }

    @Override
    public void showRecentContacts(List<RecentContact> recentContacts) {
        // Marks the header for one repaint on the next onResume.
        needsRefresh = true;
        binding.refreshLayout.finishRefresh();
        recentAdapter.setList(recentContacts);
        if (!CollectionUtils.isEmpty(recentContacts)) {
            // Posts CustomerServerMsgEvent(0) only when the list has items.
            EventBus.getDefault().post(new CustomerServerMsgEvent(0));
        }
    }

    @Override
    public void showRecommendAnchors(List<HomeRecommendAnchorInfo> recommendAnchorInfos) {
        // Null for non-zero types, where no header exists.
        if (onlineAdapter == null) {
            return;
        }
        onlineAdapter.setList(recommendAnchorInfos);
    }

    @Override
    public void showMoreRecommendAnchors(List<HomeRecommendAnchorInfo> recommendAnchorInfos) {
        if (onlineAdapter == null) {
            return;
        }
        onlineAdapter.setList(recommendAnchorInfos);
    }

    @Override
    public void showError(String msg) {
        getDialogManager().dismissDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void showRoomInvite(RoomInviteInfo roomInviteInfo) {
        getDialogManager().dismissDialog();
        // Enters only when the invite has a positive room id; either way the progress dialog from
        // the -2 anchor tap is closed.
        if (roomInviteInfo != null && roomInviteInfo.getRoomId() > 0) {
            AVRoomActivity.startRoom(getActivity(), roomInviteInfo.getRoomId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setStickyTag(StickyEvent event) {
        String contactId = event.contactId;

        // Events can arrive before the adapter is built or with an empty id; both are ignored.
        if (recentAdapter == null || TextUtils.isEmpty(contactId)) {
            return;
        }

        if (CollectionUtils.isEmpty(recentAdapter.getData())) {
            return;
        }

        // Toggles only the first row whose id matches and stops there.
        for (RecentContact recentContact : recentAdapter.getData()) {
            if (!TextUtils.equals(recentContact.getContactId(), contactId)) {
                continue;
            }
            toggleSticky(recentContact);
            return;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs data, the flag and a header adapter at once; the flag is cleared so later resumes
        // skip the repaint until new contacts arrive.
        if (onlineAdapter != null && needsRefresh && onlineAdapter.getData().size() > 0) {
            needsRefresh = false;
            onlineAdapter.notifyDataSetChanged();
        }

        // Runs on every resume, so coming back from the system settings updates the banner.
        setupNotificationBanner();
    }

    @Override
    public void onDestroyView() {
        // Observation stops here, matching the start in initiate and in onNimSdkLoginSuccess.
        getMvpPresenter().observeContacts(false);
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        getDialogManager().dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        if (type != 0) {
            return;
        }

        // Only type 0 reacts, and only once a user id exists.
        if (AuthModel.get().getCurrentUid() > 0) {
            binding.refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNimSdkLoginSuccess(NimSdkLoginSuccess event) {
        // Can run more than once, for example after the nimLogin started in initiate.
        getMvpPresenter().observeContacts(true);
    }

    @Override
    public void onEnterRoom(RoomInfo data, long uid) {
        // Uses the returned room id when it is positive and otherwise falls back to the uid.
        if (data != null && data.getRoomId() > 0) {
            AVRoomActivity.startRoom(getActivity(), data.getRoomId());
        } else {
            AVRoomActivity.startRoom(getActivity(), uid);
        }
    }

    @Override
    public void onGetUserRoomFail(String s) {
        ToastUtils.show(s);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearSayHiMsg(ClearSayHiEvent event) {
        List<RecentContact> data = recentAdapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        // Type 0 clears only the "-1" row, which is cast to SayHiMsgInfo and redrawn in place.
        if (type == 0) {
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(data.get(i).getContactId(), "-1")) {
                    ((SayHiMsgInfo) recentAdapter.getData().get(i)).clearUnreadCount();
                    recentAdapter.notifyItemChanged(i);
                }
            }
        } else {
            // Other types clear every row's unread count through the IM service, which needs a
            // login.
            if (!AuthModel.get().isImLogin()) {
                return;
            }
            for (RecentContact contact : data) {
                NIMClient.getService(MsgService.class).clearUnreadCount(contact.getContactId(), contact.getSessionType());
            }
        }
        // The statistic is sent for both modes whenever the list is not empty.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MESSAGE_CLEAR);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshStrangerEvent(RefreshStrangerEvent event) {
        if (type != 0) {
            return;
        }
        // Only type 0 passes the stranger count to the presenter.
        getMvpPresenter().updateUnreadCount(event.getCount());
    }

    public boolean isChannelNotificationEnabled(Context context, @NonNull String channelId) {
        // Below Android O there are no channels, so the app-level setting decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        // Uses the field, so setupNotificationBanner must have created it first on Android O and
        // above.
        boolean areNotificationsEnabled = notificationManager.areNotificationsEnabled();
        if (!areNotificationsEnabled) {
            return false;
        }
        if (!TextUtils.isEmpty(channelId)) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            // A channel that does not exist yet falls back to the app-level setting.
            if (notificationChannel == null) {
                return notificationManager.areNotificationsEnabled();
            }
            // The channel counts as enabled unless its importance is NONE.
            return NotificationManager.IMPORTANCE_NONE != notificationChannel.getImportance();
        }
        // An empty channel id yields false, which would leave the banner shown.
        return false;
    }
}
