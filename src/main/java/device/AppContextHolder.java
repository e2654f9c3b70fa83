package device;

import android.content.Context;

import com.dratavan.xchat_android_library.utils.DeviceUtils;

/**
 * Holds a context for the audio engine and answers the device id it reports.
 */
public class AppContextHolder {
    private final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }

    public Object getDeviceId() {
        return DeviceUtils.getDeviceId(context);
    }
}
