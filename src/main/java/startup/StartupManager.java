package startup;

import android.annotation.SuppressLint;

import com.dratavan.xchat_android_core.initial.InitialModel;

/**
 * Start-up work run once the main screen opens after login: makes sure the app's start-up
 * configuration is loaded. The splash screen already requests it; this asks again without force,
 * so the request only goes out when the splash request did not succeed.
 */
public class StartupManager {

    private static final StartupManager INSTANCE = new StartupManager();

    private StartupManager() {
    }

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    @SuppressLint("CheckResult")
    public void init() {
        // A refusal because the configuration is already loaded is expected and ignored.
        InitialModel.get().init(false).subscribe(initInfo -> {
        }, throwable -> {
        });
    }
}
