/*
 * Feeds a moments screen. Most public methods start one RxJava request through a model, bind it to
 * the presenter's DESTROY event and pass results or error messages to the view, if one is
 * attached. refreshFeed is the entry point for a tab: it resets paging, posts an unread reset for
 * type 0, then calls loadData and loadTopics. For type 1, refreshFeed resets paging only after
 * three hours and also loads the day-love info and the speaker page. Paging state is shared
 * between calls and is advanced only by loadData when a page returns items.
 */
package com.bralavan.melrevik.moments.moment.presenter

import android.annotation.SuppressLint
import moments.MomentListView
import com.bralavan.melrevik.core.moments.bean.ConfessionBean
import com.bralavan.melrevik.core.moments.bean.ConfessionListResult
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.MomentListResult
import com.bralavan.melrevik.core.moments.bean.Topic
import com.bralavan.melrevik.core.moments.moment.MomentDetailModel
import com.bralavan.melrevik.core.moments.moment.MomentModel
import com.bralavan.melrevik.core.moments.topic.TopicModel
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent.DESTROY
import com.dratavan.erban.box.bean.DayLoveInfo
import com.dratavan.erban.box.model.MatchModel
import com.dratavan.erban.praise.FansLikeModel
import com.dratavan.xchat_android_core.audio.bean.CommentInfo
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import moment.event.UnReadCountEvent

class MomentPresenter : BaseMvpPresenter<MomentListView>() {

    /**
     * Page number used by feed types 1 to 4. It starts at 1 and is sent to the view before being
     * advanced.
     */
    private val pageIndex = AtomicInteger(1)
    /**
     * Follower-feed cursor, used for any type outside 1 to 4. Null requests the first page;
     * otherwise it holds nextDynamicId of the last non-empty page.
     */
    private var cursor: String? = null
    /**
     * 刷新时间点
     */
    private var lastRefreshTime = 0L

    @SuppressLint("CheckResult")
    fun loadSpeakerPage() {
        MomentDetailModel.getSpeakerPage()
            .compose(bindUntilEvent<List<ConfessionBean?>>(DESTROY))
            .subscribe({
                // Null entries are dropped before the list reaches the view.
                mvpView?.showConfessions(it.filterNotNull())
            }, {
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun loadTopics(type: Int) {
        // Type 1 and unknown types get an empty list rather than a request, so the chain below
        // still runs doFinally.
        val single = when (type) {
            0 -> TopicModel.getFollowedTopics(1)
            2 -> TopicModel.getRecommendedTopics(1)
            else -> Single.just(mutableListOf<Topic>())
        }
        // doFinally fires after success or error, so the confession wall for type 1 loads whatever
        // the topic result is.
        single.compose(bindUntilEvent<List<Topic>>(DESTROY))
            .doFinally {
                //加载表白墙
                if (type == 1) {
                    loadConfession()
                }
            }
            .subscribe { topics, error ->
                if (error == null)
                    // topics is nullable in this callback, so orEmpty keeps the view call from
                    // failing.
                    mvpView?.showTopics(topics.orEmpty().toMutableList(), type)
                else {
                    error.printStackTrace()
                    mvpView?.showToast(error.message)
                }
            }
    }

    /**
     * 加载表白墙
     */
    @SuppressLint("CheckResult")
    fun loadConfession() {
        MomentModel.getConfessionList(0, 50, 1)
            .compose(bindUntilEvent<ConfessionListResult>(DESTROY))
            .subscribe({
                // An empty page makes no view call, so whatever the view already shows stays.
                if (it.dynamicList.isNotEmpty())
                    mvpView?.showMoments(it.dynamicList)
            }, {
                it.printStackTrace()
            })
    }

    /**
     * 加载数据
     */
    @SuppressLint("CheckResult")
    fun loadData(type: Int, topicId: String, refresh: Boolean) {
        when (type) {
            1 -> {
                MomentModel.getRecommendMoments(pageIndex.get())
            }
            2 -> {
                MomentModel.getHotMoments(pageIndex.get())
            }
            3 -> {
                TopicModel.getTopicRecommendMoments(topicId, pageIndex.get())
            }
            4 -> {
                TopicModel.getNewestTopicMoments(topicId, pageIndex.get())
            }
            else -> {
                MomentModel.getFollowerMoments(cursor)
            }
        }.compose(bindUntilEvent<MomentListResult>(DESTROY))
            .subscribe({
                // The view gets the page number this request used, before the increment. On the
                // first load it receives 1, and pageIndex becomes 2 if items came back.
                mvpView?.onMomentsLoaded(it, pageIndex.get(), refresh)
                if (it.dynamicList.isNotEmpty()) {
                    pageIndex.incrementAndGet()
                    cursor = it.nextDynamicId.toString()
                }
                // For the recommend feed, a page with fewer than 20 items wraps paging back to the
                // start. With 12 items, pageIndex goes from 1 to 2, then is reset to 1 and the
                // cursor is cleared.
                if (type == 1 && it.dynamicList.size < 20) {
                    pageIndex.set(1)
                    cursor = null
                }
            }, {
                // On failure the paging state is left unchanged, so the next call retries the same
                // page.
                mvpView?.showUnreadCount(pageIndex.get())
                mvpView?.showToast(it.message)

            })
    }

    /**
     * 获取心动速配的房间
     */
    @SuppressLint("CheckResult")
    fun matchLoverRoom() {
        MatchModel.getMatchLoverRoom()
            .compose(bindUntilEvent<UserRecommendRoomInfo>(DESTROY))
            .subscribe({
                mvpView?.showRecommendRooms(it)
            }, {
                mvpView?.showMessage(it.message)
            })
    }

    /**
     * 发表评论
     */
    @SuppressLint("CheckResult")
    fun publishComment(id: Long, content: String) {
        MomentDetailModel.publishComment(id, content)
            .compose(bindUntilEvent<CommentInfo>(DESTROY))
            .subscribe({ comment ->
                mvpView?.onCommentAdded(comment)
            }, {
                it.run {
                    mvpView?.showToast(message)
                    printStackTrace()
                }
            })
    }

    /**
     * 刷新数据
     */
    fun refreshFeed(type: Int, topicId: String) {
        // Every tab other than 1 restarts paging on each refresh.
        if (type != 1) {
            pageIndex.set(1)
            cursor = null
        } else {
            // The first refresh only stamps the time. Paging then resets only once more than three
            // hours have passed, for example a stamp at 10:00 and a refresh at 13:30.
            if (lastRefreshTime <= 0)
                lastRefreshTime = System.currentTimeMillis()
            if (System.currentTimeMillis() - lastRefreshTime > TimeUnit.HOURS.toMillis(3)) {
                lastRefreshTime = System.currentTimeMillis()
                pageIndex.set(1)
                cursor = null
            }
            loadDayLoveInfo()
            loadSpeakerPage()
        }
        // The followed tab clears the model's cached type and text and broadcasts an unread count
        // of 0.
        if (type == 0) {
            MomentModel.cachedType = 0
            MomentModel.cachedText = ""
            org.greenrobot.eventbus.EventBus.getDefault().post(UnReadCountEvent(0))
        }
        // Only type 1 tells the view this load is a refresh; loadTopics runs in parallel and is
        // not ordered after it.
        loadData(type, topicId, type == 1)
        loadTopics(type)
    }

    @SuppressLint("CheckResult")
    fun attentionUser(moment: MomentBean) {
        FansLikeModel.getInstance().likeUser(moment.uid, true).compose(
            bindUntilEvent<String>(
                DESTROY
            )
        ).subscribe { _, error ->
            if (error == null) {
                // The view is told of the follow only when likeUser succeeds.
                mvpView?.onFollowed(moment.uid)
            } else {
                error.printStackTrace()
                mvpView?.showToast(error.message)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun deleteMoment(pos: Int, momentId: Long) {
        MomentModel.deleteMoment(momentId)
            .compose(bindUntilEvent<String>(
                DESTROY
            )).subscribe { _, error ->
                if (error == null) {
                    // The list position given by the caller is passed back unchanged, so the view
                    // can remove that row.
                    mvpView?.onMomentDeleted(pos, momentId)
                } else {
                    error.printStackTrace()
                    mvpView?.showToast(error.message)
                }
            }
    }

    @SuppressLint("CheckResult")
    fun loadDayLoveInfo() {
        MatchModel.getDynamicDayLoveInfo()
            .compose(bindUntilEvent<DayLoveInfo>(DESTROY))
            .subscribe({
                mvpView?.showDayLove(it)
            }, {
                it.printStackTrace()
            })
    }
}
