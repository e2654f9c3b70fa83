package inputmethod;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens system settings screens for the app.
 */
public class InputMethodUtils {

    /** The system notification settings of this app. */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        context.startActivity(intent);
    }
}
