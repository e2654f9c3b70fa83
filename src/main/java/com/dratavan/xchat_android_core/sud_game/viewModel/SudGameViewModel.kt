/*
 * Singleton view model that gives the SUD game wrapper its login codes, user id, language,
 * environment and screen insets, and passes the game view on to observers. getCode takes a code
 * from SudGameModel and reports it through the SDK listener. onAddGameView and onRemoveGameView
 * publish the view, or null, on gameViewLiveData. When the game reports a captain change or a
 * player joining, changeCaptainInternal compares room roles and may hand the captain role on
 * through sudFSTAPPDecorator.
 */
package com.dratavan.xchat_android_core.sud_game.viewModel

import android.annotation.SuppressLint
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.dratavan.xchat_android_core.Env
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.sud_game.model.SudGameModel
import com.dratavan.xchat_android_library.utils.DensityUtils

import tech.sud.mgp.SudMGPWrapper.model.GameViewInfoModel
import tech.sud.mgp.SudMGPWrapper.state.SudMGPMGState
import tech.sud.mgp.core.ISudFSMStateHandle
import tech.sud.mgp.viewModel.BaseSudGameViewModel

@SuppressLint("StaticFieldLeak")
object SudGameViewModel : BaseSudGameViewModel() {

    /**
     * One shared instance is reused on every getGameRect call, so every model handed out points at
     * the same object.
     */
    var gameViewRectModel = GameViewInfoModel.GameViewRectModel()

    /**
     * Holds the current game view, or null after the game removes it.
     */
    val gameViewLiveData: MutableLiveData<View?> = MutableLiveData()


    private fun changeCaptainInternal(userID: String?) {
        // Only the player who currently holds captain may pass it on; everyone else exits here.
        if (AuthModel.get().currentUid.toString() != sudFSMMGDecorator.captainUserId) {
            return
        }
        val isRoomOwner: Boolean = AvRoomDataManager.get().isRoomOwner()
        val isRoomAdmin: Boolean = AvRoomDataManager.get().isRoomAdmin()
        val isHomeAdmin: Boolean = AvRoomDataManager.get().isManager()
        val isUserHomeAdmin: Boolean = AvRoomDataManager.get().isManager(userID)
        val isUserRoomOwner: Boolean = AvRoomDataManager.get().isRoomOwner(userID)
        // A room owner who is captain always keeps it.
        if (isRoomOwner) {
            return
        }
        // These two checks run independently: an admin captain yields to the room owner, and a
        // captain who is not a manager yields to a manager.
        if (isRoomAdmin && isUserRoomOwner) {
            changeCaptainTo(userID)
        }
        if (!isHomeAdmin && isUserHomeAdmin) {
            changeCaptainTo(userID)
        }
    }

    /// 切换队长to某人
    private fun changeCaptainTo(userID: String?) {
        sudFSTAPPDecorator.notifyAPPCommonSelfCaptain(userID)
    }

    override fun getAppId(): String = "YOUR_SUD_APP_ID"

    override fun getAppKey(): String = "YOUR_SUD_APP_KEY"

    @SuppressLint("CheckResult")
    override fun getCode(
        activity: FragmentActivity?,
        appId: String?,
        userId: String?,
        listener: GameGetCodeListener?,
    ) {
        val loginCode = SudGameModel.getLoginCode()
        // The callback gets either a code or an error, and a failure reaches the listener without
        // any detail.
        loginCode.subscribe { code, error ->
            if (error != null) {
                listener?.onFailed()
            }else{
                listener?.onSuccess(code)
            }
        }
    }

    override fun getGameRect(model: GameViewInfoModel?) {

        gameViewRectModel.left = 0
        // Left and right stay 0, while top and bottom are 150dp and 118dp converted to pixels.
        gameViewRectModel.top = DensityUtils.dpToPx(150f)
        gameViewRectModel.right = 0
        gameViewRectModel.bottom = DensityUtils.dpToPx(118f)

        // With a null model the shared rect is still updated, but nothing receives it.
        if (model != null) {
            model.view_game_rect = gameViewRectModel
        }
    }

    override fun getLanguageCode(): String = "zh-CN"

    override fun getUserId(): String = AuthModel.get().currentUid.toString()

    override fun isTestEnv(): Boolean = Env.isDebug()

    override fun onAddGameView(view: View?) {
        gameViewLiveData.value = view
    }

    override fun onPlayerMGCommonPlayerCaptain(
        handle: ISudFSMStateHandle?,
        userId: String?,
        model: SudMGPMGState.MGCommonPlayerCaptain?,
    ) {
        super.onPlayerMGCommonPlayerCaptain(handle, userId, model)
        changeCaptainInternal(userId)
    }

    override fun onPlayerMGCommonPlayerIn(
        handle: ISudFSMStateHandle?,
        userId: String?,
        model: SudMGPMGState.MGCommonPlayerIn?,
    ) {
        // A newly joined player is checked too, so a captain can yield at once to a higher-ranked
        // arrival.
        super.onPlayerMGCommonPlayerIn(handle, userId, model)
        changeCaptainInternal(userId)
    }

    override fun onRemoveGameView() {
        gameViewLiveData.value = null
    }


}
