/*
 * Drives the audio player screen. Each public method starts one request on a model singleton and
 * binds it to the presenter's DESTROY event, so the subscription is dropped when the presenter is
 * destroyed. The result or error message is then handed to the attached AudioRoomView, which may
 * be absent. Collection changes also refresh the player metadata and broadcast a CollectionEvent
 * on EventBus, and the current media, play list and play position are read from VoiceApplication.
 * Two atomic counters hold shared state: mKey gates error toasts from loadData, getBarrageList and
 * changeSimilarAudioList to one until loadData sees a new media id, and mPageInt tracks the next
 * barrage page.
 */
package com.bralavan.melrevik.audio.player.presenter

import android.annotation.SuppressLint
import app.audio.view.AudioRoomView
import event.CollectionEvent
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.audio.MusicPlayerManager
import com.bralavan.melrevik.core.red_bag.model.RoomRedBagModel
import com.bralavan.xchat_android_core.audio.model.AudioModel2
import com.bralavan.xchat_android_core.audio.model.BarrageModel
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.praise.FansLikeModel
import com.dratavan.erban.ui.widget.GiftDialog
import com.dratavan.xchat_android_core.audio.AudioCommentModel
import com.dratavan.xchat_android_core.audio.AudioProductionModel
import com.dratavan.xchat_android_core.audio.bean.CommentInfo
import com.dratavan.xchat_android_core.gift.GiftModel
import com.dratavan.xchat_android_core.gift.bean.GiftInfo
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import org.greenrobot.eventbus.EventBus
import event2.IndexedText
import redbag.RedBagNotifyEvent
import java.util.concurrent.atomic.AtomicInteger

/**
 * 音频播放基本功能Presenter
 */
class AudioPlayerPresenter : BaseMvpPresenter<AudioRoomView>() {

    //当前播放的作品
    private var currentMediaId: Long = 0L

    /**
     * 评论列表标记：全部评论
     */
    private val type = 1
    /** 评论列表标记：热门评论 */
    private val hotCommentType = 2
    /** 分页大小 */
    private val pageSize = 5

    /**
     * 标志位
     * 0： 无刷新或加载锁
     * 1： 加载数据锁
     */
    private val mKey = AtomicInteger(0)

    /**
     * 弹幕分页
     */
    private val mPageInt = AtomicInteger(1)

    /**
     * 取消收藏音频
     */
    @SuppressLint("CheckResult")
    private fun removeFromCollection(audioId: Long) {
        // Takes the numeric id here, while addToCollection sends a string id through a different
        // model; toggleCollect has already changed the play-list entry before this request starts.
        AudioProductionModel.getInstance().deleteAudioCollect(audioId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ optionAlbum ->
                    MusicPlayerManager.getInstance().updateMetadata(VoiceApplication.getInstance().currentMedia)
                    // Both the metadata refresh and the CollectionEvent read currentMedia when the
                    // request completes, so if playback moved to another item meanwhile, that item
                    // is the one refreshed and posted.
                    EventBus.getDefault().post(CollectionEvent(VoiceApplication.getInstance().currentMedia))
                    // The flag sent to the view follows the collect direction: false after removal
                    // here, true after adding in addToCollection.
                    mvpView?.setPlaying(false)
                }) { throwable ->
                    mvpView?.onError(throwable.message)
                    throwable.printStackTrace()
                }
    }


    /**
     * 收藏音频
     */
    @SuppressLint("CheckResult")
    private fun addToCollection(opusId: String) {
        // On success this mirrors removeFromCollection: refresh metadata, post CollectionEvent,
        // then notify the view, this time with true.
        AudioModel2.getInstance().collectAudio(opusId)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({

                MusicPlayerManager.getInstance().updateMetadata(VoiceApplication.getInstance().currentMedia)
                EventBus.getDefault().post(CollectionEvent(VoiceApplication.getInstance().currentMedia))

                mvpView?.setPlaying(true)
            }) { throwable ->
                mvpView?.onError(throwable.message)
                throwable.printStackTrace()
            }
    }

    /**
     * 重新加载全部数据
     */
    @SuppressLint("CheckResult")
    fun loadData() {

        //当前播放的作品
        val mediaInfo = VoiceApplication.getInstance().currentMedia ?: return

        // Similar audios are requested first and independently of the play-info request below;
        // each result arrives on its own, and both errors share the mKey toast gate.
        changeSimilarAudioList(mediaInfo.mediaId)

        AudioModel2.getInstance().getAudioPlayInfo(mediaInfo.mediaId)
                .doOnSubscribe {
                    // Runs at subscription time, before the request. With the toast gate closed, a
                    // different media id reopens it and becomes the current id, so a reload of that
                    // same id keeps it closed; while the gate is open the current id is recorded.
                    if (mKey.get() == 1) {
                        if (mediaInfo.mediaId != currentMediaId) {
                            mKey.set(0)
                            currentMediaId = mediaInfo.mediaId
                        }
                    } else {
                        currentMediaId = mediaInfo.mediaId
                    }
                }
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ mediaInfo ->
                    mvpView?.updatePlayInfo(mediaInfo)
                }) { throwable ->
                    throwable.printStackTrace()
                    // Only the failure that flips mKey from 0 to 1 shows a toast, and later
                    // failures here, in getBarrageList or in changeSimilarAudioList stay silent.
                    // Example: play info and barrage both fail for media 7, giving one toast;
                    // reloading 7 keeps the gate closed and gives none; loading 8 reopens it
                    // first.
                    if (mKey.compareAndSet(0, 1)) {
                        mvpView?.showToast(throwable.message)
                    }
                }

    }

    /**
     * 获取评论页
     */
    @SuppressLint("CheckResult")
    fun getAllAudioCommentList(opusId: Long, timestamp: Long?, page: Int) {
        // Uses a fixed page size of 20 rather than pageSize, with type 1 for the full list;
        // timestamp, page and opusId are echoed back to the view with the page, and opusId is also
        // sent with errors.
        AudioCommentModel.getInstance().getAudioCommentList(opusId, timestamp, page, 20, type)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ commentInfos ->
                    mvpView?.showCommentPage(commentInfos, timestamp, page, opusId)
                }) { throwable ->
                    mvpView?.showNoticeFor(throwable.message, opusId)
                    throwable.printStackTrace()
                }
    }

    /**
     * 重启弹幕拉取
     */
    fun restartBarrageList(opusId: Long) {
        // Resetting to page 1 before fetching makes the next request start from the first page,
        // however far earlier fetches advanced.
        mPageInt.set(1)
        getBarrageList(opusId)
    }

    /**
     * 获取弹幕列表信息
     */
    @SuppressLint("CheckResult")
    fun getBarrageList(opusId: Long) {
        // The page number is read when the call is made, so two calls issued before either result
        // returns both request the same page.
        BarrageModel.getInstance().getBarrageList(opusId, mPageInt.get())
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ barrageResponseVo ->
            mvpView?.showBarrageList(barrageResponseVo)
                // The counter advances only when a page has items, so an empty page is requested
                // again on the next call. Example: pages 1 and 2 return items, page 3 is empty, so
                // the next call asks for page 3 again.
                if (!CollectionUtils.isEmpty(barrageResponseVo.voList)) {
                    mPageInt.incrementAndGet()
                }
            }) { throwable ->
            throwable.printStackTrace()
            if (mKey.compareAndSet(0, 1)) {
                mvpView?.showToast(throwable.message)
            }
        }
    }

    /**
     * 添加弹幕消息
     */
    @SuppressLint("CheckResult")
    fun sendBarrage(opusId: Long, msgContent: String) {
    // The barrage is stamped with the current playback position from playSeconds, sent as a
    // string.
    BarrageModel.getInstance()
        .addBarrage(opusId, VoiceApplication.getInstance().playSeconds.toString(), msgContent)
        .compose(bindUntilEvent(PresenterEvent.DESTROY))
        .subscribe({ sendInfo ->
            mvpView?.addBarrage(sendInfo)
        }) { throwable ->
            throwable.printStackTrace()
            // Send errors go to showBackground with the message and bypass the mKey gate, so they
            // are never suppressed.
            mvpView?.showBackground(throwable.message)
        }
    }

    /**
     * 收藏专辑
     */
    @SuppressLint("CheckResult")
    fun setAlbumCollect(albumId: Long, flag: Boolean) {
        NewHomeFragmentModel.getInstance().setAlbumCollect(albumId, flag)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    // The same flag sent in the request is passed to the view on success, so the
                    // view receives the state that was set.
                    mvpView?.setRefreshing(flag)
                }) { throwable ->
                    throwable.printStackTrace()
                    mvpView?.showToast(throwable.message)
                }
    }

    /**
     * 添加音频到喜欢专辑
     */
    @SuppressLint("CheckResult")
    fun addAudioListToCollection(albumId: Long, audioList: String) {
        AudioProductionModel.getInstance().addAudioListToLike(albumId, audioList)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    // On success the view receives only the album id; the response value is not
                    // read.
                    mvpView?.showLikeCount(albumId)
                }) { throwable ->
                    mvpView?.showToast(throwable.message)
                    throwable.printStackTrace()
                }
    }

    /**
     * 从喜欢专辑移除音频
     */
    @SuppressLint("CheckResult")
    fun delAudioListToCollection(albumId: Long, audioList: String) {
        // Unlike the add path, the response object is forwarded to the view here.
        AudioProductionModel.getInstance().delAudioListToLike(albumId, audioList)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ info ->
                    mvpView?.showPlayInfo(info)
                }) { throwable ->
                    mvpView?.showToast(throwable.message)
                    throwable.printStackTrace()
                }
    }

    /**
     * 分享回调
     */
    fun shareAudio(type: Int) {
        // The result is not observed and nothing reaches the view; the share type is forwarded as
        // given.
        AudioProductionModel.getInstance().shareInfo(type, 1)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe()
    }

    /**
     * 编写评论
     */
    @SuppressLint("CheckResult")
    fun writeComment(opusId: Long, commentInfo: String, mentionedName: String) {
        AudioCommentModel.getInstance().addAudioComment(opusId, commentInfo, mentionedName)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ ackInfo ->
                    mvpView?.showToast(BasicConfig.INSTANCE.getString(R.string.toast_comment_success))
                    // A fixed success string is toasted first, then the server's ack object is
                    // handed to addComment.
                    mvpView?.addComment(ackInfo)
                }) { throwable ->
                    throwable.printStackTrace()
                    mvpView?.showToast(throwable.message)
                }
    }

    /**
     * 收藏/取消收藏
     */
    fun toggleCollect() {
        val mediaInfo = VoiceApplication.getInstance().currentMedia
        // Does nothing when the play list is empty or nothing is current.
        if (!VoiceApplication.getInstance().isPlayListEmpty() && mediaInfo != null) {
            // A negative playIndex is clamped to 0 and written back to VoiceApplication, so the
            // entry edited below is the first item.
            if (VoiceApplication.getInstance().playIndex < 0) {
                VoiceApplication.getInstance().playIndex = 0
            }
            val index = VoiceApplication.getInstance().playIndex
            val mediaInfoList = VoiceApplication.getInstance().playList
            // The direction comes from currentMedia's flag, while the new values are written to
            // the play-list entry at playIndex, computed from currentMedia's count. Example:
            // collected with collectCount 12 becomes not collected with 11 on that entry; not
            // collected with 12 becomes collected with 13.
            if (mediaInfo.isCollected) {
                removeFromCollection(mediaInfo.mediaId)
                // The list entry is updated as soon as the request is started, without waiting for
                // its result.
                mediaInfoList[index].setIsCollect(false)
                mediaInfoList[index].collectCount = mediaInfo.collectCount - 1

            } else {
                addToCollection(mediaInfo.mediaId.toString())
                mediaInfoList[index].setIsCollect(true)
                mediaInfoList[index].collectCount = mediaInfo.collectCount + 1
            }
        }
    }

    /**
     * 获取相似音频列表
     */
    @SuppressLint("CheckResult")
    fun changeSimilarAudioList(opusId: Long) {
        // The similar list goes straight to the view; errors compete for the same single toast as
        // loadData and getBarrageList.
        AudioModel2.getInstance().getSimilarAudios(opusId)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ audios ->
            mvpView?.showMediaList(audios)
        }) { throwable ->
            throwable.printStackTrace()
            if (mKey.compareAndSet(0, 1)) {
                mvpView?.showToast(throwable.message)
            }
        }
    }

    /**
     * 评论点赞
     */
    @SuppressLint("CheckResult")
    fun commentLikeOperation(commentId: Long) {
        AudioCommentModel.getInstance().commentLikeOperation(commentId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    // On success the view is given the comment id that was liked; the response
                    // value is not read.
                    mvpView?.showAnchorUid(commentId)
                }) { throwable ->
                    throwable.printStackTrace()
                    mvpView?.showMessage(throwable.message)
                }
    }

    /**
     * 删除评论
     */
    @SuppressLint("CheckResult")
    fun deleteComment(commentInfo: CommentInfo) {
        // Both ids are sent as strings; on success the same CommentInfo object is passed back to
        // removeComment.
        AudioCommentModel.getInstance().delAudioComment(commentInfo.opusId.toString(), commentInfo.id.toString())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.removeComment(commentInfo)
                }) { throwable ->
                    throwable.printStackTrace()
                    mvpView?.showToast(throwable.message)
                }
    }

    /**
     * 关注当前播放音频的作者
     */
    @SuppressLint("CheckResult")
    fun followAuthor(isFollow: Boolean) {
        // Returns without a request when nothing is playing; the followed user is the uid of the
        // current media.
        val currentMediaInfo = VoiceApplication.getInstance().currentMedia
                ?: return
        FansLikeModel.getInstance().likeUser(currentMediaInfo.uid, isFollow)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({}) { throwable ->
                    mvpView?.onError(BasicConfig.INSTANCE.getString(R.string.attention_failed))
                    // Success is ignored, and a failure shows a fixed localized string instead of
                    // the error message.
                    throwable.printStackTrace()
                }
    }

    /**
     * 打赏音频
     */
    @SuppressLint("CheckResult")
    fun rewardAudio(opusId: Long, giftInfo: GiftInfo, giftNum: Int, receiverUids: List<Long>,
                    targetId: Int, category: Int, userAlbumId: String, callback: GiftDialog.GiftActionCallback) {
        // Gift eligibility is checked locally first; only an allowed gift starts the reward
        // request.
        if (GiftModel.get().canUseNobleGiftOrNot(giftInfo)) {
            GiftModel.get().reward(opusId, giftInfo.giftId, giftNum, receiverUids, targetId, category, userAlbumId)
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe({
                        callback.onSuccess()
                        // After the callback succeeds, the view gets the gift name and count for
                        // its tip.
                        mvpView?.showTip(giftInfo.giftName, giftNum)
                    }) { throwable ->
                        throwable.printStackTrace()
                        callback.onFailure()
                    }
        } else {
            // A gift the user may not use posts its nobleName and level on EventBus and fails the
            // callback at once with no request, so the callback receives exactly one result on
            // every path.
            EventBus.getDefault().post(IndexedText(giftInfo.nobleName, giftInfo.level))
            callback.onFailure()
        }
    }

    /**
     * 获取热门评论
     */
    @SuppressLint("CheckResult")
    fun getHotAudioCommentList(mediaId: Long) {
        // Hot comments are always the first page, with no timestamp, pageSize 5 and type 2.
        AudioCommentModel.getInstance().getAudioCommentList(mediaId, null, 1, pageSize, hotCommentType)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ infos ->
                    mvpView?.appendComments(infos)
                }) { throwable ->
                    mvpView?.showNickname(throwable.message)
                    throwable.printStackTrace()
                }
    }

    /**
     * 获取推荐主播信息
     */
    @SuppressLint("CheckResult")
    fun getRecommendedAnchor(opusId: Long) {
        ChatRoomManager.getModel().audioPlayerRecommendedAnchor(opusId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ userInfo ->
                    AudioModel2.getInstance().anchorInfo = userInfo
                    // The anchor is stored on the AudioModel2 singleton before the view is
                    // updated, so readers of anchorInfo get it even when no view is attached.
                    mvpView?.showRecommendedAnchor(userInfo)
                }) { throwable ->
                    mvpView?.showTitle(throwable.message)
                    throwable.printStackTrace()
                }
    }

    /**
     * 首页红包消息
     */
    @SuppressLint("CheckResult")
    fun homeRedPacketMsg() {
        RoomRedBagModel.getHomeRedPacketMsg()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ homeRedPacketInfo ->
                    homeRedPacketInfo.takeIf { it.roomId > 0 }?.apply {
                        // Only a red packet with a positive roomId is broadcast; zero or negative
                        // room ids and errors produce no event and nothing on the view.
                        EventBus.getDefault().post(RedBagNotifyEvent(this))
                    }
                }) { throwable ->
                    throwable.printStackTrace()
                }
    }
}
