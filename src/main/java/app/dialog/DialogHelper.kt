/*
 * Shows one confirm dialog for a message, replacing any dialog this helper showed before, and runs
 * the caller's action from the dialog's callbacks. showDialog returns quietly on an empty message,
 * on a context ActivityUtil rejects, or, when checkRoom is set, when no current room info exists.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import dialog.DialogManager
import com.luck.picture.lib.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.utils.ActivityUtil

/**
 * Dialog管理辅助类
 */
object DialogHelper {

    /**
     * Only one dialog is tracked, and dismissDialog clears it.
     */
    private var currentDialog: Dialog? = null

    /**
     * 执行回调
     */
    fun invokeOnDismiss(action: () -> Unit) {
        action.invoke()
    }

    /**
     * 关闭Dialog
     */
    fun dismissDialog() {
        currentDialog?.dismiss()
        currentDialog = null
    }

    /**
     * 显示通用Dialog
     * @param context Context
     * @param message 消息内容
     * @param checkRoom 是否检查房间
     * @param action 按钮回调
     */
    fun showDialog(
        context: Context?,
        message: CharSequence?,
        checkRoom: Boolean,
        action: () -> Unit
    ) {
        if (TextUtils.isEmpty(message)) {
            return
        }

        if (!ActivityUtil.isCanShowAppCompatDialog(context)) {
            return
        }

        if (checkRoom && AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return
        }

        try {
            // Dismissing first keeps at most one dialog from this helper on screen.
            dismissDialog()
            currentDialog = DialogManager.createDialog(context)
            currentDialog?.show()

            // The same action is passed for both listener arguments, so the caller cannot tell
            // which one fired.
            DialogManager.showConfirm(
                currentDialog,
                AppContextHolder.context.getString(R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca),
                message,
                AppContextHolder.context.getString(R.string.md5_38cf16f2204ffab8a6e0187070558721),
                null,
                false,
                false,
                true,
                { invokeOnDismiss(action) },
                { invokeOnDismiss(action) },
                true
            )
        } catch (e: Exception) {
            // Failures while creating or showing are only printed, and the caller gets no signal.
            e.printStackTrace()
        }
    }
}
