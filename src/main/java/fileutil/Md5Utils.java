/*
 * Computes MD5 digests of a string or of a file's bytes and renders them as lower-case hex. Both
 * entry points take a fresh MessageDigest from newDigest, feed it the input, and pass the 16
 * digest bytes to hex, which yields a 32-character string.
 */
package fileutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class Md5Utils {

    /**
     * The text is encoded as UTF-8 first, so the same characters give the same digest on any
     * platform; a null text throws NullPointerException.
     */
    public static String md5(String text) {
        MessageDigest digest = newDigest();
        return hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The digest of the file's content; a file that cannot be read throws, as its caller expects. */
    public static String getFileMd5(File file) throws IOException {
        // The file is read in 8 KB chunks, so memory use does not grow with file size, and
        // try-with-resources closes the stream even when a read throws.
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        return hex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            // Every Java platform is required to provide MD5, so the wrapping below turns a
            // checked exception into an unchecked one that should not occur.
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte becomes two digits, high nibble first; masking with 0xF undoes sign
            // extension, so byte -1 gives (b >> 4) & 0xF = 15 and b & 0xF = 15, written "ff".
            out.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return out.toString();
    }
}
