/*
 * Outcome of an upload: a success flag, the list of reserved attempts from the Tencent Cloud CLS
 * producer, and an attempt count.
 */
package app.upload;

import com.google.common.collect.Iterables;
import com.tencentcloudapi.cls.android.producer.common.ReservedAttempt;

import java.util.List;

public class UploadResult {
    private final boolean successful;
    private final List<ReservedAttempt> reservedAttempts;
    /**
     * Read only by toString here.
     */
    private final int attemptCount;

    public UploadResult(boolean successful, List<ReservedAttempt> reservedAttempts, int attemptCount) {
        this.successful = successful;
        this.reservedAttempts = reservedAttempts;
        this.attemptCount = attemptCount;
    }

    /**
     * Both getters evaluate Iterables.getLast on reservedAttempts on every call.
     */
    public String getLastAttemptError() {
        // Guava's Iterables.getLast throws NoSuchElementException when the list is empty, and a
        // null list fails as well.
        return Iterables.getLast(reservedAttempts).getErrorMessage();
    }

    public String getLastAttemptTime() {
        return Iterables.getLast(reservedAttempts).getTimestampMs();
    }

    public List<ReservedAttempt> getReservedAttempts() {
        // Returns the stored list itself, so changes to it show in later getter calls.
        return reservedAttempts;
    }

    public boolean isSuccessful() {
        return successful;
    }

    @Override
    public String toString() {
        return "Result{" +
                "successful=" + successful +
                ", reservedAttempts=" + reservedAttempts +
                ", attemptCount=" + attemptCount +
                '}';
    }
}
