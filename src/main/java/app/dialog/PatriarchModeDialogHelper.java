package app.dialog;

import android.app.Activity;

import com.dratavan.erban.teen_mode.dialog.PatriarchModeDialog;
import com.dratavan.xchat_android_core.utils.ActivityUtil;

/**
 * Shows the parent-mode (teen mode) dialog over an activity, one at a time: while the last one
 * shown is still up, a new request is ignored.
 */
public class PatriarchModeDialogHelper {

    private static final PatriarchModeDialogHelper INSTANCE = new PatriarchModeDialogHelper();

    private PatriarchModeDialog dialog;

    private PatriarchModeDialogHelper() {
    }

    public static PatriarchModeDialogHelper getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog != null && dialog.isShowing() && ActivityUtil.isActivityAlive(dialog.getContext())) {
            return;
        }
        dialog = new PatriarchModeDialog(activity);
        dialog.show();
    }
}
