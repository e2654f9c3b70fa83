/*
 * Builds and maintains the recent-contacts list held by a RecentContactAdapter from NIM SDK
 * sessions and their change notifications. setup supplies view type, adapter and say-hi flag.
 * queryRecentContacts rebuilds the list, and observeContacts registers observers that merge
 * updates, patch message status, drop deleted sessions, re-sort and clear unread counts. With
 * viewType 0, contacts that are neither friends nor system accounts are folded into one say-hi row
 * with contact id "-1". With other viewTypes those contacts are listed directly. The presenter
 * also loads online followed anchors, a room-together invite and a user's room.
 */
package com.dratavan.erban.ui.im.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.common.ui.drop.DropCover;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.erban.ui.im.recent.SayHiMsgInfo;
import com.dratavan.erban.ui.im.recent.adapter.RecentContactAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendAnchorInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInviteInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import event.RefreshStrangerEvent;

import app.home.HomeRoomView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import account.AccountTypeUtils;

public class RecentContactsPresenter extends BaseMvpPresenter<HomeRoomView> {
    /**
     * Bit mask for the lowest bit of a contact's tag. compareContacts treats a set bit as pinned.
     */
    private final long defaultId = 1;
    private RecentContactAdapter adapter;
    /**
     * 0 selects the mode with the say-hi row, and any other value lists strangers directly. It
     * stays 0 until setup runs.
     */
    private byte viewType;
    /**
     * Strangers folded into the say-hi row. It is null until queryRecentContacts or the first
     * observer update creates it, and refreshContacts relies on it being non-null.
     */
    private List<RecentContact> sayHiContacts;
    /**
     * The synthetic say-hi row with contact id "-1". It is null while no such row has been built.
     */
    private SayHiMsgInfo sayHiInfo;
    /**
     * When true, strangers are added to neither list in either mode, and observeContacts never
     * registers.
     */
    private boolean sayHiHidden;
    private Comparator<RecentContact> contactComparator = this::compareContacts;
    Observer<List<RecentContact>> recentContactObserver = this::onRecentContactsChanged;
    Observer<IMMessage> msgStatusObserver = this::onMsgStatusChanged;
    Observer<RecentContact> recentDeletedObserver = this::onRecentContactDeleted;
    /**
     * Tracks whether the observers below are currently registered, so that repeated calls to
     * observeContacts toggle them only once.
     */
    private boolean observing;

    /**
     * Friend and blacklist changes only re-sort the current rows. They do not reclassify any
     * contact as friend or stranger.
     */
    ContactChangedObserver contactChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> list) {
            sortContacts();
        }

        @Override
        public void onDeletedFriends(List<String> list) {
            sortContacts();
        }

        @Override
        public void onAddUserToBlackList(List<String> list) {
            sortContacts();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> list) {
            sortContacts();
        }
    };

    UserInfoObserver userInfoObserver = this::onUserInfoChanged;
    DropCover.IDropCompletedListener dropCompletedListener = this::onDropCompleted;

    private void onMsgStatusChanged(IMMessage imMessage) {
        if (null == imMessage) {
            return;
        }

        // Rows are matched by their most recent message id, so only a row whose last message is
        // this message gets updated.
        int position = findPositionByMessageId(imMessage.getUuid());
        if (adapter == null || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        adapter.getData().get(position).setMsgStatus(imMessage.getStatus());
        // Adapter positions include header views, so the header count is added to the data index.
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    /**
     * Removes every row for the deleted contact, not just the first. The list is redrawn even when
     * nothing matched.
     */
    private void onRecentContactDeleted(RecentContact recentContact) {
        if (adapter == null || adapter.getData().size() == 0) {
            return;
        }

        for (Iterator<RecentContact> iterator = adapter.getData().iterator(); iterator.hasNext(); ) {
            RecentContact contact = iterator.next();
            if (TextUtils.equals(recentContact.getContactId(), contact.getContactId())) {
                iterator.remove();
                // For non-zero viewType, a RefreshStrangerEvent is passed to org.greenrobot.eventbus.EventBus.getDefault().m for each
                // removed entry.
                if (viewType != 0) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshStrangerEvent(recentContact));
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void onRecentContactsChanged(List list) {
        // Created lazily because the observer can fire before queryRecentContacts has run.
        if (sayHiContacts == null) {
            sayHiContacts = new ArrayList<>();
        }

        // false merges the update into the adapter's current rows instead of rebuilding them.
        refreshContacts(list, false);
    }

    /**
     * Removes every entry with the given contact id. An empty list is left as it is.
     */
    private void removeContact(List<RecentContact> recentList, String id) {
        if (CollectionUtils.isEmpty(recentList)) {
            return;
        }

        for (Iterator<RecentContact> iterator = recentList.iterator(); iterator.hasNext(); ) {
            RecentContact contact = iterator.next();
            if (TextUtils.equals(id, contact.getContactId())) {
                iterator.remove();
            }
        }
    }

    /**
     * Removes the "-1" row from the adapter data and clears sayHiInfo, so the next refresh builds
     * a fresh summary.
     */
    private void removeSayHiItem() {
        Iterator<RecentContact> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getContactId(), "-1")) {
                iterator.remove();
                sayHiInfo = null;
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * @param isTag 为 true 时重新构建列表，否则合并到当前列表数据
     */
    private void refreshContacts(List<RecentContact> data, boolean isTag) {
        // Nothing happens before setup has supplied an adapter, or while no view is attached.
        if (adapter == null || getMvpView() == null) {
            return;
        }

        // An empty update goes to the view as it is, without merging or sorting.
        if (CollectionUtils.isEmpty(data)) {
            getMvpView().showRecentContacts(data);
            return;
        }

        List<RecentContact> contactList;
        if (isTag) {
            contactList = new ArrayList<>();
        } else {
            contactList = adapter.getData();
        }

        // Walks data from the end. For strangers, updateSayHiInfo therefore runs last for the
        // lowest index, and the say-hi summary ends up holding that contact's fields.
        for (int i = data.size() - 1; i >= 0; i--) {
            RecentContact recentContact = data.get(i);
            String contactId = recentContact.getContactId();

            boolean isMyFriend = false;
            // A non-empty message uid stored under the current uid joined with the contact id also
            // counts as a friend. For example, uid 100 and contact "200" look up "100200".
            String uid = UserModel.get().getMsgUid(AuthModel.get().getCurrentUid() + contactId);

            if (IMFriendModel.get().isMyFriend(contactId) || !TextUtils.isEmpty(uid)) {
                isMyFriend = true;
            }

            // Old entries are cleared from both lists first, so each contact ends up in at most
            // one of them, chosen by its current classification.
            removeContact(contactList, contactId);
            removeContact(sayHiContacts, contactId);

            //若为陌生人标签，并且不是系统消息，则显示陌生人
            if (viewType != 0 && !isMyFriend && !AccountTypeUtils.isSystemAccount(contactId) && !sayHiHidden) {
                contactList.add(recentContact);
            }

            //若为消息标签
            if (viewType == 0) {
                //若不是我的好友并且不是系统消息，则显示为“打个招呼”
                if (!isMyFriend && !AccountTypeUtils.isSystemAccount(contactId)) {
                    if (!sayHiHidden) {
                        sayHiContacts.add(recentContact);
                        updateSayHiInfo(recentContact);
                    }
                } else {
                    contactList.add(recentContact);
                }
            }
        }

        //若为消息标签，有sayHiInfo并且sayHiContacts不为空
        if (viewType == 0 && sayHiInfo != null && sayHiContacts.size() > 0) {
            // Any old say-hi row is removed first so that only one remains. Its unread count is
            // then recomputed from the current members.
            removeContact(contactList, "-1");
            sayHiInfo.setMsgUnreadCount(sayHiContacts);
            contactList.add(sayHiInfo);
        }

        //若为消息标签，并且sayHiContacts为空
        if (viewType == 0 && sayHiContacts.size() == 0 && adapter != null && adapter.getData().size() > 0) {
            removeSayHiItem();
        }

        // Sorting happens after the say-hi row is added, so that row is placed by its pin bit and
        // time like any other contact.
        Collections.sort(contactList, contactComparator);
        getMvpView().showRecentContacts(contactList);
    }

    /**
     * Reuses the existing summary when there is one, overwriting its content, type, tag, time and
     * attachment with this contact's values.
     */
    private void updateSayHiInfo(RecentContact recentContact) {
        if (sayHiInfo == null) {
            sayHiInfo = new SayHiMsgInfo();
        }

        sayHiInfo.setContent(recentContact.getContent());
        sayHiInfo.setMsgTypeEnum(recentContact.getMsgType());
        sayHiInfo.setTag(recentContact.getTag());
        sayHiInfo.setTime(recentContact.getTime());
        sayHiInfo.setAttachment(recentContact.getAttachment());
    }

    /**
     * Returns the data index, not counting headers, of the first row whose recent message id
     * matches, or -1 when none does.
     */
    private int findPositionByMessageId(String messageId) {
        if (adapter != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(adapter.getData().get(i).getRecentMessageId(), messageId)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * On success, two placeholder entries with uids -1 and -2 go in front of the received list,
     * which must therefore be mutable, and the list is shown with showMoreRecommendAnchors. On
     * failure, whatever list value arrived is passed to showRecommendAnchors.
     */
    private void onOnlineAnchorsLoaded(List list, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }

        if (throwable == null) {
            HomeRecommendAnchorInfo t = new HomeRecommendAnchorInfo();
            t.setUid(-1);
            HomeRecommendAnchorInfo t2 = new HomeRecommendAnchorInfo();
            t2.setUid(-2);
            list.add(0, t);
            list.add(1, t2);
            getMvpView().showMoreRecommendAnchors(list);
        } else {
            getMvpView().showRecommendAnchors(list);
            throwable.printStackTrace();
        }
    }

    private void onRoomTogetherLoaded(RoomInviteInfo t, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }

        if (throwable == null) {
            getMvpView().showRoomInvite(t);
        } else {
            getMvpView().showError(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    /**
     * uid is the roomUid that loadRoomForUser was given, and it is what onEnterRoom receives. A
     * null result, an unsuccessful result and an error all end in onGetUserRoomFail.
     */
    private void onUserRoomResult(long uid, RoomResult t, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }

        if (throwable == null) {
            if (t == null) {
                getMvpView().onGetUserRoomFail(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_974e748456cb43b86da3752a58294187));
                return;
            }

            if (t.isSuccess()) {
                RoomInfo roomInfo = t.getData();
                getMvpView().onEnterRoom(roomInfo, uid);
            } else {
                getMvpView().onGetUserRoomFail(t.getMessage());
            }
        } else {
            getMvpView().onGetUserRoomFail(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    // 置顶的排在前面，其余按时间倒序
    private int compareContacts(RecentContact o1, RecentContact o2) {
        // Example: o1 with tag 1 (pinned) against o2 with tag 0 gives 1, so o1 sorts first. When
        // the pin bits are equal, times 200 and 100 put the 200 row first.
        long tagCompare = (o1.getTag() & defaultId) - (o2.getTag() & defaultId);
        if (tagCompare != 0) {
            return tagCompare > 0 ? -1 : 1;
        } else {
            long timeCompare = o1.getTime() - o2.getTime();
            return timeCompare == 0 ? 0 : (timeCompare > 0 ? -1 : 1);
        }
    }

    private void onUserInfoChanged(List list) {
        sortContacts();
    }

    /**
     * Dropping the say-hi row clears the row's displayed count, then the SDK unread count of every
     * member session. Any other drop clears only the dropped contact's own session, including a
     * say-hi row that fails one of the checks.
     */
    private void onDropCompleted(Object id, boolean explosive) {
        if (!(id instanceof RecentContact)) {
            return;
        }

        RecentContact recentContact = (RecentContact) id;
        if (TextUtils.equals(recentContact.getContactId(), "-1") && !CollectionUtils.isEmpty(sayHiContacts) && adapter.getData().size() > 0 && sayHiInfo != null && getMvpView() != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(adapter.getData().get(i).getContactId(), "-1")) {
                    ((SayHiMsgInfo) adapter.getData().get(i)).clearUnreadCount();
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                }
            }

            for (RecentContact recentContact1 : sayHiContacts) {
                NIMClient.getService(MsgService.class).clearUnreadCount(recentContact1.getContactId(), recentContact1.getSessionType());
            }
        } else {
            NIMClient.getService(MsgService.class).clearUnreadCount(recentContact.getContactId(), recentContact.getSessionType());
        }
    }

    /**
     * Stopping is allowed without an IM login, but starting requires one. Nothing is registered or
     * unregistered while sayHiHidden is set.
     */
    public void observeContacts(boolean observe) {
        if (sayHiHidden) {
            return;
        }

        if (observe && !AuthModel.get().isImLogin()) {
            return;
        }

        // A call that matches the current state returns here, which prevents double registration.
        if (observing == observe) {
            return;
        }

        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(recentContactObserver, observe);
        service.observeMsgStatus(msgStatusObserver, observe);
        service.observeRecentContactDeleted(recentDeletedObserver, observe);
        NimUIKit.getContactChangedObservable().registerObserver(contactChangedObserver, observe);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, observe);
        if (observe) {
            DropManager.getInstance().addDropCompletedListener(dropCompletedListener);
        } else {
            DropManager.getInstance().removeDropCompletedListener(dropCompletedListener);
            // Stopping also resets DropManager's drop listener to null.
            DropManager.getInstance().setDropListener(null);
        }

        observing = observe;
    }

    /**
     * Loads all recent sessions and rebuilds the list from scratch. Without an IM login, or when
     * the SDK reports failure or an exception, the view only hides its loading indicator.
     */
    public void queryRecentContacts() {
        if (!AuthModel.get().isImLogin()) {
            if (getMvpView() == null) {
                return;
            }

            getMvpView().hideLoading();
            return;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recentContacts) {
                // A full reload resets the say-hi state, so membership and summary come only from
                // this result.
                if (sayHiContacts != null) {
                    sayHiContacts.clear();
                } else {
                    sayHiContacts = new ArrayList<>();
                }

                sayHiInfo = null;
                refreshContacts(recentContacts, true);
            }

            @Override
            public void onFailed(int i) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().hideLoading();
            }

            @Override
            public void onException(Throwable throwable) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().hideLoading();
            }
        });
    }

    /**
     * Re-sorts the adapter's rows in place without reclassifying them.
     */
    public void sortContacts() {
        if (adapter != null && adapter.getData().size() > 0) {
            Collections.sort(adapter.getData(), contactComparator);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes one contact out of the say-hi members. This applies only in viewType 0 while a say-hi
     * row exists. Once no members remain the row is removed; otherwise its unread count is
     * recomputed from those left.
     */
    public void updateUnreadCount(RecentContact recentContact) {
        if (viewType != 0 || sayHiInfo == null || adapter == null || adapter.getData().size() <= 0) {
            return;
        }

        removeContact(sayHiContacts, recentContact.getContactId());
        if (CollectionUtils.isEmpty(sayHiContacts)) {
            removeSayHiItem();
        } else {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(adapter.getData().get(i).getContactId(), "-1")) {
                    ((SayHiMsgInfo) adapter.getData().get(i)).setMsgUnreadCount(sayHiContacts);
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadOnlineAnchors() {
        AttentionModel.get().getOnlineFollowAnchorList()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onOnlineAnchorsLoaded);
    }

    @SuppressLint("CheckResult")
    public void loadRoomTogether() {
        HomeModel.get().getRoomTogether()
                .compose(bindUntilEvent(PresenterEvent.DESTROY)).subscribe(this::onRoomTogetherLoaded);
    }

    @SuppressLint("CheckResult")
    public void loadRoomForUser(long uid, long roomUid) {
        // The room is requested for uid, while roomUid is what gets passed on to onUserRoomResult.
        // Both must be positive, or no request is made.
        if (uid > 0 && roomUid > 0) {
            ChatRoomManager.getModel().getUserRoom(uid).compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe((t, e) -> onUserRoomResult(roomUid, t, e));
        }
    }

    /**
     * Must run before queries or observer updates can reach the list, because refreshContacts
     * returns while adapter is null.
     */
    public void setup(byte viewType, RecentContactAdapter adapter, boolean sayHiHidden) {
        this.viewType = viewType;
        this.adapter = adapter;
        this.sayHiHidden = sayHiHidden;
    }
}
