/*
 * Builds an HTTP authorization string: selected headers and all query parameters are sorted,
 * encoded into a canonical text with the lowercased method and path, hashed with SHA-1, and signed
 * with HMAC-SHA1 under a key derived from the secret key and a validity window. The result carries
 * the access id, the window, the signed header and parameter names, and the signature.
 */
package cls.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class RequestSigner {
    /**
     * Keeps only content-type, content-md5, host and any header starting with x or X, lowercasing
     * the name; {Host, X-Trace, Accept} becomes {host, x-trace}, and names that differ only in
     * case collapse into one entry.
     */
    private static Map<String, String> filterHeaders(Map<String, String> headers) {
        Map<String, String> filteredHeaders = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            if (key.equalsIgnoreCase("content-type") || key.equalsIgnoreCase("content-md5")
                    || key.equalsIgnoreCase("host") || key.startsWith("x") || key.startsWith("X")) {
                filteredHeaders.put(key.toLowerCase(), entry.getValue());
            }
        }
        return filteredHeaders;
    }

    /**
     * The flag skips the separator only before the first key, so {host, x-a} gives "host;x-a" and
     * an empty map gives "".
     */
    private static String joinHeaderKeys(Map<String, String> headers) {
        StringBuilder sb = new StringBuilder();
        boolean first = false;

        for (String key : headers.keySet()) {
            if (!first) {
                first = true;
            } else {
                sb.append(";");
            }
            sb.append(key.toLowerCase());
        }
        return sb.toString();
    }

    public static String sign(String secretId, String secretKey, String method, String path, Map<String, String> params,
                              Map<String, String> headers, long expire) throws UnsupportedEncodingException {

        Map<String, String> filteredHeaders = filterHeaders(headers);
        // TreeMaps fix the key order so the name lists and the canonical text line up; header
        // names are already lowercase, while parameter names are sorted as given and lowercased
        // only when joined or encoded.
        Map<String, String> sortedHeaders = new TreeMap<>();
        Map<String, String> sortedParams = new TreeMap<>();
        sortedHeaders.putAll(filteredHeaders);
        sortedParams.putAll(params);
        String headerList = joinHeaderKeys(sortedHeaders);
        String paramList = joinHeaderKeys(sortedParams);
        // signTime
        String signTime = buildSignTime(expire);
        // The HMAC of the sign time under the secret key becomes the key for the second HMAC, so
        // the signature depends on the window as well as the request; getBytes uses the platform
        // default charset.
        String signKey = CryptoUtils.hmacSha1(signTime.getBytes(), secretKey.getBytes());
        // Each part ends in a newline, so a GET with no parameters gives "get\n/path\n\n" followed
        // by the header string and a final newline.
        final String formatString =
                method.toLowerCase() + "\n" + path + "\n" + buildParamString(sortedParams)
                        + "\n" + buildParamString(sortedHeaders) + "\n";

        // signature
        String stringToSign =  "sha1\n" + signTime + "\n" + CryptoUtils.sha1Hex(formatString) + "\n";
        String signature = CryptoUtils.hmacSha1(stringToSign.getBytes(), signKey.getBytes());

        // The same window is sent as both the sign time and the key time.
        String authorization = "q-sign-algorithm=sha1&q-ak=" + secretId + "&q-sign-time=" + signTime + "&q-key-time"
                + "=" + signTime + "&q-header-list=" + headerList + "&q-url-param-list=" + paramList
                + "&q-signature=" + signature;
        return authorization;
    }

    /**
     * Returns "start;end" in seconds, with start one minute before now and duration read as
     * milliseconds: at now = 1,000,000 ms and duration 300,000 the window is "940;1300".
     */
    private static String buildSignTime(long duration) {
        long startTime = System.currentTimeMillis() / 1000 - 60;
        long endTime = (System.currentTimeMillis() + duration) / 1000;
        return startTime + ";" + endTime;
    }

    /**
     * A null value becomes empty; since sorting uses the original case, {Name: "a b", k: null}
     * gives "name=a%20b&k=".
     */
    private static String buildParamString(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        boolean seperate = false;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            String encodedKey = URLEncoder.encode(key.toLowerCase(), "UTF-8");
            // Form encoding writes spaces as + and leaves * and ~ in a different form than
            // percent-encoding, so these replacements give %20, %2A and ~.
            encodedKey = encodedKey.replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
            String encodedValue = "";
            if (value != null) {
                encodedValue = URLEncoder.encode(value, "UTF-8");
                encodedValue =
                        encodedValue.replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
            }
            if (!seperate) {
                seperate = true;
            } else {
                sb.append("&");
            }
            sb.append(encodedKey).append("=").append(encodedValue);
        }
        return sb.toString();
    }
}
