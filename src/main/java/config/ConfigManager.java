package config;

import loginconfig.OneClickLoginConfig;

/**
 * Stands in for the carrier one-key login SDK (number pre-fetch, the carrier's login page and its
 * token). No carrier service is reachable here, so like any verification service it never passes:
 * every request is answered with the channel failure code and no token, and the callers fall back
 * to SMS login.
 */
public class ConfigManager {

    /**
     * Code the callers treat as "could not get the carrier channel".
     */
    public static final int CODE_CHANNEL_FAIL = 1001;
    private static final String MESSAGE_UNAVAILABLE = "one-key login is not available";

    private static volatile ConfigManager instance;

    private OneClickLoginConfig uiConfig;
    private boolean loading;
    private boolean loadingVisible;
    private Callback openPageListener;
    private Callback resultListener;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Pre-fetches the carrier configuration; always answers with the failure code.
     */
    public void loadConfig(Callback callback) {
        if (callback != null) {
            callback.onResult(CODE_CHANNEL_FAIL, MESSAGE_UNAVAILABLE);
        }
    }

    public void setUiConfig(OneClickLoginConfig config) {
        this.uiConfig = config;
    }

    public void setDialog(OneClickLoginConfig config) {
        this.uiConfig = config;
    }

    /**
     * Opens the carrier login page. The page cannot open: openPageListener gets the failure code
     * and resultListener, which would carry the token, is never called.
     */
    public void openLoginPage(boolean autoFinish, Callback openPageListener, Callback resultListener) {
        this.openPageListener = openPageListener;
        this.resultListener = resultListener;
        if (openPageListener != null) {
            openPageListener.onResult(CODE_CHANNEL_FAIL, MESSAGE_UNAVAILABLE);
        }
    }

    /**
     * The carrier page in its phone-binding form; fails the same way as openLoginPage.
     */
    public void sytaRex(boolean autoFinish, Callback openPageListener, Callback resultListener) {
        openLoginPage(autoFinish, openPageListener, resultListener);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void dismissLoading() {
        this.loading = false;
    }

    public void setLoadingVisible(boolean visible) {
        this.loadingVisible = visible;
    }

    public void closeLoginPage() {
        this.loading = false;
        this.loadingVisible = false;
    }

    public void clearListeners() {
        this.openPageListener = null;
        this.resultListener = null;
    }

    /**
     * Drops the page configuration and listeners held for the last request.
     */
    public void release() {
        clearListeners();
        this.uiConfig = null;
        this.loading = false;
    }

    public interface Callback {
        void onResult(int code, String result);
    }
}
