package util;

/**
 * Hex digits for writing digests as text.
 */
public final class HexUtils {

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private HexUtils() {
    }
}
