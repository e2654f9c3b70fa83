package matchsetting

import com.dratavan.xchat_android_core.room.bean.CpMatchConfig
import mvp.MvpView

/**
 * The cp match setting screen, as CpMatchSettingPresenter drives it.
 */
interface ICpMatchSettingView : MvpView {

    fun onMatchConfigLoaded(config: CpMatchConfig)

    fun onSaveSuccess()
}
