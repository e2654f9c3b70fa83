package app.upload;

import com.google.common.collect.g0_2;
import com.tencentcloudapi.cls.android.producer.common.a_2;

import java.util.List;

/**
 * The list is stored and returned as passed, not copied, so the caller's later changes show here.
 */
public class UploadResult {
    private final boolean successful;
    private final List<a_2> reservedAttempts;
    /**
     * Read only by toString; no getter exposes it.
     */
    private final int attemptCount;

    public UploadResult(boolean successful, List<a_2> reservedAttempts, int attemptCount) {
        this.successful = successful;
        this.reservedAttempts = reservedAttempts;
        this.attemptCount = attemptCount;
    }

    /**
     * Both getters evaluate g0_2.g on reservedAttempts on every call.
     */
    public String getLastAttemptError() {
        return g0_2.g(reservedAttempts).a();
    }

    public String getLastAttemptTime() {
        return g0_2.g(reservedAttempts).b();
    }

    public List<a_2> getReservedAttempts() {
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
