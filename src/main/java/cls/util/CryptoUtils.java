package cls.util;

import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

/**
 * Digests for request signing, as lowercase hex.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    /**
     * HMAC-SHA1 of data under key.
     */
    public static String hmacSha1(byte[] data, byte[] key) {
        return Hashing.hmacSha1(key).hashBytes(data).toString();
    }

    /**
     * SHA-1 of the UTF-8 bytes of text.
     */
    @SuppressWarnings("deprecation")
    public static String sha1Hex(String text) {
        return Hashing.sha1().hashString(text, StandardCharsets.UTF_8).toString();
    }
}
