/*
 * Renders a Bundle as text: each entry becomes key=value; inside braces, and nested Bundles are
 * rendered recursively in place.
 */
package com.evveza.im.util;

import android.os.Bundle;

public class BundleUtil {

    public static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Bundle) {
                // For a nested Bundle only its braced contents are written; its own key is
                // dropped.
                sb.append(bundleToString((Bundle) value));
            } else {
                sb.append(key).append("=").append(value).append("; ");
            }
        }
        sb.append("}");
        return sb.toString();
    }
}
