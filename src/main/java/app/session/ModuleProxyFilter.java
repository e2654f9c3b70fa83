package app.session;

import com.netease.nim.uikit.business.session.module.ModuleProxy;

import java.util.List;

/**
 * The proxy argument is ignored, and the same list instance comes back, so null input returns
 * null.
 */
public final class ModuleProxyFilter {

    // The given list is passed through unchanged.
    public static List filterProxies(ModuleProxy proxy, List input) {
        return input;
    }
}
