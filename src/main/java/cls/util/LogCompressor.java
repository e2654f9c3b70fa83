/*
 * Compresses a byte array with the fastest available LZ4 fast compressor and returns a copy
 * trimmed to the compressed size, turning LZ4 failures into LogException.
 */
package cls.util;

import com.tencentcloudapi.cls.android.producer.common.LogException;

import net.jpountz.lz4.LZ4Compressor;
import net.jpountz.lz4.LZ4Exception;
import net.jpountz.lz4.LZ4Factory;

public class LogCompressor {
    public static byte[] compress(byte[] input) throws LogException {
        int originLen = input.length;
        LZ4Factory factory = LZ4Factory.fastestInstance();
        LZ4Compressor fastCompressor = factory.fastCompressor();
        // The buffer is sized for the worst case, so a 1000-byte input always fits even if it
        // grows; the copy below trims it to the real length.
        int maxCompressedLength = fastCompressor.maxCompressedLength(originLen);
        byte[] compressed = new byte[maxCompressedLength];
        int compressedLen;
        try {
            compressedLen = fastCompressor.compress(input, 0, originLen, compressed, 0, compressed.length);
        } catch (LZ4Exception e) {
            throw new LogException("CompressException", e.getMessage());
        }
        // A non-positive length is treated as a failed compression rather than returned as an
        // empty array.
        if (compressedLen <= 0) {
            throw new LogException("CompressException", "Invalid encoding size");
        }
        byte[] trusted = new byte[compressedLen];
        System.arraycopy(compressed, 0, trusted, 0, compressedLen);
        return trusted;
    }
}
