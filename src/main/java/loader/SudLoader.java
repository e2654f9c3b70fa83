package loader;

import sudcore.CoreHandler;

/**
 * The SUD game loader's names shared with the core handler.
 */
public final class SudLoader {

    public static final String TAG = "SudLoader";

    /**
     * The loader's listener for a finished core install.
     */
    public interface CoreInstallListener extends CoreHandler.InstallListener {
    }

    private SudLoader() {
    }
}
