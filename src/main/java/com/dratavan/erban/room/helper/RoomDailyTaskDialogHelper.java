/*
 * Shows one task-finished dialog at a time through a lazily created singleton. Each call replaces
 * any visible dialog with a new one for the given task, and the held reference is cleared when
 * that dialog is dismissed.
 */
package com.dratavan.erban.room.helper;

import android.content.Context;
import android.content.DialogInterface;

import com.dratavan.erban.room.widget.task.RoomDailyTaskFinishedDialog;
import com.dratavan.xchat_android_core.room.bean.LiveTask;

/**
 * <p> 任务完成弹框窗 </p>
 *
 */
public class RoomDailyTaskDialogHelper {
    private RoomDailyTaskFinishedDialog dialog;

    private RoomDailyTaskDialogHelper() {
    }

    public static RoomDailyTaskDialogHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void showTaskFinished(Context context, LiveTask task) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        final RoomDailyTaskFinishedDialog shown = new RoomDailyTaskFinishedDialog(context);
        shown.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the field only if it still points at this dialog, so the dismissal of an
                // older dialog replaced by a later call cannot drop the reference to the newer
                // one.
                if (dialog == shown) {
                    dialog = null;
                }
            }
        });
        dialog = shown;
        dialog.setTask(task);
        dialog.show();
    }

    private static class SingletonHolder {
        private static final RoomDailyTaskDialogHelper INSTANCE = new RoomDailyTaskDialogHelper();
    }
}
