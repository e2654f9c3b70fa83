/*
 * Drives entry into the current user's own room, from an optional real-name check through a room
 * info fetch to the hand-off to the activity. The public check methods run
 * checkCertificationAndEnter, which reaches requestEnterRoomInfo. Its result goes to enterRoom,
 * which either reopens an invalid room through openRoom or calls enterRoomIfLoggedIn. openRoom
 * feeds its result back into enterRoom. Every step shares the context and dialog manager, and
 * release clears both.
 */
package com.dratavan.erban.room.helper

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.room.activity.RoomLiveNoticeEditActivity
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.certification.CertificationModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils

import dialog.DialogManager

import io.reactivex.rxjava3.functions.Consumer

/**
 * 打开房间帮助类
 * @param context 上下文
 */
class OpenRoomHelper(private var context: Context?, private var dialogManager: DialogManager?) {
    private val TAG = "OpenRoomHelper"

    /**
     * Only an uncertified user with cached info is checked; with no cached user or a certified
     * user the room info is requested at once.
     */
    private fun checkCertificationAndEnter(isShowLoading:Boolean){
        val cacheLoginUserInfo = UserModel.get().cacheLoginUserInfo
        if (cacheLoginUserInfo != null
                && !cacheLoginUserInfo.isCertified) {
            // Type 0 enters without prompting, 1 gives the prompt only an OK action that opens the
            // real-name page, 2 also enters on cancel, and any other value enters directly.
            when (CertificationModel.get().certificationType) {
                // Passes false here, whatever isShowLoading is.
                0 -> requestEnterRoomInfo(false) //忽略认证
                1 -> {
                    dialogManager?.showOkCancelDialog(buildCertificationTipText(),context?.getString(R.string.go_to_certification)) {
                        CommonWebViewActivity.start(context, UriProvider.getTutuRealNamePage())
                    }
                }
                2 -> {
                    dialogManager?.showOkCancelDialog(buildCertificationTipText(), context?.getString(R.string.go_to_certification), object : DialogManager.ConfirmListener {
                        override fun onOk() {
                            CommonWebViewActivity.start(getContext(), UriProvider.getTutuRealNamePage())
                        }

                        override fun onCancel() {
                            requestEnterRoomInfo(isShowLoading)//取消认证
                        }
                    })
                }
                else -> {
                    requestEnterRoomInfo(isShowLoading)
                }
            }
        } else {
            requestEnterRoomInfo(isShowLoading)
        }
    }

    /**
     * Shows a progress dialog, fetches the room of the current uid and passes it to enterRoom with
     * no title. On error the dialog is closed, the message is logged and toasted, and a string
     * resource is shown when the message is null.
     */
    @SuppressLint("CheckResult")
    fun requestEnterRoomInfo(isGameRoom: Boolean = false) {
        dialogManager?.showProgressDialog(context)
        ChatRoomManager.getModel()
                .requestRoomInfo(AuthModel.get().currentUid.toString())
                .compose(RxHelper.bindContext(context))
                .subscribe(Consumer { roomInfo ->
                    dialogManager?.dismissDialog()
                    enterRoom(roomInfo,null,isGameRoom)
                }, Consumer { throwable ->
                    throwable.printStackTrace()
                    dialogManager?.dismissDialog()
                    AbsNimLog.e(TAG, "requestRoomInfo error: " + throwable.message)
                    ToastUtils.show(throwable.message ?: AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_2b52fa609c0810317d3856a0a69fca00))
                })
    }

    /**
     * 房间状态获取完毕后,进入房间前相关处理
     * @param roomInfo 从服务端获取的房间基础信息
     * @param title 房间标题
     * @param isGameRoom 是否为游戏房间
     */
    private fun enterRoom(roomInfo: RoomInfo, title: String?, isGameRoom: Boolean) {
        // Stored before branching, so it is set whether the room is reopened or entered.
        AvRoomDataManager.get().setTempRoom(roomInfo)
        if (!roomInfo.isValid) {//房间不存在，恢复
            val type = roomInfo.type
            val gameInfo = roomInfo.getRoomGameInfo()
            // Reopens with the room's previous type and game id; openRoom sends the new room back
            // through enterRoom.
            openRoom(type, gameInfo?.gameId, title)
        } else {// 房间存在
            enterRoomIfLoggedIn(isGameRoom)
        }
    }

    /**
     * For a non-game room an anchor goes to the notice edit page instead of entering. Otherwise
     * entry needs a positive uid and a BaseActivity context, and the method returns quietly when
     * either is missing.
     */
    private fun enterRoomIfLoggedIn(isGameRoom: Boolean){
        if (!isGameRoom) {
            val cacheLoginUserInfo = UserModel.get().cacheLoginUserInfo
            if (cacheLoginUserInfo != null && cacheLoginUserInfo.isAnchor){
                //主播，进入修改直播间名称和公告页面
                RoomLiveNoticeEditActivity.start(context)
                return
            }
        }
        val currentUid = AuthModel.get().currentUid
        if (currentUid<=0){
            //代表没有登陆
            return
        }
        val activity = context
        if (activity is BaseActivity) {
            activity.handleEnterRoom(currentUid)
        }
    }

    /**
     * The tip string needs at least four characters, since the span starts at length minus four.
     * For example, a 10-character tip gets the span 6 to 10.
     */
    private fun buildCertificationTipText(): SpannableStringBuilder {
        val text = context?.getString(R.string.tips_need_to_certification) ?: ""
        val resultBuilder = SpannableStringBuilder(text)
        // 末尾四个字高亮
        resultBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, com.netease.nim.uikit.R.color.appColor)), text.length - 4, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return resultBuilder
    }

    /**
     * Opens a room of the given type, game id and title for the current uid. A non-empty gameId
     * marks the follow-up entry as a game room, so a null or empty gameId gives false.
     */
    @SuppressLint("CheckResult")
    fun openRoom(type: Int, gameId: String?, title: String?) {
        dialogManager?.showProgressDialog(context)
        ChatRoomManager.getModel().openRoom(
                AuthModel.get().currentUid,
                type,
                gameId,
                title).compose(RxHelper.bindContext(context))
                .subscribe({ roomResult, throwable ->
                    dialogManager?.dismissDialog()
                    // An error toasts a generic string, and success or code 1500 passes the
                    // returned data to enterRoom. Any other failure toasts the server message, and
                    // a null result with no error toasts a second string.
                    if (throwable != null) {
                        ToastUtils.show(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_2b52fa609c0810317d3856a0a69fca00))
                    } else if (roomResult != null && roomResult.isSuccess) {
                        val data = roomResult.data as RoomInfo
                        enterRoom(data,title,!gameId.isNullOrEmpty())
                    } else if (roomResult != null && !roomResult.isSuccess) {
                        if (roomResult.code == 1500) {// 1500 时仍带回房间信息，按成功处理
                            val data = roomResult.data as RoomInfo
                            enterRoom(data,title,!gameId.isNullOrEmpty())
                        } else {
                            ToastUtils.show(roomResult.message)
                        }
                    } else {
                        ToastUtils.show(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_974e748456cb43b86da3752a58294187))
                    }
                })
    }

    /**
     * The dialog manager dismisses its current dialog before the reference is dropped.
     */
    fun release() {
        context = null
        dialogManager?.dismissDialog()
        dialogManager = null
    }

    fun getContext(): Context? {
        return context
    }

    fun getDialogManager(): DialogManager? {
        return dialogManager
    }

    /**
     * Both entry points run the same flow and differ only in the flag passed down.
     */
    fun checkCertificationWithDialog(){
        checkCertificationAndEnter(true)
    }

    @SuppressLint("CheckResult")
    fun checkCertificationQuietly(){
        checkCertificationAndEnter(false)
    }
}
