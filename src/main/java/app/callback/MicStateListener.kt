package app.callback

import mvp.MvpView

/**
 * 麦位状态监听
 */
interface MicStateListener : MvpView {
    /**
     * 麦位状态改变
     */
    fun onMicStateChanged(isMicOn: Boolean)
}
