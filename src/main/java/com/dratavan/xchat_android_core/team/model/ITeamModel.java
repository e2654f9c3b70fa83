/*
 * Declares the team (group chat) operations the app calls. Observable methods create, update,
 * query and leave teams, manage members and managers, and send or claim lucky money. Plain getters
 * and setters cover a current team and a per-chat TeamInfo cache. TeamModel implements it: action
 * methods emit a localized message string, and query methods emit unwrapped beans.
 */
package com.dratavan.xchat_android_core.team.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyRecordsInfo;
import com.dratavan.xchat_android_core.team.bean.RespTeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ITeamModel extends IModel {
    Observable<String> addMemberToTeam(String chatId, String[] members);
    void clearChattingHistory(String chatId);
    Observable<String> createTeam(String familyId, String uid,
                                                    String icon, String name,
                                                    boolean isVerify, String[] members);
    Observable<String> deleteTeam(String chatId, String uid);
    /**
     * Returns whatever setCurrentTeamInfo last stored, or null before any call; no request is
     * made.
     */
    TeamInfo getCurrentTeamInfo();
    Observable<TeamInfo> getTeamInfo(String chatId);

    /**
     * Reads only the local cache filled by setTeamInfoCache, and returns null when chatId was
     * never cached.
     */
    TeamInfo getTeamInfoCache(String chatId);
    Observable<Integer> getTeamMemberCount(String chatId);
    /**
     * page is a String here, while queryErbanNo and the transaction queries take an int.
     */
    Observable<RespTeamMemberInfo> getTeamMemberList(String chatId, String page);
    Observable<String> kickOutTeamMember(String chatId, String uid);
    Observable<String> muteNotification(String chatId, String uid, Boolean ope);
    Observable<String> muteTeamMember(String chatId, String uid, Boolean isMute);
    Observable<List<TeamMemberInfo>> queryErbanNo(String chatId, String eabanNo, int page);
    Observable<List<TeamInfo>> queryJoin();
    Observable<TeamTransactionInfo> queryTeamTransactionRecords(String chatId, int page);
    Observable<String> quiteTeam(String chatId);
    /**
     * The only network method here that hands back the ServiceResult wrapper, which leaves the
     * success check to the caller.
     */
    Observable<ServiceResult<LuckyMoneyInfo>> receiveLuckyMoney(String redPacketId);
    Observable<LuckyMoneyRecordsInfo> receiveLuckyMoneyRecords(String redPacketId);
    Observable<TeamTransactionInfo> searchTeamTransactionRecords(String chatId, String erbanNo, int page);
    Observable<LuckyMoneyInfo> sendLuckyMoney(String chatId, double amount, int count, String message);
    void setCurrentTeamInfo(TeamInfo currentTeamInfo);
    void setTeamInfoCache(String chatId, TeamInfo teamInfo);
    Observable<String> setTeamManager(String chatId, String uid, boolean setManager);
    Observable<TeamInfo> updateTeamIcon(String chatId, String icon);
     Observable<TeamInfo> updateTeamJoinAuthMethod(String chatId, Boolean isVerfy);
    Observable<TeamInfo> updateTeamName(String chatId, String teamName);
}
