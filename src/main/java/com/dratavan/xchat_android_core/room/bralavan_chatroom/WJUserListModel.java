/*
 * Builds the room's online member list from chat room member pages and keeps it in display order.
 * getOnLinePageMembers fetches one page of normal members from BralaVanRoomModel, drops robots
 * unless asked for them and, past page one, drops members already listed. It then wraps each
 * member as an OnlineChatMember and sorts the page. The two update methods re-sort a copy of the
 * caller's list after a mic or manager change. Ranking reads the owner, manager and mic state from
 * AvRoomDataManager.
 */
package com.dratavan.xchat_android_core.room.bralavan_chatroom;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.room.model.inteface.IHomePartyUserListModel;
import com.evveza.im.business.chatroom.constant.ChatRoomMemberType;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
import scheduler.SchedulerProvider;

/**
 * The room's online member list over the BralaVan ("WJ") chat room: pages of members from the SDK,
 * listed owner first, then the members on the mic, the managers and the others.
 */
public class WJUserListModel extends BaseModel implements IHomePartyUserListModel {

    /**
     * How many members each fetch asks the SDK for.
     */
    public static final int PAGE_SIZE = 50;

    private static final class Helper {
        public static final WJUserListModel INSTANCE = new WJUserListModel();
    }

    public static WJUserListModel getInstance() {
        return Helper.INSTANCE;
    }

    private WJUserListModel() {
    }

    /**
     * time and reverse are passed to fetchRoomMembers unchanged; page only switches the duplicate
     * check on. The result is delivered on the main thread.
     */
    @Override
    public Single<List<OnlineChatMember>> getOnLinePageMembers(int page, long time, List<OnlineChatMember> allOnlineChatMembers,
                                                               boolean reverse, boolean withRobots) {
        return BralaVanRoomModel.getInstance()
                .fetchRoomMembers(ChatRoomMemberType.NORMAL, time, PAGE_SIZE, reverse)
                .map(members -> {
                    List<OnlineChatMember> result = new ArrayList<>();
                    for (ChatRoomMember member : members) {
                        if (member.isRobot() && !withRobots) {
                            continue;
                        }
                        // From page two on, a member already in allOnlineChatMembers is skipped.
                        // For example, uid 7 listed on page one and returned again by the page-two
                        // fetch appears only once.
                        if (page > 1 && contains(allOnlineChatMembers, member.getUserId())) {
                            continue;
                        }
                        result.add(toOnlineMember(member));
                    }
                    // Only the members of this page are sorted here, not the whole list.
                    sort(result);
                    return result;
                }).observeOn(SchedulerProvider.mainThread());
    }

    /**
     * account and isUp are not read, because rank asks AvRoomDataManager for the mic state at sort
     * time, so re-sorting a copy already moves the member. No scheduler is set, so this runs on
     * the subscribing thread.
     */
    @Override
    public Single<List<OnlineChatMember>> onMemberDownUpMic(String account, boolean isUp, List<OnlineChatMember> allOnlineChatMembers) {
        return Single.fromCallable(() -> {
            List<OnlineChatMember> result = allOnlineChatMembers == null ? new ArrayList<>() : new ArrayList<>(allOnlineChatMembers);
            sort(result);
            return result;
        });
    }

    @Override
    public Single<List<OnlineChatMember>> onUpdateMemberManager(String account, boolean isAdd, List<OnlineChatMember> allOnlineChatMembers) {
        return Single.fromCallable(() -> {
            List<OnlineChatMember> result = allOnlineChatMembers == null ? new ArrayList<>() : new ArrayList<>(allOnlineChatMembers);
            // The list is a new ArrayList but holds the caller's objects, so setAdmin also changes
            // the members inside allOnlineChatMembers. The account is matched against the uid
            // written as a decimal string.
            for (OnlineChatMember member : result) {
                if (String.valueOf(member.getUid()).equals(account)) {
                    member.setAdmin(isAdd);
                }
            }
            sort(result);
            return result;
        });
    }

    /**
     * Scans linearly for each member, so a page of 50 checked against a list of n costs about 50·n
     * comparisons. A null list counts as empty.
     */
    private static boolean contains(List<OnlineChatMember> members, long uid) {
        if (members == null) {
            return false;
        }
        for (OnlineChatMember member : members) {
            if (member.getUid() == uid) {
                return true;
            }
        }
        return false;
    }

    private static OnlineChatMember toOnlineMember(ChatRoomMember member) {
        OnlineChatMember online = new OnlineChatMember();
        online.setChatRoomMember(member);
        online.setUid(member.getUserId());
        online.setRoomOwer(AvRoomDataManager.get().isRoomOwner(member.getUserId()));
        online.setAdmin(AvRoomDataManager.get().isRoomAdmin(member.getUserId()));
        // Item type 4 makes getSpanSize return 4, so the member takes a full row.
        online.setItemType(4);
        return online;
    }

    /** Owner, then on mic, then managers, then the others; the order within each group stays. */
    private static void sort(List<OnlineChatMember> members) {
        Collections.sort(members, Comparator.comparingInt(WJUserListModel::rank));
    }

    /**
     * The tests run in this order, so a manager who is also on the mic gets 1, not 2, and the
     * owner gets 0 whatever else holds.
     */
    private static int rank(OnlineChatMember member) {
        if (member.isRoomOwer()) {
            return 0;
        }
        if (AvRoomDataManager.get().isOnMic(member.getUid())) {
            return 1;
        }
        if (member.isAdmin()) {
            return 2;
        }
        return 3;
    }
}
