/*
 * Builds request ids from a prefix and a shared atomic counter, and trace ids by MD5-hashing the
 * local address, the current time and a sequence number.
 */
package cls.util;

import com.google.common.hash.Hashing;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 这是一个生成请求ID主要的类工厂。
 */
public final class RequestIdFactory {
    /**
     * Reads and then increments the counter, so prefix "abc" with counter 255 gives "ABC-FF" and
     * leaves 256.
     */
    public static String buildRequestId(String prefix, AtomicLong requestIdTag) {
        return (prefix + "-" + Long.toHexString(requestIdTag.getAndIncrement()))
            .toUpperCase();
    }

    public static String generateTraceId(int seq) {
        // Falls back to the loopback address when no local address is found.
        String localAddress = LocalAddressProvider.localAddress();
        if (null == localAddress) {
            localAddress = "127.0.0.1";
        }
        String threadId = "cls-producer" + String.valueOf(new Date().getTime());
        String localServerId = localAddress + "-" + threadId + "-" + seq;
        return Hashing.md5().hashString(localServerId, com.google.common.base.Charsets.US_ASCII).toString();
    }
}
