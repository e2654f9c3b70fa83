package util;

import android.app.Activity;
import android.view.View;

/** View lookup for activities, typed by the caller's target. */
public class AppUtil {

    private AppUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T getView(Activity activity, int viewId) {
        return (T) activity.findViewById(viewId);
    }
}
