/*
 * Presenter for a ChatHomeView in which each method starts one RxJava request through a model
 * singleton. Every request is bound to the presenter's DESTROY event, so it ends with the
 * presenter, and results reach the view only if one is attached. saveSessionRecord and
 * loadEmojiQuickChatList share one UserModel key built from the current uid and the session id.
 * Once saveSessionRecord stores that key, loadEmojiQuickChatList does nothing for the session.
 * Session ids are parsed with toLong, so a non-numeric id throws before any request starts.
 */
package com.dratavan.erban.ui.im.presenter

import android.annotation.SuppressLint
import android.text.TextUtils

import com.netease.nim.uikit.business.session.module.input.InputPanel
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.tutu.database.MsgDataBase
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.bean.MsgRecentContactsInfo
import com.dratavan.xchat_android_core.medal.model.PushSettingModel
import com.dratavan.xchat_android_core.say_hello.model.SayHelloModel
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.net.RxHelper

import app.home.ChatHomeView

import io.reactivex.rxjava3.core.Single

import logging.AppLogger

class MessagePresenter : BaseMvpPresenter<ChatHomeView>() {

    /**
     * Only this status from getSayHelloStatus forces the input panel dialog on; any other status,
     * or an error, turns it off.
     */
    private val sayHelloStatusCode = 2

    fun saveSessionRecord(imMessage: IMMessage?, sessionId: String) {
        if (imMessage == null) return
        if (TextUtils.isEmpty(sessionId)) return
        // The key is plain string concatenation, e.g. uid 12 and session "345" give "12345".
        val key = AuthModel.get().currentUid.toString() + sessionId
        // Already recorded for this session
        if (!TextUtils.isEmpty(UserModel.get().getMsgUid(key))) return
        UserModel.get().saveMsgUid(key, sessionId)
        //保存最近聊天
        val info = MsgRecentContactsInfo()
        info.uid = AuthModel.get().currentUid.toString()
        info.sessionId = sessionId
        // The DAO calls run only when the Single is subscribed; deleting by session id first
        // leaves one recent-contact row for the session.
        Single.create { e ->
            MsgDataBase.getInstance().msgDao.deleteByUid(sessionId)
            e.onSuccess(MsgDataBase.getInstance().msgDao.insert(info))
        }.compose(bindUntilEvent(PresenterEvent.DESTROY))
            .compose(RxHelper.handleSchedulers())
            .subscribe()

    }

    fun handleHelloExtension(imMessage: IMMessage?) {
        if (imMessage == null || imMessage.remoteExtension == null) return
        val anchorUid = imMessage.fromAccount
        // Messages sent by the current user are ignored, so only incoming greetings report a
        // status.
        if (anchorUid == AuthModel.get().currentUid.toString()) return

        val remoteExtension = imMessage.remoteExtension
        if (remoteExtension["hello"] == null) return
        // The extension value goes through toString and then toInt, so a non-integer value throws
        // before the model call is made.
        val sayHelloStatus = remoteExtension["hello"].toString()
        SayHelloModel.getInstance().playStatusFix(AuthModel.get().currentUid, anchorUid.toLong(), sayHelloStatus.toInt())
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe()
    }

    fun saveUserChat(sessionId: String) {
        SayHelloModel.getInstance().saveUserChat(sessionId.toLong())
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe()
    }

    @SuppressLint("CheckResult")
    fun sendChatReport(offUid: Long) {
        PushSettingModel.sendChatReport(offUid)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ }) { throwable ->
                AppLogger.info("MessageActivity", "发送消息成功后上报服务度出错！")
                throwable.printStackTrace()
            }
    }

    @SuppressLint("CheckResult")
    fun loadMoments(sessionId: String) {
        UserModel.get()
            .getDynamicUser(sessionId.toLong())
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ data ->
                mvpView?.showMoments(data)
            }, { throwable ->
                throwable.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun checkUserChat(sessionId: String, isPush: Boolean) {
        SayHelloModel.getInstance().checkUserChat(sessionId.toLong())
            .retry(1)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ data ->
                mvpView?.showChatCheck(data, isPush)
            }, { throwable ->
                throwable.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun loadSayHelloList() {
        SayHelloModel.getInstance().getAllSayHelloModelList()
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ data ->
                mvpView?.showSayHello(data)
            }, { throwable ->
                throwable.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun loadEmojiQuickChatList(sessionId: String, targetId: Long) {
        val key = AuthModel.get().currentUid.toString() + sessionId
        // Sessions already recorded by saveSessionRecord get no quick-chat emojis.
        if (!TextUtils.isEmpty(UserModel.get().getMsgUid(key))) return
        // Any non-positive target id is sent as -1, e.g. 0 and -5 both become -1.
        val id = if (targetId <= 0) {
            -1L
        } else {
            targetId
        }
        SayHelloModel.getInstance().getEmojiQuickChatList(id)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ emotionInfos ->
                mvpView?.showEmojis(emotionInfos)
            }, { throwable ->
                throwable.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun loadSayHelloStatus(sessionId: String, targetId: Long, inputPanel: InputPanel) {
        SayHelloModel.getInstance().getSayHelloStatus(sessionId.toLong(), targetId)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ status ->
                inputPanel.setForceShowDialog(status == sayHelloStatusCode)
            }, { throwable ->
                inputPanel.setForceShowDialog(false)
                throwable.printStackTrace()
            })
    }
}
