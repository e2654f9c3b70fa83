/*
 * Footprint view callbacks: footprint info, which may be null, arrives with a position, alongside
 * nullable error and success message strings.
 */
package home.view

import com.dratavan.xchat_android_core.home.bean.HomeFootPrintInfo
import mvp.MvpView

interface FootPrintView : MvpView {

    /**
     * 足迹返回
     */
    fun showFootPrints(footPrintInfo: HomeFootPrintInfo?, position: Int)
    /**
     * 足迹返回，错误信息
     */
    fun showFootPrintError(error: String?)
    /**
     * 足迹返回，成功信息
     */
    fun showFootPrintMessage(message: String?)

}
