/*
 * MvpView callbacks for records: an error message, or a page number with its AliRecordInfo.
 */
package app.withdraw

import mvp.MvpView
import com.dratavan.xchat_android_core.bills.bean.AliRecordInfo

interface AliRecordView : MvpView {

    fun showRecordError(error: String?)

    fun showRecordDetail(page: Int, recordInfo: AliRecordInfo)
}
