package app.dialog

import android.app.Activity
import com.dratavan.erban.teen_mode.dialog.PatriarchModeDialog
import com.dratavan.xchat_android_core.utils.ActivityUtil

/**
 * 青少年模式（家长模式）提示弹窗：同一时间只显示一个
 */
object PatriarchModeDialogHelper {

    private var dialog: PatriarchModeDialog? = null

    @JvmStatic
    fun getInstance(): PatriarchModeDialogHelper = this

    fun show(activity: Activity) {
        if (!ActivityUtil.isActivityAlive(activity)) return
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = PatriarchModeDialog(activity).also {
            it.setOnDismissListener { dialog = null }
            it.show()
        }
    }
}
