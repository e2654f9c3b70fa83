package media;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

import io.reactivex.rxjava3.core.Single;
import scheduler.SchedulerProvider;

/**
 * Per-visit state of the voice match page: the user's region code, read once per visit (between
 * {@link #init()} and {@link #release()}) and then kept.
 */
public class VoiceMatchManager {

    private static final VoiceMatchManager INSTANCE = new VoiceMatchManager();

    private String regionCode;

    private VoiceMatchManager() {
    }

    public static VoiceMatchManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        regionCode = null;
    }

    public void release() {
        regionCode = null;
    }

    /**
     * The upper-case country code of the SIM, or of the device locale when there is no SIM
     * country; read off the main thread.
     */
    public Single<String> getRegionCode(Context context) {
        if (regionCode != null) {
            return Single.just(regionCode);
        }
        Context appContext = context.getApplicationContext();
        return Single.fromCallable(() -> readRegionCode(appContext))
                .doOnSuccess(code -> regionCode = code)
                .subscribeOn(SchedulerProvider.io());
    }

    private static String readRegionCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        return code == null ? "" : code.toUpperCase(Locale.US);
    }
}
