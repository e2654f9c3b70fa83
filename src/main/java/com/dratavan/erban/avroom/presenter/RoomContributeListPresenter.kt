/*
 * Loads a room's contribution ranking summary and splits one period's ranking into the top three
 * contributors and the rest. The type string picks day, week or total data. Room owners see the
 * room's rank and income for that period. Other users see their own rank with either their full
 * amount, if first, or the gap to the entry above them. The view receives the rank first, then the
 * remaining contributors, then the top ones. A failure shows its message as a notice.
 */
package com.dratavan.erban.avroom.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo
import com.dratavan.xchat_android_core.room.model.RoomContributeListModel
import com.dratavan.xchat_android_library.utils.CollectionUtils
import io.reactivex.rxjava3.functions.Consumer
import app.room.contribution.RoomContributionView

class RoomContributeListPresenter : BaseMvpPresenter<RoomContributionView?>() {
    private val topRanking = 1
    /**
     * This is kept as a field, so it is not reset between calls and carries the last item's amount
     * from the previous response.
     */
    private var lastGoldAmount = 0
    private val typeState = 1
    private val displayCount = 3

    @SuppressLint("CheckResult")
    fun getSingleRoomRanking(roomUid: Long, type: String?) {
        RoomContributeListModel.getRankingSummary(roomUid)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe(Consumer { info: RoomContributeDataInfo ->
                val myUid = AuthModel.get().currentUid
                val newL = ArrayList<RoomContributeUserInfo>()
                val isRoomOwner = AvRoomDataManager.get().isRoomOwner
                var seq = 0
                var goldAmount = 0
                val rankings: MutableList<RoomContributeUserInfo>
                // Any other value, including null, falls back to the total ranking.
                when (type) {
                    "day_contribute" -> {
                        rankings = info.dayRankings
                        if (isRoomOwner) {
                            seq = info.daySeq
                            goldAmount = info.dayIncome
                        }
                    }

                    "week_contribute" -> {
                        rankings = info.weekRankings
                        if (isRoomOwner) {
                            seq = info.weekSeq
                            goldAmount = info.weekIncome
                        }
                    }

                    else -> {
                        rankings = info.totalRankings
                        if (isRoomOwner) {
                            seq = info.totalSeq
                            goldAmount = info.totalIncome
                        }
                    }
                }
                // With an empty list, seq and goldAmount keep the owner values, or 0 for
                // non-owners.
                if (!CollectionUtils.isEmpty(rankings)) {
                    for (i in rankings.indices) {
                        rankings[i].typeState = typeState
                        val item = rankings[i]
                        if (i < displayCount) {
                            newL.add(item)
                        }

                        //是否自己
                        if (item.uid == myUid) {
                            // Example: amounts 500, 300, 200 with the user ranked 3 give 300 - 200
                            // = 100, the gap to the next place up.
                            if (!isRoomOwner) {
                                //非房主显示数据
                                seq = item.ranking
                                //当排名是第一时显示总钻石数
                                if (seq == topRanking) goldAmount = item.goldAmount
                                else goldAmount =
                                    lastGoldAmount - item.goldAmount //上一条记录的钻石数
                            }
                        }

                        //上一次记录的钻石数量
                        lastGoldAmount = item.goldAmount
                    }
                    // This takes the top entries out of the response's own list, so
                    // appendContributors gets only ranks after displayCount.
                    rankings.removeAll(newL)
                }
                mvpView?.updateRank(seq, goldAmount)
                mvpView?.appendContributors(rankings)
                mvpView?.showContributors(newL)
            }, Consumer { throwable ->
                mMvpView?.showNotice(throwable.message)
                // The stack trace is only printed after the notice; nothing is retried.
                throwable.printStackTrace()
            })
    }
}
