/*
 * Declares the family operations that callers of FamilyModel use. These cover joining, leaving,
 * inviting and kicking members, contributing and transferring family currency, editing the family,
 * and loading the plaza, rankings, bills, games and member pages. Most calls answer an RxJava
 * Observable that carries the server's reply or a loaded bean. Only getCustomServiceInfo and
 * getMyFamily answer a value directly. Paging arguments are ints in some calls and strings in
 * others, so each caller must pass the form its signature takes.
 */
package com.dratavan.xchat_android_core.family.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.family.bean.FamilyCustomServiceInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyPlazaInfo;
import com.dratavan.xchat_android_core.family.bean.FindBannerInfo;
import com.dratavan.xchat_android_core.family.bean.response.RespFamilyRankList;
import com.dratavan.xchat_android_core.family.bean.response.familyPlaza.RespFamily;
import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.TradeMoneyRecord;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;

/**
 * What callers ask of FamilyModel.
 */
public interface IFamilyModel extends IModel {

    Observable<String> applyJoinFamily(String familyId, String content);

    /**
     * The amount is a double, so fractional amounts can be passed through this signature.
     */
    Observable<String> contributeCurrency(double count);

    Observable<String> exitFamily();

    /**
     * Answers directly, without an Observable, unlike loadFamilyCustomServiceInfo, which delivers
     * the same bean type through a request.
     */
    FamilyCustomServiceInfo getCustomServiceInfo();

    /**
     * Answers directly; syncMyFamilyFromServer and loadFamilyHomeInfo are the Observable-returning
     * ways to reach the server.
     */
    FamilyInfo getMyFamily();

    /**
     * The only member search here that takes a team id (tid) and int paging.
     */
    Observable<RespFamilymember> getNotInTeamMember(String tid, String key, int page, int pageSize);

    Observable<String> inviteIntoFamily(final String uid);

    Observable<String> joinFamilyGroup(String chatId, String message);

    Observable<String> kickOutFamily(String targetId);

    Observable<List<FindBannerInfo>> loadFamilyBanner();

    Observable<FamilyMoneyManagementInfo> loadFamilyBillSummary();

    Observable<FamilyCustomServiceInfo> loadFamilyCustomServiceInfo();

    Observable<List<FamilyGameInfo>> loadFamilyGameList(String familyId, int page, int pageSize);

    Observable<FamilyInfo> loadFamilyHomeInfo(String familyId);

    /**
     * Takes just an int page, with no page size, unlike most other list calls here.
     */
    Observable<RespFamily> loadFamilyInfoList(int page);

    /**
     * Page, page size and time all go as strings here.
     */
    Observable<TradeMoneyRecord> loadFamilyMemberBillRecordList(String targetUid, String page, String pageSize, String time);

    Observable<RespFamilymember> loadFamilyMemberList(String familyId, String page, String pageSize);

    Observable<FamilyPlazaInfo> loadFamilyPlaza();

    /**
     * The ranking type is an int while page and page size are strings.
     */
    Observable<RespFamilyRankList> loadFamilyRankingList(int type, String page, String pageSize);

    Observable<FamilyInfo> loadFamilySimpleInfo(String familyId);

    /**
     * Both inputfile and verifyType are strings, final only within the signature.
     */
    Observable<String> modifyFamilyInfo(String familyId, String familyName, final String inputfile, final String verifyType);

    Observable<FamilyInfo> refreshFamilyCurrencyAmount();

    Observable<RespFamily> searchFamilyInfos(String key, int page);

    Observable<RespFamilymember> searchFamilyMemberList(String familyId, String page, String pageSize, String key);

    Observable<String> syncMyFamilyFromServer();

    Observable<String> transferCurrency(String targetUid, double count);
}
